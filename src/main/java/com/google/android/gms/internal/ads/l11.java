/*
 * Presents the elements of a backing set that pass the predicate `p` as a live Set view. Reads
 * such as contains, size, isEmpty, iteration and toArray query or re-walk the backing collection
 * each time and filter through `p.j`, so nothing is cached. Writes go straight to the backing set,
 * and adds fail with IllegalArgumentException when an element does not pass the predicate. The
 * removal paths only touch backing elements that pass the predicate. The Collection overrides hand
 * their work to the one-letter helper methods, and equals and hashCode go to `bs0`.
 */
package com.google.android.gms.internal.ads;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

/**
 * A set view of the elements of a backing set that match a predicate.
 */
public class l11 extends AbstractCollection implements Set {
    /**
     * The backing set, shared by every method and never copied, so changes made to it directly
     * show through the view.
     */
    public final Collection o;
    /**
     * The filter, tested through `j`; only elements for which it returns true belong to the view.
     */
    public final my0 p;

    public l11(Set set, my0 predicate) {
        this.o = set;
        this.p = predicate;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object element) {
        return f(element);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection collection) {
        return h(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        i();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object element) {
        return j(element);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean containsAll(Collection collection) {
        return l(collection);
    }

    /**
     * Rejects the element before touching the backing set, so an element that fails the predicate
     * is never inserted.
     */
    public final boolean f(Object element) {
        if (!p.j(element)) {
            throw new IllegalArgumentException();
        }
        return this.o.add(element);
    }

    /**
     * Checks the whole argument first, so one failing element throws before anything is added and
     * the backing set stays unchanged.
     */
    public final boolean h(Collection collection) {
        for (Object element : collection) {
            if (!p.j(element)) {
                throw new IllegalArgumentException();
            }
        }
        return this.o.addAll(collection);
    }

    // Removes all matching elements from the backing collection
    public final void i() {
        Iterable elements = this.o;
        boolean randomAccess = elements instanceof RandomAccess;
        my0 predicate = this.p;
        // Indexed lists are compacted in place by shifting survivors forward, which avoids one
        // iterator removal per matching element.
        if (randomAccess && elements instanceof List) {
            List list = (List) elements;
            // Example: for [a, B, c, D] where B and D match, a stays at 0, c is set into slot 1,
            // kept ends at 2, and the tail [2, 4) is cleared, leaving [a, c].
            int kept = 0;
            for (int index = 0; index < list.size(); index++) {
                Object element = list.get(index);
                if (!predicate.j(element)) {
                    if (index > kept) {
                        try {
                            list.set(kept, element);
                        } catch (UnsupportedOperationException | IllegalArgumentException e) {
                            // When the list refuses `set`, the work from the current positions is
                            // handed to `bs0.u1`, and the method returns at once.
                            bs0.u1(list, predicate, kept, index);
                            return;
                        }
                    }
                    kept++;
                }
            }
            // Drops the leftover tail past the last survivor in a single range clear.
            list.subList(kept, list.size()).clear();
        } else {
            // Other collections fall back to removing each matching element through the iterator.
            Iterator iterator = elements.iterator();
            while (iterator.hasNext()) {
                if (predicate.j(iterator.next())) {
                    iterator.remove();
                }
            }
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        return m();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Iterator iterator() {
        return n();
    }

    /**
     * A backing collection that throws ClassCastException or NullPointerException for an
     * unsuitable argument is read as "not contained". An element present in the backing set but
     * failing the predicate is also reported absent.
     */
    public final boolean j(Object element) {
        try {
            if (!this.o.contains(element)) {
                return false;
            }
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
        return p.j(element);
    }

    /**
     * Returns true for an empty argument, and stops at the first element that is not in the view.
     */
    public final boolean l(Collection collection) {
        for (Object element : collection) {
            if (!j(element)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false as soon as one backing element passes the predicate, because the counter
     * starts at zero and only grows, so it is never -1. It returns true when none passes.
     */
    public final boolean m() {
        Iterator iterator = o.iterator();
        my0 predicate = this.p;
        bs0.r1(predicate, "predicate");
        int i = 0;
        while (iterator.hasNext()) {
            if (!predicate.j(iterator.next())) {
                i++;
                continue;
            }
            if (i != -1) {
                return false;
            }
            break;
        }
        return true;
    }

    /**
     * The two getClass calls throw NullPointerException early if the iterator or predicate is
     * null. The returned `m01` yields only elements that pass the predicate.
     */
    public final Iterator n() {
        Iterator iterator = o.iterator();
        iterator.getClass();
        my0 predicate = this.p;
        predicate.getClass();
        return new m01(iterator, predicate);
    }

    /**
     * Short-circuits so that an element outside the view is never removed from the backing set,
     * even if it is stored there.
     */
    public final boolean o(Object element) {
        return j(element) && this.o.remove(element);
    }

    /**
     * Removes only backing elements that both pass the predicate and appear in the argument, and
     * reports whether anything was removed.
     */
    public final boolean p(Collection collection) {
        Iterator iterator = this.o.iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (p.j(next) && collection.contains(next)) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Backing elements that fail the predicate always survive, whatever the argument holds. Only
     * matching elements missing from the argument are removed.
     */
    public final boolean q(Collection collection) {
        Iterator iterator = this.o.iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (p.j(next) && !collection.contains(next)) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Counts by a full walk on every call, so size costs time linear in the backing set.
     */
    public final int r() {
        int i = 0;
        for (Object element : this.o) {
            if (p.j(element)) {
                i++;
            }
        }
        return i;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object element) {
        return o(element);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        return p(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        return q(collection);
    }

    /**
     * Collects the filtered iteration into a fresh list and returns it as an Object array.
     */
    public final Object[] s() {
        Iterator iterator = n();
        ArrayList arrayList = new ArrayList<>();
        wy0 filtered = (m01) iterator;
        while (filtered.hasNext()) {
            arrayList.add(filtered.next());
        }
        return arrayList.toArray();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return r();
    }

    /**
     * Follows ArrayList.toArray(T[]): the given array is filled if it is large enough, otherwise a
     * new array of its runtime type is returned.
     */
    public final Object[] t(Object[] array) {
        Iterator iterator = n();
        ArrayList arrayList = new ArrayList<>();
        wy0 filtered = (m01) iterator;
        while (filtered.hasNext()) {
            arrayList.add(filtered.next());
        }
        return arrayList.toArray(array);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final Object[] toArray() {
        return s();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final Object[] toArray(Object[] array) {
        return t(array);
    }

    @Override // java.util.Set
    public final boolean equals(Object obj) {
        return bs0.N1(this, obj);
    }

    @Override // java.util.Set
    public final int hashCode() {
        return bs0.f(this);
    }
}
