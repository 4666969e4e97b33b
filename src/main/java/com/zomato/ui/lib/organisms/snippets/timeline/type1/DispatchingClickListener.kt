/*
 * Routes one View click to one of several unrelated views, holders or fragments. The constructor
 * pairs a target object with an integer code. onClick casts the target to the type that code
 * expects, then calls a method on that type's interaction, view model, activity or the target
 * itself. The two fields are the only state, so each instance serves one fixed target and code.
 */
package com.zomato.ui.lib.organisms.snippets.timeline.type1

import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3ItemView
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HeaderViewHolder
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment

/**
 * A single OnClickListener that forwards click events to the handler of [target] selected by [clickType].
 */
class DispatchingClickListener(private val target: Any, private val clickType:Int) : View.OnClickListener {
    /**
     * Forwards the click to the target's handler for the configured click type.
     */
    override fun onClick(view: View?) {
        // The code decides the cast, so a target of another type throws ClassCastException on
        // click. Any code outside 0 to 6, negatives included, falls to the final branch.
        when (clickType) {
            0 -> (target as TimelineType1View).toggleExpanded()
            1 -> {
                (target as ZVideoTextSnippetType2).apply {
                    // Tracking data is pushed before the button action so the click is recorded
                    // first; a null interaction skips both.
                    interaction?.onTrackingDataUpdated(trackingDataList = videoSnippetData?.trackingDataList, cleverTapTrackingDataList = videoSnippetData?.cleverTapTrackingDataList)
                    interaction?.onButtonClicked(videoSnippetData?.button?.clickAction)
                }
            }
            2 -> {
                // This bare cast smart-casts target for the block below.
                target as ViewPagerSnippetType3ItemView
                target.apply {
                    interaction?.onViewPageSnippetType3ButtonClick(itemData?.button?.clickAction)
                }
            }
            3 -> {
                target as GenericCartButton.CartActionListener
                target.apply {
                    onCheckoutClicked()
                }
            }
            4 -> {
                target as HeaderViewHolder
                // Unlike the other branches, interaction is called without a null check.
                target.interaction.onBackClicked()
            }
            5 -> {
                target as AutoPayBottomSheetFragment
                target.apply {
                    activity?.apply {
                        // Finishes only a live activity; a null activity, or one already finishing
                        // or destroyed, is left alone.
                        takeIf { isFinishing.not() && isDestroyed.not() }?.finish()
                    }
                }
            }
            6 -> {
                target as PaymentSnippetType1View
                target.apply {
                    interaction?.onPaymentSnippetType1RadioButtonClicked(data)
                }
            }
            else -> {
                target as CardTokenisationFragment
                target.apply {
                    // With a null viewModel the click does nothing.
                    viewModel?.fetchData()
                }
            }
        }
    }
}
