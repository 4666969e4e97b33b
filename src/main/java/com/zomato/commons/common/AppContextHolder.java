/*
 * One process-wide holder, made on the first getInstance() call from the application context of
 * ResourceUtils.getContext(); both fields hold that same object.
 */
package com.zomato.commons.common;

import android.content.Context;

import com.zomato.commons.helpers.ResourceUtils;

/**
 * Hands out the application context.
 */
public class AppContextHolder {

    private static volatile AppContextHolder instance;

    public final Context context;

    public final Context applicationContext;

    private AppContextHolder(Context context) {
        this.context = context;
        this.applicationContext = context;
    }

    public static AppContextHolder getInstance() {
        // Volatile field plus a second check inside the lock: racing first calls still create only
        // one holder.
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder(ResourceUtils.getContext().getApplicationContext());
                }
            }
        }
        return instance;
    }
}
