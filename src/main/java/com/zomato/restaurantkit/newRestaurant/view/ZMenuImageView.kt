package com.zomato.restaurantkit.newRestaurant.view

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.android.imageViews.ZPhotoImageView

/**
 * Zoomable menu page image. MenuPagerAdapter enables the call button when the restaurant has a
 * phone number and hides it again after a few seconds.
 */
open class ZMenuImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZPhotoImageView(context, attrs, defStyleAttr) {

    var callEnabled: Boolean = false

    private var callButtonShown: Boolean = false

    fun isCallButtonShown(): Boolean = callButtonShown

    fun setCallButtonShown(isCallButtonShown: Boolean) {
        callButtonShown = isCallButtonShown
        invalidate()
    }
}
