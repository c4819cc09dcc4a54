/*
 * Robolectric tests of the app's start and its push notifications. One test launches the app as
 * the launcher does, then checks the main screen and the activity that MyApplication reports as
 * current. The other hands two pushes to the OneSignal stub and reads the result from the
 * NotificationManager shadow. The stub's deliver reaches the handler of the last init(), so that
 * test depends on init() having run without any activity being launched.
 */
package com.obriren

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun appStartsToMainScreenAndTracksTheStartedActivity() {
        // signApp comes before launchApp so the package already has a signing certificate when the
        // main screen is created; Robolectric's package has none.
        signApp()
        val activity = launchApp()
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        assertTrue(activity is MainActivity)
        for (card in intArrayOf(R.id.cvRoyalPass, R.id.cvFreeUcDaily, R.id.cvGuide)) {
            assertTrue(activity.findViewById<View>(card).isShown)
        }
        assertSame(activity, MyApplication.getCurrentActivity())
    }

    @Test
    fun pushPostsNotificationOpeningMainScreenAndNewerPushReplacesIt() {
        val app = RuntimeEnvironment.getApplication()
        val system = app.getSystemService(NotificationManager::class.java)
        val manager = shadowOf(system)
        for (title in listOf("First", "Second")) {
            OneSignal.deliver(OSNotification().apply { payload.title = title })
        }
        // One notification after two pushes means the second was posted under the same id and
        // replaced the first.
        assertEquals(1, manager.size())
        // The id is the hashCode of the string 1000, the same key that removeNotification is given
        // below.
        val notification = manager.getNotification("1000".hashCode())
        assertEquals("bykea_c_channel_id_v4.66", notification.channelId)
        val channel = system.getNotificationChannel(notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.importance)
        assertArrayEquals(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400), channel.vibrationPattern)
        // The title is the app name, while the push's title lands in the text and expanded text,
        // so Second there shows the newer push won.
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Second", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("Second", notification.extras.getString(Notification.EXTRA_BIG_TEXT))
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)

        MyApplication.removeNotification("1000", app)
        assertEquals(0, manager.size())
    }
}
