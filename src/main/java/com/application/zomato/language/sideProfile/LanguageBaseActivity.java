package com.application.zomato.language.sideProfile;

import androidx.lifecycle.ViewModelProvider;

import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;

public abstract class LanguageBaseActivity extends ZToolBarActivity implements dagger.hilt.internal.b {
    public volatile dagger.hilt.android.internal.managers.a componentManager;
    public boolean injected;
    public final Object componentLock;

    public LanguageBaseActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.be(new ContextAwareInjector(this));
    }

    @Override
    public final Object Fc() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if(componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return componentManager.Fc();
    }

    @Override
    public final ViewModelProvider.a getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }
}
