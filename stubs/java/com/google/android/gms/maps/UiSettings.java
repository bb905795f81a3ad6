// Stand-in for Google Play services' maps UiSettings. The stand-in map draws no buttons, so there
// is nothing to show or hide.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
