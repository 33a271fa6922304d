/*
 * Loads an image URL into one ImageView: the bitmap is fetched off the main thread and set only on
 * success.
 */
package com.soltelin.gaffl.chat.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.soltelin.gaffl.instance.MyApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageLoader(private val imageView: ImageView) {

    fun loadImage(imageUrl: String) {
        // Each call starts a coroutine in a new main-thread scope, so overlapping loads all run
        // and the last to finish sets the image.
        CoroutineScope(Dispatchers.Main).launch {
            // Glide's blocking get() runs off the main thread
            val bitmap = try { withContext(Dispatchers.IO) {
                // Cancellation is rethrown, but any other failure ends the coroutine and leaves
                // the view unchanged.
                Glide.with(MyApp.instance.applicationContext)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get()
            } } catch (e: CancellationException) { throw e } catch (e: Exception) { return@launch }
            imageView.setImageBitmap(bitmap) // Load into image view
        }
    }
}
