/*
 * Activity-level Dagger/Hilt component. It holds the app-wide singleton component and the retained
 * component of the same activity, injects members into three activity types from their providers,
 * and hands out builders for fragment components and view model components. Address form view
 * models come from a factory that is created once per component and cached by SingleCheck; each
 * call to that factory builds a fresh context lookup, data fetcher and repository. The view model
 * class names it reports must match the keys that ViewModelComponent maps to providers, because
 * view models are looked up by those names.
 */
package com.application.zomato.app;

import android.content.Context;

import com.application.zomato.language.sideProfile.ChooseLanguageActivity;
import com.application.zomato.location.address.activity.AddressFormActivity;
import com.application.zomato.location.address.init.AddressFormInitModel;
import com.application.zomato.location.address.network.AddressFormDataFetcherImpl;
import com.application.zomato.location.address.repo.AddressFormRepo;
import com.application.zomato.location.address.viewmodel.AddressFormViewModel;
import com.google.common.collect.ImmutableSet;
import com.zomato.appupdate.activities.AppUpdateDialogActivity;
import com.zomato.profile.ComposeProfileActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

public final class ActivityComponent extends ZomatoApp_HiltComponents$ActivityC {
  public final ZomatoAppSingletonComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * Field initializers run before the constructor body, so this reference is already set when
   * initialize passes it to the address form provider.
   */
  public final ActivityComponent activityComponent = this;

  public Provider<AddressFormViewModel.AddressFormViewModelFactory> addressFormViewModelFactoryProvider;

  public ActivityComponent(ZomatoAppSingletonComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    initialize();

  }

  private void initialize() {
    // SingleCheck keeps the first factory it gets, so every AddressFormActivity injected by this
    // component receives the same factory object.
    this.addressFormViewModelFactoryProvider = SingleCheck.provider(new AddressFormViewModelProvider<AddressFormViewModel.AddressFormViewModelFactory>(singletonComponent, activityComponent));
  }


  @Override
  public void inject(AddressFormActivity addressFormActivity) {
    addressFormActivity.viewModelFactory = addressFormViewModelFactoryProvider.get();
  }

  @Override
  public void injectActivity(ChooseLanguageActivity chooseLanguageActivity) {
    chooseLanguageActivity.setAppConfig(singletonComponent.zomatoFeaturesProvider.get());
    chooseLanguageActivity.setVernacStringsRepo(singletonComponent.vernacStringsRepoProvider.get());
  }

  @Override
  public void injectActivity(AppUpdateDialogActivity appUpdateDialogActivity) {
    appUpdateDialogActivity.appUpdateCommunicator = singletonComponent.appUpdateHelperProvider.get();
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Only these two class names are offered as Hilt view models; adding one here also needs a
    // matching entry in ViewModelComponent.getHiltViewModelMap.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableSet.of("com.zomato.profile.account_settings.AccountSettingsViewModel", "com.zomato.profile.settings.SettingsViewModel"), new ViewModelCBuilder(singletonComponent, activityRetainedComponent));
  }

  @Override
  public ServiceComponent fragmentComponentBuilder() {
    // A new builder is returned on each call, sharing this component's singleton and activity
    // references.
    return new ServiceComponent(singletonComponent, activityRetainedComponent, activityComponent);
  }

  // Activities without injected members.
  @Override
  public void injectProfileActivity(ComposeProfileActivity profileActivity) {
  }

  @Override
  public void injectSecondMemberlessActivity() {
  }

  public static final class AddressFormViewModelProvider<T> implements Provider<T> {
    public final ZomatoAppSingletonComponent singletonComponent;

    public final ActivityComponent activityComponent;

    public AddressFormViewModelProvider(ZomatoAppSingletonComponent singletonComponent,
        ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityComponent = activityComponent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) new AddressFormViewModel.AddressFormViewModelFactory() {

              @Override
              public AddressFormViewModel create(AddressFormInitModel param) {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                // Preconditions.checkNotNullFromProvides throws if the context module yields null,
                // so create never builds a view model without a context.
                Preconditions.checkNotNullFromProvides(context);
                ZomatoAppSingletonComponent component = activityComponent.singletonComponent;
                // activityComponent.singletonComponent is the same object as singletonComponent
                // here, because initialize passes both from one ActivityComponent.
                return new AddressFormViewModel(context, new AddressFormRepo(new AddressFormDataFetcherImpl(component.addressNetworkProvider.get(), component.locationKitProvider.get())), param);
              }
            };
    }
  }
}
