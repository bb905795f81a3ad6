/*
 * Holds the app's C2D_MESSAGE permission name as a code constant.
 */
package com.tornevik.foodtruckapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.tornevik.foodtruckapp.permission.C2D_MESSAGE";
    }
}
