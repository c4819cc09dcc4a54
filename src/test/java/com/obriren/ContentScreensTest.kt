/*
 * Tests the content screen that the main screen's first card opens, and the free UC trick screen,
 * which is opened directly by intent. They cover the privacy dialog each screen shows on opening,
 * the submit form's checks and its delayed success state, the rate and back buttons, the
 * interstitial's lifetime and the md5 helper. AlertDialog buttons dismiss through a posted
 * message, so each tap is followed by idle before the result is read.
 */
package com.obriren

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.facebook.ads.AdView
import com.obriren.ui.activities.FreeUcTrickActivity
import com.obriren.ui.activities.ShowContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {
    private fun openPaypal() = openFromMain<ShowContentActivity>(R.id.cvRoyalPass)

    /**
     * Reads whichever dialog was shown last, so it must be called before anything else on the
     * screen shows a dialog.
     */
    private fun privacyDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun privacyDialogShowsOnOpenAgreeKeepsTheScreenDisagreeClosesIt() {
        val screen = openPaypal().get()
        val dialog = privacyDialog()
        assertTrue(dialog.isShowing)
        // Not cancelable, so back or a tap outside cannot close it; only agree or disagree does.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(R.drawable.paypal, shadowOf(screen.ivContentImage.background).createdFromResId)
        assertEquals("Free Paypal Cash", screen.titlebar.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(screen.isFinishing)

        // A second screen for the disagree path; its dialog is now the latest one.
        val declined = openPaypal().get()
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(declined.isFinishing)
    }

    @Test
    fun submitChecksIdThenNameThenShowsSuccessAfterThreeSeconds() {
        val screen = openPaypal().get()
        // With both fields empty the id is reported, so the id is checked before the name.
        screen.btnSubmit.performClick()
        assertEquals("Enter Valid Id", ShadowToast.getTextOfLatestToast())
        screen.etPlayerId.setText("5123")
        screen.btnSubmit.performClick()
        assertEquals("Enter Player Name", ShadowToast.getTextOfLatestToast())
        screen.etPlayerName.setText("Sam")
        screen.btnSubmit.performClick()
        assertTrue(screen.mDialog.isShowing)
        assertEquals(View.VISIBLE, screen.centerLayout.visibility)

        // Three seconds of looper time let the delayed success step run; only then does the
        // waiting dialog close.
        idle(3)
        assertFalse(screen.mDialog.isShowing)
        assertEquals(View.GONE, screen.centerLayout.visibility)
        assertEquals(R.drawable.ic_tick, shadowOf(screen.ivContentImage.background).createdFromResId)
        assertEquals(View.VISIBLE, screen.tvCongrats.visibility)
        assertEquals(View.VISIBLE, screen.btnRateApp.visibility)
        assertEquals(
            "- Successfully Submitted\n- Winners will be informed tonight via Winner List",
            screen.tvPolicy.text.toString()
        )
        assertEquals("Successfully Submitted!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rateOpensTheStorePageAndBackClosesTheScreen() {
        val screen = openPaypal().get()
        screen.btnRateApp.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=com.getcash.free_paytm_earning", started.dataString)
        screen.btnBack.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun interstitialShowsOnceLoadedAndIsDestroyedWithTheScreen() {
        val controller = openPaypal()
        // No idle is needed: setup() has already run the stub's posted onAdLoaded, and since
        // show() fails before loading, wasShown proves the screen showed the ad afterwards.
        val ad = interstitialOf(controller.get())!!
        assertTrue(ad.isAdLoaded && ad.wasShown())
        // Only the stub's destroy() clears isAdLoaded, so false below shows that the screen
        // destroyed the ad as well as dropping its field.
        controller.destroy()
        assertNull(interstitialOf(controller.get()))
        assertFalse(ad.isAdLoaded)
    }

    @Test
    fun freeUcTrickOpensWithTitleBannerAndPrivacyDialogAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, FreeUcTrickActivity::class.java)
        // resolveActivity proves the screen is declared in the manifest; open alone would build it
        // even if it were not.
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        val screen = open<FreeUcTrickActivity>(intent).get()
        assertTrue(screen.titlebar.isShown)
        assertTrue(screen.findViewById<ViewGroup>(R.id.adContainer).getChildAt(0) is AdView)
        assertTrue(privacyDialog().isShowing)
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(screen.isFinishing)

        // A new screen for the agree path, since the first one is finishing.
        val again = open<FreeUcTrickActivity>(intent).get()
        privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        again.btnBack.performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun md5OfBothScreensIsLowercaseHex() {
        // The digest's second byte is 01, so this checks that every byte gives two lowercase hex
        // digits; the screens are built without any lifecycle.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ShowContentActivity().md5("abc"))
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FreeUcTrickActivity().md5("abc"))
    }
}
