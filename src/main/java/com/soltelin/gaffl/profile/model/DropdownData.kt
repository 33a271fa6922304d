/*
 * Gson-mapped gender and pronoun option lists, both in the Genders shape and empty by default.
 */
package com.soltelin.gaffl.profile.model

import com.google.gson.annotations.SerializedName

data class DropdownData(

    @SerializedName("genders") var genders: ArrayList<Genders> = arrayListOf(),
    @SerializedName("pronouns") var pronouns: ArrayList<Genders> = arrayListOf()

)
