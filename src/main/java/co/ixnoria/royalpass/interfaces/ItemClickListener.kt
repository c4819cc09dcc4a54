/*
 * Declares the callback that a list hands an Item to when it is tapped.
 */
package co.ixnoria.royalpass.interfaces

import com.obriren.models.Item

interface ItemClickListener {
    fun itemClicked(item: Item)
}
