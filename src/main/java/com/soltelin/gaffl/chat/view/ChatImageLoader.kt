/*
 * Builds Fresco drawee controllers that load an image URI for display in chat views.
 */
package com.soltelin.gaffl.chat.view

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Builds Fresco drawee controllers for image URIs.
 */
object ChatImageLoader {

    fun buildController(uri: Uri): AbstractDraweeController<*, *> {
        // Progressive rendering shows partial JPEG scans while they download, and auto-play starts
        // animated images once they load.
        val request = ImageRequestBuilder.newBuilderWithSource(uri)
            .setProgressiveRenderingEnabled(true).build()
        return Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true).build()
    }
}
