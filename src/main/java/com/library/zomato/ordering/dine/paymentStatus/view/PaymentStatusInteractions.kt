package com.library.zomato.ordering.dine.paymentStatus.view

import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.ZDineGradientBannerView
import com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet.PaymentPendingSnippetView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1Interaction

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

/**
 * A crystal snippet on the payment status page: each tapped part's click action is handled by the
 * page's view model.
 */
class CrystalSnippetInteraction(private val fragment: DinePaymentStatusFragment) : CrystalSnippetType1Interaction {
    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
        fragment.viewModel?.handleAction(data.leftImage?.clickAction)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        fragment.viewModel?.handleAction(data.rightButton?.clickAction)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        fragment.viewModel?.handleAction(data.clickAction)
    }

    override fun onCrystalSnippet1RatingViewClicked(actionData: ActionItemData?, data: CrystalSnippetDataType1?, rating: Int) {
        fragment.viewModel?.handleAction(actionData)
    }

    override fun onCrystalSnippet1RatingStarBarClicked(actionData: PostOrderReviewActionData?, data: CrystalSnippetDataType1?, rating: Int) {
        fragment.viewModel?.handleAction(data?.clickAction)
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        fragment.viewModel?.handleAction(data.bottomButton?.clickAction)
    }
}
