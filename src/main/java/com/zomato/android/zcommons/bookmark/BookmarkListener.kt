package com.zomato.android.zcommons.bookmark

/**
 * A screen that starts bookmark toggles and is told their outcome.
 */
interface BookmarkListener : BookmarkInteraction
