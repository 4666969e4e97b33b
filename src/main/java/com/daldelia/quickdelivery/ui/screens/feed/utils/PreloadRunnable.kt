package com.daldelia.quickdelivery.ui.screens.feed.utils

/**
 * Position-first form of [FeedTaskRunnable], posted by the feed carousels to preload the images
 * beside [position]; [type] picks the task as in FeedTaskRunnable.
 */
class PreloadRunnable(position: Int, target: Any, type: Int) : Runnable by FeedTaskRunnable(target, position, type)
