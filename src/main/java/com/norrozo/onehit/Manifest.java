/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.norrozo.onehit;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.norrozo.onehit.permission.C2D_MESSAGE";
    }
}
