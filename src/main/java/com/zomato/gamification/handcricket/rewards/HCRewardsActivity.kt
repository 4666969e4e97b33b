/*
 * Hosts the hand cricket rewards fragment in a full-screen activity. Callers build the launch
 * intent with createIntent, which stores the HCRewardsInitModel as a Serializable extra. onCreate
 * reads that extra back before first touching the lazy fragment, so the fragment is created with
 * the model. onToolbarDataReceived keeps the first left icon's click action, and
 * handleBackNavigation runs that action instead of a plain back.
 */
package com.zomato.gamification.handcricket.rewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ListUtils2
import com.zomato.gamification.GamificationUtils
import com.zomato.gamification.trivia.models.TriviaModelMarker
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData

class HCRewardsActivity : BaseAppCompactActivity(), TriviaModelMarker, ActivityCallbacks {

    /**
     * Filled in onCreate from the intent extra; null if the extra is absent or of another type.
     */
    var initModel: HCRewardsInitModel? = null
    /**
     * Replaced on each toolbar update; null means back presses are not intercepted.
     */
    var clickAction: ActionItemData? = null

    companion object {
        fun createIntent(context: Activity, initModel: HCRewardsInitModel?): Intent {
            val intent = Intent(context, HCRewardsActivity::class.java)
            intent.putExtra("init_model", initModel)
            return intent
        }
    }

    /**
     * Created on first access, which happens in onCreate after initModel is read; touching it
     * earlier would pass a null model.
     */
    private val fragment by lazy {
        HCRewardsFragment.createInstance(initModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.color_transparent)
        }
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        initModel = intent.extras?.getSerializable("init_model") as? HCRewardsInitModel
        setContentView(R.layout.layout_activity_hc_lobby)
        StatusBarHelper.updateStatusBar(this)
        // After recreation the fragment manager restores the existing fragment, so adding again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, fragment, "HCRewardsFragment")
                commit()
            }
        }
    }

    /**
     * Returns false when no action is stored, leaving the back press unhandled; otherwise runs the
     * action and consumes it.
     */
    override fun handleBackNavigation(): Boolean {
        val actionItemData = clickAction
        if (actionItemData == null) {
            return false
        } else {
            GamificationUtils.handleActionData(this, actionItemData, null)
            return true
        }
    }

    override fun onLoadingStateChanged(state: Boolean) {
    }

    /**
     * A null toolbar or icon array resets clickAction to null.
     */
    override fun onToolbarDataReceived(toolbarData: TriviaToolbarData?) {
        clickAction =
            toolbarData?.leftIconArray?.let { ListUtils2.getOrNull(0, it) }?.clickActionData
    }
}
