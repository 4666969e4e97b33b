package com.zomato.chatsdk.viewmodels

/**
 * Requests a refreshed media URL for the message, ignoring null ids.
 */
fun downloadMediaAndCache21(id: String?, viewModel: DownloadViewModel) {
    if (id != null) {
        viewModel.refreshMediaUrl(id)
    }
}
