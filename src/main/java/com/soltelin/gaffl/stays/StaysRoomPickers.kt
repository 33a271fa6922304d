/*
 * Builds three full-screen dialogs for the stays screens: a room list driven by a caller-supplied
 * adapter, an amenities list filled asynchronously by HotelRoomFetcher, and a swipeable image
 * gallery. Each dialog is inflated, made cancelable, shown, and only then given MATCH_PARENT
 * window attributes. Only the room picker is kept in currentDialog, so dismissCurrentDialog and
 * the picker's buttons act on the latest one. The gallery shares a Ref.IntRef index between
 * showGalleryDialog and GallerySwipeListener, which moves it and reloads images through loadImage.
 */
package com.soltelin.gaffl.stays

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.soltelin.gaffl.R
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.stays.adapter.AmenityGroupAdapter
import com.soltelin.gaffl.stays.adapter.StaysRoomAdapter
import com.soltelin.gaffl.stays.service.HotelRoomFetcher
import com.soltelin.gaffl.tools.BundleCallback
import com.soltelin.gaffl.tools.SwipeTouchListener
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref

object StaysRoomPickers {

    /**
     * Holds only the most recent room picker; opening another replaces the reference without
     * dismissing the earlier dialog.
     */
    private var currentDialog: Dialog? = null

    /**
     * Steps through imageList on horizontal swipes, keeping the current index in the shared ref so
     * it continues from the image the dialog opened on.
     */
    class GallerySwipeListener(
        context: Context,
        private val imageList: List<String>,
        private val ref: Ref.IntRef,
        private val imageView: ImageView,

    ) :
        SwipeTouchListener(context) {
        override fun onSwipeRight() {
            super.onSwipeRight()
            // Stops at the first image: at index 0 a right swipe changes nothing and reloads
            // nothing.
            if (ref.element != 0) {
                ref.element--
                imageView.loadImage(imageList[ref.element])
            }
            println("swipe prev")
        }

        override fun onSwipeLeft() {
            super.onSwipeLeft()
            // Advances only while a next image exists; with 3 images at index 2, 3 > 3 is false so
            // the image stays.
            if (imageList.size > ref.element + 1) {
                ref.element++
                imageView.loadImage(imageList[ref.element])
            }
            println("swipe next")
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return super.onTouch(v, event)
        }


    }

    /**
     * Loads url center-cropped, with full disk caching, high priority, an error drawable and a
     * half-size thumbnail shown first.
     */
    private fun ImageView.loadImage(url: String) {
        val options: RequestOptions = RequestOptions().centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.error_pic_gaffl)
            .priority(Priority.HIGH)
        // The load is deferred through the view's queue and then the main looper, and the view's
        // previous request is cleared before the new one starts.
        this.post {
            Handler(Looper.getMainLooper()).post {
                Glide.with(MyApp.getInstance()).clear(this)
                Glide.with(MyApp.getInstance()).load(url)
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(this)
            }
        }
    }


    /**
     * Shows the rooms already held by roomAdapter; apiCallback receives an empty Bundle on every
     * dismissal, whether by back, the date button, cancel or touching outside.
     */
    fun showRoomPicker(
        searchForResult: ActivityResultLauncher<Intent>,
        context: Context,
        apiCallback: BundleCallback,
        roomAdapter: StaysRoomAdapter,
        searchDate: String
    ) {

        val roomDialog = Dialog(context, R.style.CustomDialog)
        currentDialog = roomDialog
        roomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        roomDialog.setContentView(R.layout.stays_room_view)
        roomDialog.setCancelable(true)
        roomDialog.setCanceledOnTouchOutside(true)

        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(roomDialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        val roomsRecyclerView = roomDialog.findViewById<RecyclerView>(R.id.room_recycler)

        val backBtn = roomDialog.findViewById<ImageButton>(R.id.back_btn)
        val reserveDate = roomDialog.findViewById<MaterialButton>(R.id.materialButton)
        reserveDate.text = searchDate
        // Launching through searchForResult routes the search screen's result back to the
        // launcher's registered callback; "rate" is passed as true.
        reserveDate.setOnClickListener {
            val intent = Intent(context, StaysSearchFreeActivity::class.java)
            intent.putExtra("rate", true)

            searchForResult.launch(intent)
            // Dismissing here also fires the dismiss listener, so apiCallback runs after the
            // search is launched.
            currentDialog!!.dismiss()
        }
        backBtn.setOnClickListener {
            currentDialog!!.dismiss()
        }



        roomsRecyclerView.adapter = roomAdapter
        roomsRecyclerView.layoutManager = LinearLayoutManager(context)
        // Refreshes the list in case the adapter's data changed before the dialog opened.
        roomAdapter.notifyDataSetChanged()

        roomDialog.setOnDismissListener {
            apiCallback.onBundle(Bundle())
        }
        roomDialog.show()
        // Applied after show() so the MATCH_PARENT size replaces the size set by the dialog style.
        roomDialog.window!!.attributes = layoutParams
    }

    fun dismissCurrentDialog() {
        currentDialog?.dismiss()
    }


    /**
     * The dialog is shown empty at once and its list is filled later, when HotelRoomFetcher's
     * callback delivers the hotel's amenity groups.
     */
    fun showFullAmenitiesDialog(context: Context, hotelId: Int) {

        val fullAmenitiesDialog = Dialog(context, R.style.CustomDialog)
        fullAmenitiesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fullAmenitiesDialog.setContentView(R.layout.amenities_full_view)
        fullAmenitiesDialog.setCancelable(true)
        fullAmenitiesDialog.setCanceledOnTouchOutside(true)

        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(fullAmenitiesDialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        val amenitiesRecyclerView =
            fullAmenitiesDialog.findViewById<RecyclerView>(R.id.amenities_recyclerview)
        val exitBtn = fullAmenitiesDialog.findViewById<ImageButton>(R.id.exit_btn)

        exitBtn.setOnClickListener { fullAmenitiesDialog.dismiss() }

        HotelRoomFetcher {
            // only amenity groups that actually contain amenities are shown
            val filteredData =
                it?.allAmenities?.filter { amenityList -> amenityList.amenities.isNotEmpty() }
            // A failed fetch or missing amenities leave the list empty.
            val groupAdapter = AmenityGroupAdapter(filteredData ?: emptyList())
            // The adapter and layout manager are set inside the callback, so the list stays blank
            // until the fetch returns.
            amenitiesRecyclerView.adapter = groupAdapter
            amenitiesRecyclerView.layoutManager = LinearLayoutManager(context)
            groupAdapter.notifyDataSetChanged()
        }.fetchAmenities(hotelId)
        fullAmenitiesDialog.show()
        fullAmenitiesDialog.window!!.attributes = layoutParams
    }


    /**
     * element must be a valid index into imageList, since imageList[element] is read directly for
     * the first image.
     */
    fun showGalleryDialog(context: Context, imageList: List<String>, element: Int) {

        val galleryDialog = Dialog(context, R.style.CustomDialog)
        galleryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        galleryDialog.setContentView(R.layout.stays_gallery_view)
        galleryDialog.setCancelable(true)
        galleryDialog.setCanceledOnTouchOutside(true)

        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(galleryDialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        val exitBtn = galleryDialog.findViewById<ImageButton>(R.id.exit_btn)
        val imageview = galleryDialog.findViewById<ImageView>(R.id.imageview)
        exitBtn.setOnClickListener { galleryDialog.dismiss() }
        imageview.loadImage(imageList[element])
        // Shared with GallerySwipeListener so swipes start from the opening image and each change
        // is seen by later swipes.
        val ref = Ref.IntRef()
        ref.element = element
        imageview.setOnTouchListener(GallerySwipeListener(context, imageList, ref, imageview))
        galleryDialog.show()
        galleryDialog.window!!.attributes = layoutParams
    }
}
