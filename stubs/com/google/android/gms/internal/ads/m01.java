/*
 * Stand-in for a Google Mobile Ads internal filtering iterator: it yields only the elements of
 * the backing iterator that pass the predicate.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class m01 extends wy0 {

    private final Iterator source;
    private final my0 predicate;
    private Object pending;
    private boolean hasPending;

    public m01(Iterator source, my0 predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public boolean hasNext() {
        while (!hasPending && source.hasNext()) {
            Object element = source.next();
            if (predicate.j(element)) {
                pending = element;
                hasPending = true;
            }
        }
        return hasPending;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        hasPending = false;
        return pending;
    }
}
