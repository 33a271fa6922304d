/*
 * Runs a full-screen, non-cancelable two-step dialog where a user lists themselves as a local or
 * edits an existing listing. In step one, each select button flips a radio button, and that
 * radio's listener shows the matching section and adds or removes a numbered service id in the
 * shared LocalServiceList; the next button moves on only when at least one service is chosen. Step
 * two gathers headline, description, meetup point and time, plus a meetup and a current location
 * chosen through picker dialogs that store their coordinates in fields. submitLocal recomputes
 * validity flags, hands everything to LocalSaver and, on success, opens screens that depend on the
 * host activity. In edit mode onViewCreated fetches the listing and fillFromLocal pre-fills the
 * form; otherwise a location prompt appears after 200 ms.
 */
package com.soltelin.gaffl.locals.views

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.FragmentStartLocalBinding
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.model.LocalPojo
import com.soltelin.gaffl.home.repository.HomeApi
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.locals.services.LocalSaver
import com.soltelin.gaffl.locals.services.LocalServiceList
import com.soltelin.gaffl.places.LocationInputDialog
import com.soltelin.gaffl.places.PlaceSearchDialog
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.view.ProfileActivity
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.websockets.WebSocketManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StartLocalDialog : DialogFragment() {

    /**
     * Title and description flags are kept current by the text watchers from setupInputs;
     * submitLocal reads titleValid as it is and can only raise descriptionValid.
     */
    private var titleValid = false
    private var descriptionValid = false
    private var timeValid = false
    private var servicesValid = false
    private var meetupValid = false
    private var locationValid = false

    /**
     * Id of the local being edited, read from the localId argument; it stays 0 when no arguments
     * are given and is passed to both getLocalDetails and saveLocal.
     */
    private var localId = 0
    private var feature: String? = null
    /**
     * Argument key for fullScreen; a missing key reads as false, so the dialog keeps its default
     * style.
     */
    private var fullScreenKey: String? = "fullScreen"
    private var fullScreen = false

    /**
     * Meetup coordinates use 0.0 to mean not set: submitLocal accepts the meetup only when both
     * are non-zero, so a point with latitude or longitude exactly 0 counts as missing.
     */
    private var meetupLat: Double = 0.0
    private var meetupLong: Double = 0.0
    /**
     * Assigned in onCreateView; as it is lateinit, any listener or helper reading it before then
     * throws.
     */
    private lateinit var binding: FragmentStartLocalBinding


    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Set only by pickCurrentLocation; submitLocal instead reads the text shown in
     * currentLocationLocal, through a local variable of the same name.
     */
    private var locationName: String? = null
    /**
     * Current-location coordinates, set by pickCurrentLocation or by fillFromLocal in edit mode;
     * the same 0.0 rule as the meetup pair applies.
     */
    private var locationLat: Double = 0.0
    private var locationLong: Double = 0.0


    /**
     * Each form starts a new shared list, which fillFromLocal and LocalSaver reach through
     * instance. Service ids added or removed here go through that shared list.
     */
    private val serviceSelector: LocalServiceList = LocalServiceList().also { LocalServiceList.instance = it }
    /**
     * Mode string from the action argument: compared ignoring case with "edit" to load an existing
     * local and with "create" to pick the success message, and also sent to saveLocal.
     */
    private var action = ""
    private var location: String? = ""


    /**
     * Reads all text fields, refreshes the validity flags, then either sends the local through
     * LocalSaver or marks each failing field. titleValid is never set here, so a headline the
     * watcher has not seen reach 10 characters blocks the save.
     */
    private fun submitLocal() {
        val title = binding.headlineText.text.toString()
        val description = binding.descriptionText.text.toString()
        val time = binding.meetupTime.text.toString()
        val meetupPoint = binding.meetupLocationText.text.toString()
        // Shadows the field locationName: the name checked and sent is whatever
        // currentLocationLocal shows, such as text set by fillFromLocal when no place was picked.
        val locationName = binding.currentLocationLocal.text.toString()

        // Built before validation; if nothing was picked both pairs are 0.0 and the checks below
        // fail.
        val locationLatLng = LatLng(locationLat, locationLong)
        val meetupLatLng = LatLng(meetupLat, meetupLong)

        // The time, meetup, location and services flags are cleared and recomputed here on every
        // submit. The meetup picker may also raise meetupValid in between.
        timeValid = false
        servicesValid = false
        locationValid = false
        meetupValid = false
        // Any text longer than two characters counts as a time, e.g. "9am" (3) passes and "am" (2)
        // fails; the format itself is not checked.
        if (time.length > 2) {
            timeValid = true
        }

        // Reads the shared LocalServiceList, so ids loaded by fillFromLocal and ids added by the
        // radio listeners both count.
        if ((serviceSelector.serviceCount) > 0) {
            servicesValid = true
        }

        // Both coordinates must be non-zero and the shown name longer than two characters; a name
        // filled in edit mode passes only if fillFromLocal also found non-zero stored coordinates.
        if (locationLat != 0.0 && locationLong != 0.0 && locationName.length > 2) {
            locationValid = true
        }

        // A meetupValid raised by the picker was cleared above and comes back only if both
        // coordinates are still non-zero and the text has at least three characters.
        if (meetupLat != 0.0 && meetupLong != 0.0 && meetupPoint.length > 2) {
            meetupValid = true
        }

        // This check passes at 25 characters, the same minimum as the watcher. A shorter
        // description that the watcher marked invalid stays invalid here.
        if (description.length >= 25) {
            descriptionValid = true
        }

        // All six flags must be true; otherwise no request is made and the else branch marks the
        // fields.
        if (titleValid && descriptionValid && timeValid && locationValid && servicesValid && meetupValid) {
            // The body acts only on a successful response; otherwise this callback does nothing
            // and the dialog stays open for another try.
            val saver = LocalSaver { response ->
                if (response.isSuccess) {
                    // For create the result is only logged; any other action shows a success
                    // toast.
                    if (action.equals("create", ignoreCase = true)) {
                        Log.d("LocalsApp", "Local created successfully.")
                    } else {
                        Toasty.success(requireContext(), "Local updated successfully.", Toast.LENGTH_SHORT).show()
                    }
                    // The id returned by the save, used for the LocalsActivity screen in every
                    // branch below.
                    val returnedLocalId = response.local.id

                    // A fragment's context is its host activity, so the navigation depends on
                    // which screen opened the dialog.
                    if (context is ProfileActivity) {
                        // Reuses the profile's own launch intent with isOtherUser forced false;
                        // finishing and restarting with it reloads the profile before
                        // LocalsActivity is opened for the saved local.
                        val intent = requireActivity().intent
                        intent.putExtra("isOtherUser", false)
                        UserSendModel.setScreenValue(125)
                        requireActivity().finish()
                        requireActivity().startActivity(intent)

                        // Every branch sends action "create" to LocalsActivity, whether this
                        // dialog created or edited the local.
                        val intent2 = Intent(context, LocalsActivity::class.java)
                        intent2.putExtra("tracer", 166)
                        intent2.putExtra("localID", returnedLocalId)
                        intent2.putExtra("action", "create")
                        UserSendModel.setScreenValue(returnedLocalId)
                        requireActivity().startActivity(intent2)
                    } else if (context is LocalsActivity) {
                        // Restarts the current LocalsActivity with its own intent, now carrying
                        // the saved local id.
                        val intent = requireActivity().intent
                        intent.putExtra("tracer", 166)
                        intent.putExtra("localID", returnedLocalId)
                        intent.putExtra("action", "create")
                        UserSendModel.setScreenValue(returnedLocalId)
                        requireActivity().finish()
                        requireActivity().startActivity(intent)
                    } else if (context is HomeActivity) {
                        // From home a new LocalsActivity is opened without finishing the home
                        // screen.
                        val intent = Intent(context, LocalsActivity::class.java)
                        intent.putExtra("tracer", 166)
                        intent.putExtra("localID", returnedLocalId)
                        intent.putExtra("action", "create")
                        UserSendModel.setScreenValue(returnedLocalId)
                        requireActivity().startActivity(intent)
                    }

                    // Dismissed after any successful save, even when the host is none of the three
                    // activities and no screen is started.
                    dismiss()
                }
            }

            saver.saveLocal(
                localId,
                serviceSelector.serviceList,
                action,
                title,
                description,
                meetupPoint,
                time,
                meetupLatLng,
                locationName,
                locationLatLng
            )
        } else {
            // Only failing fields get an error; a false services flag gets no message in this
            // branch, and a missing current location gets a toast.
            if (!titleValid) {
                binding.headlineText.error = "write more for a attractive local title!"
            }
            if (!descriptionValid) {
                binding.descriptionText.error = "write more to describe yourself as a local!"
            }
            if (!meetupValid) {
                binding.meetupLocationText.error = "input meetup location"
            }
            if (!timeValid) {
                binding.meetupTime.error = "Set a meetup time!"
            }
            if (!locationValid) {
                Toasty.info(requireContext(), "Please set a current location from top section.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows or hides the advice bar and check mark and sets the radio to match. Setting isChecked
     * to the value it already holds fires no listener, so calling this from the radio listener
     * does not recurse, while a real change, as from fillFromLocal, fires it and adds service id
     * 3.
     */
    private fun setSection3Visible(visible: Boolean) {
        if (visible) {
            binding.adviceBar.visibility = View.VISIBLE
            binding.adviceCheck.visibility = View.VISIBLE
            binding.adviceRadioButton.isChecked = true
            binding.adviceSelectButton.text = "unselect"
        } else {
            binding.adviceSelectButton.text = "select"
            binding.adviceBar.visibility = View.GONE
            binding.adviceCheck.visibility = View.GONE
            binding.adviceRadioButton.isChecked = false
        }
    }

    /**
     * Wires the service toggles, step navigation, submit and both location pickers. Each select
     * button only flips its radio; the radio's checked listener does the work, so sections and the
     * service list change the same way however the radio gets checked.
     */
    private fun bindListeners() {

        binding.coffeeSelectButton.setOnClickListener { v ->
            disableBriefly(v)
            binding.coffeeRadioButton.isChecked = !binding.coffeeRadioButton.isChecked
        }
        binding.coffeeRadioButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                setSection1Visible(true)
                serviceSelector.addService(1)
            } else {
                setSection1Visible(false)
                serviceSelector.removeService(1)
            }
        }

        binding.couchSelectButton.setOnClickListener { v ->
            disableBriefly(v)
            binding.couchRadioButton.isChecked = !binding.couchRadioButton.isChecked
        }
        binding.couchRadioButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                setSection2Visible(true)
                serviceSelector.addService(2)
            } else {
                setSection2Visible(false)
                serviceSelector.removeService(2)
            }
        }

        binding.adviceSelectButton.setOnClickListener { v ->
            disableBriefly(v)
            binding.adviceRadioButton.isChecked = !binding.adviceRadioButton.isChecked
        }
        binding.adviceRadioButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                setSection3Visible(true)
                serviceSelector.addService(3)
            } else {
                setSection3Visible(false)
                serviceSelector.removeService(3)
            }
        }

        binding.showAroundSelectButton.setOnClickListener { v ->
            disableBriefly(v)
            binding.showAroundRadioButton.isChecked = !binding.showAroundRadioButton.isChecked
        }
        binding.showAroundRadioButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                setSection4Visible(true)
                serviceSelector.addService(4)
            } else {
                setSection4Visible(false)
                serviceSelector.removeService(4)
            }
        }

        binding.lendCarSelectButton.setOnClickListener { v ->
            disableBriefly(v)
            binding.carRadioButton.isChecked = !binding.carRadioButton.isChecked
        }
        // The car radio maps to service id 5 and setSection6Visible, while equipment below maps to
        // id 6 and setSection5Visible; fillFromLocal keeps this crossed pairing.
        binding.carRadioButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                setSection6Visible(true)
                serviceSelector.addService(5)
            } else {
                setSection6Visible(false)
                serviceSelector.removeService(5)
            }
        }

        binding.gearsSelectButton.setOnClickListener { v ->
            disableBriefly(v)
            binding.equipmentRadioButton.isChecked =
                !binding.equipmentRadioButton.isChecked
        }
        binding.equipmentRadioButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                setSection5Visible(true)
                serviceSelector.addService(6)
            } else {
                setSection5Visible(false)
                serviceSelector.removeService(6)
            }
        }

        // Step two opens only when at least one service id is in the shared list.
        binding.nextBtn.setOnClickListener { v ->
            disableBriefly(v)
            if (serviceSelector.serviceCount > 0) {
                WebSocketManager.trackEvent("become_local_step2")

                binding.localsTypeLayout.visibility = View.GONE
                binding.contentDescription.visibility = View.VISIBLE
                serviceSelector.updateServiceText()
            } else {
                Toasty.info(FacebookSdk.getApplicationContext(), "Select at least 1 Service to proceed!", Toast.LENGTH_SHORT).show()
            }
        }

        // Going back only swaps visibility; entered text, flags and selected services are all
        // kept.
        binding.backBtn.setOnClickListener { v ->
            disableBriefly(v)
            binding.localsTypeLayout.visibility = View.VISIBLE
            binding.contentDescription.visibility = View.GONE
        }
        // Skip closes the form without saving; back presses and outside taps cannot, as the dialog
        // is not cancelable.
        binding.skipBtn.setOnClickListener { v ->
            disableBriefly(v)
            dismiss()
        }
        binding.doneBtn.setOnClickListener { v ->
            disableBriefly(v)
            submitLocal()
        }

        binding.meetupLocationText.setOnClickListener {
            val inputDialog = LocationInputDialog(requireActivity())
            inputDialog.show { inputValues ->
                val meetupPoint = inputValues["name"]
                val latStr = inputValues["lat"]
                val lngStr = inputValues["lng"]

                if (meetupPoint != null && latStr != null && lngStr != null) {
                    // Raised here so the error clears at once, but submitLocal recomputes it from
                    // the coordinates and text.
                    meetupValid = true
                    binding.meetupLocationText.error = null
                    binding.meetupLocationText.setText(meetupPoint)
                    meetupLat = latStr.toDouble()
                    meetupLong = lngStr.toDouble()
                }
            }
        }

        binding.changeLocationButton.setOnClickListener { v ->
            disableBriefly(v)
            pickCurrentLocation()
        }
    }

    /**
     * Asks for the current location at the start of create mode; Ok opens the place search
     * straight away.
     */
    private fun showLocationPrompt() {
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.AlertDialogMaterialTheme
        )
            .setTitle("Local Listing")
            .setMessage("please input your current location.")
            .setPositiveButton("Ok") { d, _ ->
                pickCurrentLocation()
                d.dismiss()
            }
            .show()
    }

    /**
     * Disables the tapped view for 500 ms, so a quick double tap cannot toggle a service twice or
     * submit twice; re-enabling is posted to the main thread.
     */
    private fun disableBriefly(v: View) {
        v.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500)
    }

    /**
     * Pre-fills the form in edit mode from a fetched local. It runs from the Retrofit callback
     * after onViewCreated has returned, so watchers and radio listeners are attached: setting
     * texts updates their flags, and checking a section's radio makes its listener pass the id to
     * addService after loadServiceIds has loaded it.
     */
    private fun fillFromLocal(localPojo: LocalPojo) {
        binding.currentLocationLocal.setText(localPojo.local.location)

        val serviceList = LocalServiceList.instance
        serviceList.loadServiceIds(localPojo.local.services)

        // Ids map as 1 coffee, 2 couch, 3 advice, 4 show around, 5 car (section 6) and 6 equipment
        // (section 5); any other id is loaded into the list but shows no section.
        for (service in localPojo.local.services) {
            val id = service.id
            if (id == 1) setSection1Visible(true)
            else if (id == 2) setSection2Visible(true)
            else if (id == 3) setSection3Visible(true)
            else if (id == 4) setSection4Visible(true)
            else if (id == 5) setSection6Visible(true)
            else if (id == 6) setSection5Visible(true)
        }

        // Stored coordinates are copied only when both are present and non-zero, so a local
        // without a stored meetup keeps 0.0 and fails the meetup check until one is picked.
        val meetupLatRaw = localPojo.local.meetupLat
        val meetupLongRaw = localPojo.local.meetupLong
        if (meetupLatRaw != null && meetupLongRaw != null) {
            val mLat = meetupLatRaw
            val mLng = meetupLongRaw
            if (mLat != 0.0 && mLng != 0.0) {
                meetupLat = mLat
                meetupLong = mLng
            }
        }

        val locLatRaw = localPojo.local.locationLat
        val locLongRaw = localPojo.local.locationLong
        if (locLatRaw != null && locLongRaw != null) {
            val locLat = locLatRaw
            val locLng = locLongRaw
            if (locLat != 0.0 && locLng != 0.0) {
                locationLat = locLat
                locationLong = locLng
            }
        }

        // These texts run the watchers, e.g. a 12-character headline sets titleValid true and a
        // 20-character description sets descriptionValid false with its error.
        binding.headlineText.setText(localPojo.local.headline)
        binding.descriptionText.setText(localPojo.local.description)
        binding.meetupLocationText.setText(localPojo.local.meetupPoint)
        binding.meetupTime.setText(localPojo.local.availability)
    }

    /**
     * Opens the place search and, when name, lat and lng are all present, stores them and shows
     * the name; an incomplete result leaves the previous location. No flag is set here, as
     * submitLocal derives locationValid.
     */
    private fun pickCurrentLocation() {
        val dialog = PlaceSearchDialog(requireContext())
        dialog.show { result ->
            val resultName = result["name"]
            val latStr = result["lat"]
            val lngStr = result["lng"]

            if (resultName != null && latStr != null && lngStr != null) {
                locationName = resultName
                locationLat = latStr.toDouble()
                locationLong = lngStr.toDouble()
                binding.currentLocationLocal.setText(locationName)
            }
        }
    }

    /**
     * Toggles the car section for service id 5, switching the label between select and unselect to
     * match the radio.
     */
    private fun setSection6Visible(visible: Boolean) {
        if (visible) {
            binding.lendCarBar.visibility = View.VISIBLE
            binding.lendCarCheck.visibility = View.VISIBLE
            binding.carRadioButton.isChecked = true
            binding.lendCarSelectButton.text = "unselect"
        } else {
            binding.lendCarSelectButton.text = "select"
            binding.lendCarBar.visibility = View.GONE
            binding.lendCarCheck.visibility = View.GONE
            binding.carRadioButton.isChecked = false
        }
    }

    /**
     * Toggles the coffee section for service id 1, keeping label, bar, check and radio in step.
     */
    private fun setSection1Visible(visible: Boolean) {
        if (visible) {
            binding.coffeeBar.visibility = View.VISIBLE
            binding.coffeeCheck.visibility = View.VISIBLE
            binding.coffeeRadioButton.isChecked = true
            binding.coffeeSelectButton.text = "unselect"
        } else {
            binding.coffeeSelectButton.text = "select"
            binding.coffeeBar.visibility = View.GONE
            binding.coffeeCheck.visibility = View.GONE
            binding.coffeeRadioButton.isChecked = false
        }
    }

    /**
     * Toggles the couch section for service id 2, keeping label, bar, check and radio in step.
     */
    private fun setSection2Visible(visible: Boolean) {
        if (visible) {
            binding.couchBar.visibility = View.VISIBLE
            binding.couchCheck.visibility = View.VISIBLE
            binding.couchRadioButton.isChecked = true
            binding.couchSelectButton.text = "unselect"
        } else {
            binding.couchSelectButton.text = "select"
            binding.couchBar.visibility = View.GONE
            binding.couchCheck.visibility = View.GONE
            binding.couchRadioButton.isChecked = false
        }
    }

    /**
     * Toggles the show-around section for service id 4, keeping label, bar, check and radio in
     * step.
     */
    private fun setSection4Visible(visible: Boolean) {
        if (visible) {
            binding.showAroundBar.visibility = View.VISIBLE
            binding.showAroundCheck.visibility = View.VISIBLE
            binding.showAroundRadioButton.isChecked = true
            binding.showAroundSelectButton.text = "unselect"
        } else {
            binding.showAroundSelectButton.text = "select"
            binding.showAroundBar.visibility = View.GONE
            binding.showAroundCheck.visibility = View.GONE
            binding.showAroundRadioButton.isChecked = false
        }
    }

    /**
     * Toggles the equipment section for service id 6, keeping label, bar, check and radio in step.
     */
    private fun setSection5Visible(visible: Boolean) {
        if (visible) {
            binding.equipmentBar.visibility = View.VISIBLE
            binding.equipmentCheck.visibility = View.VISIBLE
            binding.equipmentRadioButton.isChecked = true
            binding.gearsSelectButton.text = "unselect"
        } else {
            binding.gearsSelectButton.text = "select"
            binding.equipmentBar.visibility = View.GONE
            binding.equipmentCheck.visibility = View.GONE
            binding.equipmentRadioButton.isChecked = false
        }
    }

    /**
     * Shows a cancelable info dialog with the given title, text and icon drawable; used by the six
     * learn-more links in setupInputs.
     */
    private fun showLearnMore(title: String, message: String, iconRes: Int) {
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialTheme)
            .setTitle(title)
            .setIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    iconRes
                )
            )
            .setMessage(message)
            .setPositiveButton("ok") { d, _ -> d.dismiss() }
            .setCancelable(true)
            .show()
    }

    /**
     * Caps the headline at 100 and the description at 3000 characters, attaches watchers that
     * update titleValid and descriptionValid on every change, and binds the learn-more links.
     */
    private fun setupInputs() {
        binding.headlineText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        val b = binding
        binding.headlineText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Under 10 characters, e.g. 9, marks the title invalid and shows the error while
                // typing; 10 or more clears it.
                if (s.length < 10) {
                    titleValid = false
                    b.headlineText.error = "Minimum 10 characters required"
                } else {
                    titleValid = true
                    b.headlineText.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.descriptionText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3000))
        binding.descriptionText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The same check with a 25-character minimum; submitLocal repeats only the raising
                // half of it.
                if (s.length < 25) {
                    descriptionValid = false
                    b.descriptionText.error = "Minimum 25 characters required"
                } else {
                    descriptionValid = true
                    b.descriptionText.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })



        binding.coffeeLearnMore.setOnClickListener {
            showLearnMore(
                getString(R.string.learn_more_coffee_title),
                getString(R.string.learn_more_desc_coffee),
                R.drawable.ic_coffee_small
            )
        }

        binding.couchLearnMore.setOnClickListener {
            showLearnMore(
                getString(R.string.learn_more_title_couch),
                getString(R.string.learn_more_desc_couch),
                R.drawable.ic_couch_small
            )
        }

        binding.showAroundLearnMore.setOnClickListener {
            showLearnMore(
                getString(R.string.learn_more_title_show_around),
                getString(R.string.learn_more_desc_show_around),
                R.drawable.ic_show_around_small
            )
        }

        binding.equipmentLearnMore.setOnClickListener {
            showLearnMore(
                getString(R.string.learn_more_title_equipment),
                getString(R.string.learn_more_desc_equipment),
                R.drawable.ic_gears_small
            )
        }

        binding.lendCarLearnMore.setOnClickListener {
            showLearnMore(
                getString(R.string.learn_more_title_car),
                getString(R.string.learn_more_desc_car),
                R.drawable.ic_car_share_small
            )
        }

        binding.adviceLearnMore.setOnClickListener {
            showLearnMore(
                getString(R.string.learn_more_title_advice),
                getString(R.string.learn_more_desc_advice),
                R.drawable.ic_advice_small
            )
        }
    }

    /**
     * Reads fullScreen from arguments; setStyle has to run here, before the dialog is created, to
     * take effect. isCancelable false stops back presses and outside taps from closing the form.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments

        if (arg != null) {
            fullScreen = arg.getBoolean(fullScreenKey)
        }
        if (fullScreen) {
            setStyle(STYLE_NO_FRAME, R.style.CustomDialog)
        }
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here, before onViewCreated attaches any listener that reads it.
        binding = FragmentStartLocalBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // dialog!! and window!! throw if the fragment runs without a dialog; the window is set to
        // match parent again on each resume, after onStart has done the same.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = params
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A transparent window background leaves only the layout's own background drawn.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        WebSocketManager.trackEvent("become_local_step1")

        locationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        val arg = arguments
        if (arg != null) {
            // requireArguments cannot throw here because arg was checked; a missing localId gives
            // 0, and a missing action or feature becomes the text "null" through toString, which
            // matches neither "edit" nor "create".
            localId = requireArguments().getInt("localId")
            action = requireArguments().getString("action").toString()
            feature = requireArguments().getString("feature").toString()
            location = requireArguments().getString("location")

            if (action.equals("edit", ignoreCase = true)) {
                // Loads the existing local so the form can be pre-filled for editing.
                RetrofitClient.getClient(requireContext()).create(HomeApi::class.java)
                    .getLocalDetails(localId, AuthActivity.currentUsername, AuthActivity.authToken)
                    .enqueue(object : Callback<LocalPojo?> {
                        // body() is null for an unsuccessful HTTP status, in which case the form
                        // stays empty and no message is shown.
                        override fun onResponse(call: Call<LocalPojo?>, response: Response<LocalPojo?>) {
                            val result = response.body()
                            if (result != null) {
                                fillFromLocal(result)
                            }
                        }

                        override fun onFailure(call: Call<LocalPojo?>, t: Throwable) {
                            // isAdded guards requireContext and dismiss, since the fragment may
                            // have been detached before the failure arrived.
                            if (isAdded) {
                                Toasty.error(requireContext(), "Could not load local details.", Toast.LENGTH_SHORT).show()
                                dismiss()
                            }
                        }
                    })
            }
        }

        // Watchers and listeners are attached after the edit request is queued; its response is
        // delivered later on the main thread, so fillFromLocal still finds them in place.
        setupInputs()
        bindListeners()

        // The prompt is posted 200 ms later and skipped in edit mode, where the location comes
        // from the loaded local.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!action.equals("edit", ignoreCase = true)) {
                showLocationPrompt()
            }
        }, 200)
    }
}
