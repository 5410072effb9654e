/*
 * Stand-in for the Play-services SDK class whose nested c is thrown when a message's output has no
 * room left; no registry serves it under this name.
 */
package com.google.android.gms.internal.e;

import java.io.IOException;

public final class dx {
    public static class c extends IOException {
        public c(Throwable cause) {
            super(cause);
        }
    }
}
