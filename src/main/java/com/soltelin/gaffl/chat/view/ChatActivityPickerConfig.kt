package com.soltelin.gaffl.chat.view

import com.shafi.basic_image_picker.util.ImageUtilHelper

/**
 * Applies the image picker options used by the chat screen.
 */
internal object ChatActivityPickerConfig : (ImageUtilHelper) -> Unit {

    /**
     * Lets this object be passed directly wherever a picker setup function is expected.
     */
    override fun invoke(picker: ImageUtilHelper) {
        configurePicker(picker)
    }

    fun configurePicker(picker: ImageUtilHelper) {
        picker.isGallery(true)
        picker.start()
    }
}
