package com.zomato.ui.lib.utils

import android.view.View
import androidx.annotation.DimenRes
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * Small view helpers of the UI lib that sit beside UiViewUtils.
 */
object ViewUtils {

    /**
     * Sizes an image view from the image data's width and height, falling back to the given
     * dimension resources for whichever is missing.
     */
    @JvmStatic
    fun setImageDimensions(view: View?, imageData: ImageData?, @DimenRes widthRes: Int, @DimenRes heightRes: Int) =
        UiViewUtils.setImageDimensions(view, imageData, widthRes, heightRes)

    /**
     * Gives the view a grey pressed-state ripple as its foreground.
     */
    @JvmStatic
    fun addRippleEffect(view: View?) {
        UiViewUtils.setRippleForegroundDefault(view, R.color.sushi_grey_100, 0)
    }

    /**
     * Removes a ripple set by addRippleEffect.
     */
    @JvmStatic
    fun clearRippleEffect(view: View?) {
        view?.foreground = null
    }
}
