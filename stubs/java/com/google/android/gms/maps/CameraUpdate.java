// Stand-in for Google Play services' maps CameraUpdate: a rule giving the new camera from the
// map's current projection (its camera and size).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.Function;

public final class CameraUpdate {
    final Function<Projection, CameraPosition> move;

    CameraUpdate(Function<Projection, CameraPosition> move) {
        this.move = move;
    }
}
