/*
 * Data-binding observable view model that is also a custom group item; it exposes lifecycle and
 * attach hooks, loading and error state with retry and refresh, and display values such as button
 * text and top padding.
 */
package com.zomato.ui.android.viewInterface;

import androidx.databinding.Observable;

import com.zomato.ui.android.customViewGroups.CustomGroupItem;

public interface ItemViewModel2 extends Observable, CustomGroupItem {

    void onCreate();

    void onBind();

    void showLoader();

    void showError();

    void onAttach();

    void dismissDialog();

    boolean isEnabledState();

    void clearErrors();

    void trackView();

    String getErrorMessage();

    String getButtonText();

    void resume();
    void pause();
    void onDestroy();
    void triggerRefresh();
    void onRetry();
    void onDetach();
    boolean isLoading();
    void hideLoader();
    void refresh();
    int getTopPadding();
}
