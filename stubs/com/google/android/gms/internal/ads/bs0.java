/*
 * Stand-in for a Google Mobile Ads internal static helper (shaded Guava collection checks, set
 * equality and hash, and error logging), with only the members the app sources call.
 */
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Set;

public final class bs0 {

    private bs0() {
    }

    /**
     * Finishes removing the elements that pass predicate from list: slots from kept up to index
     * hold elements already moved or removed, the element at index stays, later ones are tested.
     */
    public static void u1(List list, my0 predicate, int kept, int index) {
        for (int i = list.size() - 1; i > index; i--) {
            if (predicate.j(list.get(i))) {
                list.remove(i);
            }
        }
        for (int i = index - 1; i >= kept; i--) {
            list.remove(i);
        }
    }

    /** Returns value, or throws NullPointerException naming it when it is null. */
    public static Object r1(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }

    /** Set equality: the same size and every element of the other set contained. */
    public static boolean N1(Set set, Object other) {
        if (set == other) {
            return true;
        }
        if (!(other instanceof Set)) {
            return false;
        }
        Set otherSet = (Set) other;
        try {
            return set.size() == otherSet.size() && set.containsAll(otherSet);
        } catch (NullPointerException | ClassCastException e) {
            return false;
        }
    }

    /** Set hash code: the sum of the elements' hash codes, null counting 0. */
    public static int f(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    /** Logs nothing here. */
    public static void Y(String message, Throwable error) {
    }
}
