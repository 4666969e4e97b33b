/*
 * A touch listener whose int type, set at construction, picks a branch of the switch in onTouch.
 * Every branch returns true, so each touch is reported as consumed and the view's own touch
 * handling does not run. Types 1 to 3 and the default branch only read a companion object before
 * returning.
 */
package com.application.zomato.tabbed.home;

import android.view.MotionEvent;
import android.view.View;

import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentBottomSheet;
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartFragment;

import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment;
import payments.zomato.wallet.ZWalletCartFragment;

public final class HomeTouchListener implements View.OnTouchListener {
    // Selects which of the merged listener bodies runs.
    public final /* synthetic */ int type;

    public /* synthetic */ HomeTouchListener(int listenerType) {
        this.type = listenerType;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                return true;
            case 1:
                PostOrderPaymentBottomSheet.Companion postOrderPaymentConstants = PostOrderPaymentBottomSheet.Companion;
                return true;
            case 2:
                DineCheckoutCartFragment.Companion companion = DineCheckoutCartFragment.Companion;
                return true;
            case 3:
                NoneEligibleFragment.Companion companion2 = NoneEligibleFragment.Companion;
                return true;
            // Types of 4 or more, and any negative type, fall through to this branch.
            default:
                ZWalletCartFragment.Companion zWalletCartCompanion = ZWalletCartFragment.Companion;
                return true;
        }
    }
}
