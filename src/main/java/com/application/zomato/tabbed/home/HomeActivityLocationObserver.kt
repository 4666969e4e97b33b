/*
 * Handles three observed home-screen signals chosen by the constructor's type. Type 0 refreshes
 * side drawer data for the current city, type 1 opens a web view for a URL, and any other type
 * sets the window's soft-input mode.
 */
package com.application.zomato.tabbed.home

import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.application.zomato.red.RedWebView
import com.application.zomato.red.webview.WebViewIntentModel
import com.zomato.android.locationkit.utils.LocationHelper

class HomeActivityLocationObserver(val activity : HomeActivity, val type : Int): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The value is ignored; nothing happens without a view model, and the refresh runs
                // in that model's viewModelScope.
                activity.homeViewModel?.let { model ->
                    model.repo.updateSideDrawerData(
                        null,
                        LocationHelper.getCityId(),
                        model.viewModelScope
                    )
                }
            }
            1 -> {
                // A null URL opens nothing.
                val url = value as String?
                url?.let {
                    activity.startActivity(
                        RedWebView.createIntent(
                            activity,
                            WebViewIntentModel(url)
                        )
                    )
                }
            }
            else -> {
                val keyboardPadding = value as Boolean?
                activity.window?.setSoftInputMode(
                    if (keyboardPadding == true) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                )
            }
        }
    }
}
