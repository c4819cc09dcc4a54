/*
 * Helpers the tests share for starting the app and its screens under Robolectric. Robolectric only
 * records startActivity, so openFromMain clicks a view on a freshly launched main screen and hands
 * the recorded intent to open, which builds and sets up the activity it names. idle moves the main
 * looper's clock forward so that posted and delayed work, such as the stubs' callbacks, runs.
 */
package com.obriren

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import com.facebook.ads.InterstitialAd
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Gives the package the signing certificates that an installed app has; Robolectric's has none. */
fun signApp(vararg certificates: ByteArray = arrayOf(byteArrayOf(1, 2, 3))) {
    val app = RuntimeEnvironment.getApplication()
    // Each byte array becomes one Signature in the package info that the package manager hands
    // back; by default there is a single three-byte certificate.
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
        certificates.map { Signature(it) }.toTypedArray()
}

/** Starts the manifest's launcher activity, as the launcher does. */
fun launchApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    return open<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).get()
}

/** Starts the activity that [intent] names, as the system does for startActivity. */
fun <T : Activity> open(intent: Intent): ActivityController<T> =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

/** Opens the screen that a tap on [view] of the main screen starts. */
fun <T : Activity> openFromMain(view: Int): ActivityController<T> {
    signApp()
    val main = launchApp()
    main.findViewById<View>(view).performClick()
    // nextStartedActivity takes the intent the click recorded; open then creates that activity,
    // which Robolectric would not do by itself.
    return open(shadowOf(main).nextStartedActivity)
}

/** The private interstitial of [activity]. */
fun interstitialOf(activity: Activity): InterstitialAd? =
    activity.javaClass.getDeclaredField("interstitialAd").apply { isAccessible = true }.get(activity) as InterstitialAd?

fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)
