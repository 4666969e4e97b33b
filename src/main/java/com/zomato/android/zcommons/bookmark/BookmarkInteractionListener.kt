package com.zomato.android.zcommons.bookmark

/**
 * A host of bookmark toggles that snippets interact with.
 */
interface BookmarkInteractionListener : BookmarkInteraction
