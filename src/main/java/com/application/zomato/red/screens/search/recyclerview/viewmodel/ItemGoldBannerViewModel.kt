package com.application.zomato.red.screens.search.recyclerview.viewmodel

/**
 * The gold image banner's view model, under the name its button handler uses.
 */
typealias ItemGoldBannerViewModel = GoldImageBannerViewModel
