/*
 * Shows a Lottie animation in a non-touchable popup over the current activity's window, sized and
 * positioned from TriggerAnimationActionData. A PopUpBuilder holds the popup, takes the trigger
 * data, then show() inflates the layout, places the popup, starts the animation and posts a timed
 * dismissal on the main-thread handler. The popup also dismisses itself on ON_PAUSE, and setting a
 * dismiss listener cancels any timed dismissal still pending.
 */
package com.zomato.ui.lib.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.TriggerAnimationActionData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.lang.ref.WeakReference

class LottiePopUp : PopupWindow(), LifecycleEventObserver {

    /**
     * Bound to the main looper, so the delayed dismissal posted by show() runs on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Wrapped once in dismissRunnable so the same instance can be passed to both postDelayed and
     * removeCallbacks.
     */
    private val dismissCallback: () -> Unit = { dismiss() }

    private val dismissRunnable = Runnable { dismissCallback() }

    /**
     * Written by PopUpBuilder.setTriggerData and read once inside show(), so it must be set before
     * show() is called.
     */
    private var triggerData: TriggerAnimationActionData? = null

    /**
     * Pausing the owner dismisses the popup; every other lifecycle event is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            dismiss()
        }
    }

    /**
     * Holds the activity weakly, so show() does nothing once that activity has been collected.
     */
    class PopUpBuilder(private val activity: WeakReference<Activity>) {

        val popup: LottiePopUp = LottiePopUp()

        fun setTriggerData(triggerData: TriggerAnimationActionData?) {
            popup.triggerData = triggerData
        }

        fun show() {
            popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT

            val currentActivity = activity.get()

            // A missing activity, a missing inflater or an exception during the lookup all return
            // early: nothing is shown and no timeout is posted.
            val inflater = try {
                (currentActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)
                    ?: return
            } catch (ex: Exception) {
                return
            }

            // Inflated with a null root, so the layout's own root layout params are not applied.
            val view = inflater.inflate(R.layout.lottie_popup, null)

            val lottieView = view.findViewById<ZLottieAnimationView>(R.id.lottie_view)

            popup.contentView = view

            // Without clipping the popup may extend past the screen edges; because it is
            // non-touchable, touches go to the window beneath it.
            popup.isClippingEnabled = false
            popup.isTouchable = false

            val triggerDetails = popup.triggerData
            // Sizes come from the lottie dp values and stay null when absent, so that axis falls
            // back to WRAP_CONTENT.
            val width = triggerDetails?.lottie?.width?.toInt()?.let { ViewUtils2.dpToPx(it) }
            val height = triggerDetails?.lottie?.height?.toInt()?.let { ViewUtils2.dpToPx(it) }

            lottieView.layoutParams.width = width ?: ViewGroup.LayoutParams.WRAP_CONTENT
            lottieView.layoutParams.height = height ?: ViewGroup.LayoutParams.WRAP_CONTENT

            val currentView = currentActivity?.window?.decorView

            // Centre the animation on the given point, or on the screen centre when none is set
            val posX = (triggerDetails?.x ?: (ViewUtils2.getScreenWidth() / 2)) - ((width ?: 0) / 2)
            // For example, x = 500 and a width that dpToPx turns into 300 px give posX = 500 - 150
            // = 350. With no lottie size the offset is 0, so the top-left corner sits on the
            // point.
            val posY = (triggerDetails?.y ?: (ViewUtils2.getScreenHeight() / 2)) - ((height ?: 0) / 2)

            popup.showAtLocation(currentView, Gravity.NO_GRAVITY, posX, posY)

            val url = triggerDetails?.lottie?.url
            // An empty or missing url dismisses the popup straight after showing it.
            if (url.isNullOrEmpty()) {
                popup.dismiss()
            } else {
                lottieView.setAnimationFromUrl(url)
                lottieView.playAnimation()
                lottieView.addAnimatorListener(DismissListener(popup))
            }

            // Handle the animation timeout cases
            popup.handler.postDelayed(popup.dismissRunnable, triggerDetails?.maxDuration ?: 1000L)
        }
    }

    /**
     * Any dismissal still pending from show() is removed whenever a listener is set, including a
     * null one.
     */
    override fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener?) {
        handler.removeCallbacks(dismissRunnable)
        super.setOnDismissListener(onDismissListener)
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
