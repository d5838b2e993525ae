/*
 * Inverts any File comparator by passing its two arguments to the delegate in swapped order.
 */
package io.filesort;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public class ReversedComparator extends FileOrderBase implements Serializable {
    @Override
    public int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;
        // arguments swapped to invert the delegate's order
        return delegate.compare(f2, f1);
    }

    /**
     * Assigned only in the constructor and called on every compare, so it must not be null.
     */
    public final Comparator<File> delegate;


    public ReversedComparator(Comparator<File> delegate) {
        this.delegate = delegate;
    }

    @Override
    public String toString() {
        return super.toString() + "[" + delegate.toString() + "]";
    }

}
