/*
 * Orders files by modification time, using the name to break ties, and exposes that order through
 * ReverseFileComparator as a single shared comparator.
 */
package com.privirio.scancode.utils

import java.io.File

/** Files by last modification time, oldest first; ties by name. */
private class LastModifiedFileComparator : FileComparator() {
    override fun compare(file1: File, file2: File): Int {
        // Example: a file modified at 100 comes before one modified at 200. Equal times fall back
        // to the name, so a.png precedes b.png.
        val byTime = file1.lastModified().compareTo(file2.lastModified())
        return if (byTime != 0) byTime else file1.name.compareTo(file2.name)
    }
}

/** The order of the generated-codes list: newest first. */
object NewestFirstFileComparator : Comparator<File> by ReverseFileComparator(LastModifiedFileComparator())
