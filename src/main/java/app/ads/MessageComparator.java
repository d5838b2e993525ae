/*
 * Sorts UserEntity values newest first by msgTimeInMillis, since the arguments are compared in
 * swapped order.
 */
package app.ads;

import app.cache.entity.UserEntity;

import java.util.Comparator;

public final class MessageComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t, T t2) {
        return Long.compare(((UserEntity) t2).msgTimeInMillis,
                ((UserEntity) t).msgTimeInMillis);
    }
}
