// Stand-in for the billing library, which no registry here serves: just the types the app names.
// Nothing in the app creates a billing client, so no purchase is ever reported.
package com.android.billingclient.api

class BillingResult

class Purchase

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}
