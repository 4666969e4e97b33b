package com.library.zomato.ordering.crystal.tips

import android.os.Bundle
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Shows the tip cart sheet over an empty screen, with this activity's extras as the sheet's
 * arguments; the activity ends when the sheet is dismissed.
 */
class TipsCartActivity : BaseAppCompactActivity(), TipsCartBottomSheet.CartActionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            TipsCartBottomSheet().apply {
                listener = this@TipsCartActivity
                arguments = intent?.extras
            }.show(supportFragmentManager, "TipsCartBottomSheet")
        } else {
            (supportFragmentManager.findFragmentByTag("TipsCartBottomSheet") as? TipsCartBottomSheet)?.listener = this
        }
    }

    override fun onActionSelected(actionItemData: ActionItemData?) {
    }

    override fun onDismissed() {
        finish()
    }

    // A paid tip dismisses the sheet without onDismissed; the activity ends with it.
    override fun onPaymentResult() {
        finish()
    }

    override fun onSecondaryAction() {
    }
}
