package com.application.zomato.red.nitro.unlockflow.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowViewModel2
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity

/**
 * The gold unlock screen. Its binding (a GoldUnlockActivityBinding) and view model are read by the
 * unlock progress helpers beside it: ShowProgressRunnable dims the list to [progressAlpha] while the
 * unlock progress runs, CancelUnlockClickListener sets [isCancelled] and brings the list back to
 * [restoreAlpha], and UnlockAnimationListener unlocks only when [isCancelled] is still false.
 */
class GoldUnlockActivity : ZToolBarActivity() {

    var binding: ViewDataBinding? = null
    var viewModel: UnlockFlowViewModel2? = null

    /** Set by a cancel tap before the progress animation ends, so the unlock is not started. */
    var isCancelled = false

    /** Alpha of the list while the unlock progress is shown over it. */
    var progressAlpha = 0.3f

    /** Alpha the list returns to when the unlock is cancelled. */
    var restoreAlpha = 1.0f

    companion object {
        /**
         * Opens the unlock screen for a visit. The view model reads the visit id from "visit_id"
         * (see UnlockFlowViewModel2's init), the same key DeepLinkRouter.openGoldUnlock uses.
         */
        @JvmStatic
        fun openUnlock(visitId: Int, context: Context, subscriptionId: Int) {
            val intent = Intent(context, GoldUnlockActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("visit_id", visitId)
            bundle.putInt("subscription_id", subscriptionId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
