package com.soltelin.gaffl.profile.services

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.PickVisualMedia

/**
 * Opens the photo picker for images through a launcher registered with PickVisualMedia or
 * PickMultipleVisualMedia.
 */
object MediaPickerHelper {
    fun launch(launcher: ActivityResultLauncher<PickVisualMediaRequest>) {
        launcher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }
}
