package com.soltelin.gaffl.profile.updated

import com.soltelin.gaffl.profile.model.ProfileQuestion
import com.soltelin.gaffl.tools.ResultCallback

/**
 * Answer editor for a profile question answered with a place name, typed (see StringAnswerBottomSheet).
 */
class LocationBottomSheet : StringAnswerBottomSheet {
    constructor() : super()

    constructor(
        profileQuestion: ProfileQuestion,
        personalInfoId: Long,
        userId: Int,
        apiCallback: ResultCallback
    ) : super(profileQuestion, personalInfoId, userId, apiCallback)
}
