/*
 * Shows one hotel's details screen. onCreate reads the hotel slug or id and the search criteria
 * from the intent, and loadStaysDetails fetches the data through HotelBooker. onDetailsLoaded then
 * hands the data to bindStaysDetails, which fills the image slider, prices, amenities, photo grid,
 * map, nearby areas and check-in info. Room choice and new dates go through two
 * ActivityResultLaunchers: a successful room result reloads with the original criteria, and a
 * search result re-fetches with the new criteria and reopens the room picker. Pausing while
 * apiServer contains "ppn" starts a five-minute timer, and its dialog reloads the details.
 */
package com.soltelin.gaffl.stays

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.ActivityStaysDetailsBinding
import com.soltelin.gaffl.stays.adapter.ImageListAdapter
import com.soltelin.gaffl.stays.adapter.NearbyAreaAdapter
import com.soltelin.gaffl.stays.adapter.StaysRoomAdapter
import com.soltelin.gaffl.stays.pojo.BookingPageData
import com.soltelin.gaffl.stays.pojo.Room
import com.soltelin.gaffl.stays.pojo.SearchData
import com.soltelin.gaffl.stays.pojo.SearchInfo
import com.soltelin.gaffl.stays.pojo.StaysDetailsData
import com.soltelin.gaffl.stays.service.BookingDialogs
import com.soltelin.gaffl.stays.service.HotelBooker
import com.soltelin.gaffl.tools.TextViewPaintFlags
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import kotlin.math.abs

@SuppressLint("NonConstantResourceId")
class StaysDetailsActivity : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Read from the "stays_id" extra, defaulting to 0. loadStaysDetails uses it only when there is
     * no usable slug, while onSearchResult always fetches by it.
     */
    private var staysId: Int = 0
    /**
     * Starts from the "stays_slug" extra and is replaced by hotel.slug on every bind, so later
     * reloads fetch by slug. It is also the value passed to shareStays.
     */
    private var staysSlug: String? = null
    private lateinit var binding: ActivityStaysDetailsBinding
    private var query: SearchInfo? = null

    /**
     * Label handed to the room picker. bindStaysDetails builds it from the fetched search data,
     * and onSearchResult rebuilds it from the new query.
     */
    private lateinit var searchDates: String
    /**
     * Search criteria for every loadStaysDetails call. onCreate requires the "search_data" extra,
     * and onSearchResult never changes it.
     */
    private lateinit var sData: SearchData

    /**
     * The four offsets below are cumulative: each adds one more measured gap to the previous
     * value, all computed once in onCreate.
     */
    private var titleHeight = 0
    private var subtitleOffset = 0
    private var overviewOffset = 0
    private var contentOffset = 0

    /**
     * Set only in onMapReady. If a bind reaches showHotelOnMap before that, the lateinit access
     * throws inside the try there and a toast is shown instead of the marker.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * Launched by the room adapter's callback, and its result goes to onRoomPickerResult.
     */
    private lateinit var actionResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Launches the date search screen and is also passed to the room picker. Every result it
     * delivers goes to onSearchResult.
     */
    private lateinit var searchForResult: ActivityResultLauncher<Intent>

    /**
     * Rebuilt on every bind with that bind's room list and booking data, and passed to the room
     * picker.
     */
    private lateinit var roomAdapter: StaysRoomAdapter
    private var inactivityTimer: CountDownTimer? = null

    private var emptyText = ""
    private var emptyNote = ""
    /**
     * Set true on each onResume and false just before a room screen is launched, so the onPause
     * caused by that launch does not start the inactivity timer.
     */
    private var wasResumed = false
    /**
     * Empty until a bind copies minRate.apiServer into it. A null apiServer leaves the earlier
     * value in place, and the lifecycle methods test it for "ppn".
     */
    private var apiServer = ""


    /**
     * Fills every section from one StaysDetailsData and may run more than once, after
     * onDetailsLoaded and after onSearchResult. Each run also resets staysSlug, apiServer,
     * searchDates and roomAdapter, and re-registers the click listeners.
     */
    @SuppressLint("SetTextI18n")
    private fun bindStaysDetails(it: StaysDetailsData) {

        //images from details staff

        val smallImageList = arrayListOf<String>()
        // The picture count drives the slider indicator and which of the five grid images are
        // shown.
        val totalPic = it.hotel.pictures.size

        // Collects the first pictures in order, up to five; for example, three pictures fill
        // indices 0, 1 and 2.
        if (totalPic > 0) {
            smallImageList.add(0, it.hotel.pictures[0])
        }
        if (totalPic > 1) {
            smallImageList.add(1, it.hotel.pictures[1])
        }
        if (totalPic > 2) {
            smallImageList.add(2, it.hotel.pictures[2])
        }
        if (totalPic > 3) {
            smallImageList.add(3, it.hotel.pictures[3])
        }
        if (totalPic > 4) {
            smallImageList.add(4, it.hotel.pictures[4])
        }

        with(binding) {

            // top level


            // Setup image slider
            val imageCount = if (totalPic >= 6) 6 else totalPic

            // Tapping any slide opens the gallery with all pictures; the tapped position is not
            // used.
            binding.viewPagerStays.adapter = ImageListAdapter(it.hotel.pictures, itemClickListener = { pos ->
                val allPics =
                    ArrayList<String>()
                allPics.addAll(it.hotel.pictures)
                openGallery(allPics)
            })

            // The indicator is capped at six dots while the slider gets every picture, so nine
            // pictures still show six dots.
            binding.pageIndicatorView.setCount(imageCount)

            // Each page change moves the indicator's selection to the new page index.
            binding.viewPagerStays.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(),
                ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    binding.pageIndicatorView.setSelection(position)
                }
            })

            // A null apiServer keeps the value from an earlier bind.
            if (it.hotel.minRate.apiServer != null) {
                apiServer = it.hotel.minRate.apiServer
            }

            // The price is shown as a literal dollar sign followed by the value's string form,
            // with no further formatting.
            priceWdDisc.text = "\$${it.hotel.minRate.pricePerNight}"
            // A non-null totalSavings is the condition for showing roomPricing and
            // selectRoomBtn. When it is null, roomsNa and selectDateButton are shown instead,
            // so the user picks new dates rather than a room.
            if (it.hotel.minRate.totalSavings != null) {
                roomPricing.visibility = View.VISIBLE
                selectRoomBtn.visibility = View.VISIBLE

                roomsNa.visibility = View.GONE
                selectDateBtn.visibility = View.GONE

            } else {
                roomPricing.visibility = View.GONE
                selectRoomBtn.visibility = View.GONE

                roomsNa.visibility = View.VISIBLE
                selectDateBtn.visibility = View.VISIBLE
            }
            // The struck-through original price is set only when savings are above zero and an
            // offer exists. Otherwise priceWodDisc keeps whatever text it already had.
            if (it.hotel.minRate.totalSavings != null) {
                if (it.hotel.minRate.totalSavings.toDouble() > 0.0 && it.hotel.minRate.hasOffer) {
                    priceWodDisc.text =
                        "\$${it.hotel.minRate.pricePerNightWithoutDiscount}"
                    with(TextViewPaintFlags) { priceWodDisc.setStrikeThrough(true) }
                }
            }

            // Inside these listeners `it` is the clicked View, not the details data.
            backBtn.setOnClickListener { onBackClick(it) }
            shareBtn.setOnClickListener { onShareClick(it) }

            // Storing the slug means any later loadStaysDetails call fetches by slug instead of by
            // id.
            staysSlug = it.hotel.slug

            // bookingDetails
            val bookingDetails = BookingPageData().apply {
                // This booking data goes to the room adapter. Its image is always the first
                // picture.
                this.name = it.hotel.name
                this.hotelImage = it.hotel.pictures[0]
                this.city = it.hotel.city
                this.id = it.hotel.id
                this.checkIn = it.searchData.checkIn
                this.checkOut = it.searchData.checkOut
                this.child = it.searchData.child
                this.childAges = it.searchData.childAges
                this.adult = it.searchData.adult
                this.room = it.searchData.room
                this.nights = it.searchData.nights

            }

            // On API 26 and above, both yyyy-MM-dd dates are shortened by formatShortDate and
            // joined with a hyphen. The guest count is child plus adult, so 2 adults and 1 child
            // give "3 Guests".
            searchDates =
                "Check Rates for Different Dates      \n" + "${
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                        "${bookingDetails.checkIn.toString().formatShortDate()}-${bookingDetails.checkOut.toString().formatShortDate()}"
                    else "${bookingDetails.checkIn}-${bookingDetails.checkOut}"
                }, ${it.searchData.child.toInt() + it.searchData.adult.toInt()} Guests"

            // The adapter gets its own copy of the room list.
            val rooms = ArrayList<Room>()
            rooms.addAll(it.hotel.rooms)
            // When a room is chosen, the pending timer is cancelled, wasResumed is cleared so the
            // coming onPause starts no timer, and the room intent is launched for a result.
            roomAdapter =
                StaysRoomAdapter(rooms, bookingDetails) { intent ->
                    cancelInactivityTimer()
                    wasResumed = false
                    actionResultLauncher.launch(intent)
                }

            selectRoomBtn.setOnClickListener { onSelectRoomClick(it) }


            val staysDetails = staysContainer

            staysDetails.staysTitle.text = it.hotel.name

            staysDetails.staysLocationText.text = it.hotel.city

            // Star rating, review score and cleanliness score are shown as text; the two scores
            // get an "/10" suffix.
            staysDetails.ratingText.text = "${it.hotel.starRating}"
            staysDetails.userRate.text = "${it.hotel.reviewRating}/10"
            staysDetails.cleanlinessRate.text = "${it.hotel.cleanlinessScore}/10"

            // Both score rows are hidden when the score parses to zero.
            staysDetails.ratingContainer.setVisibleIfNonZero(it.hotel.reviewRating)
            staysDetails.cleanContainer.setVisibleIfNonZero(it.hotel.cleanlinessScore)


            // Up to four amenity rows are filled, each only when the list reaches that index. Rows
            // past the list size keep their previous visibility, and each icon is tinted white in
            // night mode.
            if (it.hotel.topAmenities.size > 0) {
                staysDetails.firstAmenities.text = it.hotel.topAmenities.get(0).name
                staysDetails.firstAmenitiesIcon.loadImage(it.hotel.topAmenities.get(0).icon)
                staysDetails.firstAmenitiesIcon.tintIconForDarkMode()

                staysDetails.firstLayout.visibility = View.VISIBLE
            }

            if (it.hotel.topAmenities.size > 1) {
                staysDetails.secondAmenities.text = it.hotel.topAmenities.get(1).name
                staysDetails.secondAmenitiesIcon.loadImage(it.hotel.topAmenities.get(1).icon)
                staysDetails.secondAmenitiesIcon.tintIconForDarkMode()

                staysDetails.secondLayout.visibility = View.VISIBLE
            }

            if (it.hotel.topAmenities.size > 2) {
                staysDetails.thirdAmenities.text = it.hotel.topAmenities.get(2).name
                staysDetails.thirdAmenitiesIcon.loadImage(it.hotel.topAmenities.get(2).icon)
                staysDetails.thirdAmenitiesIcon.tintIconForDarkMode()
                staysDetails.thirdLayout.visibility = View.VISIBLE
            }

            if (it.hotel.topAmenities.size > 3) {
                staysDetails.fourthAmenities.text = it.hotel.topAmenities.get(3).name
                staysDetails.fourthAmenitiesIcon.loadImage(it.hotel.topAmenities.get(3).icon)
                staysDetails.fourthAmenitiesIcon.tintIconForDarkMode()
                staysDetails.fourthLayout.visibility = View.VISIBLE
            }

            // property overview

            staysDetails.aboutPropertyDetails.text = it.hotel.description

            // The id is copied out so the listener below does not capture the shadowed `it`.
            val hotelId = it.hotel.id
            staysDetails.allAmenitiesBtn.setOnClickListener { onAllAmenitiesClick(hotelId, it) }

            // photo list

            val allPics =
                ArrayList<String>()
            // The "view all" link and the five grid images all share this one copy of the picture
            // list.
            allPics.addAll(it.hotel.pictures)
            staysDetails.viewAllImages.setOnClickListener { onViewAllClick(allPics, it) }
            with(TextViewPaintFlags) { staysDetails.viewAllImages.setUnderline(true) }


            // The grid shows up to five pictures. The photos title and "view all" link appear only
            // when there is at least one picture.
            if (totalPic > 0) {
                staysDetails.firstImage.loadImage(it.hotel.pictures[0])
                staysDetails.titlePhotos.visibility = View.VISIBLE
                staysDetails.viewAllImages.visibility = View.VISIBLE
                staysDetails.firstImageContainer.visibility = View.VISIBLE
            }
            if (totalPic > 1) {
                staysDetails.secondImage.loadImage(it.hotel.pictures[1])
                staysDetails.secondImageContainer.visibility = View.VISIBLE
            }
            if (totalPic > 2) {
                staysDetails.thirdImage.loadImage(it.hotel.pictures[2])
                staysDetails.thirdImageContainer.visibility = View.VISIBLE
            }
            if (totalPic > 3) {
                staysDetails.fourthImage.loadImage(it.hotel.pictures[3])
                staysDetails.fourthImageContainer.visibility = View.VISIBLE
            }
            if (totalPic > 4) {
                staysDetails.fifthImage.loadImage(it.hotel.pictures[4])
                staysDetails.fifthImageContainer.visibility = View.VISIBLE
            }

            staysDetails.firstImage.setOnClickListener { onFirstImageClick(allPics, it) }
            staysDetails.secondImage.setOnClickListener { onSecondImageClick(allPics, it) }
            staysDetails.thirdImage.setOnClickListener { onThirdImageClick(allPics, it) }
            staysDetails.fourthImage.setOnClickListener { onFourthImageClick(allPics, it) }
            staysDetails.fifthImage.setOnClickListener { onFifthImageClick(allPics, it) }


            //map location
            staysDetails.mapLocationText.text = it.hotel.address
            val hotelLocation = LatLng(it.hotel.lat.toDouble(), it.hotel.lon.toDouble())
            // The marker is added only after the map reports it has loaded.
            showHotelOnMap(it.hotel.name, hotelLocation)

            // explore the area
            if (it.hotel.nearbyAreas != null) {
                if (it.hotel.nearbyAreas.size > 0) {
                    staysDetails.exploreContainer.visibility = View.VISIBLE
                    staysDetails.titleExploreArea.visibility = View.VISIBLE

                    staysDetails.nearbyLocationList.layoutManager =
                        LinearLayoutManager(this@StaysDetailsActivity)
                    staysDetails.nearbyLocationList.adapter =
                        NearbyAreaAdapter(it.hotel.nearbyAreas)
                } else {
                    staysDetails.exploreContainer.visibility = View.GONE
                    staysDetails.titleExploreArea.visibility = View.GONE
                }
            } else {
                staysDetails.exploreContainer.visibility = View.GONE
                staysDetails.titleExploreArea.visibility = View.GONE
            }

            // important information
            staysDetails.checkInInfo.text =
                "Check-in time: ${it.hotel.importantInfo.checkIn}"
            staysDetails.checkOutInfo.text =
                "Check-out time: ${it.hotel.importantInfo.checkOut}"
            // An empty important note is replaced with a fixed placeholder sentence.
            if (it.hotel.importantInfo.importantNote.isEmpty()) {
                staysDetails.specialNote.text =
                    "No special instruction available for this property"
            } else {
                staysDetails.specialNote.text =
                    "${it.hotel.importantInfo.importantNote}"
            }
        }


    }

    /**
     * Shows the loading animation, then fetches by slug when it is non-null and non-empty, or by
     * staysId otherwise. It always uses the sData criteria, and the result arrives in
     * onDetailsLoaded. Called from onCreate, after a successful room result, and from the timeout
     * dialog.
     */
    private fun loadStaysDetails() {
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()

        val slug = staysSlug
        if (slug != null && slug.isNotEmpty()) {
            HotelBooker(
                callback = ::onDetailsLoaded,
                checkInDate = sData.checkIn,
                checkOutDate = sData.checkOut,
                roomCount = sData.room.toInt(),
                adultCount = sData.adult.toInt(),
                childCount = sData.child.toInt(),
                childAges = sData.childAges
            ).fetchStaysBySlug(slug)
        } else {
            HotelBooker(
                callback = ::onDetailsLoaded,
                checkInDate = sData.checkIn,
                checkOutDate = sData.checkOut,
                roomCount = sData.room.toInt(),
                adultCount = sData.adult.toInt(),
                childCount = sData.child.toInt(),
                childAges = sData.childAges
            ).fetchStays(staysId)
        }
    }
    /**
     * Always stops the loader. A null result leaves the previously bound content as it was.
     */
    private fun onDetailsLoaded(it: StaysDetailsData?) {
        binding.animationView.visibility = View.GONE
        binding.animationView.cancelAnimation()
        if (it != null) {
            bindStaysDetails(it)
        }
    }

    /**
     * Picks the highlighted tab by testing scrollY against the bottoms of four views in page
     * order, and the first branch that matches wins. For example, a scrollY between
     * staysTitle.bottom and titlePhotos.bottom turns the photos tab red and the rest gray. Past
     * importantInfo.bottom, the colours stay as they were.
     */
    private fun updateSectionTabs(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val staysDetails = binding.staysContainer
        if (scrollY <= staysDetails.staysTitle.bottom) {
            Log.d(
                "nestedScrollView",
                "onScrollChange: overview on $scrollY"
            )
            binding.overview.setTextColor(resources.getColor(R.color.colorGafflRed))
            binding.location.setTextColor(Color.GRAY)
            binding.photos.setTextColor(Color.GRAY)
            binding.info.setTextColor(Color.GRAY)
        } else if (scrollY <= staysDetails.titlePhotos.bottom) {
            binding.photos.setTextColor(resources.getColor(R.color.colorGafflRed))
            binding.location.setTextColor(Color.GRAY)
            binding.info.setTextColor(Color.GRAY)
            binding.overview.setTextColor(Color.GRAY)
        } else if (scrollY <= staysDetails.mapLocationText.bottom) {
            Log.d(
                "nestedScrollView",
                "onScrollChange: creator on $scrollY"
            )
            binding.info.setTextColor(resources.getColor(R.color.colorGafflRed))
            binding.photos.setTextColor(Color.GRAY)
            binding.location.setTextColor(Color.GRAY)
            binding.overview.setTextColor(Color.GRAY)
        } else if (scrollY <= staysDetails.importantInfo.bottom) {
            Log.d(
                "nestedScrollView",
                "onScrollChange: location on $scrollY"
            )
            binding.info.setTextColor(resources.getColor(R.color.colorGafflRed))
            binding.photos.setTextColor(Color.GRAY)
            binding.location.setTextColor(Color.GRAY)
            binding.overview.setTextColor(Color.GRAY)
        }
    }

    /**
     * Opens the full amenities dialog for the given hotel id; the clicked view is not used.
     */
    private fun onAllAmenitiesClick(hotelId: Int, view: View) {
            StaysRoomPickers.showFullAmenitiesDialog(this,hotelId )
    }

    /**
     * Opens the search screen with the "rate" flag set to true; its result reaches onSearchResult.
     */
    private fun onSearchClick(view: View) {
        val searchIntent =
            Intent(this, StaysSearchFreeActivity::class.java).putExtra("rate", true)
        searchForResult.launch(searchIntent)
    }

    /**
     * Only RESULT_OK dismisses the open picker dialog and reloads; any other result code is
     * ignored.
     */
    private fun onRoomPickerResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            StaysRoomPickers.dismissCurrentDialog()
            loadStaysDetails()
        }
    }

    /**
     * On RESULT_OK with data, reads the "query" SearchInfo and fetches by staysId with that
     * query's dates, rooms and guests, showing the loader meanwhile. The callback binds the
     * result, then rebuilds the date label from the query. The query's count strings go through
     * Integer.parseInt, which throws on non-numeric text. sData is not updated, so later reloads
     * still use the original criteria.
     */
    private fun onSearchResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            if (result.data != null) {
                query = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    result.data?.getSerializableExtra("query", SearchInfo::class.java)
                else
                    result.data?.getSerializableExtra("query") as? SearchInfo

                binding.animationView.visibility = View.VISIBLE
                binding.animationView.playAnimation()


                HotelBooker(
                    {
                        binding.animationView.visibility = View.GONE
                        binding.animationView.cancelAnimation()
                        if (it != null) {
                            bindStaysDetails(it)
                        }
                        // Rebuilding searchDates after the bind makes the query's dates and guest
                        // count replace the label that bindStaysDetails just set.
                        val shortDate =
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                "${query!!.checkIn.formatShortDate()}-${query!!.checkOut.formatShortDate()}"
                            } else "${query!!.checkIn}-${query!!.checkOut}"
                        searchDates = "Check Rates for Different Dates      \n" + shortDate +
                            ", " + (Integer.parseInt(query!!.adult) + Integer.parseInt(
                            query!!.child
                        )) + " Guests"

                        // The room picker reopens only when the new data has a standardPrice; a
                        // null result or missing price skips it.
                        val standardPrice = it?.hotel?.minRate?.standardPrice
                        if (standardPrice != null) {
                            StaysRoomPickers.showRoomPicker(
                                searchForResult,
                                this,
                                ::ignoreBundle,
                                roomAdapter = roomAdapter,
                                searchDate = searchDates
                            )
                        }

                    }, query!!.checkIn,
                    query!!.checkOut, Integer.parseInt(query!!.room),
                    Integer.parseInt(query!!.adult),
                    Integer.parseInt(query!!.child),
                    query?.childAges.toString()
                ).fetchStays(staysId)
            }
        }
    }

    /**
     * Opens the room picker with the current adapter and date label. Its bundle callback is a
     * no-op.
     */
    private fun onSelectRoomClick(view: View) {
            StaysRoomPickers.showRoomPicker(
                searchForResult,
                this@StaysDetailsActivity,
                apiCallback = ::ignoreBundle, // 3rd: Bundle callback
                roomAdapter = roomAdapter, // 4th: Adapter
                searchDate = searchDates    // 5th: Date string
            )
    }

    /**
     * Passed to the room picker wherever a bundle callback is needed; it discards the bundle.
     */
    private fun ignoreBundle(bundle: Bundle?) {
        // Do nothing with bundle
    }

    /**
     * Returns the vertical gap between viewTop's bottom edge and viewBottom's top edge, as an
     * absolute value. For example, a top at y=100 with height 40 and a bottom view at y=200 gives
     * |140−200| = 60.
     */
    private fun measureDistance(viewTop: View, viewBottom: View): Int {
        val topLoc = IntArray(2)
        val bottomLoc = IntArray(2)

        // Measuring with UNSPECIFIED fills in measuredHeight even before layout has run.
        viewTop.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        viewTop.getLocationInWindow(topLoc)
        viewBottom.getLocationOnScreen(bottomLoc)

        return abs(topLoc[1] + viewTop.measuredHeight - bottomLoc[1])
    }

    /**
     * Turns a yyyy-MM-dd string into a short month name and two-digit day in the default locale.
     * Text in any other shape makes LocalDate.parse throw DateTimeParseException.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun String.formatShortDate(): String {
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val date = LocalDate.parse(this, inputFormatter)
        val outputFormatter = DateTimeFormatter.ofPattern("MMM dd")
        return date.format(outputFormatter) // e.g., "May 10"
    }


    /**
     * Stores the map and sets its type, traffic, indoor, building and zoom-control options.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)

        // Without location permission, setMyLocationEnabled throws SecurityException. The
        // exception is swallowed so the remaining settings are still applied.
        try {
            this.googleMap.setMyLocationEnabled(true)
        } catch (se: SecurityException) {
        }

        this.googleMap.setTrafficEnabled(true)
        this.googleMap.setIndoorEnabled(true)
        this.googleMap.setBuildingsEnabled(true)
        this.googleMap.getUiSettings().setZoomControlsEnabled(true)

    }

    /**
     * Registers a load callback instead of adding the marker at once. Any exception thrown while
     * registering, such as googleMap not yet set, shows a short toast.
     */
    private fun showHotelOnMap(hotelName: String, hotelLocation: LatLng) {

        try {
            googleMap.setOnMapLoadedCallback {
                addHotelMarker(hotelLocation, hotelName)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Update Play Service", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Adds a titled marker and centres the camera on it at zoom 15. moveCamera jumps there, then
     * animateCamera runs the same update.
     */
    private fun addHotelMarker(hotelLocation: LatLng, hotelName: String) {
        googleMap.addMarker(
            MarkerOptions()
                .position(hotelLocation)
                .title(hotelName)
        )
        // Create a camera update with your desired zoom level
        val zoomLevel = 15f // Specify your desired zoom level
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(hotelLocation, zoomLevel)

        googleMap.moveCamera(cameraUpdate)
        googleMap.animateCamera(cameraUpdate)

    }

    /**
     * Builds a plain-text ACTION_SEND intent and shows a chooser. The subject holds a link built
     * from staysSlug and the body a link built from the argument.
     */
    fun shareStays(staysId: String?) {
        val mailBody = "https://www.roamly.example/stays/${staysId}"
        val sharingIntent = Intent().apply {
            action = Intent.ACTION_SEND

            putExtra(
                Intent.EXTRA_SUBJECT,
                "Hey! Check out this Stays on Roamly.\n https://test.roamly.example/stays/${staysSlug}"
            )
            putExtra(
                Intent.EXTRA_TEXT,
                mailBody
            )
            type = "text/plain"
        }
        startActivity(
            Intent.createChooser(
                sharingIntent,
                "Stays on Roamly"
            )
        )
    }

    /**
     * Order matters here: the binding must be inflated before any view access, sData must be read
     * before loadStaysDetails, and the result launchers must be registered during onCreate, before
     * the activity starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStaysDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing "stays_id" gives 0, which is used only when no slug is available.
        staysId = intent.getIntExtra("stays_id", 0)
        staysSlug = intent.getStringExtra("stays_slug")
        // The API 33 overload of getSerializableExtra is typed. On older versions, a missing or
        // non-SearchData extra becomes null, and the !! then throws.
        sData = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
             intent.getSerializableExtra("search_data", SearchData::class.java)
        else
            intent.getSerializableExtra("search_data") as? SearchData)!!

        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.meetup_map) as SupportMapFragment
        // onMapReady is called once the map is available, not during this call.
        mapFragment.getMapAsync(this)


        //  offset
        titleHeight = measureDistance(
            binding.staysContainer.staysTitle,
            binding.staysContainer.staysDetailsMainView
        )


        // Each later offset adds the next measured gap to the previous one.
        subtitleOffset = titleHeight + measureDistance(
            binding.staysContainer.staysDetailsMainView,
            binding.staysContainer.titlePhotos
        )
        overviewOffset = subtitleOffset + measureDistance(
            binding.staysContainer.titlePhotos,
            binding.staysContainer.mapLocationText
        )

        contentOffset = overviewOffset + measureDistance(
            binding.staysContainer.mapLocationText,
            binding.staysContainer.importantInfo
        )


        // handle scroll content based on scroll position
        val nestedScrollView = binding.staysContainer.scrollView
        // Every scroll change recolours the section tabs.
        nestedScrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                updateSectionTabs(view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )

        // Used by the room adapter; its result code decides whether to reload.
        actionResultLauncher = registerForActivityResult(
            StartActivityForResult()
        ) { onRoomPickerResult(it) }


        searchForResult =
            registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
                onSearchResult(
                    result
                )
            }

        // The date button exists for the case without savings, where new dates must be chosen.
        binding.selectDateBtn.setOnClickListener { onSearchClick(it) }

        // Runs last, after both launchers exist, because bindStaysDetails hands them to the
        // adapter and picker.
        loadStaysDetails()
    }

    /**
     * Starts the timer only when apiServer contains "ppn" and the pause did not come from
     * launching a room screen.
     */
    override fun onPause() {
        super.onPause()
        if (apiServer.contains("ppn", ignoreCase = true)) {
            if (wasResumed) startInactivityTimer()
        }
    }

    /**
     * Returning to the screen cancels any pending countdown when the same "ppn" condition holds,
     * then re-arms wasResumed.
     */
    override fun onResume() {
        super.onResume()
        if (apiServer.isNotEmpty() && apiServer.contains("ppn", ignoreCase = true)) {
            cancelInactivityTimer()
        }
        wasResumed = true
    }

    /**
     * Cancelling the timer keeps it from firing its dialog after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelInactivityTimer()
    }

    /**
     * Counts down 300,000 ms, which is five minutes, with one-second ticks that do nothing. When
     * it finishes, it shows the time-end dialog, and the dialog's callback reloads the details.
     */
    private fun startInactivityTimer() {
        inactivityTimer = object : CountDownTimer(300_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // no-op
            }

            override fun onFinish() {
                println("five min inactive")
                // The dialog is shown through runOnUiThread so the UI work happens on the main
                // thread.
                runOnUiThread {
                    BookingDialogs.showTimeEndDialog(this@StaysDetailsActivity) { result ->
                        loadStaysDetails()
                    }
                }
            }

        }.start()
    }
    /**
     * Safe to call when no timer was started, because of the null-safe call.
     */
    private fun cancelInactivityTimer() {
        inactivityTimer?.cancel()
    }


    /**
     * Each single-image handler opens the gallery with the full list and ignores which image was
     * tapped.
     */
    private fun onFourthImageClick(allPics: ArrayList<String>, view: View) {
            openGallery(allPics)
    }

    private fun onFifthImageClick(allPics: ArrayList<String>, view: View) {
            openGallery(allPics)
    }

    private fun onThirdImageClick(allPics: java.util.ArrayList<String>, view: View) {
            openGallery(allPics)
    }

    private fun onSecondImageClick(
        allPics: java.util.ArrayList<String>,
        view: View
    ) {
            openGallery(allPics)
    }

    private fun onFirstImageClick(allPics: java.util.ArrayList<String>, view: View) {
            openGallery(allPics)
    }

    /**
     * Opens the same full list as the single-image handlers.
     */
    private fun onViewAllClick(allPics: java.util.ArrayList<String>, view: View) {
            openGallery(allPics)
    }

    /**
     * Shares by staysSlug, so before the first bind this is the intent's slug or null.
     */
    private fun onShareClick(view: View) {
        shareStays(staysSlug)
    }

    /**
     * Handles the back button by calling onBackPressed.
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Removes the link from Picasso's memory cache so the image is fetched again, then loads it
     * fitted and centre-cropped with a transparent placeholder.
     */
    private fun ImageView.loadImage( link: String) {
        Picasso.get().invalidate(link)
        Picasso.get().load(link)
            .fit().centerCrop().placeholder(R.color.transparent).into(this)
    }

    /**
     * Reads the night bits of uiMode and applies a white SRC_IN filter only in night mode. An
     * existing filter is not cleared in day mode.
     */
    private fun ImageView.tintIconForDarkMode() {
        val nightMode = this@StaysDetailsActivity.resources?.configuration?.uiMode
            ?.and(Configuration.UI_MODE_NIGHT_MASK)
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            setColorFilter(
                ContextCompat.getColor(this@StaysDetailsActivity, R.color.colorWhite),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * The score string is parsed as a double, so both "0" and "0.0" hide the view. Non-numeric
     * text throws NumberFormatException.
     */
    private fun View.setVisibleIfNonZero(value: String) {
        if (value.toDouble() == 0.toDouble()) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE

        }
    }
    /**
     * Passes the ArrayList to StaysGalleryActivity under the "list" extra.
     */
    private fun openGallery(allPics: ArrayList<String>) {
        startActivity(
            Intent(
                this,
                StaysGalleryActivity::class.java
            ).putExtra("list", allPics)
        )
    }


}
