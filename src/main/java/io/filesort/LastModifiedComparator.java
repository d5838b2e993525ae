/*
 * Orders files by last-modified time, oldest first for ASCENDING; DESCENDING wraps ASCENDING in a
 * ReversedComparator to flip it.
 */
package io.filesort;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public class LastModifiedComparator extends FileOrderBase implements Serializable {

    @Override
    public int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;

        // Only the sign of the difference matters: times 1000 versus 2000 give -1, and equal times
        // give 0.
        long result = f1.lastModified() - f2.lastModified();
        if (result < 0) {
            return -1;
        } else if (result > 0) {
            return 1;
        } else {
            return 0;
        }
    }


    public static final Comparator<File> ASCENDING = new LastModifiedComparator();

    /**
     * Descending by date comparator.
     */
    public static final Comparator<File> DESCENDING = new ReversedComparator(ASCENDING);

}
