/*
 * Holds two immutable strings, text and cash, compared by value as a data class.
 */
package com.wordpress.zenbemex.androidcashcounter

data class ItemsViewModel (
    val text: String,
    val cash: String
)
