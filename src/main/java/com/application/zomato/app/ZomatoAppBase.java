/*
 * Base application class that owns the app-wide Hilt component and injects the app into it at
 * startup. The component manager holds a supplier that creates one instance of each module and
 * builds the singleton component from them, and generatedComponent returns the component the
 * manager keeps. onCreate guards injection with a flag and casts itself to ZomatoApp, so the
 * concrete subclass must be ZomatoApp.
 */
package com.application.zomato.app;

import android.app.Application;

import com.application.zomato.di.CommonModule;
import com.application.zomato.di.ConfigModule;
import com.application.zomato.di.DatabaseModule;
import com.application.zomato.di.NotificationsModule;
import com.application.zomato.di.RetrofitModule;
import com.application.zomato.di.VernacStringsModule;
import com.application.zomato.location.address.di.AddressFormModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ZomatoAppBase extends Application implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public ZomatoAppSingletonComponent get() {
                    // The context module wraps this application, so the component's application
                    // context is the app itself.
                    ApplicationContextModule applicationContextModule = new ApplicationContextModule(ZomatoAppBase.this);
                    AddressFormModule addressFormModule = new AddressFormModule();
                    CommonModule commonModule = new CommonModule();
                    ConfigModule configModule = new ConfigModule();
                    DatabaseModule databaseModule = new DatabaseModule();
                    NotificationsModule notificationsModule = new NotificationsModule();
                    RetrofitModule retrofitModule = new RetrofitModule();
                    VernacStringsModule vernacStringsModule = new VernacStringsModule();
                    return new ZomatoAppSingletonComponent(addressFormModule, applicationContextModule, commonModule,
                            configModule, databaseModule, notificationsModule, retrofitModule, vernacStringsModule);
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Inject the app only once, before the rest of onCreate runs.
        if (!injected) {
            injected = true;
            ((ZomatoAppInjector) generatedComponent()).inject((ZomatoApp) this);
        }
        super.onCreate();
    }
}
