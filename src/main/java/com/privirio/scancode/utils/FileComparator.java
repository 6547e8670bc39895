/*
 * Base for File comparators whose toString reports the concrete class name.
 */
package com.privirio.scancode.utils;

import java.io.File;
import java.util.Comparator;

abstract class FileComparator implements Comparator<File> {

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }
}
