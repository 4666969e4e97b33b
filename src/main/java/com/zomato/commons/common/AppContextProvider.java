/*
 * Keeps a single provider for the process, created when getInstance() first runs and holding
 * ResourceUtils.getContext()'s application context in both fields.
 */
package com.zomato.commons.common;

import android.content.Context;

import com.zomato.commons.helpers.ResourceUtils;

/**
 * Hands out the application context.
 */
public class AppContextProvider {

    private static volatile AppContextProvider instance;

    public final Context context;

    public final Context applicationContext;

    private AppContextProvider(Context context) {
        this.context = context;
        this.applicationContext = context;
    }

    public static AppContextProvider getInstance() {
        // The unlocked check makes later calls cheap; the locked recheck ensures concurrent first
        // calls build only one provider.
        if (instance == null) {
            synchronized (AppContextProvider.class) {
                if (instance == null) {
                    instance = new AppContextProvider(ResourceUtils.getContext().getApplicationContext());
                }
            }
        }
        return instance;
    }
}
