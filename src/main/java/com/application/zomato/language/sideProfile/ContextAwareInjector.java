/*
 * Context-available listener that injects the language activity's dependencies the first time its
 * context is ready.
 */
package com.application.zomato.language.sideProfile;

import android.content.Context;

public final class ContextAwareInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final LanguageBaseActivity activity;

    public ContextAwareInjector(LanguageBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        LanguageBaseActivity languageBaseActivity = activity;
        boolean injected = languageBaseActivity.injected;
        // The flag is set before injecting, so any later context callback on the same activity
        // skips injection.
        if (!injected) {
            languageBaseActivity.injected = true;
            // Requires the activity to be a ChooseLanguageActivity; any other subclass makes this
            // cast throw ClassCastException.
            ChooseLanguageInjector injector = (ChooseLanguageInjector) languageBaseActivity.generatedComponent();
            injector.injectActivity((ChooseLanguageActivity) languageBaseActivity);
        }
    }
}
