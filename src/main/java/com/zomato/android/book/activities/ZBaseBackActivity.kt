package com.zomato.android.book.activities

import android.view.View
import com.zomato.android.book.models.AddBookingRequest
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import java.io.Serializable

/**
 * Base of the booking screens: a toolbar with a back icon, and the booking flow's state that
 * outlives each screen (the request being filled, the data cached across screens, the screen on
 * top).
 */
open class ZBaseBackActivity : ZToolBarActivity() {

    /**
     * A null click listener makes the left icon act as back.
     */
    fun setUpActionBar(
        title: String?,
        titleLeftIndent: Boolean,
        leftIconType: Int,
        leftIconClickListener: View.OnClickListener?
    ) = showToolbar(title, titleLeftIndent, leftIconType, leftIconClickListener)

    companion object {
        @JvmField
        var pendingBookingRequest: AddBookingRequest? = null

        @JvmField
        var cachedBookingData: Serializable? = null

        @JvmField
        var currentFlowData: Serializable? = null

        @JvmField
        var currentActivity: ZBaseBackActivity? = null
    }
}
