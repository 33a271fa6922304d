// Stand-in for BasicImagePicker (com.github.abdullahalshafi:BasicImagePicker, not served): the
// builder that starts ImageUtilActivity (camera or gallery) through the caller's launcher.
package com.shafi.basic_image_picker.util

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.shafi.basic_image_picker.activity.ImageUtilActivity
import com.shafi.basic_image_picker.model.ImageUtilConfig

class ImageUtilHelper(
    private val context: Context,
    private val intentLauncher: ActivityResultLauncher<Intent>
) {
    private val config = ImageUtilConfig()

    companion object {
        @JvmStatic
        fun create(
            context: Context,
            intentLauncher: ActivityResultLauncher<Intent>,
            imageUtil: ImageUtilHelper.() -> Unit
        ): ImageUtilHelper = ImageUtilHelper(context, intentLauncher).apply(imageUtil)
    }

    fun isCamera(isCamera: Boolean) {
        config.isCamera = isCamera
    }

    fun isGallery(isGallery: Boolean) {
        config.isGallery = isGallery
    }

    fun start() {
        val intent = Intent(context, ImageUtilActivity::class.java)
        intent.putExtra(ImageUtilConfig::class.java.simpleName, config)
        intentLauncher.launch(intent)
    }
}
