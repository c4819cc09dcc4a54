/*
 * Immutable record of three string fields: code, name and type.
 */
package com.obriren.models

data class PlayerModel(

    val code          : String,
    val name               : String,
    val type          : String

)
