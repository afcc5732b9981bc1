/*
 * Holds a permission name constant built from the app's package name.
 */
package com.dortalix.geetarabarilivevideo;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.dortalix.geetarabarilivevideo.permission.C2D_MESSAGE";
    }
}
