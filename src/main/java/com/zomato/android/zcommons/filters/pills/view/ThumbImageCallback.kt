/*
 * Receives an asynchronously loaded bitmap and draws it as the thumb of the container's top
 * switch. It does this only if the container is still tagged with the same ImageData instance.
 */
package com.zomato.android.zcommons.filters.pills.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.zimageloader.ZImageLoader

internal class ThumbImageCallback(
    private val switchContainer: SwitchContainer,
    private val thumbWidth: Int,
    private val imageData: ImageData?
) : ZImageLoader.ImageLoadCallback {

    private val defaultAspectRatio = 1f

    override fun onStart() {}

    override fun onResourceReady(view: ImageView?, resource: Bitmap?) {
        // The pill was bound to another item since this load started.
        if (switchContainer.tag !== imageData) return
        val pillThumb = switchContainer.firstSwitch
        val bd = BitmapDrawable(switchContainer.resources, resource)
        // Uses a square thumb when no ratio is available; for example, a thumbWidth of 30 with a
        // ratio of 2 gives a 60×30 thumb.
        val aspectRatio = imageData?.aspectRatio ?: defaultAspectRatio
        switchContainer.setThumbImage(pillThumb, bd, thumbWidth, aspectRatio)
    }

    /**
     * A failed load leaves the current thumb as it is.
     */
    override fun onError(view: View?, exception: Exception?, errors: List<Throwable>?) {
    }
}
