/*
 * A lazily created process-wide singleton: the first getInstance() call stores the application
 * context obtained from ResourceUtils.getContext() in both context and applicationContext, and it
 * is never replaced afterwards.
 */
package com.zomato.commons.common;

import android.content.Context;

import com.zomato.commons.helpers.ResourceUtils;

/**
 * Hands out the application context.
 */
public class ApplicationContextHolder {

    private static volatile ApplicationContextHolder instance;

    public final Context context;

    public final Context applicationContext;

    private ApplicationContextHolder(Context context) {
        this.context = context;
        this.applicationContext = context;
    }

    public static ApplicationContextHolder getInstance() {
        // Checked again under the class lock so that threads racing here create one instance.
        if (instance == null) {
            synchronized (ApplicationContextHolder.class) {
                if (instance == null) {
                    instance = new ApplicationContextHolder(ResourceUtils.getContext().getApplicationContext());
                }
            }
        }
        return instance;
    }
}
