package com.tornevik.foodtruckapp.maps;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Truck and cluster markers open snippet views instead of info windows, so both methods hand back
 * null and the map keeps its default (title-less markers show none).
 */
public class TrucksMapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    public TrucksMapInfoWindowAdapter(Context context) {
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
