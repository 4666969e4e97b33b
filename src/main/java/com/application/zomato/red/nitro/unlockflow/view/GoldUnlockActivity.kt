package com.application.zomato.red.nitro.unlockflow.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.application.zomato.databinding.GoldUnlockActivityBinding
import com.application.zomato.red.nitro.unlockflow.RedUnlockRepositoryImpl
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowViewModel2
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.android.zcommons.utils.LegacyUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.utils.FadeAnimation

/**
 * The gold unlock screen. Its binding (a GoldUnlockActivityBinding) and view model are read by the
 * unlock progress helpers beside it: ShowProgressRunnable dims the list to [progressAlpha] while the
 * unlock progress runs, CancelUnlockClickListener sets [isCancelled] and brings the list back to
 * [restoreAlpha], and UnlockAnimationListener unlocks only when [isCancelled] is still false.
 */
class GoldUnlockActivity : ZToolBarActivity(), UnlockFlowViewModel2.UnlockInteraction {

    var binding: ViewDataBinding? = null
    var viewModel: UnlockFlowViewModel2? = null

    /** Set by a cancel tap before the progress animation ends, so the unlock is not started. */
    var isCancelled = false

    /** Alpha of the list while the unlock progress is shown over it. */
    var progressAlpha = 0.3f

    /** Alpha the list returns to when the unlock is cancelled. */
    var restoreAlpha = 1.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val unlockBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_gold_unlock) as GoldUnlockActivityBinding
        binding = unlockBinding
        val model = UnlockFlowViewModel2(RedUnlockRepositoryImpl(intent.extras), this)
        viewModel = model
        unlockBinding.setViewModel(model)
        unlockBinding.executePendingBindings()
    }

    override fun onUnlockSuccess() {}

    override fun onUnlockComplete() {
        (binding as? GoldUnlockActivityBinding)?.let {
            it.progressView.visibility = View.GONE
            it.recyclerView.alpha = restoreAlpha
        }
    }

    override fun onCancel() {
        isCancelled = true
        onUnlockComplete()
    }

    override fun onContinue() = finish()

    override fun copyCode(code: String) {}

    override fun shareCode(shareText: String) {}

    override fun getSelectedIndex() = UnlockFlowViewModel2.DEFAULT_INDEX

    override fun openDeeplink(deeplink: String) {
        LegacyUtils.openDeeplink(this, deeplink, null)
    }

    override fun showHelpNotes(title: String, notes: ArrayList<String>) {
        Toast.makeText(this, notes.joinToString("\n"), Toast.LENGTH_LONG).show()
    }

    override fun trackSnippetClick(actionData: ActionItemData) {}

    override fun onChatRequested() {}

    override fun submitCallback(name: String, phone: String) {
        viewModel?.repository?.submitCallbackPhone(phone)
    }

    override fun requestCallbackWithDetails(name: String, countryCode: String, countryId: String) {}

    override fun getRootView(): View = (binding as GoldUnlockActivityBinding).root

    override fun hideLoader() {}

    /** Shows the unlock progress over the tapped row; the unlock runs when it ends uncancelled. */
    override fun onUnlockButtonTapped(selectedIndex: Int) {
        isCancelled = false
        val progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        val progressAnimation = FadeAnimation(progressBar, 0f, 1f)
        progressAnimation.setAnimationListener(UnlockAnimationListener(this, null, selectedIndex))
        (binding as GoldUnlockActivityBinding).recyclerView.post(ShowProgressRunnable(this, selectedIndex, progressBar, progressAnimation))
    }

    override fun getCartItemCount() = 0

    override fun getBottomSheetView(): View? = null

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
