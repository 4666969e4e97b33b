package com.zomato.chatsdk.utils

import java.io.File

internal object CacheFileComparator :
    ((File, File) -> Int) { // ascending by last modified time (oldest first)
    /**
     * Ascending by last-modified time, so a sorted array starts with the oldest files; files with
     * equal times compare as 0.
     */
    override fun invoke(o1: File, o2: File): Int = o1.lastModified().compareTo(o2.lastModified())
}
