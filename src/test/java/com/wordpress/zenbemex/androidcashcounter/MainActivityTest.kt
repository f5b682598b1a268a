/*
 * Drives MainActivity under Robolectric: stored lists show with their totals, Add stores the typed
 * name, a tap opens CashCounterActivity on that list, and a long press deletes one list. Line
 * views exist only after linesShown has idled the main looper, so tests that click a line call it
 * first.
 */
package com.wordpress.zenbemex.androidcashcounter

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val db = DataBaseHandler(RuntimeEnvironment.getApplication())

    private fun store(name: String, oneEuro: Int = 0) =
        db.insertData(CashList(name, "2026-12-17").apply { this.oneEuro = oneEuro })

    private fun line(activity: MainActivity, position: Int) =
        activity.findViewById<RecyclerView>(R.id.recyclerview).getChildAt(position)

    @Test
    fun startListsStoredListsWithTheirTotals() {
        store("Wallet", oneEuro = 2)
        store("Till")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Lines keep the stored order and show the total before the name: two one-euro coins give
        // 2.00€.
        assertEquals(listOf("2.00€ Wallet", "0.00€ Till"), linesShown(activity))
    }

    @Test
    fun addStoresTheTypedNameAndShowsIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (name in listOf("Wallet", "Till")) {
            activity.findViewById<EditText>(R.id.nameField).setText(name)
            activity.findViewById<Button>(R.id.addBtn).performClick()
        }

        assertEquals(listOf("0.00€ Wallet", "0.00€ Till"), linesShown(activity))
        assertEquals(listOf("Wallet", "Till"), db.readData().map { it.name })
    }

    @Test
    fun tapOpensTheCounterOnThatListAndItsTotalFollowsOnReturn() {
        store("Wallet")
        store("Till")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        linesShown(main.get())

        line(main.get(), 1).performClick()
        main.pause().stop()
        // The click only queued the start; its intent is taken here and used to build the counter
        // screen.
        val started = shadowOf(main.get()).nextStartedActivity
        val counter = Robolectric.buildActivity(CashCounterActivity::class.java, started).setup().get()
        assertEquals("Till", counter.findViewById<TextView>(R.id.titlelbl).text.toString())
        counter.findViewById<android.view.View>(R.id.oneeu).performClick()
        // Coming back runs onResume, which redraws the lists, so Till now shows the 1.00€ counted
        // on the other screen.
        main.restart().resume()

        assertEquals(listOf("0.00€ Wallet", "1.00€ Till"), linesShown(main.get()))
    }

    @Test
    fun longPressDeletesThatListOnly() {
        store("Wallet")
        store("Till", oneEuro = 3)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        linesShown(activity)

        // A long press at position 0 deletes that position's row by its id and redraws; Till with
        // its 3.00€ must stay.
        line(activity, 0).performLongClick()

        assertEquals(listOf("3.00€ Till"), linesShown(activity))
        assertEquals(listOf("Till"), db.readData().map { it.name })
    }
}
