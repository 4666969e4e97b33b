package com.application.zomato.user.drawer

import android.view.View
import com.application.zomato.tabbed.data.BottomContainer
import com.application.zomato.user.profile.model.FeedReviewItemRvData
import com.application.zomato.user.profile.viewHolder.FeedReviewViewHolder
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartHostAppMapper
import com.daldelia.quickdelivery.ui.screens.cart.views.CartFragment
import com.daldelia.quickdelivery.ui.widgets.BType115Meta
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.aerobar.database.ActiveOrderTable
import com.zomato.android.zcommons.aerobar.database.BackUpActiveOrderDBWrapper
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardDetailActivity
import com.zomato.commons.common.Event2
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Shared click listener; [type] selects the handler and fixes what [target] and [argument] must
 * be, so a mismatched pair fails with a ClassCastException at click time. Unlisted types do
 * nothing.
 */
class DrawerClickListener(val type: Int, val target: Any?, val argument: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val container = target as BottomContainer
                val fragment = argument as DrawerFragment
                // The action goes through the drawer view model like the other header clicks;
                // with no view model nothing is posted, but the click is still tracked.
                fragment.viewModel?.actionEvent?.postValue(Event2(container.clickAction))
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(container)
            }
            1 -> {
                val holder = target as FeedReviewViewHolder
                val data = argument as FeedReviewItemRvData
                // The listener is read at click time, as the review's other actions do; only the
                // feed list screen shows the options sheet.
                (holder.actionListener as? FeedListFragmentViewModel)?.onReviewOptionsClicked(data.review)
            }
            3 -> {
                val iconData = target as IconData?
                val fragment = argument as ZomatoPayV3CartFragment
                // A header icon without an action still reaches the fragment, which ignores null.
                fragment.onActionItemSelected(iconData?.clickAction)
            }
            6 -> {
                val view = target as PrintSettingsView
                val choiceData = argument as PrintSettingData.SettingData.RightSectionData.ChoiceData?
                // A null choice passes a null choice type through to the interaction.
                view.interaction?.onSideSettingClicked(choiceData?.choiceType)
            }
            8 -> {
                val fragment = target as CartFragment
                val orderSupport = argument as BType115Meta
                // Same handling as the change-address button: the meta action is derived from the
                // address meta and handled by the cart fragment.
                fragment.handleAddressAction(CartHostAppMapper.buildGiftActionItem(orderSupport))
            }
            18 -> {
                val fragment = target as LocationMapFragment
                val poiMarker = argument as LocationMapFragment.PoiMarker
                // Tapping a place title moves the pin onto that place.
                val latLng = poiMarker.markerData?.latLng ?: return
                fragment.animateCameraTo(latLng)
            }
            21 -> {
                val order = target as ActiveOrderTable
                val wrapper = argument as BackUpActiveOrderDBWrapper
                // An order with data opens its tracking page; a row without data only exists when
                // support chat is enabled, so it opens the chat for the order.
                if (order.data != null) {
                    CommonsHolder.communicator.openDeepLink(
                        wrapper.context.applicationContext,
                        "appscheme://t/" + order.orderId
                    )
                    AeroBarTrackingHelper.trackEvent("order_clicked_from_error_page", order.orderId, "", "")
                } else {
                    CommonsHolder.communicator.openDeepLink(
                        wrapper.context.applicationContext,
                        "appscheme://chat?service_type=delivery&tab_id=" + order.orderId
                    )
                    AeroBarTrackingHelper.trackEvent("support_clicked_from_error_page", order.orderId, "", "")
                }
            }
            22 -> {
                val pillView = target as PillView
                val state = argument as FilterObject.FilterButtonState
                // An applied button is switched off by its unselected action, any other state is
                // switched on by its selected action.
                val action = if (state.isApplied == true) state.unselectedClickAction else state.selectedClickAction
                pillView.pillListener?.onFilterButtonClicked(state, action)
            }
            24 -> {
                val activity = target as ReferralScratchCardDetailActivity
                val clickAction = argument as ActionItemData
                CommonsHolder.communicator.performAction(clickAction, activity)
            }
            else -> {}
        }
    }
}
