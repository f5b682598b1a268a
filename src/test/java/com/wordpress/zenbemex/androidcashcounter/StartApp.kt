package com.wordpress.zenbemex.androidcashcounter

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app here, where Robolectric stands in for Android: it launches MainActivity as the
 * launcher does and prints the lines its list shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val lines = linesShown(activity)
        println("Cash lists shown: ${lines.size}")
        lines.forEach { println(it) }
    }
}

/** The text of each line of the launcher's list, once the pending layout has run. */
fun linesShown(activity: MainActivity): List<String> {
    shadowOf(Looper.getMainLooper()).idle()
    val list : RecyclerView = activity.findViewById(R.id.recyclerview)
    return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
}
