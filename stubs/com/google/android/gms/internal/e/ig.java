/*
 * Stand-in for the Play-services SDK's exception for bytes that are no valid message, which no
 * registry serves under this name.
 */
package com.google.android.gms.internal.e;

import java.io.IOException;

public class ig extends IOException {
    public ig(Throwable cause) {
        super(cause);
    }
}
