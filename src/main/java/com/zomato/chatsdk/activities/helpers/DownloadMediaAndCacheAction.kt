/*
 * Passes a media path, key and id to the view model's downloadMediaAndCache with
 * interceptVideoConv set to true. The constructor takes id first, but the call passes it last.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

internal class DownloadMediaAndCacheAction(
    private val id: String?,
    private val path: String,
    private val key: String?
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(view: ChatMainWindowFragment) {
        view.viewModel?.downloadMediaAndCache(path, key, id, interceptVideoConv = true)
    }
}
