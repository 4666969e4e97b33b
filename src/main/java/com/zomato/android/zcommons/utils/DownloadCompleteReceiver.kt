package com.zomato.android.zcommons.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Hands the id of each finished download (DownloadManager.ACTION_DOWNLOAD_COMPLETE) to the listener.
 */
class DownloadCompleteReceiver(private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onDownloadComplete(downloadId: Long) {}
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: return
        if (downloadId != -1L) listener.onDownloadComplete(downloadId)
    }
}
