/*
 * Lets the user search places by typing and returns the chosen place to the calling activity. Each
 * non-empty edit sends the trimmed text through PlacesViewModel.getPlaces and observes the result,
 * which rebuilds the dropdown adapter with the place names. Picking a row maps it back to its
 * PlaceName and rejects the "Location not Found" entry. A valid pick finishes with RESULT_OK plus
 * location and place_id extras. The back button finishes without setting a result.
 */
package com.soltelin.gaffl.places

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.PlaceSearchBinding
import com.soltelin.gaffl.home.model.PlaceName
import com.soltelin.gaffl.home.repository.PlacesRepository
import com.soltelin.gaffl.home.view.TripsDetailsActivity
import com.soltelin.gaffl.home.viewmodel.PlacesViewModel
import com.soltelin.gaffl.home.viewmodel.PlacesViewModelFactory
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.tools.findLifecycleOwner
import com.orhanobut.logger.Logger
import es.dmoral.toasty.Toasty

class ProfilePlaceSearchActivity : AppCompatActivity() {
    /**
     * The chosen name and id go back as result extras, and both stay empty strings until a place
     * with a non-null id is picked.
     */
    private var selectedLocation: String = ""

    private var selectedPlaceId: String = ""
    private lateinit var binding: PlaceSearchBinding
    private lateinit var placesViewModel: PlacesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlaceSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val myApp = MyApp.Companion
        val factory = PlacesViewModelFactory(
            MyApp.getInstance(),
            PlacesRepository(MyApp.getInstance())
        )
        placesViewModel = ViewModelProvider(this, factory)[PlacesViewModel::class.java]
        val placeInputField = binding.placeInput

        placeInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Empty text shows an error on the field instead of querying; non-empty text queries
            // on every edit and clears the error.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    getOriginPlaces(s.toString())
                    binding.placeInput.error = null
                } else {
                    binding.placeInput.error = "Current location cannot be empty"
                }

            }

        })

        binding.backButton.setOnClickListener {
            finish()
        }
    }


    fun getOriginPlaces(query: String) {
        Logger.d("getplaces")
        // Without a lifecycle owner no query is made, and each call registers a new observer.
        // Trimming drops leading and trailing characters at or below space, so "  Rome " is sent
        // as "Rome".
        findLifecycleOwner()?.let {
            placesViewModel.getPlaces(query.trim { ch -> ch <= ' ' }).observe(it) { placesName ->
                populateAdapter(placesName)
            }
        }

    }

    private fun populateAdapter(placesName: ArrayList<PlaceName>) {
        val locationsList: ArrayList<String> = ArrayList()
        // Both lists keep the same order, and a dropdown row maps back into placesName through
        // the name it shows.
        for (i in placesName.indices) {
            locationsList.add(i, placesName[i].name)
        }

        val adapter = ArrayAdapter(
            this,
            R.layout.location_layout,
            R.id.text_view_name,
            locationsList
        )
        binding.placeInput.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        binding.placeInput.setOnItemClickListener { parent, view, position, id ->
            val shownName = parent.getItemAtPosition(position)
            // The adapter hands back the same String instances that were copied from placesName,
            // so the identity check finds the entry behind the tapped row; -1 means no match.
            val index = placesName.indexOfFirst { it.name === shownName }
            // The "Location not Found" placeholder and unmatched rows show a toast instead of
            // closing.
            if (index >= 0 && placesName[index].name != "Location not Found")
                selectPlace(placesName,index)
            else {
                Toasty.info(MyApp.instance, "Select a valid location!", Toast.LENGTH_SHORT).show()
            }
        }
    }


    private fun selectPlace(placesName:ArrayList<PlaceName>,position:Int) {
        val name = placesName[position].name
        val id = placesName[position].id
        // A null id keeps the earlier selection, yet the activity still finishes with RESULT_OK.
        if (id != null) {
            selectedLocation = name
            selectedPlaceId = id.toString()
        }
        val resultIntent = Intent()
        resultIntent.putExtra("location", selectedLocation)
        resultIntent.putExtra("place_id", selectedPlaceId)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

}
