/*
 * Stand-in for the Play-services SDK message that bn repeats, which no registry serves under this
 * name. It has no known fields and keeps what it reads as unknown fields.
 */
package com.google.android.gms.internal.e;

public final class bo extends ih<bo> {
    private static final bo[] EMPTY = new bo[0];

    public bo() {
        this.L = null;
        this.M = -1;
    }

    /**
     * The shared empty array.
     */
    public static bo[] a() {
        return EMPTY;
    }

    @Override
    public final in a(ie input) {
        while (true) {
            int tag = input.a();
            if (tag == 0 || !super.a(input, tag)) {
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
        if (this.L != null && !this.L.b()) {
            return this.L.equals(other.L);
        }
        return other.L == null || other.L.b();
    }

    @Override
    public final int hashCode() {
        int i = (this.L != null && !this.L.b()) ? this.L.hashCode() : 0;
        return 31 * (527 + getClass().getName().hashCode()) + i;
    }
}
