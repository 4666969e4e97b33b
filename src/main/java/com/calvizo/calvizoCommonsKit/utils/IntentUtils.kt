package com.calvizo.calvizoCommonsKit.utils

import android.content.Context
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ShareActionData

object IntentUtils {

    /**
     * Opens the store page where the user can rate the app.
     */
    interface AppRatingHandler {
        fun openAppRating(context: Context)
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
