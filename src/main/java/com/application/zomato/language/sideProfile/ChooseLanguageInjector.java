package com.application.zomato.language.sideProfile;

/**
 * Component contract that injects dependencies into a ChooseLanguageActivity; LanguageBaseActivity
 * casts its generated component to this type.
 */
public abstract interface ChooseLanguageInjector {
    public abstract void injectActivity(ChooseLanguageActivity chooseLanguageActivity);
}
