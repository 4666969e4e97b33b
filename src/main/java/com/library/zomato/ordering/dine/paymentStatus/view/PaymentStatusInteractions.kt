package com.library.zomato.ordering.dine.paymentStatus.view

import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.ZDineGradientBannerView
import com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet.PaymentPendingSnippetView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A payment pending card's button: its action is handled by the page's view model.
 */
class PaymentPendingInteraction(private val fragment: DinePaymentStatusFragment) : PaymentPendingSnippetView.Interaction {
    override fun onButtonClicked(actionItemData: ActionItemData?) {
        fragment.viewModel?.handleAction(actionItemData)
    }
}

/**
 * A gradient banner's button: its action is handled by the page's view model.
 */
class GradientBannerInteraction(private val fragment: DinePaymentStatusFragment) : ZDineGradientBannerView.Interaction {
    override fun onActionItemClick(actionItemData: ActionItemData?) {
        fragment.viewModel?.handleAction(actionItemData)
    }
}
