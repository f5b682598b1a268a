/*
 * Shows one stored cash count as a tally per coin and note plus a euro total, and lets each
 * denomination button change that count in the database. onCreate inflates the layout, runs setUp,
 * then starts the ad SDK and loads a banner. setUp reads every record, picks the one at list index
 * currentID, fills the labels, and wires each button to call addOne with its column, the record's
 * id and the shared positive flag. Each press then calls reload, so the screen is rebuilt from the
 * database after every change.
 */
package com.wordpress.zenbemex.androidcashcounter

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class CashCounterActivity : AppCompatActivity(), PurchasesUpdatedListener{

    /**
     * Assigned in onCreate after setUp has run; because it is lateinit, reading it before that
     * assignment throws.
     */
    lateinit var mAdView:AdView
    /**
     * Direction flag shared by every denomination listener. The listeners read it at click time,
     * so toggling it changes what the next press passes to addOne.
     */
    var positive = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cashcounter)
        // Must come after setContentView, because setUp looks up views by id in the inflated
        // layout.
        setUp()

        // Empty completion callback, so the banner request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this) {}

        mAdView = findViewById(R.id.adView)
        var adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    fun setUp(){

        // Defaults for when no record sits at index currentID: every count stays 0 and cashId
        // stays 0, so the tallies show 0x and clicks pass id 0 to addOne.
        var cashList : CashList = CashList()
        var cashId: Int = 0
        val db = DataBaseHandler(this)


        val data = db.readData()
        val textView2 : TextView = findViewById(R.id.titlelbl)
        val textView3 : TextView = findViewById(R.id.cashLbl)
        // Matches on the list position, not on the record's id; the matched record's id is kept in
        // cashId for the database calls.
        for(i in 0 until data.size){
            if(currentID == i) {
                textView2.setText(data[i].name)
                // Example: a record with 3 one-cent coins and 2 five-euro notes sums to 10.03 and
                // shows as 10.03€. String.format uses the default locale, so the decimal separator
                // may be a comma.
                val formattedCash = String.format("%.2f", cashListToSum(data[i]))
                textView3.setText(formattedCash + "€")
                cashId = data[i].id
                cashList = data[i]
            }
        }
        val positiveNegativeBtn : Button = findViewById(R.id.positiveNegative)
        positiveNegativeBtn.setOnClickListener{
            // The button's own text holds the mode, with + for adding and - for passing positive =
            // false. setUp never resets this text, so the mode survives each reload.
            if(positiveNegativeBtn.text == "+"){
                positiveNegativeBtn.setText("-")
                positive = false
            }else{
                positiveNegativeBtn.setText("+")
                positive = true
            }
        }

        // Coins show their count in a label such as 3x next to an image button, while notes put
        // the count and face value into the button text, for example 2x5€.
        var textViewOneCt : TextView = findViewById(R.id.onectlbl)
        textViewOneCt.setText(cashList.oneCent.toString()+"x")
        var textViewTwoCt: TextView = findViewById(R.id.twoctlbl)
        textViewTwoCt.setText(cashList.twoCent.toString()+"x")
        var textViewFiveCt: TextView = findViewById(R.id.fivectlbl)
        textViewFiveCt.setText(cashList.fiveCent.toString()+"x")
        var textViewTenCt: TextView = findViewById(R.id.tenctlbl)
        textViewTenCt.setText(cashList.tenCent.toString()+"x")
        var textViewTwentyCt: TextView = findViewById(R.id.twentyctlbl)
        textViewTwentyCt.setText(cashList.twentyCent.toString()+"x")
        var textViewFtCt: TextView = findViewById(R.id.fivtyctlbl)
        textViewFtCt.setText(cashList.fivtyCent.toString()+"x")
        var textViewOneE: TextView = findViewById(R.id.oneeulbl)
        textViewOneE.setText(cashList.oneEuro.toString()+"x")
        var textViewTwoE: TextView = findViewById(R.id.twoeulbl)
        textViewTwoE.setText(cashList.twoEuro.toString()+"x")

        // Each button names only its own column constant together with record cashId; reload
        // afterwards redraws every label from the stored values.
        val oneCent : ImageButton = findViewById(R.id.onect)
        oneCent.setOnClickListener{
            db.addOne(COL_ONECT,cashId,positive)
            reload()
        }
        val twoCent : ImageButton = findViewById(R.id.twoct)
        twoCent.setOnClickListener{
            db.addOne(COL_TWOCT,cashId,positive)
            reload()
        }
        val fiveCent : ImageButton = findViewById(R.id.fivect)
        fiveCent.setOnClickListener{
            db.addOne(COL_FIVECT,cashId,positive)
            reload()
        }
        val tenCent : ImageButton = findViewById(R.id.tenct)
        tenCent.setOnClickListener{
            db.addOne(COL_TENCT,cashId,positive)
            reload()
        }
        val twentyCent : ImageButton = findViewById(R.id.twentyct)
        twentyCent.setOnClickListener{
            db.addOne(COL_TWENTYCT,cashId,positive)
            reload()
        }
        val fivtyCent : ImageButton = findViewById(R.id.fivtyct)
        fivtyCent.setOnClickListener{
            db.addOne(COL_FIVTYCT,cashId,positive)
            reload()
        }
        val oneEuro : ImageButton = findViewById(R.id.oneeu)
        oneEuro.setOnClickListener{
            db.addOne(COL_ONEEU,cashId,positive)
            reload()
        }
        val twoEuro : ImageButton = findViewById(R.id.twoeu)
        twoEuro.setOnClickListener{
            db.addOne(COL_TWOEU,cashId,positive)
            reload()
        }

        val fiveEuro : Button = findViewById(R.id.fiveeu)
        fiveEuro.text = cashList.fiveEuro.toString() + "x" + "5€"
        fiveEuro.setOnClickListener{
            db.addOne(COL_FIVEEU,cashId,positive)
            reload()
        }
        val tenEuro : Button = findViewById(R.id.teneu)
        tenEuro.text = cashList.tenEuro.toString() + "x" + "10€"
        tenEuro.setOnClickListener{
            db.addOne(COL_TENEU,cashId,positive)
            reload()
        }
        val twentyEuro : Button = findViewById(R.id.twentyeu)
        twentyEuro.text = cashList.twentyEuro.toString() + "x" + "20€"
        twentyEuro.setOnClickListener{
            db.addOne(COL_TWENTYEU,cashId,positive)
            reload()
        }
        val fivtyEuro : Button = findViewById(R.id.fivtyeu)
        fivtyEuro.text = cashList.fivtyEuro.toString() + "x" + "50€"
        fivtyEuro.setOnClickListener{
            db.addOne(COL_FIVTYEU,cashId,positive)
            reload()
        }
        val hundredEuro : Button = findViewById(R.id.hundredeu)
        hundredEuro.text = cashList.hundredEuro.toString() + "x" + "100€"
        hundredEuro.setOnClickListener{
            db.addOne(COL_HUNDREDEU,cashId,positive)
            reload()
        }
        val twoHundredEuro : Button = findViewById(R.id.twohundredeu)
        twoHundredEuro.text = cashList.twohundredEuro.toString() + "x" + "200€"
        twoHundredEuro.setOnClickListener{
            db.addOne(COL_TWOHUNDREDEU,cashId,positive)
            reload()
        }
        val fiveHundredEuro : Button = findViewById(R.id.fivehundredeu)
        fiveHundredEuro.text = cashList.fivehundredEuro.toString() + "x" + "500€"
        fiveHundredEuro.setOnClickListener{
            db.addOne(COL_FIVEHUNDREDEU,cashId,positive)
            reload()
        }

    }

    /**
     * Rereads all records and updates the title and total for index currentID. It then calls
     * setUp, which refreshes the tallies and button texts and binds the listeners again with the
     * same cashId.
     */
    fun reload(){
        val datasource = DataBaseHandler(this)
        val data = datasource.readData()
        val textView2 : TextView = findViewById(R.id.titlelbl)
        val textView3 : TextView = findViewById(R.id.cashLbl)
        for(i in 0 until data.size){
            if(currentID == i) {
                textView2.setText(data[i].name)
                val formattedCash = String.format("%.2f", cashListToSum(data[i]))
                textView3.setText(formattedCash + "€")
            }
        }
        setUp()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        TODO("Not yet implemented")
    }
}
