/*
 * Holds the flashlight permission name as a string constant in the nested permission class.
 */
package com.tornetra.PanoramaCamera;

public final class Manifest {

    public Manifest() {
    }

    public static final class permission {

        /**
         * Allows access to the flashlight
         */
        public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
    }
}
