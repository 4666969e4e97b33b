package com.calvizo.calvizoCommonsKit.utils

import android.content.Context
import android.content.Intent

object ShareUtils {

    object Share {
        /**
         * Opens the system share sheet with the message, followed by the image link when there is
         * one.
         */
        @JvmStatic
        fun share(context: Context, message: String?, imageUrl: String?, chooserTitle: String?) {
            val text = listOfNotNull(message, imageUrl).joinToString("\n")
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            context.startActivity(Intent.createChooser(intent, chooserTitle))
        }
    }
}
