/*
 * Helpers for sharing text or an image and for opening a deep link inside the app. share builds an
 * ACTION_SEND intent. With an image URL and a context, it empties the app's private images
 * directory and passes the intent to an image-load listener that finishes the share. Without an
 * image URL, it opens a chooser for the text directly. openDeeplink first tracks a UI event, then
 * starts a VIEW intent limited to the app's own package.
 */
package com.zomato.android.zcommons.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader
import java.io.File
import java.io.FileFilter

object LegacyUtils {
    @JvmStatic
    fun share(context: Context?, title: String?, imageUrl: String?, trackers: List<*>?) {
        val sharingIntent: Intent
        sharingIntent = Intent(Intent.ACTION_SEND)
        // The text type and extra are set only for a non-empty title.
        if (!TextUtils.isEmpty(title)) {
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, title)
        }
        // A null context with an image URL falls to the else branch, which also needs a context,
        // so nothing is shared.
        if (!TextUtils.isEmpty(imageUrl) && context != null) {
            try {
                val dirName = context.filesDir.toString() + File.separator + "images"
                val dir = File(dirName)
                var success = true
                if (!dir.exists()) success = dir.mkdirs()
                if (success) {
                    var files: Array<File?>?
                    try {
                        // Each regular file in the images directory is deleted before loading. A
                        // failure here is logged and the image load still goes ahead.
                        files = dir.listFiles(FileFilter { file -> file != null && file.toString().isNotEmpty() && file.isFile })
                        if (files != null) {
                            for (file in files) {
                                if (file != null && file.isFile) {
                                    val fdelete = File(file.toString())
                                     fdelete.delete()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                    }
                    // Loads asynchronously; this method opens no chooser on this path, and
                    // ShareImageListener receives the directory, title, trackers and prepared
                    // intent.
                    ZImageLoader.with(context).asBitmap()
                        .load(imageUrl)
                        .listener(ShareImageListener(context, imageUrl, dir, title, trackers, sharingIntent))
                        .submit()
                } else {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logInfo("Mkdirs() returned false")
                }
            } catch (e: Exception) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            }
        } else {
            // The text-only path needs a title, so an empty title with no image does nothing.
            if (context != null && !TextUtils.isEmpty(title)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // From API 22 on, an Activity context starts the chooser for a result with
                    // request code 17; other contexts and older versions use plain startActivity.
                    if (context is Activity) {
                        (context as Activity).startActivityForResult(Intent.createChooser(sharingIntent, ResourceUtils.getString(R.string.toast_share_longpress)),
                            17
                        )
                    } else {
                        context.startActivity(Intent.createChooser(sharingIntent, ResourceUtils.getString(R.string.toast_share_longpress)))
                    }
                } else {
                    context.startActivity(Intent.createChooser(sharingIntent, ResourceUtils.getString(R.string.toast_share_longpress)))
                }
            }
        }
    }


    @JvmStatic
    fun openDeeplink(context: Context, url: String?, bundle: Bundle?) {
        // Tracked before the empty check, so empty or null URLs are still recorded.
        CommonsHolder.communicator.trackUiEvent(
            UI_EVENT_TYPE.TRIGGERED,
            UI_TYPE.DEEPLINK,
            url
        )
        if (TextUtils.isEmpty(url)) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            var bundleL = bundle
            // A caller's bundle is changed in place to carry isSourceInApp; otherwise a new bundle
            // is made.
            if (bundleL == null) bundleL = Bundle()
            bundleL.putBoolean("isSourceInApp", true)
            // Restricting the package keeps the VIEW intent from resolving to other apps.
            intent.setPackage(context.packageName)
            intent.putExtras(bundleL)
            // Adds FLAG_ACTIVITY_NEW_TASK when no Activity can be found from the context, since
            // starting an activity outside one needs it.
            if (UiViewUtils.findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
        }
    }
}
