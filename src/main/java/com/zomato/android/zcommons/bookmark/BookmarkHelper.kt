package com.zomato.android.zcommons.bookmark

/**
 * Registers itself with the interaction on register() and passes every bookmark result back to
 * it; unregister() before the interaction goes away.
 */
class BookmarkHelper(interaction: BookmarkInteraction) : WeakBookmarkCallbackAdapter(interaction)
