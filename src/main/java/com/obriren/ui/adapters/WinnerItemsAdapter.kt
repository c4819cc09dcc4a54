/*
 * Turns a list of PlayerModel objects into RecyclerView rows, one per player showing name and
 * type. When the list is empty it shows a single placeholder row reading "No data available"
 * instead. getItemCount and getItemViewType decide only from whether the list is empty.
 * onCreateViewHolder then picks a holder class from the resulting type, and onBindViewHolder fills
 * it. swapItems replaces the list and triggers a full rebind.
 */
package com.obriren.ui.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import co.ixnoria.royalpass.interfaces.ItemClickListener
import com.obriren.R
import com.obriren.models.PlayerModel

class WinnerItemsAdapter(context: Activity, playerList: List<PlayerModel>, private val mItemClickListener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Declared as a var so that swapItems can replace the list after construction.
     */
    private var playerList: List<PlayerModel>? = playerList
    val itemClickListener: ItemClickListener? = mItemClickListener
    lateinit var context: Context

    lateinit var winnerItemView: View
    lateinit var emptyItemView: View
    internal var viewHolderFirst: RecyclerView.ViewHolder? = null




    internal var Status: String? = null


    init {
        this.context = context
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var item: RecyclerView.ViewHolder? = null
        // Both layouts are inflated on every call, and these fields keep only the most recent
        // pair. The layout not chosen for the returned holder is not attached to any holder.
        winnerItemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_row_winneritem, parent, false)
        emptyItemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_row_emptymsg, parent, false)

        if (viewType == VIEW_TYPE_EMPTY_LIST_PLACEHOLDER) {
            item = MyViewHolderEmpty(emptyItemView)
        } else if (viewType == VIEW_TYPE_OBJECT_VIEW) {
            item = MyViewHolder(winnerItemView)
        } else {
            item = MyViewHolderEmpty(emptyItemView)
        }

        return item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        if (viewType == VIEW_TYPE_OBJECT_VIEW) {
            var viewHolder = holder as MyViewHolder
            // position indexes playerList directly. This holds because object rows exist only when
            // the item count equals the list size.
            val player = playerList!![position]

            viewHolder.tvName.text = player.name
            viewHolder.tvType.text = player.type

        }
        else if (viewType == VIEW_TYPE_EMPTY_LIST_PLACEHOLDER) {
            var viewHolderEmpty = holder as MyViewHolderEmpty
            viewHolderEmpty.tvEmptyMessageView.text = "No data available"


        }
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item, which hosts the placeholder: 0 players gives a
        // count of 1, and 3 players give 3.
        return if (playerList!!.size == 0) 1 else playerList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type. With 3 players, positions 0 to 2 all return
        // VIEW_TYPE_OBJECT_VIEW. With none, the single position returns the placeholder type.
        return if (playerList!!.isEmpty()) {
            VIEW_TYPE_EMPTY_LIST_PLACEHOLDER
        } else {
            VIEW_TYPE_OBJECT_VIEW

        }
    }

    fun swapItems(items: List<PlayerModel>) {
        playerList = items
        // A full refresh is used because both the item count and the view type can flip between
        // the placeholder and player rows.
        notifyDataSetChanged()
    }

    /**
     * The three child views are looked up once, when the holder is created, not on each bind.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var tvName: AppCompatTextView = itemView.findViewById(R.id.tvName)
        internal var tvType: AppCompatTextView = itemView.findViewById(R.id.tvType)
        internal var imageview: AppCompatImageView = itemView.findViewById(R.id.imageview)

    }


    companion object {
        /**
         * These two values must stay distinct, since getItemViewType, onCreateViewHolder and
         * onBindViewHolder all branch on them.
         */
        val VIEW_TYPE_EMPTY_LIST_PLACEHOLDER = 0
        val VIEW_TYPE_OBJECT_VIEW = 1


    }
    protected class MyViewHolderEmpty(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvEmptyMessageView: TextView = itemView.findViewById(R.id.textView)

    }
}
