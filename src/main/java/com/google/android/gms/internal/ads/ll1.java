package com.google.android.gms.internal.ads;

/**
 * Holds one u10 value and returns it unchanged from a_7.
 */
public final class ll1 implements ty0 {
    public final u10 o;

    public ll1(u10 value) {
        this.o = value;
    }

    @Override
    public final Object a_7() {
        return this.o;
    }
}
