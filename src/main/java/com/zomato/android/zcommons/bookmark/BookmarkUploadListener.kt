package com.zomato.android.zcommons.bookmark

/**
 * A view model whose bookmark toggles go through the upload flow; BookmarkUploadCallbackHandler reports the results back to it.
 */
interface BookmarkUploadListener : BookmarkInteraction
