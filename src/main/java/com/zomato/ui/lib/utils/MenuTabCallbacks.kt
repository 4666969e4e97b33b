package com.zomato.ui.lib.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference

/**
 * Marks a screen or item that takes part in the base classes' callbacks; it declares no members
 * of its own. The companion shows a bottom sheet over the host activity.
 */
interface MenuTabCallbacks {
    companion object {
        /**
         * Shows the sheet in the activity behind the reference, under the given tag; nothing
         * happens once the activity is gone.
         */
        fun showInHostActivity(activityReference: WeakReference<Activity>, bottomSheet: BottomSheetDialogFragment, tag: String) {
            val activity = activityReference.get() as? FragmentActivity ?: return
            bottomSheet.show(activity.supportFragmentManager, tag)
        }
    }
}
