package com.zomato.ui.android.tour

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.zomato.ui.android.tour.models.SpotlightConfig
import com.zomato.ui.android.tour.models.TourStep
import com.zomato.ui.android.tour.target.ViewTarget
import com.zomato.ui.android.tour.utils.TourUtils
import java.lang.ref.WeakReference

/**
 * Runs a guided tour over an activity: targets are added in order, [start] lays a [SpotlightView]
 * over the window and steps through them. The tour-end listener runs after the last step and the
 * dismiss listener whenever the overlay is taken down.
 */
class TourManager {

    private var activity: WeakReference<Activity>? = null
    private var config: SpotlightConfig? = null
    private val steps = ArrayList<TourStep>()
    private var spotlightView: SpotlightView? = null
    private var onDismissListener: (() -> Unit)? = null
    private var onTourEndListener: (() -> Unit)? = null

    /** Window to lay the tour over; the activity's own window when null. */
    var window: Window? = null

    /** Text of the button that moves to the next step. */
    var buttonTextRes: Int = android.R.string.ok

    fun setup(actvity: Activity, config: SpotlightConfig) {
        this.activity = WeakReference(actvity)
        this.config = config
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    fun setOnTourEndListener(listener: () -> Unit) {
        onTourEndListener = listener
    }

    fun addTarget(view: View, header: String, body: String) {
        steps.add(TourStep(ViewTarget(view), header, body, steps.size))
    }

    fun start() = show()

    /** Does nothing without an activity, without targets or while a tour is already showing. */
    fun show() {
        val act = activity?.get() ?: return
        val tourConfig = config ?: return
        if (spotlightView != null || steps.isEmpty()) return
        val decor = (window ?: act.window)?.decorView as? ViewGroup ?: return
        spotlightView = SpotlightView(act, tourConfig, ArrayList(steps), act.getString(buttonTextRes)).also { view ->
            view.onTourEnd = {
                onTourEndListener?.invoke()
                dismiss()
            }
            decor.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            view.startAnimation(TourUtils.getFadeAnim(0f, 1f, tourConfig.introFadeDuration))
        }
    }

    fun dismiss() {
        val view = spotlightView ?: return
        spotlightView = null
        (view.parent as? ViewGroup)?.removeView(view)
        onDismissListener?.invoke()
    }

    /** Drops the targets and the overlay without calling the listeners. */
    fun clear() {
        steps.clear()
        spotlightView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        spotlightView = null
    }

    companion object {
        fun addSpotlight(manager: TourManager, view: View, title: String, subtitle: String) {
            manager.addTarget(view, title, subtitle)
        }
    }
}
