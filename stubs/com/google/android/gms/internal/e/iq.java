/*
 * Stand-in for the Play-services SDK's wire-format helper, which no registry serves under this
 * name; protobuf-javanano's WireFormatNano does the work.
 */
package com.google.android.gms.internal.e;

import com.google.protobuf.nano.WireFormatNano;

public final class iq {
    /**
     * How many fields with this tag follow in a row, counting the one whose tag was just read.
     * The input is left where it was.
     */
    public static int a(ie input, int tag) {
        return ie.unchecked(() -> WireFormatNano.getRepeatedFieldArrayLength(input.input, tag));
    }
}
