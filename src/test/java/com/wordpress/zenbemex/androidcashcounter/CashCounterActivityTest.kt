/*
 * Drives CashCounterActivity under Robolectric against the same database the launcher reads.
 * Screen tests seed two lists through open(), then tap buttons and check labels, the running total
 * and the stored rows. One test calls addOne directly, and one checks that mAdView is the banner
 * from the layout.
 */
package com.wordpress.zenbemex.androidcashcounter

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CashCounterActivityTest {

    private val db = DataBaseHandler(RuntimeEnvironment.getApplication())

    /** Stores two lists and opens the second, as a tap on its line in the launcher does. */
    private fun open(till: CashList): CashCounterActivity {
        // A first list with seven one-cent coins sits at position 0, so a count landing on the
        // wrong list shows up as a changed 0.07 total.
        db.insertData(CashList("Wallet", "2026-12-17").apply { oneCent = 7 })
        db.insertData(till)
        // Position 1 in readData() is the list just stored, the same choice a tap on the
        // launcher's second line makes; the activity is built with no intent.
        currentID = 1
        return Robolectric.buildActivity(CashCounterActivity::class.java).setup().get()
    }

    private fun CashCounterActivity.label(id: Int) = findViewById<TextView>(id).text.toString()

    private fun CashCounterActivity.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun openingShowsTheListsNameTotalAndCounts() {
        // 2 x 1€ + 1 x 5ct + 1 x 10€ = 12.05€; coin labels show only the count, note labels the
        // count followed by the value.
        val activity = open(CashList("Till", "2026-12-17").apply { oneEuro = 2; fiveCent = 1; tenEuro = 1 })

        assertEquals("Till", activity.label(R.id.titlelbl))
        assertEquals("12.05€", activity.label(R.id.cashLbl))
        assertEquals("2x", activity.label(R.id.oneeulbl))
        assertEquals("1x", activity.label(R.id.fivectlbl))
        assertEquals("0x", activity.label(R.id.onectlbl))
        assertEquals("1x10€", activity.label(R.id.teneu))
    }

    @Test
    fun eachCoinAndNoteTapCountsOneOfItsOwnAndIsStored() {
        val activity = open(CashList("Till", "2026-12-17"))
        val coins = listOf(R.id.onect, R.id.twoct, R.id.fivect, R.id.tenct, R.id.twentyct, R.id.fivtyct, R.id.oneeu, R.id.twoeu)
        val coinLabels = listOf(R.id.onectlbl, R.id.twoctlbl, R.id.fivectlbl, R.id.tenctlbl, R.id.twentyctlbl, R.id.fivtyctlbl, R.id.oneeulbl, R.id.twoeulbl)
        val notes = mapOf(R.id.fiveeu to "5€", R.id.teneu to "10€", R.id.twentyeu to "20€", R.id.fivtyeu to "50€",
            R.id.hundredeu to "100€", R.id.twohundredeu to "200€", R.id.fivehundredeu to "500€")

        coins.forEach { activity.tap(it) }
        notes.keys.forEach { activity.tap(it) }

        // One of each: coins 1+2+5+10+20+50 ct plus 1€ and 2€ make 3.88€, notes
        // 5+10+20+50+100+200+500 make 885€, together 888.88€.
        assertEquals("888.88€", activity.label(R.id.cashLbl))
        coinLabels.forEach { assertEquals("1x", activity.label(it)) }
        notes.forEach { (id, value) -> assertEquals("1x$value", activity.label(id)) }
        val stored = db.readData()
        assertEquals(888.88, cashListToSum(stored[1]), 0.001)
        // The first list still holds its 0.07, so the taps changed only the opened list.
        assertEquals(0.07, cashListToSum(stored[0]), 0.001)
    }

    @Test
    fun afterPlusMinusATapTakesOneAway() {
        val activity = open(CashList("Till", "2026-12-17").apply { oneEuro = 2 })

        // With the toggle on "-", a tap on 1€ takes 2 down to 1 and the total to 1.00€; toggling
        // again restores "+" and the next tap adds.
        activity.tap(R.id.positiveNegative)
        assertEquals("-", activity.label(R.id.positiveNegative))
        activity.tap(R.id.oneeu)
        assertEquals("1x", activity.label(R.id.oneeulbl))
        assertEquals("1.00€", activity.label(R.id.cashLbl))

        activity.tap(R.id.positiveNegative)
        activity.tap(R.id.oneeu)
        assertEquals("+", activity.label(R.id.positiveNegative))
        assertEquals("2x", activity.label(R.id.oneeulbl))
    }

    @Test
    fun addOneOnAnIdWithNoRowChangesNothing() {
        db.insertData(CashList("Till", "2026-12-17").apply { oneEuro = 2 })

        // An id one past the only row's id matches no row, so the count stays at 2 and no row is
        // added.
        db.addOne(COL_ONEEU, db.readData()[0].id + 1, true)

        assertEquals(2, db.readData().single().oneEuro)
    }

    @Test
    fun theCounterScreenLoadsItsAdBanner() {
        val activity = open(CashList("Till", "2026-12-17"))

        assertSame(activity.findViewById<AdView>(R.id.adView), activity.mAdView)
    }
}
