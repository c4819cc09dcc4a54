/*
 * Holds a list of PlayerModel entries in one mutable wrapper object.
 */
package com.obriren.models

data class BaseModel(
    var list: List<PlayerModel>
)
