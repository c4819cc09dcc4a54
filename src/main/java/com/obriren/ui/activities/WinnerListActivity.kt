/*
 * Shows the names stored under the "winners" node of the Firebase Realtime Database in a
 * one-column list, with a banner ad in the adContainer view and an interstitial ad. onCreate
 * creates the ads and shows a blocking progress dialog. It then attaches a value listener. Each
 * callback of that listener reads the node's children into PlayerModel objects and hands them to
 * initWinnerAdapter, which installs a fresh WinnerItemsAdapter. The interstitial loads in the
 * background and is shown from onAdLoaded. onDestroy releases both ads and detaches the listener,
 * so callbacks stop reaching this activity's views once it is gone.
 */
package com.obriren.ui.activities

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import co.ixnoria.royalpass.interfaces.ItemClickListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.obriren.R
import com.obriren.models.Item
import com.obriren.models.PlayerModel
import com.obriren.ui.adapters.WinnerItemsAdapter
import kotlinx.android.synthetic.main.activity_winner_list.*

class WinnerListActivity : AppCompatActivity(), ItemClickListener, InterstitialAdListener {

    // Replaced with a new instance on every data change, so it refers to the adapter built from
    // the latest snapshot.
    lateinit var adapter: WinnerItemsAdapter
    lateinit var context: Context

    lateinit var progress: ProgressDialog

    private var mFirebaseInstance: FirebaseDatabase? = null

    private var mFirebaseDatabase: DatabaseReference? = null

    var userId: String? = null
    lateinit var gridLayoutManager: StaggeredGridLayoutManager
    var bannerAdview: AdView? = null
    private var interstitialAd: InterstitialAd? = null
    private var winnersListener: ValueEventListener? = null
    private val TAG = "ad content"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_winner_list)
        context = this
        loadBannerAd()

        // The dialog cannot be cancelled by the back button or by an outside touch, so the screen
        // stays blocked until the first listener callback dismisses or hides it.
        progress = ProgressDialog(context)
        progress.setMessage("Getting data")
        progress.setCancelable(false)
        progress.setCanceledOnTouchOutside(false)
        progress.show()



        mFirebaseInstance = FirebaseDatabase.getInstance()
        mFirebaseDatabase = mFirebaseInstance?.getReference("winners")


        if (TextUtils.isEmpty(userId)) {
            userId = mFirebaseDatabase?.push()?.key
        }



        // Fires once with the current contents of "winners" and again on every later change. Each
        // call rebuilds the list and installs a new adapter. onDestroy removes it.
        winnersListener = mFirebaseDatabase?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {


                var playerArray = ArrayList<PlayerModel>()

                // The dialog closes on the first result even when the node is empty. An empty node
                // installs an empty adapter, which shows the placeholder row.
                progress.dismiss()
                if (dataSnapshot.hasChildren()) {
                    for (singleShot in dataSnapshot.children) {

                        // A child with no name field has a null value, and Kotlin's toString on
                        // null gives the text "null", which then appears as the row's name.
                        val name = singleShot.child("name").value.toString()

                        // Only the name is read from each child, and rows follow the order in
                        // which the snapshot yields its children.
                        playerArray.add(PlayerModel("",name,""))
                    }
                }
                initWinnerAdapter(playerArray)




            }

            override fun onCancelled(databaseError: DatabaseError) {
                // On a cancelled read the dialog is hidden so it does not stay blocking, and this
                // path installs no adapter.
                progress.hide()
            }
        })


        // Loading starts here and completes asynchronously, and onAdLoaded is where the ad is
        // shown.
        interstitialAd = InterstitialAd(context, getString(R.string.interstital_ad_id))
        interstitialAd?.setAdListener(this)
        interstitialAd?.loadAd()

        btn_back.setOnClickListener(
            object: View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }

            }
        )

    }

    // Builds a new adapter and a new layout manager on each call instead of swapping data into the
    // existing adapter. The activity passes itself both as the adapter's Activity and as its
    // ItemClickListener.
    fun initWinnerAdapter(list: List<PlayerModel>) {
        adapter = WinnerItemsAdapter(this, list, this)
        val manager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recyclerviewGun.setHasFixedSize(true)
        recyclerviewGun.layoutManager = manager
        recyclerviewGun.adapter = adapter


    }
    override fun itemClicked(item: Item) {
    }


    override fun onAdClicked(ad: Ad?) {
    }

    override fun onError(ad: Ad?, adError: AdError?) {
    }

    override fun onAdLoaded(ad: Ad?) {
        // Returns without showing when onDestroy has already nulled the field or when the ad
        // reports it is not loaded.
        if(interstitialAd == null || !interstitialAd!!.isAdLoaded){
            return
        }

        interstitialAd?.show()
    }

    override fun onLoggingImpression(ad: Ad?) {
    }

    override fun onInterstitialDisplayed(ad: Ad?) {
    }

    override fun onInterstitialDismissed(ad: Ad?) {
    }


    override fun onDestroy() {
        if(interstitialAd != null){
            interstitialAd!!.destroy()
            interstitialAd = null
        }
        // Detaching here keeps later onDataChange calls from dismissing the dialog or setting an
        // adapter on this activity's RecyclerView after it is destroyed.
        winnersListener?.let { mFirebaseDatabase?.removeEventListener(it) }
        bannerAdview?.destroy()

        super.onDestroy()
    }

    // Called from onCreate after setContentView, because it needs the adContainer view from that
    // layout to exist.
    private fun loadBannerAd() {
        bannerAdview = AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50)
        findViewById<LinearLayout>(R.id.adContainer).addView(bannerAdview)
        bannerAdview?.loadAd()
    }
}
