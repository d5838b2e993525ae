package io.filesort;

import java.util.Comparator;

/**
 * Base of the file comparators. Raw, because the subclasses override compare(Object, Object);
 * they compare Files.
 */
public abstract class FileOrderBase implements Comparator {
}
