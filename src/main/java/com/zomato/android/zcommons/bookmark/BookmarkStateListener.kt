package com.zomato.android.zcommons.bookmark

/**
 * A view model that shows restaurant bookmark states and is told when one changes.
 */
interface BookmarkStateListener : BookmarkInteraction
