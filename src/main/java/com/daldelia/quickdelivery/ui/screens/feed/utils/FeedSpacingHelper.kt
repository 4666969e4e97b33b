package com.daldelia.quickdelivery.ui.screens.feed.utils

/**
 * The feed spaces its list with the item spacing rules; the callback turns them off for an
 * offloaded feed.
 */
typealias FeedSpacingHelper = ItemSpacingHelper
