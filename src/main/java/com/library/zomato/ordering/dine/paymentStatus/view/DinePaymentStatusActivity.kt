/*
 * Hosts one payment status fragment built from a DinePaymentStatusInitModel carried as the
 * "init_model" intent extra. onCreate and onNewIntent both go through showPaymentFragment, which
 * finishes the activity when the extra is missing. Child code reaches the activity through get(),
 * which returns it as a StringListener or StatusBarHandler. Any onString call goes through the
 * back-press path, which notifies the dine event bus and then finishes.
 */
package com.library.zomato.ordering.dine.paymentStatus.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.genericcart.ScaleUpdateListener
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarHandler
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils

class DinePaymentStatusActivity :
    BaseAppCompactActivity(), ActivityCallbacks2, StringListener, StatusBarHandler {

    companion object {
        /**
         * NEW_TASK together with CLEAR_TASK clears the existing task, so this activity starts as
         * the new root of the task.
         */
        fun createIntent(context: Context, initModel: DinePaymentStatusInitModel) =
            Intent(context, DinePaymentStatusActivity::class.java).apply {
                putExtra("init_model", initModel)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        showPaymentFragment()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The fragment is rebuilt from getIntent(), so the new intent is stored first and its
        // extra is read.
        intent?.let { setIntent(it) }
        showPaymentFragment()
    }

    private fun showPaymentFragment() {
        // A missing extra, or one of another type, finishes the activity and returns before any
        // fragment is added.
        val initModel = intent.getSerializableExtra(
            "init_model"
        ) as? DinePaymentStatusInitModel ?: run {
            finish()
            return
        }

        StatusBarHelper.applyStatusBarStyle(this@DinePaymentStatusActivity)
        ViewUtils.setStatusBarColor(
            this@DinePaymentStatusActivity,
            this@DinePaymentStatusActivity.resources.getColor(R.color.sushi_white)
        )
        // replace under a fixed tag swaps out any fragment already in the container, so a second
        // call from onNewIntent shows a fresh fragment instead of stacking another one.
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragment_container,
                DinePaymentStatusFragment().apply {
                    arguments = Bundle().also {
                        it.putSerializable(
                            "init_model",
                            initModel
                        )
                    }
                },
                "DinePaymentStatusFragment"
            )

            commit()
        }
    }

    override fun onBackPressed() {
        (isFinishing or isDestroyed).takeIf { !it }?.let {
            OrderSDK.getInstance().eventBusDine?.onActivityClosed(this@DinePaymentStatusActivity)
            finish()
        }
    }

    /**
     * The identifier is ignored, so every string closes the screen, including the fragment's "Init
     * model is missing".
     */
    override fun onString(identifier: String) {
        onBackPressed()
    }

    /**
     * isAssignableFrom is true for the listed interface and for any supertype of it. For example,
     * get(StringListener::class.java) returns this, while get(String::class.java) falls to null.
     */
    override fun <T : Any?> get(clazz: Class<T>): T? {
        return when {
            clazz.isAssignableFrom(StringListener::class.java) -> {
                this as? T
            }
            clazz.isAssignableFrom(StatusBarHandler::class.java) -> {
                this as? T
            }
            else -> {
                null
            }
        }
    }

    override fun updateStatusBar(statusBarConfig: StatusBarConfig) {
        StatusBarHelper.prepareStatusBarChange(this)
        // The animation starts from the window's current status bar color, or from sushi_black
        // once the activity is finishing or destroyed.
        val statusBarColor = (this.takeIf { !(it.isFinishing or it.isDestroyed) }?.window?.statusBarColor)
            ?: this@DinePaymentStatusActivity.resources.getColor(
                R.color.sushi_black
            )
        val colorAnimation = ValueAnimator.ofArgb(
            statusBarColor, statusBarConfig.statusBarColor
        )
        colorAnimation.addUpdateListener(ScaleUpdateListener(this, 1))
        colorAnimation.duration = 300L
        colorAnimation.start()
    }

    override fun resetStatusBar() {
        // Resetting is an animated update to the DARK_STATUS_ICON_LIGHT_COLOR config.
        updateStatusBar(StatusBarConfig.DARK_STATUS_ICON_LIGHT_COLOR)
    }
}
