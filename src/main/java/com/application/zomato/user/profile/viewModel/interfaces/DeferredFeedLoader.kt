package com.application.zomato.user.profile.viewModel.interfaces

/**
 * Marks a feed view model that starts its first fetch itself; the base view model then skips the
 * fetch it otherwise makes on construction.
 */
interface DeferredFeedLoader
