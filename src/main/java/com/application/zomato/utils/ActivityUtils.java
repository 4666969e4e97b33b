/*
 * Adds a fragment to a container in one committed transaction, and logs any exception instead of
 * throwing it.
 */
package com.application.zomato.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zomato.commons.logging.ExceptionLogger;

public class ActivityUtils {

    public static void addFragment(@NonNull Fragment fragment, int containerId, FragmentManager supportFragmentManager, String tag) {
        try {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(containerId, fragment, tag);
            // commit() only schedules the transaction, so the fragment is added later on the main
            // thread, not before this method returns.
            transaction.commit();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

}
