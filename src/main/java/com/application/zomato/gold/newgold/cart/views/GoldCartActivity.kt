/*
 * Hosts GoldCartFragment in a container activity. launch packs the cart's optional inputs into
 * intent extras, and onCreate hands those extras to a new fragment shown through show with the tag
 * gold_cart_fragment. The host callbacks finish the activity when the sheet is dismissed, or hide
 * the keyboard.
 */
package com.application.zomato.gold.newgold.cart.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.models.GoldVoucherPaymentInfo
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.atomiclib.utils.ListUtils2

class GoldCartActivity : BaseAppCompactActivity(), GoldCartFragment.HostCallbacks {

    override fun onSheetDismissed() {
        ListUtils2.finishSafely(this)
    }

    override fun hideKeyboard(view: View?) {
        // With a view, the keyboard is hidden through that view's context; with null it falls back
        // to the whole activity.
        view?.run {
            KeyboardUtils.hideKeyboardForView(context, this)
        } ?: run {
            KeyboardUtils.hideKeyboardForActivity(this@GoldCartActivity)
        }
    }

    companion object {
        fun launch(
            context: Context,
            planId: Int? = null,
            planAmount: Double? = null,
            activationCodeApplied: Int = 0,
            deeplinkParams: String? = null,
            isPromoApplied: Boolean = false,
            proVoucherCode: String? = null,
            voucherPaymentInfo: GoldVoucherPaymentInfo? = null
        ) {
            val bundle = Bundle().apply {
                // plan_id and plan_amount are left out when null, so the extras carry no key for
                // them rather than a default number.
                planId?.let {
                    putInt("plan_id", it)
                }
                planAmount?.let {
                    putDouble("plan_amount", it)
                }
                putBoolean("is_promo_applied", isPromoApplied)
                putInt("is_activation_code_applied", activationCodeApplied)
                putString("deeplink_params", deeplinkParams)
                putString("pro_voucher_code", proVoucherCode)
                putSerializable("voucher_payment_info", voucherPaymentInfo)
                // is_from_deeplink is always false when the cart is opened through launch.
                putBoolean("is_from_deeplink", false)
            }
            Intent(context, GoldCartActivity::class.java).apply {
                putExtras(bundle)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val bundle = intent.extras
        // Only on first creation: after a restore the fragment manager brings the fragment back
        // itself, and adding it again would show a second copy.
        if (savedInstanceState == null) GoldCartFragment().apply {
            // Extras become the fragment's arguments only when the intent has any.
            bundle?.let {
                arguments = it
            }
        }.show(supportFragmentManager, "gold_cart_fragment")
    }

}
