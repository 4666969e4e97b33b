/*
 * Backs one profile menu item made of a label, a title and a deeplink. Its click listener forwards
 * the deeplink to an optional DeeplinkListener, and its item width is fixed at construction.
 */
package com.application.zomato.user.profile.viewModel

import com.application.zomato.R
import com.clevertap.android.sdk.CleverTapAPI
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class UserProfileItemViewModel @JvmOverloads constructor(
        val label: String?,
        val title: String,
        val deeplinkUrl: String?,
        val deeplinkListener: DeeplinkListener? = null,
        val iconRes: Int? = R.drawable.user_img_bg_grey) : ViewModel() {

    /**
     * Titles matching the your_orders string, ignoring case, first send a CleverTap event; every
     * click then forwards deeplinkUrl, which does nothing when no listener was given.
     */
    val clickListener: OnClickListenerAdapter = OnClickListenerAdapter(object : OnClickListenerAdapter.Action {
        override fun execute() {
            if (title.equals(ResourceUtils.getString(R.string.your_orders), ignoreCase = true)) {
                val cleverTapApi: CleverTapAPI? = CleverTapHelper.cleverTapApi
                val event = TrackerHelper.buildBaseEvent("Your_Orders_Card_Tapped")
                event.putProperty("Order_Profile", "Page_Source")
                CleverTapHelper.sendEvent(event)
            }
            deeplinkListener?.fireDeeplink(deeplinkUrl)
        }
    })

    // a quarter of the screen width
    val itemWidth: Int = ViewUtils.getScreenWidth() / 4

    interface DeeplinkListener {
        fun fireDeeplink(url: String?)
    }
}
