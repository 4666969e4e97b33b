/*
 * Hosts the generic cart screen either as a bottom sheet or as a full-screen fragment, depending
 * on the page type in the GenericCartInitModel passed through the intent. onCreate reads that
 * model and then builds or reuses the cart fragment. getTheme uses the same model to decide
 * whether to apply the no-action-bar style. The fragment reports back through the sheet listener
 * callbacks: onActionClicked stores an action that onBackPressed later resolves, and
 * onSheetDismissed finishes the activity. Activity results are forwarded to the fragment.
 */
package com.zomato.cartkit.genericcartV2

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericbottomsheet.GenericBottomSheetListener
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import java.util.LinkedHashMap

class GenericCartActivity :
        BaseAppCompactActivity(),
        GenericCartFragment.SheetListener,
        GenericBottomSheetListener,
        CommonsKitTagHolder {

    private var initModel: GenericCartInitModel? = null

    private var cartFragment: GenericCartFragment? = null

    private var pendingActionItem: ActionItemData? = null

    override fun getCommonsKitTagHolder(): BaseCommonsInterface? {
        return null
    }

    override fun onBottomSheetDismissed(b: Boolean, data: GenericBottomSheetData?) {
        // do nothing
    }

    override fun onCartHashMapReceived(hashMap: LinkedHashMap<*, *>) {
        // do nothing
    }

    override fun onActionClicked(data: ActionItemData?) {
        // to be used as pending action item
        pendingActionItem = data
    }

    /**
     * A dismiss_page action is routed through onBackPressed, so a stored pending action still
     * takes precedence over the default back behaviour.
     */
    override fun handleActionItem(data: ActionItemData?) {
        if (data?.actionType == "dismiss_page") {
            onBackPressed()
        }
    }

    override fun onSheetDismissed() {
        // The activity is finished only while it is still alive, so repeated dismissals do
        // nothing.
        val activity = this.takeIf { !isDestroyed && !isFinishing }
        activity?.finish()
    }

    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        // Any page type other than bottomSheet, including a null initModel, gets the full-screen
        // no-action-bar style.
        if (initModel?.pageType != "bottomSheet") {
            theme.applyStyle(R.style.AppTheme_NoActionBar, true)
        }
        return theme
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cartFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The also block returns the non-null item, so the default back handling runs only when no
        // pending action was stored. A pending dismiss_page action closes the activity, and any
        // other action goes to the handler registered for this tag. If no handler is registered,
        // nothing happens.
        pendingActionItem?.also {
            if (it.actionType == "dismiss_page") {
                onSheetDismissed()
            } else {
                // resolve the pending action through the click action handler registered for this tag
                CommonsConfigRegistry
                        .getClickActionHandler(commonsKitTag.orEmpty())
                        ?.handleClickAction(
                                it,
                                this,
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
            }
        }
                ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The model is read before super.onCreate so that the page type is already available to
        // getTheme and to the fragment set-up below.
        initModel = intent?.extras?.getSerializable("init_model") as? GenericCartInitModel
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // After recreation the fragment manager has already restored the cart fragment; reuse it.
        val restored = supportFragmentManager.findFragmentByTag("GenericCartFragment") as? GenericCartFragment
        if (restored != null) {
            cartFragment = restored
            return
        }

        val fragment =
                GenericCartFragment().apply {
                    arguments =
                            Bundle().apply {
                                putSerializable("init_model", initModel)
                                CommonsKitBottomSheetProviderFragment.putAppName(this, commonsKitTag.orEmpty())
                            }
                }
        cartFragment = fragment
        // Both paths use the same tag, so the restore lookup above finds the fragment after
        // recreation either way.
        if (initModel?.pageType == "bottomSheet") {
            fragment.show(supportFragmentManager, "GenericCartFragment")
        } else {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_holder_container, fragment, "GenericCartFragment")
                    .commit()
        }
    }

    companion object {
        fun createIntent(
                context: Context,
                initModel: GenericCartInitModel?,
                tag: String
        ): Intent {
            // The init_model key here must match the key that onCreate reads.
            return Intent(context, GenericCartActivity::class.java).apply {
                putExtra("init_model", initModel)
                putExtra("KeyCommonsTag", tag)
            }
        }
    }
}
