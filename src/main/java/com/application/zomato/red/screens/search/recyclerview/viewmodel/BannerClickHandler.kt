package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

/**
 * Tap on the gold image banner. Only a banner with a deeplink is clickable, so nothing happens
 * without one; otherwise the host's primary banner action runs.
 */
class BannerClickHandler(private val viewModel: GoldImageBannerViewModel) : OnClickListenerAdapter.Action {
    override fun execute() {
        val deeplink = viewModel.bannerData?.deeplink
        if (!deeplink.isNullOrEmpty()) {
            viewModel.interaction?.onPrimaryAction()
        }
    }
}
