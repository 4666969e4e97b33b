package com.calvizo.calvizoCommonsKit.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ShareActionData

object IntentUtils {

    /**
     * Opens the store page where the user can rate the app.
     */
    object AppRatingHandler {
        @JvmStatic
        fun openAppRating(context: Context) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (exception: ActivityNotFoundException) {
                // no app can open the store link
            }
        }
    }

    object ShareHandler {
        /**
         * Shares the action's text with its link and image.
         */
        @JvmStatic
        fun share(context: Context, actionData: ShareActionData) {
            val message = listOfNotNull(actionData.text, actionData.link).joinToString("\n")
            ShareUtils.Share.share(context, message, actionData.imageUrl ?: actionData.image?.url, null)
        }
    }
}
