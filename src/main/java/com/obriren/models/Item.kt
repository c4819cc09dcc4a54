/*
 * Pairs a display name with an integer image value; both can be changed after construction.
 */
package com.obriren.models

data class Item(
    var name:String,
    var image:Int
)
