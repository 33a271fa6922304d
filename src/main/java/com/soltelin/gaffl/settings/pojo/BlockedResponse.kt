/*
 * Gson model for a response carrying a list under "blocked_users".
 */
package com.soltelin.gaffl.settings.pojo

import com.google.gson.annotations.SerializedName

data class BlockedResponse(
    @SerializedName("blocked_users")
    val blockedUsers: ArrayList<BlockedUser>
)
