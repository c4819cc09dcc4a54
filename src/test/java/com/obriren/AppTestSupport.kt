package com.obriren

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Gives the package the signing certificates that an installed app has; Robolectric's has none. */
fun signApp(vararg certificates: ByteArray = arrayOf(byteArrayOf(1, 2, 3))) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
        certificates.map { Signature(it) }.toTypedArray()
}

/** Starts the manifest's launcher activity, as the launcher does. */
fun launchApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        .setup().get()
}

/** Starts the activity that [intent] names, as the system does for startActivity. */
fun <T : Activity> open(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
