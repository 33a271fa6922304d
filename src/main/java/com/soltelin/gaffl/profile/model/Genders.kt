/*
 * Gson-mapped dropdown option with a nullable id and primary flag, and a name that defaults to
 * empty.
 */
package com.soltelin.gaffl.profile.model

import com.google.gson.annotations.SerializedName

data class Genders(

    @SerializedName("id")      var id      : Int?     = null,
    @SerializedName("name")    var name    : String   = "",
    @SerializedName("primary") var primary : Boolean? = null

)
