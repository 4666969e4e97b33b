package com.zomato.android.zcommons.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zomato.commons.helpers.BasePreferencesManager

/**
 * Listens for finished downloads. Only the download stored under "download_manager_id" (the one
 * started for the share sheet) is handed on, as a share chooser intent for the downloaded file.
 */
class DownloadManagerBroadcastReceiver(private val listener: DownloadCompleteListener) : BroadcastReceiver() {

    interface DownloadCompleteListener {
        fun onDownloadComplete(intent: Intent)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: return
        if (downloadId == -1L || downloadId != BasePreferencesManager.getLong("download_manager_id", -1L)) return
        val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return
        val uri = manager.getUriForDownloadedFile(downloadId) ?: return
        BasePreferencesManager.remove("download_manager_id")
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = manager.getMimeTypeForDownloadedFile(downloadId)
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        listener.onDownloadComplete(Intent.createChooser(shareIntent, null))
    }
}
