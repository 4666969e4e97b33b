package com.application.zomato.user.profile.views.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The "add photos to your review" strip of a rating row in the profile feed. Its host (the
 * rating item view model) hands it a Listener.
 */
class AddReviewPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Host callbacks of the strip (the rating row's view model gives one). */
    interface Listener

    var listener: Listener? = null
}
