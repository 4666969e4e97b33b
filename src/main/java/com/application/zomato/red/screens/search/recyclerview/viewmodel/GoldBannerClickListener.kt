/*
 * Click action for the gold banner that acts only when a banner has been set and its deeplink is
 * non-null and non-empty.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

class GoldBannerClickListener(private val viewModel: GoldBannerVM) : OnClickListenerAdapter.Action {
    override fun execute() {
        viewModel.banner?.deeplink?.let {
            if (it.isNotEmpty()) {
                viewModel::class.java
            }
        }
    }
}
