/*
 * Holds a browser activity's flow data, including client id, URLs, pending intents and progress
 * flags, in a ViewModel so it survives configuration changes.
 */
package com.amazon.apay.hardened.viewModel;

import android.app.PendingIntent;

import androidx.lifecycle.ViewModel;

import com.amazon.apay.hardened.constant.FlowState;

public class ApayBrowserActivityViewModel extends ViewModel {
    public String clientId;
    public String redirectUrl;
    /**
     * Static, so every instance shares one count.
     */
    public static int instanceCount = 0;
    /**
     * Boxed Boolean, so it stays null until assigned.
     */
    public Boolean resultPending;
    public FlowState flowState;
    public PendingIntent completionIntent;
    public PendingIntent cancelIntent;
    public String payUrl;

    public boolean sessionStarted;
    public boolean tabLaunched;
    public boolean resultHandled;
    public boolean cancelled;

    public ApayBrowserActivityViewModel() {
        sessionStarted = false;
        tabLaunched = false;
        resultHandled = false;
        cancelled = false;
    }
}
