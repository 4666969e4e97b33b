/*
 * Routes a click to one of several handlers picked by an integer kind, casting owner and payload
 * to the types that kind expects. Kinds 0 to 3 forward to text-snippet, text-view, payment-option
 * or text-header callbacks. Kind 4 tracks a tap and submits card tokenisation consent. Any other
 * kind runs a button's click action from the wallet dashboard. A mismatched owner or payload makes
 * the cast throw ClassCastException.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ZTextViewItemViewHolder
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderSectionViewHolder
import payments.zomato.paymentkit.tokenisation.AlertBoxDataCallback
import payments.zomato.paymentkit.tokenisation.FullPageOptInData
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment

/**
 * Click listener shared by several snippets; [kind] selects which click is handled.
 */
class ViewRendererClickListener(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val interaction = owner as TextSnippetType2Renderer.TextSnippetType2Interaction
                val data = payload as ActionItemData
                interaction.onTextSnippetType2Clicked(data)
            }
            1 -> {
                val viewHolder = owner as ZTextViewItemViewHolder
                val tv = payload as ZTextView
                // Passes the clicked text view along with the holder's current rendererData;
                // nothing happens when the holder has no clickListener.
                viewHolder.clickListener?.onTextClicked(tv, viewHolder.rendererData)
            }
            2 -> {
                // A null owner makes this case a no-op, but the clicked view must be non-null
                // because it is forced with !!.
                val holder = owner as PaymentOptionViewHolder.PaymentOptionListener?
                val data = payload as PaymentOption
                holder?.onContainerClicked(view!!, data)
            }
            3 -> {
                // As in the previous case, a null owner makes this a no-op.
                val holder = owner as TextHeaderSectionViewHolder.OnTextHeaderSectionClickListener?
                val data = payload as TextHeaderData
                holder?.onTextHeaderSectionClick(data)
            }
            4 -> {
                val holder = owner as TokenisationOptInBottomSheetFragment
                val data = payload as FullPageOptInData
                PaymentTracker.trackEvent(
                    "SDKSecureMyCardTapped",
                    holder.initData?.orderId,
                    source = holder.initData?.source
                )
                val viewModel = holder.viewModel
                // Without a view model the tracking event is still sent, but no consent request is
                // made.
                if (viewModel != null) {
                    val trackId = data.bottomButton1?.clickAction?.cardTokenisationData?.trackId
                    val cardId = data.bottomButton1?.clickAction?.cardTokenisationData?.cardId
                    val repository = viewModel.repo
                    val builder = FormBody.Builder()
                    // Only ids that are present go into the form body, so with neither id set the
                    // request has an empty body.
                    if (trackId != null) {
                        builder.add("track_id", trackId)
                    }
                    if (cardId != null) {
                        builder.add("card_id", cardId)
                    }
                    val body = builder.build()
                    // The alert box is set to loading before the request is queued, and the
                    // callback is given the same repository.
                    repository.alertBoxMutable.value = Resource.loading(Resource.DEFAULT_DATA)
                    PaymentsSdk.paymentsService?.saveTokenizationConsent(body)
                        ?.enqueue(AlertBoxDataCallback(repository))
                }
            }
            else -> {
                // The dashboard fragment is used only while added, and its activity only while it
                // is neither finishing nor destroyed, so clicks after teardown are dropped. A
                // button without a clickAction also does nothing.
                val holder = (owner as ZWalletDashboardFragment).takeIf {
                    it.isAdded
                }
                val data = payload as ButtonData
                val activity = holder?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    data.clickAction?.let {
                        PaymentActionHandler.handleClickAction(activity, it)
                    }
                }
            }
        }
    }
}
