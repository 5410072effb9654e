/*
 * Stand-in for the Play-services SDK's extendable message, which no registry serves under this
 * name: it keeps the fields a message does not know in L and writes them back unchanged.
 */
package com.google.android.gms.internal.e;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ih<M extends ih<M>> extends in {
    /**
     * The unknown fields, each as its raw bytes from the tag on.
     */
    public static final class UnknownFields {
        final List<byte[]> fields = new ArrayList<>();

        /**
         * Whether there are none.
         */
        public boolean b() {
            return fields.isEmpty();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof UnknownFields && Arrays.deepEquals(fields.toArray(), ((UnknownFields) o).fields.toArray());
        }

        @Override
        public int hashCode() {
            return Arrays.deepHashCode(fields.toArray());
        }
    }

    protected UnknownFields L;

    /**
     * Keeps the field that starts with the tag just read; false where parsing must stop (an
     * end-group tag).
     */
    protected final boolean a(ie input, int tag) {
        int start = input.input.getPosition() - CodedOutputByteBufferNano.computeRawVarint32Size(tag);
        if (!ie.unchecked(() -> input.input.skipField(tag))) {
            return false;
        }

        if (L == null) {
            L = new UnknownFields();
        }
        L.fields.add(input.input.getData(start, input.input.getPosition() - start));
        return true;
    }

    @Override
    public void a(if_ output) throws dx.c, ig {
        if (L != null) {
            for (byte[] field : L.fields) {
                output.writeRaw(field);
            }
        }
    }

    @Override
    protected int b() {
        int size = 0;
        if (L != null) {
            for (byte[] field : L.fields) {
                size += field.length;
            }
        }
        return size;
    }
}
