/*
 * Stand-in for the Play-services SDK message that bn repeats, which no registry serves under this
 * name. It has no known fields and keeps what it reads as unknown fields.
 */
package com.google.android.gms.internal.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class bo extends ExtendableMessageNano<bo> {
    private static final bo[] EMPTY = new bo[0];

    public bo() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    /**
     * The shared empty array.
     */
    public static bo[] a() {
        return EMPTY;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof bo)) {
            return false;
        }
        bo other = (bo) o;
        if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
            return this.unknownFieldData.equals(other.unknownFieldData);
        }
        return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
    }

    @Override
    public final int hashCode() {
        int i = (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) ? this.unknownFieldData.hashCode() : 0;
        return 31 * (527 + getClass().getName().hashCode()) + i;
    }
}
