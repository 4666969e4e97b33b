package com.zomato.android.zcommons.bookmark

/**
 * A host that bookmark actions report their results to.
 */
interface BookmarkActionListener : BookmarkInteraction
