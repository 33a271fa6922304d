package com.soltelin.gaffl.profile.updated

import com.soltelin.gaffl.profile.model.ProfileQuestion
import com.soltelin.gaffl.tools.ResultCallback

/**
 * Answer editor for a profile question answered with a searched name, typed (see StringAnswerBottomSheet).
 */
class SearchModelBottomSheet(
    profileQuestion: ProfileQuestion,
    personalInfoId: Long,
    userId: Int,
    apiCallback: ResultCallback
) : StringAnswerBottomSheet(profileQuestion, personalInfoId, userId, apiCallback)
