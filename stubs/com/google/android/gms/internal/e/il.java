/*
 * Stand-in for the Play-services SDK's message helpers, which no registry serves under this
 * name; protobuf-javanano's InternalNano does the work.
 */
package com.google.android.gms.internal.e;

import com.google.protobuf.nano.InternalNano;

public final class il {
    /**
     * The lock for the messages' lazily created arrays.
     */
    public static final Object b = InternalNano.LAZY_INIT_LOCK;

    /**
     * Equality of repeated fields: null entries are skipped, so null and empty are alike.
     */
    public static boolean a(Object[] first, Object[] second) {
        return InternalNano.equals(first, second);
    }

    public static int a(Object[] values) {
        return InternalNano.hashCode(values);
    }
}
