/*
 * Injects an AddressFormBaseActivity when its context becomes available, through the Hilt
 * component it exposes.
 */
package com.application.zomato.location.address.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectionContextListener implements OnContextAvailableListener {
    public final AddressFormBaseActivity activity;

    public InjectionContextListener(AddressFormBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AddressFormBaseActivity baseActivity = activity;
        // The flag is set before injecting, so later context callbacks skip this block. The
        // activity must be an AddressFormActivity, or the cast throws ClassCastException.
        if (!baseActivity.injected) {
            baseActivity.injected = true;
            ((AddressFormInjector) baseActivity.generatedComponent()).inject((AddressFormActivity) baseActivity);
        }
    }
}
