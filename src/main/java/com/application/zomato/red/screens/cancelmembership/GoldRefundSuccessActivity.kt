/*
 * This activity is built from an intent that carries a RefundMembershipInitModel extra. It adds
 * the status fragment once and serves as its host through both of the fragment's interfaces. Every
 * title the fragment reports becomes the toolbar title. Every click action it reports is
 * dispatched, and then the activity finishes.
 */
package com.application.zomato.red.screens.cancelmembership

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipInitModel
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundSuccessFragment
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Cancellation status page of one membership refund: hosts [ProMembershipRefundSuccessFragment]
 * with the init model passed in the intent, shows the title it publishes and runs its click
 * actions (MultiTypeClickListener kind 2 "navigateBackToGold"), then closes.
 */
class GoldRefundSuccessActivity : ZToolBarActivity(), ProMembershipRefundSuccessFragment.Interaction,
    ProMembershipRefundSuccessFragment.InteractionListener {

    companion object {
        const val INIT_MODEL = "init_model"
        private const val FRAGMENT_TAG = "ProMembershipRefundSuccessFragment"

        /**
         * initModel may be null. The extra is then null too, and the fragment builds its repo with
         * a null init model.
         */
        fun newIntent(context: Context, initModel: RefundMembershipInitModel?): Intent =
            Intent(context, GoldRefundSuccessActivity::class.java).putExtra(INIT_MODEL, initModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        showToolbar(null, true, 1, null)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment under FRAGMENT_TAG, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = ProMembershipRefundSuccessFragment().apply {
                // The extra is passed on unchanged under the key "model", which is the key the
                // fragment reads in onViewCreated.
                arguments = Bundle().apply { putSerializable("model", intent?.getSerializableExtra(INIT_MODEL)) }
            }
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment, FRAGMENT_TAG).commit()
        }
    }

    override fun onMessageReceived(message: String) {
        currentToolbar?.setTitleString(message)
    }

    override fun handleActionItem(actionItemData: ActionItemData) {
        handleActionItemData(actionItemData)
    }

    /** Runs the action (usually back to the gold page) and closes this page. */
    fun handleActionItemData(data: ActionItemData) {
        // A click that arrives while the page is finishing or destroyed is dropped, so no action
        // is dispatched from an activity that is already going away.
        if (isFinishing || isDestroyed) return
        ZomatoClickActionHandler.dispatchClickAction(data, this, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
        // The activity finishes after every dispatched action, so Back from what the action opens
        // does not return to this status page.
        finish()
    }
}
