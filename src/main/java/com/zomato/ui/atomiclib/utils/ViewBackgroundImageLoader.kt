/*
 * Gets a bitmap for url from ZImageLoader on the calling thread and, if it is non-null, launches
 * in the given scope to set it as the view's background. A null bitmap changes nothing, and
 * failures in that launch are logged by BackgroundImageExceptionHandler.
 */
package com.zomato.ui.atomiclib.utils

import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.zomato.zimageloader.ZImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewBackgroundImageLoader(
    private val url: String,
    private val view: View,
    private val scope: CoroutineScope
) {
    fun load() {
        val bitmap = ZImageLoader.getBitmap(url)
        bitmap?.let {
            val drawable: BitmapDrawable = BitmapDrawable(view.resources, bitmap)
            val exceptionHandler = BackgroundImageExceptionHandler()
            // The background is applied on the main thread
            scope.launch(Dispatchers.Main + exceptionHandler) {
                view.background = drawable
            }
        }
    }
}
