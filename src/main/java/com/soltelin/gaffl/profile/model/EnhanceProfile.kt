/*
 * Gson-mapped reply with a success flag and the nested AiResponse holding the generated text.
 */
package com.soltelin.gaffl.profile.model

import com.google.gson.annotations.SerializedName

data class EnhanceProfile(

    @SerializedName("success")     var success    : Boolean    = false,
    @SerializedName("ai_response") var aiResponse : AiResponse? = AiResponse()

)
