/*
 * A runnable start rather than a check: it signs the package, launches the app and prints the
 * application and screen classes, the toolbar title, each card's text and the drawer rows.
 */
package com.obriren

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: `mvn -B test -Dtest=StartApp` starts the app and prints what its main screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        signApp()
        val activity = launchApp() as AppCompatActivity
        println("Application: " + RuntimeEnvironment.getApplication().javaClass.name)
        println("Screen: " + activity.javaClass.name)
        println("Toolbar: " + activity.supportActionBar!!.title)
        for (id in intArrayOf(R.id.cvRoyalPass, R.id.cvFreeUcDaily, R.id.cvGuide)) {
            // Each card's first child must be a TextView, or the cast fails.
            println("Card: " + (activity.findViewById<ViewGroup>(id).getChildAt(0) as TextView).text)
        }
        val drawer = activity.findViewById<RecyclerView>(R.id.navRecyclerview)
        // childCount counts only the rows the RecyclerView has laid out, which can be fewer than
        // the adapter holds.
        for (i in 0 until drawer.childCount) {
            println("Drawer row: " + drawer.getChildAt(i).findViewById<TextView>(R.id.tvNavTitle).text)
        }
    }
}
