/*
 * Hands the Compressor library a fixed setup: the object is itself a (Compression) -> Unit
 * function, so passing it as a lambda sets quality 95 and JPEG output.
 */
package com.soltelin.gaffl.tools

import android.graphics.Bitmap
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality

internal object CompressionConfigurator : (Compression) -> Unit {
    // Function invoked when the lambda is called
    override fun invoke(compression: Compression) {
        configureCompression(compression)
    }
    private fun configureCompression(compression: Compression) {
        with(compression) {
            quality(95)
            format(Bitmap.CompressFormat.JPEG)
        }
    }

}
