package com.soltelin.gaffl.chat.view

import com.shafi.basic_image_picker.util.a

/**
 * Applies the image picker options used by the chat screen.
 */
internal object ChatActivityPickerConfig : (a) -> Unit {

    /**
     * Lets this object be passed directly wherever a picker setup function is expected.
     */
    override fun invoke(picker: a) {
        configurePicker(picker)
    }

    fun configurePicker(picker: a) {
        picker.a(true)
        picker.c()
    }
}
