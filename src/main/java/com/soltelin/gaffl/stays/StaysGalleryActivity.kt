/*
 * Shows the image strings from the "list" Intent extra in a two-column grid through
 * RoomImageAdapter, and closes when the exit button is tapped.
 */
package com.soltelin.gaffl.stays

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.soltelin.gaffl.databinding.ActivityStaysGalleryBinding
import com.soltelin.gaffl.stays.adapter.RoomImageAdapter

class StaysGalleryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityStaysGalleryBinding
    private lateinit var listImages: ArrayList<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStaysGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! throws if the caller omits "list". An empty list gives an empty grid.
        listImages = intent.getStringArrayListExtra("list")!!
        // With a span count of 2, five images fill three rows, and the last row has one cell.
        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.setLayoutManager(gridLayoutManager)
        binding.recyclerView.setAdapter(RoomImageAdapter(listImages));
        binding.exitButton.setOnClickListener {
            finish()
        }

    }
}
