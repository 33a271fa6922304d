/*
 * Reads a LatLng for Gson: JSON null gives null, and otherwise an object is scanned for its two
 * coordinates.
 */
package com.soltelin.gaffl.places.adapters;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LatLngTypeAdapter extends TypeAdapter<LatLng> {
    @Override
    public LatLng read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        // The flags record whether each coordinate appeared, because 0 is a valid value. Keys
        // lat/latitude and lng/longitude are accepted, other keys are skipped, and a repeated key
        // overwrites the earlier value.
        boolean lat = false;
        double latitude = 0;

        boolean lng = false;
        double longitude = 0;

        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            if ("lat".equals(name) || "latitude".equals(name)) {
                latitude = in.nextDouble();
                lat = true;
            } else if ("lng".equals(name) || "longitude".equals(name)) {
                longitude = in.nextDouble();
                lng = true;
            } else {
                in.skipValue();
            }
        }
        in.endObject();

        // Both coordinates are required: an object holding only lat 1.5 reads as null.
        if (lat && lng) {
            return new LatLng(latitude, longitude);
        }

        return null;
    }

    public void writeLatLng(JsonWriter out, LatLng latLng) {
        throw new UnsupportedOperationException("Unimplemented method.");
    }

    @Override
    public void write(JsonWriter out, LatLng value) {
        writeLatLng(out, value);
    }
}
