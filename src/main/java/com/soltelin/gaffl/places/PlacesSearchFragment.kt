/*
 * Shows a full-screen search dialog that offers Google Places autocomplete predictions for
 * establishments and returns the chosen place's name and coordinates to the host activity. Text
 * changes in the SearchView are debounced on a main-thread handler before fetchPredictions queries
 * the PlacesClient. Results fill PredictionAdapter, and the view animator switches between the
 * empty state and the list. Tapping a prediction fetches that place, hides the keyboard, passes an
 * Intent to the callback built in onViewCreated, which sets the activity result, and then
 * dismisses the dialog. The binding exists only between onCreateView and onDestroyView, so
 * asynchronous listeners check _binding before touching views.
 */
package com.soltelin.gaffl.places

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.FragmentPlacesSearchBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.places.adapters.PredictionAdapter
import com.soltelin.gaffl.tools.IntentCallback
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale

class PlacesSearchFragment : DialogFragment() {

  private var _binding: FragmentPlacesSearchBinding? = null
  private lateinit var searchDialog: Dialog
  /**
   * Throws between onDestroyView and the next onCreateView; onQueryTextChange reads it directly,
   * while the asynchronous listeners go through _binding.
   */
  private val binding get() = _binding!!
  /**
   * Holds the pending debounced fetch so that each keystroke can cancel the previous one.
   */
  private val mainHandler = Handler(Looper.getMainLooper())

  private var placesClient: PlacesClient? = null
  private var requestQueue: RequestQueue? = null
  /**
   * Stays null until locationInput is clicked, so prediction requests sent before that carry a
   * null token.
   */
  private var sessionToken: AutocompleteSessionToken? = null
  /**
   * Created with the fragment rather than the view, so it outlives view recreation and keeps its
   * predictions.
   */
  private val predictionAdapter = PredictionAdapter()

  private fun fetchPredictions(query: String) {
    val request =
      FindAutocompletePredictionsRequest.builder()
        .setSessionToken(sessionToken)
        .setTypeFilter(TypeFilter.ESTABLISHMENT)
        .setQuery(query)
        .build()
    // placesClient is assigned in onViewCreated; until then this call does nothing.
    placesClient?.let {
      it.findAutocompletePredictions(request)
        ?.addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
          val predictions = response.autocompletePredictions
          // The adapter is updated before the binding check, so it receives results even after the
          // view is destroyed.
          predictionAdapter.setPredictions(predictions)

          if (_binding == null) return@addOnSuccessListener
          binding.progressBar.isIndeterminate = false
          // Child 0 is shown for an empty result and child 1 for the list; for example, zero
          // predictions shows child 0.
          binding.viewAnimator.displayedChild = if (predictions.isEmpty()) 0 else 1
        }
        ?.addOnFailureListener { exception: Exception ->
          onPredictionsFailure(exception)
        }
    }
  }

  private fun onPredictionsFailure(exception:Exception) {
    // Stops the spinner started in onQueryTextChange; only ApiException failures are logged, with
    // their status code.
    _binding?.progressBar?.isIndeterminate = false
    if (exception is ApiException) {
      Log.e(tag, "Place not found: " + (exception.statusCode))
    }
  }

  private fun initRecyclerView(recyclerView: RecyclerView, callback: IntentCallback) {
    val linearLayoutManager = LinearLayoutManager(requireContext())
    recyclerView.layoutManager = linearLayoutManager
    recyclerView.adapter = predictionAdapter
    recyclerView.addItemDecoration(
      DividerItemDecoration(requireContext(), linearLayoutManager.orientation)
    )
    // Asks only for address, name and coordinates of the tapped prediction's place.
    predictionAdapter.setOnPredictionClickListener { prediction ->
      val fetchPlaceRequest =
        FetchPlaceRequest.builder(
            prediction.placeId,
            listOf(Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG)
          )
          .build()
      placesClient?.fetchPlace(fetchPlaceRequest)?.addOnSuccessListener {
          response: FetchPlaceResponse ->
        val place = response.place
        Log.i(tag, "Place found: " + place.name)

        val intent = Intent()
        intent.putExtra("name", place.name)
        // When the place has no latLng, both "lat" and "lng" are put as null.
        intent.putExtra("lat", place.latLng?.latitude)
        intent.putExtra("lng", place.latLng?.longitude)

        val inputManager =
          requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If the view is already gone, the window token is null.
        inputManager.hideSoftInputFromWindow(view?.windowToken, 0)

        // The callback sets the activity result before dismiss, while the fragment is still
        // attached.
        callback.onIntent(intent)
        dialog!!.dismiss()
      }
        ?.addOnFailureListener { exception: Exception ->
          if (exception is ApiException) {
            val statusCode = exception.statusCode
            Log.e(tag, "Place not found: " + exception.message)
          }
        }
    }
  }

  private fun setupSearchView(searchView: SearchView) {
    // SetupHints
    searchView.apply {
      queryHint = requireActivity().getString(R.string.search_a_place)
      setIconifiedByDefault(false)
      isFocusable = true
      isIconified = false
    }
    // Expands the view and takes focus so that typing can start at once.
    searchView.onActionViewExpanded()
    searchView.requestFocusFromTouch()
    searchView.setOnQueryTextListener(
      object : SearchView.OnQueryTextListener {
        // Returning false leaves submit handling to the SearchView default.
        override fun onQueryTextSubmit(s: String?) = false

        override fun onQueryTextChange(s: String): Boolean {
          // The spinner is stopped again only by fetchPredictions' success listener or
          // onPredictionsFailure.
          binding.progressBar.isIndeterminate = true
          // Debounce: only the last query typed within 300 ms is searched
          mainHandler.apply {
            // Clears every pending runnable on this handler; typing "caf" within 200 ms posts
            // three fetches, each removing the last, so only "caf" runs 300 ms after the final
            // keystroke.
            removeCallbacksAndMessages(null)
            postDelayed({ fetchPredictions(s) }, 300)
          }
          return true
        }
      }
    )
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Kept in searchDialog so onStart can resize the same window.
    searchDialog = Dialog(requireActivity(), R.style.StylishDialogFragmentTheme)
    searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

    // Needed to make width full match_parent
    searchDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    searchDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    return searchDialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentPlacesSearchBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Late Places callbacks see null here and skip their view updates.
    _binding = null
    requestQueue?.stop()
  }

  override fun onStart() {
    super.onStart()

    // Needed to make width full match_parent
    searchDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val apiKey = requireActivity().getString(R.string.google_maps_key)

    // Places is set up once per process with results in US English; later openings reuse it.
    if (!Places.isInitialized()) {
      Places.initialize(MyApp.getInstance().applicationContext, apiKey, Locale.US)
    }

    // A non-null Intent becomes RESULT_OK with its extras; null becomes RESULT_CANCELED.
    initRecyclerView(binding.recyclerView) { intent: Intent? ->
      if (intent != null) {
        requireActivity().setResult(Activity.RESULT_OK, intent)
      } else {
        requireActivity().setResult(Activity.RESULT_CANCELED)
      }
    }

    // Hides the magnifier icon inside the SearchView so only the input shows.
    binding.locationInput.findViewById<ImageView>(R.id.search_mag_icon).apply {
      visibility = View.GONE
      setImageDrawable(null)
    }

    placesClient = Places.createClient(requireContext())
    requestQueue = Volley.newRequestQueue(requireContext())

    binding.locationInput.setOnClickListener {
      dismiss()
    }

    binding.backBtn.setOnClickListener {
      dismiss()
    }

    binding.locationInput.let(::setupSearchView)
    // A view keeps a single click listener, so this replaces the dismiss listener set above; a
    // click starts a new session token used by later prediction requests.
    binding.locationInput.setOnClickListener {
      sessionToken = AutocompleteSessionToken.newInstance()
    }
  }
}
