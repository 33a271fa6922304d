/*
 * Gson-mapped holder for the generated_text of an AI reply, null by default.
 */
package com.soltelin.gaffl.profile.model

import com.google.gson.annotations.SerializedName

data class AiResponse(

    @SerializedName("generated_text") var generatedText: String? = null

)
