/*
 * Base bottom sheet fragment that logs each lifecycle step to AnalyticsTracker under the
 * subclass's canonical class name. It also builds a BottomSheetDialog with its own back handling
 * and a window background tinted with the navigation bar color. On back, a subclass that
 * implements ChatActionListener runs its action and the dialog dismisses. Otherwise the child
 * fragment back stack is popped if it has entries, and only when neither applies does the default
 * dialog back behavior run.
 */
package com.zomato.chatsdk.baseClasses

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.annotation.CallSuper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker

abstract class BaseBottomSheetProviderChatSDKFragment : BottomSheetDialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsTracker.instance.trackEvent(
            this.javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.ATTACHED,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.instance.trackEvent(
            this.javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.CREATED,
            false
        )
    }

    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the DialogFragment's theme, so subclasses overriding getTheme style the dialog.
        val dialog: BottomSheetDialog =object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                val fragment = this@BaseBottomSheetProviderChatSDKFragment
                // This branch wins even when child fragments are on the stack.
                if (fragment is ChatActionListener) {
                    fragment.onAction()
                    dismiss()
                } else if (fragment.childFragmentManager.fragments.isNotEmpty() &&
                    childFragmentManager.popBackStackImmediate()
                ) {
                    // Child fragments are present and the child fragment manager handled back
                    return
                } else {
                    super.onBackPressed()
                }
            }
        }

        // SDK_INT above M means API 24 and up; older versions keep the theme's window background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            dialog.window?.let { window ->
                val displayMetrics = DisplayMetrics()
                window.windowManager.defaultDisplay.getMetrics(displayMetrics)
                // Layer 1 has no color set and serves as an empty base layer.
                val layer1 = GradientDrawable()
                val layer2 = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    // Falls back to white when the fragment is detached or the host has no window.
                    setColor(activity?.window?.navigationBarColor ?: Color.WHITE)
                }

                val layerDrawable = LayerDrawable(arrayOf(layer1, layer2))
                // Layer 2 is inset from the top by the display height from getMetrics, which
                // usually excludes the navigation bar. That leaves the color painted only past
                // that height, behind the navigation bar.
                layerDrawable.setLayerInsetTop(
                    1,
                    (displayMetrics.heightPixels)
                )
                window.setBackgroundDrawable(layerDrawable)
            }
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsTracker.instance.trackEvent(
            this.javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.DESTROYED,
            false
        )
    }

    override fun onDetach() {
        super.onDetach()
        AnalyticsTracker.instance.trackEvent(
            this.javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.DETACHED,
            false
        )
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.instance.trackEvent(this.javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.PAUSED,
            false)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.instance.trackEvent(this.javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.RESUMED,
            false)

    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.instance.trackEvent(this.javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.STARTED,
            false)
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker.instance.trackEvent(this.javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.STOPPED,
            isRemoving)
    }

}
