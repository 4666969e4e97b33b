/*
 * Resolves a DownloadManager completion broadcast to a content URI and MIME type, then passes the
 * resulting view intent to the listener.
 */
package com.zomato.android.zcommons.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * On each finished download (DownloadManager.ACTION_DOWNLOAD_COMPLETE), hands the listener an intent
 * that views the downloaded file.
 */
class DownloadCompleteReceiver(private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun launchIntent(intent: Intent?)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: return
        // -1 is the default used when the broadcast carries no download id, so such broadcasts are
        // dropped.
        if (downloadId == -1L) return
        val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return
        val uri = manager.getUriForDownloadedFile(downloadId) ?: return
        // The read grant lets whichever app handles the view intent open the content URI.
        listener.launchIntent(
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, manager.getMimeTypeForDownloadedFile(downloadId))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
