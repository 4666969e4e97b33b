package com.application.zomato.red.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.application.zomato.R
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.zimageloader.ZImageLoader

object RedUtils {

    /**
     * Loads the gold banner at screen width (960:513, as the cancel dialog does) and hands it to
     * [listener], which builds and shows the dialog; a failed load hands over null.
     */
    @JvmStatic
    fun showDialog(context: Context?, listener: BitmapLoadListener) {
        val width = ViewUtils.getScreenWidth()
        ZImageLoader.loadResourceIntoCallback(context, R.drawable.pro_banner, width, (width * 513f / 960f).toInt(),
            object : ZImageLoader.ImageLoadCallback {
                override fun onStart() {}

                override fun onError(imageView: View?, exception: Exception?, rootCauses: List<Throwable>?) = listener.onBitmapLoaded(null)

                override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) = listener.onBitmapLoaded(bitmap)
            })
    }

    /**
     * A red cart link opens the cart only when its plan_id and amount, where present, are numbers:
     * the router parses them with toInt()/toDouble().
     */
    @JvmStatic
    fun isValidCartUri(uri: Uri): Boolean {
        val planId = uri.getQueryParameter("plan_id")
        val amount = uri.getQueryParameter("amount")
        return (planId == null || planId.toIntOrNull() != null) && (amount == null || amount.toDoubleOrNull() != null)
    }
}
