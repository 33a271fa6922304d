/*
 * Lets the user pick stay filters and a sort order, then returns them to the calling activity as
 * an activity result. onCreate reads an optional SearchData from the "init" extra and wires the
 * price slider, the buttons and the sort dropdown. Only after that does it call applyFilterData to
 * put earlier choices back into the widgets. Checkbox state is read only when Apply is pressed:
 * the collect methods gather codes, and onApplyClick joins them into a String map sent under
 * "filter" with RESULT_OK. The price bounds and the sort code live in fields set by the slider,
 * the dropdown or the restored data, and are read at Apply time.
 */
package com.soltelin.gaffl.stays

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.ActivityFilterBinding
import com.soltelin.gaffl.stays.pojo.SearchData
import com.google.android.material.slider.RangeSlider
import com.jaredrummler.materialspinner.MaterialSpinner

class FilterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFilterBinding
    /**
     * Set once in onCreate from the "init" extra; it is null when the extra is absent or is not a
     * SearchData, and then nothing is restored.
     */
    private var searchData: SearchData? = null

    /**
     * These lists are filled by the collect methods and never cleared, so each collect call
     * appends to what earlier calls added.
     */
    private val ratings = arrayListOf<String>()
    private val categories = arrayListOf<String>()
    private val amenities = arrayListOf<String>()
    private val payments = arrayListOf<String>()

    /**
     * Whole-number strings of the price bounds. They stay null until a slider drag ends or a full
     * budget is restored, and only non-null values reach the result map.
     */
    private var minValue: String? = null
    private var maxValue: String? = null
    /**
     * Holds a sort code such as "price_desc", not the dropdown label; null means no "sort" key is
     * sent.
     */
    private var sortOrder: String? = null
    /**
     * selectSortOption uses this to turn a label into a dropdown index, so it must be assigned
     * before applyFilterData runs.
     */
    private lateinit var sortAdapter: ArrayAdapter<CharSequence>

    /**
     * Appends the code of each checked rating box to the ratings field and returns that same list
     * object rather than a copy.
     */
    private fun collectRatings(): ArrayList<String> {
        if (binding.cbExceptional.isChecked)
            ratings.add("exceptional")

        if (binding.cbExcellent.isChecked)
            ratings.add("excellent")

        if (binding.cbVeryGood.isChecked)
            ratings.add("very_good")

        if (binding.cbGood.isChecked)
            ratings.add("good")

        return ratings
    }

    /**
     * Works like collectRatings; the category codes are the star counts "1" to "5" as strings.
     */
    private fun collectCategories(): ArrayList<String> {
        if (binding.cbOne.isChecked)
            categories.add("1")

        if (binding.cbTwo.isChecked)
            categories.add("2")

        if (binding.cbThree.isChecked)
            categories.add("3")

        if (binding.cbFour.isChecked)
            categories.add("4")

        if (binding.cbFive.isChecked)
            categories.add("5")

        return categories
    }

    private fun collectAmenities(): ArrayList<String> {
        if (binding.cb24Reception.isChecked)
            amenities.add("reception")

        if (binding.cbAirCondition.isChecked)
            amenities.add("ac")

        if (binding.cbGym.isChecked)
            amenities.add("gym")

        if (binding.cbInternet.isChecked)
            amenities.add("internet")

        if (binding.cbLaundry.isChecked)
            amenities.add("laundry")

        if (binding.cbLargePet.isChecked)
            amenities.add("large_pet")

        if (binding.cbParking.isChecked)
            amenities.add("parking")

        if (binding.cbRestaurant.isChecked)
            amenities.add("restaurant")

        if (binding.cbSmallPet.isChecked)
            amenities.add("small_pet")

        if (binding.cbSwimming.isChecked)
            amenities.add("swimming")

        return amenities
    }

    private fun collectPayments(): ArrayList<String> {
        if (binding.cbFreeCancel.isChecked)
            payments.add("free_cancel")

        if (binding.cbPayNow.isChecked)
            payments.add("pay_now")

        return payments
    }

    /**
     * getPosition looks the label up in the adapter loaded from R.array.sorting_stays; a label
     * missing from that array gives -1.
     */
    private fun selectSortOption(option: String) {
        val position = sortAdapter.getPosition(option)
        binding.sortByDropdown.setSelectedIndex(position)
    }

    /**
     * Pushes searchData back into the widgets: the sort code to a dropdown label, the budget to
     * the slider and texts, and each stored code list to its checkboxes. Codes not matched by a
     * when branch are skipped.
     */
    private fun applyFilterData() {

        // This is the reverse of onSortSelected, mapping a code to its label. Any non-null code is
        // kept in sortOrder even if no label matches, so it is still sent on Apply.
        if (searchData?.sortOrder != null) {
            when (searchData?.sortOrder) {
                "price_desc" -> selectSortOption("Price (High to Low)")
                "price_asc" -> selectSortOption("Price (Low to High)")
                "star_desc" -> selectSortOption("Hotel Star (High to Low)")
                "star_asc" -> selectSortOption("Hotel Star (Low to High)")
            }

            sortOrder = searchData?.sortOrder
        } else {
            // With no stored sort, the first dropdown entry is shown and sortOrder stays null.
            binding.sortByDropdown.setSelectedIndex(0)
        }

        // Without filterData, only the sort state is restored.
        val filterData = searchData?.filterData ?: return

        val budgetMax = filterData.budgetMax
        val budgetMin = filterData.budgetMin

        // The budget is restored only when both bounds exist. toInt truncates, so a stored 149.9
        // becomes "149" in the texts and fields, while the slider gets the untruncated float.
        if (budgetMin != null && budgetMax != null) {
            binding.distanceMinText.text = budgetMin.toInt().toString()
            binding.distanceMaxText.text = budgetMax.toInt().toString()
            binding.priceRange.setValues(budgetMin.toFloat(), budgetMax.toFloat())
            minValue = budgetMin.toInt().toString()
            maxValue = budgetMax.toInt().toString()
        }

        // Each stored code ticks its matching box; this code only ever sets boxes to checked,
        // never unchecks them.
        filterData.rating?.let {
            for (rating in it) {
                when (rating) {
                    "exceptional" -> binding.cbExceptional.isChecked = true

                    "very_good" -> binding.cbVeryGood.isChecked = true
                    "good" -> binding.cbGood.isChecked = true
                    "excellent" -> binding.cbExcellent.isChecked = true
                }
            }
        }

        filterData.payment?.let {
            for (payment in it) {
                when (payment) {
                    "free_cancel" -> binding.cbFreeCancel.isChecked = true
                    "pay_now" -> binding.cbPayNow.isChecked = true
                }
            }
        }

        filterData.category?.let {
            for (category in it) {
                when (category) {
                    "1" -> binding.cbOne.isChecked = true
                    "2" -> binding.cbTwo.isChecked = true
                    "3" -> binding.cbThree.isChecked = true
                    "4" -> binding.cbFour.isChecked = true
                    "5" -> binding.cbFive.isChecked = true
                }
            }
        }

        filterData.amenity?.let {
            for (amenity in it) {
                when (amenity) {
                    "ac" -> binding.cbAirCondition.isChecked = true
                    "restaurant" -> binding.cbRestaurant.isChecked = true
                    "large_pet" -> binding.cbLargePet.isChecked = true
                    "small_pet" -> binding.cbSmallPet.isChecked = true
                    "laundry" -> binding.cbLaundry.isChecked = true
                    "parking" -> binding.cbParking.isChecked = true
                    "internet" -> binding.cbInternet.isChecked = true
                    "gym" -> binding.cbGym.isChecked = true
                    "swimming" -> binding.cbSwimming.isChecked = true
                    "reception" -> binding.cb24Reception.isChecked = true
                }
            }
        }

    }

    /**
     * Ends with RESULT_CANCELED and no data Intent.
     */
    private fun onCancelClick(view: View?) {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Packs the selections into a String map under "filter". Empty groups are left out, and the
     * min and max prices are sent after a slider drag or when a stored budget was restored.
     */
    private fun onApplyClick(view: View?) {
        // Each group becomes a comma list with no spaces. For ratings ["exceptional", "good"],
        // joinToString gives "exceptional, good", and the regex strips the whitespace to give
        // "exceptional,good".
        val filter = HashMap<String, String>()

        val collectedRatings = collectRatings()
        val collectedCategories = collectCategories()
        val collectedAmenities = collectAmenities()
        val collectedPayments = collectPayments()

        if (collectedRatings.isNotEmpty()) {
            val filtered = collectedRatings.joinToString().replace("\\s".toRegex(), "")
            filter["rating"] = filtered
        }

        if (collectedCategories.isNotEmpty()) {
            val filtered = collectedCategories.joinToString().replace("\\s".toRegex(), "")
            filter["category"] = filtered
        }

        if (collectedAmenities.isNotEmpty()) {
            val filtered = collectedAmenities.joinToString().replace("\\s".toRegex(), "")
            filter["amenity"] = filtered
        }

        if (collectedPayments.isNotEmpty()) {
            val filtered = collectedPayments.joinToString().replace("\\s".toRegex(), "")
            filter["payment"] = filtered
        }

        // minValue and maxValue are set in onPriceChanged or from a budget restored from
        // searchData in applyFilterData.
        if (minValue != null)
            // The !! is sound here because the field is a var read just after its null check on
            // the main thread.
            filter["min_value"] = minValue!!

        if (maxValue != null)
            filter["max_value"] = maxValue!!

        // sortOrder holds only a code or the restored value; this check keeps any value containing
        // "Select one" out of the map.
        if (sortOrder != null && !sortOrder!!.contains("Select one")) {
            filter["sort"] = sortOrder!!
        }

        val data = Intent()

        // HashMap is Serializable, so the whole map travels as one extra.
        data.putExtra("filter", filter)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Returns RESULT_OK with no Intent, so the caller sees success but gets no "filter" extra,
     * unlike Apply.
     */
    private fun onResetClick(view: View?) {
        setResult(RESULT_OK, null)
        finish()
    }

    /**
     * Reads the label from the spinner's own items at the chosen position. Labels other than the
     * four listed leave sortOrder unchanged, so picking another entry does not clear an earlier
     * sort.
     */
    private fun onSortSelected(view: MaterialSpinner, position: Int, id: Long, item: Any?) {
        val selected = view.getItems<Any>()[position].toString()

        when (selected) {
            "Price (High to Low)" ->
                sortOrder = "price_desc"

            "Price (Low to High)" ->
                sortOrder = "price_asc"

            "Hotel Star (High to Low)" ->
                sortOrder = "star_desc"

            "Hotel Star (Low to High)" ->
                sortOrder = "star_asc"

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 33 and later use the typed overload. Older versions use the untyped call with a safe
        // cast, so an extra of the wrong type yields null instead of throwing.
        searchData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                "init",
                SearchData::class.java
            )
            else intent.getSerializableExtra("init") as? SearchData

        binding.exitBtn.setOnClickListener {
            onCancelClick(it)
        }

        // Shows a default 0 to 500 range. This does not set minValue or maxValue, so an untouched
        // slider sends no price bounds.
        binding.priceRange.setValues(0.0F, 500.0F)

        binding.priceRange.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) {
                // Responds to when slider's touch event is being started
                logPreviousValues(slider)
            }

            // Only the end of a touch commits the bounds; values passed during the drag are not
            // stored.
            override fun onStopTrackingTouch(slider: RangeSlider) {
                // Responds to when slider's touch event is being stopped
                onPriceChanged(slider)
            }

            private fun logPreviousValues(slider: RangeSlider) {
                val values = binding.priceRange.values
                Log.i("SliderPreviousValue From", values[0].toString())
                Log.i("SliderPreviousValue To", values[1].toString())
            }

            // Reads both thumbs and truncates them, so 87.5 becomes "87". The texts then show the
            // bound with a "$" suffix, for example "87$".
            private fun onPriceChanged(slider: RangeSlider) {
                val values = binding.priceRange.values
                Log.i("SliderNewValue From", values[0].toString())
                Log.i("SliderNewValue To", values[1].toString())
                minValue = values[0].toInt().toString()
                maxValue = values[1].toInt().toString()

                binding.distanceMinText.text = "$minValue$"
                binding.distanceMaxText.text = "$maxValue$"
            }
        })

        binding.applyFilterBtn.setOnClickListener { onApplyClick(it) }
        binding.resetFilterBtn.setOnClickListener { onResetClick(it) }

        // Dropdown entries come from R.array.sorting_stays, and both the closed view and the
        // drop-down rows use the spinner_item layout.
        sortAdapter = ArrayAdapter.createFromResource(
            this, R.array.sorting_stays,
            R.layout.spinner_item
        )
        sortAdapter.setDropDownViewResource(R.layout.spinner_item)

        binding.sortByDropdown.setAdapter(sortAdapter)
        binding.sortByDropdown.setOnItemSelectedListener { view, position, id, item ->
            onSortSelected(
                view,
                position,
                id,
                item
            )
        }

        // This runs last because selectSortOption needs sortAdapter, and a restored budget must
        // overwrite the slider's default range.
        if (searchData != null) {
            applyFilterData()
        }
    }

}
