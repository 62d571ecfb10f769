package com.zalritia.flashcallsms;

/**
 * Permission names declared by the application manifest.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Value is the application package, then ".permission.", then the constant's name.
         */
        public static final String C2D_MESSAGE = "com.zalritia.flashcallsms.permission.C2D_MESSAGE";
    }
}
