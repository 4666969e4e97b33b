/*
 * Routes cart snippet callbacks from the shared interaction provider to the cart fragment, which
 * is held through a weak reference so each fragment call is skipped once the fragment has been
 * released. Add and remove callbacks for product cards run the base handling first and then reload
 * the cart. The other callbacks open login or promotions, apply credits, open gifting, run header
 * actions, show a delivery charge tooltip, reset the stored cart preferences and local cart, or
 * log an analytics event.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.view.View
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.preferences.SynchronousPreferencesManager
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.ui.customviews.tooltip.TooltipView
import com.calvizo.calvizoCommonsKit.ui.customviews.tooltip.TooltipWrapperPosition
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.CrystalSnippetInteractionEnum
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.views.tooltip.DeliveryChargeTooltipView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.CustomEvent
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.ui.screens.print.PrintCartManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import java.lang.ref.WeakReference
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

class CartSnippetInteraction(
    val fragmentReference: WeakReference<CartFragmentCallbacks>
) : CalvizoSnippetInteractionProvider(CalvizoInteractionSources.CART) {

    override fun onCartPromoStripClicked(data: CartPromoStripData?) {
        // Comparing with true sends a null logged-in result down the login path, the same as
        // logged out.
        if (calvizoCommonsKitCallback.isUserLoggedIn() != true) {
            val sdkCallback = QuickDeliveryLib.quickDeliverySDKCallback
            fragmentReference.get()?.getFragmentActivity()
            sdkCallback.openLoginPage()
            return
        }
        // Only logged-in users get here; promotions open only while the fragment is still alive.
        fragmentReference.get()?.openPromotions()
    }

    override fun onCreditsCheckboxClicked(isChecked: Boolean) {
        fragmentReference.get()?.applyCredits(isChecked)
    }

    override fun onCrystalSnippetType6RightItemClicked(data: ActionItemData?, type: CrystalSnippetDataType6?) {
        // A non-deeplink action is treated like a null one; a null action gives a null url passed to
        // openGifting.
        val actionData = data?.actionData as? DeeplinkActionData
        fragmentReference.get()?.openGifting(actionData?.url, null)
        // Tracking does not depend on the fragment, so it runs even after the fragment has been
        // released.
        TrackingHelper.trackSnippetInteraction(type, CrystalSnippetInteractionEnum.CART_GIFTING.name)
    }

    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        // The base handling runs before the reload, the same order used by every add and remove
        // callback below.
        super.onImageTextType7V10ActionClick(type)
        fragmentReference.get()?.loadCart()
    }

    override fun onRightButtonClicked(header: ImageTextSnippetDataTypeHeader) {
        fragmentReference.get()?.let {
            // Without an activity context no header action runs.
            val context = it.getFragmentActivity() ?: return
            // The right button's own click action wins and the header's click action is the
            // fallback; with neither, nothing happens.
            val action = header?.rightButtonData?.clickAction ?: header?.clickAction ?: return
            ActionManager.performAction(context, action)
        }
    }

    override fun onTypeBaseProductCardProductAdded(data: BaseProductCardData?, list: List<CalvizoGenericActionData?>?) {
        super.onTypeBaseProductCardProductAdded(data, list)
        fragmentReference.get()?.loadCart()
    }

    override fun onTypeBaseProductCardProductRemoved(data: BaseProductCardData?, list: List<CalvizoGenericActionData?>?) {
        super.onTypeBaseProductCardProductRemoved(data, list)
        fragmentReference.get()?.loadCart()
    }

    override fun onTypeProductCardProductAdded(data: CartOrderItemData?) {
        super.onTypeProductCardProductAdded(data)
        fragmentReference.get()?.loadCart()
    }

    override fun onTypeProductCardProductRemoved(data: CartOrderItemData?) {
        super.onTypeProductCardProductRemoved(data)
        fragmentReference.get()?.loadCart()
    }

    override fun onDeletePrintClicked(data: CartOrderItemData?) {
        // Clears the stored cart id, promo code and creation time before emptying the local cart
        // database and the print preferences.
        SynchronousPreferencesManager.instance.apply {
            putString("cart_id", "")
            putString("promo_code", "")
            // The creation time is edited while locked on the manager instance; a null preferences
            // object skips that write.
            synchronized(this) {
                preferences?.edit()?.putLong("cart_created_time", -1L)?.apply()
            }
        }

        QuickDeliveryLib.cartDBManager.clearCart()
        PrintCartManager.clearPrintPreferences()
    }

    override fun onTooltipIconClick(data: CartBillItemData, anchorView: View) {
        fragmentReference.get()?.let {
            val context = it.getFragmentActivity() ?: return
            // The tooltip is built from the bill item data and shown below the tapped icon;
            // nothing shows without an activity.
            TooltipView(
                popupView = DeliveryChargeTooltipView(ctx = context, data = data),
                anchorView = anchorView,
                ctx = context
            ).showAt(TooltipWrapperPosition.BELOW)
        }
    }

    /**
     * Runs the item's click action, then logs an out-of-stock widget click with source
     * VIEW_SIMILAR whichever button was pressed.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, isPrimary: Boolean) {
        handleClickActionEvent(actionItemData)
        val eventParams = hashMapOf<String, Any>(
            "event_name" to AnalyticsEvent.OutOfStockWidgetClicked.event,
            "event_source_identifier" to "VIEW_SIMILAR"
        )
        // A failure while building or sending the event is passed to the analytics exception
        // logger instead of propagating; with a null logger it is dropped.
        try {
            val eventName = eventParams["event_name"]
            if (eventName != null) {
                AnalyticsManager.trackEvent(CustomEvent(eventName as String, eventParams))
            }
        } catch (e: Exception) {
            AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
        }
    }
}
