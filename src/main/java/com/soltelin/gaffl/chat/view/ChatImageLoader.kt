package com.soltelin.gaffl.chat.view

import android.net.Uri
import com.facebook.drawee.backends.pipeline.c
import com.facebook.drawee.controller.a
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Builds Fresco drawee controllers for image URIs.
 */
object ChatImageLoader {

    /**
     * A new request and a new controller are built on every call; nothing is reused between calls.
     */
    fun buildController(uri: Uri): a {
        val request = ImageRequestBuilder.newBuilderWithSource(uri)
            .E(true).build()
        return c.e().A(request).C(true).a()
    }
}
