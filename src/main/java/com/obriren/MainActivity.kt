/*
 * Builds the app's home screen: it inflates the layout, makes the toolbar the action bar, and
 * fills a navigation drawer list from two resource arrays through NavDrawerAdapter.
 * setupDrawerToggle ties the drawer to the toolbar, and it must run after drawerLayout and the
 * adapter are assigned. loadBannerAd puts a banner from the Facebook ads library into the page,
 * and onDestroy releases it. Three cards each start another activity, passing "image" and "title"
 * extras.
 */
package com.obriren

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.obriren.ui.activities.ShowContentActivity
import com.obriren.ui.activities.WinnerListActivity
import com.obriren.ui.adapters.NavDrawerAdapter
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class MainActivity : AppCompatActivity() {
    /**
     * Filled in onCreate from two resource arrays and handed together to NavDrawerAdapter.
     */
    lateinit var navTitles:Array<String>
    lateinit var navIcons:TypedArray
    lateinit var cvUcDaily:CardView
    lateinit var cvRoyalPass:CardView
    lateinit var cvGuide:CardView
    /**
     * Set to this in onCreate, then used as the adapter's context and as the source of each card's
     * Intent.
     */
    lateinit var activity:Activity
    var drawerLayout: DrawerLayout? = null
    var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Assigned in onCreate; onDrawerClosed dereferences it with !!, so it has to exist before the
     * drawer can close.
     */
    var recyclerViewAdapter: NavDrawerAdapter? = null
    private var appBarConfiguration: AppBarConfiguration? = null
    private var mToolbar: Toolbar? = null
    /**
     * Created in loadBannerAd and released in onDestroy.
     */
    var bannerAdview:AdView?= null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))

        activity = this


        drawerLayout = findViewById(R.id.drawer_layout)
        cvUcDaily = findViewById(R.id.cvFreeUcDaily)
        cvRoyalPass = findViewById(R.id.cvRoyalPass)
        cvGuide = findViewById(R.id.cvGuide)
        val navRecyclerView: RecyclerView = findViewById(R.id.navRecyclerview)

        // Runs before any view setup, so the signature hashes reach the log even if later steps
        // fail.
        printKeyHash()
        navTitles = resources.getStringArray(R.array.navDrawerItems)
        navIcons = resources.obtainTypedArray(R.array.navDrawerIcons)

        // Built before setupDrawerToggle, because the toggle's close callback refreshes this
        // adapter.
        recyclerViewAdapter = NavDrawerAdapter(navTitles, navIcons, activity)
        navRecyclerView.layoutManager = LinearLayoutManager(this)
        navRecyclerView.adapter = recyclerViewAdapter

        setupDrawerToggle()//for drawer toggle

        loadBannerAd()

        cvRoyalPass.setOnClickListener {
            val intent = Intent(activity,ShowContentActivity::class.java)
            intent.putExtra("image","paypal")
            intent.putExtra("title","Free Paypal Cash")
            startActivity(intent)
        }

        cvUcDaily.setOnClickListener {
            val intent = Intent(activity,ShowContentActivity::class.java)
            intent.putExtra("image","paytm")
            intent.putExtra("title","Free Paytm Cash")
            startActivity(intent)
        }
        // Opens the winner list instead of the content screen, with an empty title.
        cvGuide.setOnClickListener {
            val intent = Intent(activity,WinnerListActivity::class.java)
            intent.putExtra("image","win")
            intent.putExtra("title","")
            startActivity(intent)
        }
    }

    /**
     * Looks up the toolbar once and caches it in mToolbar, so later calls reuse the cached view.
     */
    fun getToolbar(): Toolbar? {
        if (mToolbar == null) {
            mToolbar = findViewById<Toolbar>(R.id.toolbar)
        }
        return mToolbar
    }

    private fun setupDrawerToggle(){
        drawerToggle = object : ActionBarDrawerToggle(this,drawerLayout,
            getToolbar(),R.string.app_name,R.string.app_name){
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                // Rebinds every drawer row each time the drawer finishes closing.
                recyclerViewAdapter!!.notifyDataSetChanged()
                drawerLayout?.invalidate()
                drawerLayout?.closeDrawer(Gravity.LEFT)
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                drawerLayout?.openDrawer(Gravity.LEFT)
            }
        }
        // Registering the toggle makes it follow the drawer's slides; syncState then matches the
        // toolbar icon to the drawer's current state.
        drawerLayout?.addDrawerListener(drawerToggle!!)
        drawerToggle?.syncState()
    }

    override fun onDestroy() {
        // Frees the banner before the superclass tears the activity down.
        bannerAdview?.destroy()
        super.onDestroy()
    }

    private fun loadBannerAd() {
        // The banner is 50dp high and takes its placement id from the banner_ad_id string
        // resource.
        bannerAdview = AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50)

        // Find the Ad Container
        val adContainer = findViewById<LinearLayout>(R.id.adContainer)

        // Add the ad view to your activity layout
        adContainer.addView(bannerAdview)

        // Request an ad
        bannerAdview?.loadAd()
    }

    /**
     * Logs a Base64 "SHA" digest of each signing certificate under the "Hashkey" tag; a missing
     * package or algorithm only prints a stack trace, so onCreate carries on.
     */
    fun printKeyHash() {
        Log.e("Hash", "Generating for fb.....")
        try {
            val info =
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                // A new MessageDigest for each signature keeps each logged hash separate from the
                // others.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.e(
                    "Hashkey",
                    Base64.encodeToString(md.digest(), Base64.DEFAULT)
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
    }


}
