/*
 * Wraps another File comparator and inverts its ordering.
 */
package com.privirio.scancode.utils;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

// Reverses the order of the wrapped comparator.
class ReverseFileComparator extends FileComparator implements Serializable {
    private final Comparator<File> delegate;

    /**
     * A null delegate is rejected here, so compare never dereferences null.
     */
    public ReverseFileComparator(Comparator<File> delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("Delegate comparator is missing");
        } else {
            this.delegate = delegate;
        }
    }

    @Override
    public int compare(File file1, File file2) {
        // Swaps the arguments: if the delegate returns -1 for (a, b), this returns the delegate's
        // result for (b, a).
        return this.delegate.compare(file2, file1);
    }

    @Override
    public String toString() {
        // Gives, for example, "ReverseFileComparator[" plus the delegate's string plus "]".
        return super.toString() + "[" + this.delegate.toString() + "]";
    }
}
