/*
 * Process-wide LiveData singleton used as a home refresh signal. refreshHome pushes an empty
 * string to observers through a private RefreshListener.
 */
package com.library.zomato.ordering.utils;

import androidx.lifecycle.LiveData;

public class HomeRefreshLiveData extends LiveData<String> {
    private static HomeRefreshLiveData sInstance;
    private RefreshListener mListener = new RefreshListener() {
        @Override
        public void onRefresh(String value) {
            setValue(value);
        }
    };

    public static HomeRefreshLiveData get() {
        if (sInstance == null) {
            sInstance = new HomeRefreshLiveData();
        }
        return sInstance;
    }

    public void refreshHome() {
        RefreshListener refreshListener = this.mListener;
        // The listener calls setValue, so this has to be called on the main thread.
        refreshListener.onRefresh("");
    }
}
