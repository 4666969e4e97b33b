package com.library.zomato.ordering.crystalrevolution.postorderpayment

import com.library.zomato.ordering.menucart.rv.viewholders.PaySuccessViewHolder

/** [SheetDismissInteraction] dismisses the sheet from the success screen of post payment */
internal class SheetDismissInteraction(private val sheet: PostOrderPaymentBottomSheet) : PaySuccessViewHolder.PaySuccessInteraction {
    /**
     * Plain dismiss throws if the sheet's state is already saved, unlike dismissAllowingStateLoss.
     */
    override fun onDoneClicked() = sheet.dismiss()
}
