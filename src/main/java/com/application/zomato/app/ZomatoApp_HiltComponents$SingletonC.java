/*
 * Abstract application-wide Hilt component type. It combines the app injector with entry points
 * used by the app blocker repository, the language bottom sheet and app update, Hilt's fragment
 * getContext fix flag, and the builder for activity-retained components.
 */
package com.application.zomato.app;

import com.application.zomato.appblocker.AppBlockerRepo;
import com.application.zomato.language.LanguageBottomSheet;
import com.zomato.appupdate.di.AppUpdateApplicationEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ZomatoApp_HiltComponents$SingletonC implements ZomatoAppInjector, AppBlockerRepo.BaseApplicationEntryPoint, LanguageBottomSheet.LanguageBottomSheetEntryPoint, AppUpdateApplicationEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
