/*
 * Tests the winner list screen, opened from the main screen's guide card, against the in-memory
 * database stub. The stub keeps one tree for the whole process, so @Before empties the winners
 * node. Its listeners are called through posted work, so writes are followed by idle. Rows are
 * read by creating and binding view holders from the adapter, which sees every item, not only the
 * laid-out ones.
 */
package com.obriren

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.firebase.database.FirebaseDatabase
import com.obriren.models.PlayerModel
import com.obriren.ui.activities.WinnerListActivity
import com.obriren.ui.adapters.WinnerItemsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WinnerListTest {
    private val winners = FirebaseDatabase.getInstance().getReference("winners")

    @Before
    fun emptyTheNode() {
        winners.setValue(null)
        // idle runs the deliveries this removal posts before the test begins.
        idle()
    }

    private fun openFromGuideCard() = openFromMain<WinnerListActivity>(R.id.cvGuide).get()

    private fun rows(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, parent: FrameLayout, text: Int) =
        (0 until adapter.itemCount).map {
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            holder.itemView.findViewById<TextView>(text).text.toString()
        }

    private fun listed(screen: WinnerListActivity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerviewGun)
        // One span makes the staggered grid a single column.
        assertEquals(1, (list.layoutManager as StaggeredGridLayoutManager).spanCount)
        return rows(list.adapter!!, FrameLayout(screen), R.id.tvName)
    }

    @Test
    fun listsWinnerNamesAndAddsALaterOneLive() {
        // Keys sort by time and then by a counter, and the stub keeps children sorted by key, so
        // Asha stays first even when both pushes share a millisecond.
        winners.push().setValue(mapOf("name" to "Asha"))
        winners.push().setValue(mapOf("name" to "Ben"))
        val screen = openFromGuideCard()
        // Being among the shown dialogs proves progress appeared; the next line proves it has been
        // closed again.
        assertTrue(ShadowDialog.getShownDialogs().contains(screen.progress))
        assertFalse(screen.progress.isShowing)
        assertEquals(listOf("Asha", "Ben"), listed(screen))

        winners.push().setValue(mapOf("name" to "Chen"))
        idle()
        assertEquals(listOf("Asha", "Ben", "Chen"), listed(screen))
        assertTrue(interstitialOf(screen)!!.wasShown())
        screen.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun emptyNodeClosesTheLoadingDialogAndShowsThePlaceholder() {
        val screen = openFromGuideCard()
        assertFalse(screen.progress.isShowing)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerviewGun)
        assertEquals(listOf("No data available"), rows(list.adapter!!, FrameLayout(screen), R.id.textView))
    }

    @Test
    fun aClosedScreenStopsListening() {
        winners.push().setValue(mapOf("name" to "Asha"))
        val controller = openFromMain<WinnerListActivity>(R.id.cvGuide)
        // Destroying must remove the listener; the stub then also drops a delivery already posted
        // for it, so Ben cannot reach this screen.
        controller.pause().stop().destroy()
        winners.push().setValue(mapOf("name" to "Ben"))
        idle()
        assertEquals(listOf("Asha"), listed(controller.get()))
    }

    @Test
    fun adapterShowsAPlaceholderForNoPlayersAndSwapsInPlayers() {
        val screen = openFromGuideCard()
        val adapter = WinnerItemsAdapter(screen, emptyList(), screen)
        val parent = FrameLayout(screen)
        assertEquals(listOf("No data available"), rows(adapter, parent, R.id.textView))
        // The second constructor argument is what tvName shows.
        adapter.swapItems(listOf(PlayerModel("", "Asha", ""), PlayerModel("", "Ben", "")))
        assertEquals(listOf("Asha", "Ben"), rows(adapter, parent, R.id.tvName))
    }
}
