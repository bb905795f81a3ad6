// Stand-in for Google Play services' Scope: the token naming an access scope asked for.
package com.google.android.gms.common.api;

public final class Scope {
}
