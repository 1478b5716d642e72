// Stand-in for the billing library's internal immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class zzu<E> extends AbstractList<E> {
    private final Object[] items;

    private zzu(Object[] items) {
        this.items = items;
    }

    /** The empty list. */
    public static <E> zzu<E> zzl() {
        return new zzu<>(new Object[0]);
    }

    /** A copy of the given items. */
    public static <E> zzu<E> zzk(Collection<? extends E> items) {
        return new zzu<>(items.toArray());
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
