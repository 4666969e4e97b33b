package com.application.zomato.language.sideProfile;

import android.content.Context;

public final class ContextAwareInjector implements androidx.activity.contextaware.c {
    public final LanguageBaseActivity activity;

    public ContextAwareInjector(LanguageBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        LanguageBaseActivity languageBaseActivity = activity;
        boolean injected = languageBaseActivity.injected;
        if (!injected) {
            languageBaseActivity.injected = true;
            ChooseLanguageInjector injector = (ChooseLanguageInjector) languageBaseActivity.Fc();
            injector.injectActivity((ChooseLanguageActivity) languageBaseActivity);
        }
    }
}
