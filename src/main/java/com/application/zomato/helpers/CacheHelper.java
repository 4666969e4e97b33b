/*
 * Holds a context and a thread identifier for cache work and supplies two recursive static file
 * helpers: one totals file sizes under a directory, the other deletes a directory tree from the
 * leaves up.
 */
package com.application.zomato.helpers;

import android.content.Context;

import com.zomato.commons.logging.ExceptionLogger;

import java.io.File;

public final class CacheHelper {
  public Context context;
  public ThreadIdentifier threadIdentifier;

  public CacheHelper(Context context, ThreadIdentifier threadIdentifier) {
    this.context = context;
    this.threadIdentifier = threadIdentifier;
  }

  /**
   * Sums regular-file lengths at every depth; an unlistable or non-directory argument gives 0. A
   * directory with a 10-byte file and a subdirectory holding a 5-byte file returns 15.
   */
  public static long directorySize(File dir) {
    long size = 0;
    File[] listFiles = dir.listFiles();
    if (listFiles == null) {
      return 0;
    }
    for (File file : listFiles) {
        if (file != null && file.isDirectory()) {
            size = size + directorySize(file);
        } else if (file != null && file.isFile()) {
            size += file.length();
        }
    }
    return size;
  }

  /**
   * Children are deleted first because File.delete fails on a non-empty directory; it stops at the
   * first child it cannot delete and returns false, and any exception is logged and reported as
   * false.
   */
  public static boolean deleteDirectory(File dir) {
    try {
      if (dir != null && dir.isDirectory()) {
        for (String child : dir.list()) {
          if (!deleteDirectory(new File(dir, child))) {
            return false;
          }
        }
      }
      return dir.delete();
    } catch (Exception exception) {
        ExceptionLogger.logException(exception);
      return false;
    }
  }
}
