/*
 * Tests the main screen's drawer, its toggle, the three cards, the banner and the key-hash
 * logging. @Before signs the package and launches the app afresh for each test. Robolectric draws
 * no frames, so settle runs the drawer's slide before its open state is read, and the intent each
 * tap starts is taken from the activity's shadow.
 */
package com.obriren

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdView
import com.obriren.ui.activities.ShowContentActivity
import com.obriren.ui.activities.WinnerListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        signApp()
        activity = launchApp() as MainActivity
    }

    /**
     * Each call removes the intent it returns from the shadow's queue, so successive calls see
     * successive starts.
     */
    private fun nextStarted(): Intent = shadowOf(activity).nextStartedActivity

    /** Robolectric draws no frames, so the drawer's slide is run here frame by frame. */
    private fun settle() = repeat(30) {
        // 30 steps of 20 ms give 600 ms of looper time; computeScroll moves the drawer one step,
        // as a drawn frame would.
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
        activity.drawerLayout!!.computeScroll()
    }

    @Test
    fun drawerRowsShowTitlesAndIconsAndEachTapStartsItsPageAndClosesTheDrawer() {
        val rows = activity.findViewById<RecyclerView>(R.id.navRecyclerview)
        val titles = activity.resources.getStringArray(R.array.navDrawerItems)
        val icons = intArrayOf(R.drawable.ic_nav_rate, R.drawable.ic_nav_share, R.drawable.ic_nav_more, R.drawable.ic_nav_web)
        // For each row, the page its tap should open; null marks the share row, which opens a
        // chooser instead.
        val pages = listOf(
            "market://details?id=com.getcash.free_paytm_earning", null,
            "https://play.google.com/store/apps/dev?id=0000000000000000000", "https://apps.example/home"
        )
        assertEquals(4, rows.adapter!!.itemCount)
        for (i in 0..3) {
            // The drawer is opened again for every row, because the previous tap closed it.
            activity.drawerLayout!!.openDrawer(GravityCompat.START)
            settle()
            assertTrue(activity.drawerLayout!!.isDrawerOpen(GravityCompat.START))
            val row = rows.findViewHolderForAdapterPosition(i)!!.itemView
            assertEquals(titles[i], row.findViewById<TextView>(R.id.tvNavTitle).text.toString())
            // createdFromResId tells which drawable resource the background was loaded from.
            assertEquals(icons[i], shadowOf(row.findViewById<View>(R.id.ivNavImages).background).createdFromResId)
            row.performClick()
            settle()
            assertFalse(activity.drawerLayout!!.isDrawerOpen(GravityCompat.START))
            val started = nextStarted()
            if (pages[i] != null) {
                assertEquals(Intent.ACTION_VIEW, started.action)
                assertEquals(pages[i], started.dataString)
            } else {
                assertEquals(Intent.ACTION_CHOOSER, started.action)
                val share = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals(Intent.ACTION_SEND, share.action)
                assertEquals("text/plain", share.type)
                // The shared text is the app name, a blank line, then the store link.
                assertEquals(
                    activity.getString(R.string.app_name) +
                        "\n\nhttp://play.google.com/store/apps/details?id=com.getcash.free_paytm_earning",
                    share.getStringExtra(Intent.EXTRA_TEXT)
                )
            }
        }
    }

    @Test
    fun toggleOpensAndClosesTheDrawerAndClosingRefreshesTheList() {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The toggle is the navigation button, the toolbar's first ImageButton child; first throws
        // if there is none.
        val toggle = (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }
        var refreshes = 0
        // onChanged counts notifyDataSetChanged calls, so the open and close below can be told
        // apart.
        activity.recyclerViewAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                refreshes++
            }
        })
        toggle.performClick()
        settle()
        assertTrue(activity.drawerLayout!!.isDrawerOpen(GravityCompat.START))
        toggle.performClick()
        settle()
        assertFalse(activity.drawerLayout!!.isDrawerOpen(GravityCompat.START))
        // One refresh for two toggles: closing refreshes the list, opening does not.
        assertEquals(1, refreshes)
    }

    @Test
    fun cardsOpenTheirScreensAndTheBannerSitsInAdContainer() {
        val cards = listOf(
            Triple(R.id.cvRoyalPass, ShowContentActivity::class.java, "paypal" to "Free Paypal Cash"),
            Triple(R.id.cvFreeUcDaily, ShowContentActivity::class.java, "paytm" to "Free Paytm Cash"),
            Triple(R.id.cvGuide, WinnerListActivity::class.java, "win" to "")
        )
        for ((card, screen, extras) in cards) {
            activity.findViewById<View>(card).performClick()
            val started = nextStarted()
            assertEquals(screen.name, started.component!!.className)
            // The third card must carry an empty title extra, not none, because a missing extra
            // reads as null.
            assertEquals(extras, started.getStringExtra("image") to started.getStringExtra("title"))
        }
        assertTrue(activity.findViewById<android.view.ViewGroup>(R.id.adContainer).getChildAt(0) is AdView)
    }

    @Test
    fun bannerIsDestroyedWithTheScreen() {
        // A second main screen from the same intent, so destroying it leaves the @Before one
        // alone.
        val controller = open<MainActivity>(activity.intent)
        val banner = controller.get().bannerAdview!!
        // The steps follow the system's order; the stub sets isAdInvalidated only in destroy(), so
        // true means the screen destroyed its banner.
        controller.pause().stop().destroy()
        assertTrue(banner.isAdInvalidated)
    }

    @Test
    fun keyHashIsLoggedOncePerSigningCertificate() {
        val certificates = arrayOf(byteArrayOf(1, 2, 3), byteArrayOf(4, 5, 6))
        // These two certificates replace the one @Before gave, and clearing drops the start's
        // logs, so only the call below is counted.
        signApp(*certificates)
        ShadowLog.clear()
        activity.printKeyHash()
        // Base64.DEFAULT ends each encoding with a newline, so every expected message ends with
        // one.
        val expected = certificates.map {
            Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(it), Base64.DEFAULT)
        }
        // One message per certificate, in signature order, under the tag Hashkey.
        assertEquals(expected, ShadowLog.getLogsForTag("Hashkey").map { it.msg })
    }
}
