/*
 * Binds LiveData emissions to the tips bottom sheet, and the meaning of each value depends on
 * type. With type 0 the value is the list of cart rows: it logs tracking events, shows or hides
 * the header title and separator from the cart model, then replaces the adapter's items. With any
 * other type the value is nullable payment failure data, which fills the failure container's
 * title, subtitle and two buttons. All state it reads or writes lives on the bottom sheet, reached
 * through with(bottomSheet).
 */
package com.library.zomato.ordering.crystal.tips

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.activities.ClickActionDispatcher
import com.application.zomato.activities.ClickActionRouter
import com.application.zomato.feedingindia.cartPage.view.CartScrollTouchListener
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.crystalrevolution.jumbo.CrystalJumboTracker
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

/**
 * [type] 0 renders the tips cart item list, any other value renders the payment failure view.
 */
class TipsCartObserver(private val bottomSheet: TipsCartBottomSheet, private val type: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> with(bottomSheet) {
                // This cast is unchecked, so a value that is not a List, or a null value, throws
                // ClassCastException here.
                @Suppress("UNCHECKED_CAST")
                val list = it as List<UniversalRvData>
                val tipCartModel = viewModel?.getCartModel()
                // The tip action is tracked only once while hasPendingAction stays true, and only
                // when the cart model has both an order status and a tab ID.
                if (!hasPendingAction && tipCartModel?.orderStatus != null && tipCartModel.tabID != null) {
                    CrystalJumboTracker.trackTipAction()
                    hasPendingAction = true
                }
                // The data-fetched event is logged on every emission unless the source is exactly
                // mx_tip_crystal. A null model also logs, and its value is the string "null",
                // because toString on a null tab ID returns that.
                if (tipCartModel?.source != "mx_tip_crystal") {
                    val builder = EventRecord.Builder()
                    builder.eventName = "O2CrystalRunnrTipDataFetched"
                    builder.eventValue = tipCartModel?.tabID.toString()
                    Jumbo.logEvent(builder.build())
                }
                // Rich header data takes precedence over the plain header title. When neither is
                // present, the title and separator are both hidden, so the separator shows only
                // alongside a title.
                if (tipCartModel?.runnrTip?.getHeaderTitleData() != null) {
                    titleText.setTextData(
                        ZTextData.Companion.create(
                            25,
                            tipCartModel.runnrTip?.getHeaderTitleData()
                        )
                    )
                    bottomSeparator.visibility = View.VISIBLE
                    titleText.visibility = View.VISIBLE
                } else if (!tipCartModel?.runnrTip?.getHeaderTitle().isNullOrEmpty()) {
                    titleText.text = tipCartModel?.runnrTip?.getHeaderTitle()
                    bottomSeparator.visibility = View.VISIBLE
                    titleText.visibility = View.VISIBLE
                } else {
                    bottomSeparator.visibility = View.GONE
                    titleText.visibility = View.GONE
                }
                // Items are replaced after the header is set, on every emission, and an empty list
                // clears the adapter.
                adapter.replaceItems(list)
            }
            else -> with(bottomSheet) {
                // A null value hides the container, but the code below still runs and sets the
                // texts to null.
                val data = it as PaymentFailureData?
                paymentFailureContainer.visibility = if (data == null) View.GONE else View.VISIBLE
                paymentFailureContainer.setOnTouchListener(CartScrollTouchListener(1))
                paymentFailureContainer.findViewById<ZTextView>(R.id.tv_fail_title).text = data?.title
                paymentFailureContainer.findViewById<ZTextView>(R.id.tv_fail_subtitle).text = data?.message
                val retryButton = paymentFailureContainer.findViewById<ZButton>(R.id.btn_retry)
                // The buttons are optional in the layout, so each one is bound only if it is
                // found. The retry button uses ClickActionRouter and the change button uses
                // ClickActionDispatcher, both with the sheet as target.
                if (retryButton != null) {
                    retryButton.text = data?.buttonText
                    retryButton.setOnClickListener(ClickActionRouter(this, 19))
                }
                val changeButton = paymentFailureContainer.findViewById<ZButton>(R.id.btn_change)
                if (changeButton != null) {
                    changeButton.text = data?.tryAgainText
                    changeButton.setOnClickListener(ClickActionDispatcher(this, 27))
                }
            }
        }
    }
}
