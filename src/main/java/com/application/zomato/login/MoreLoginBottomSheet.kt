package com.application.zomato.login

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference

/**
 * The "continue with more" sheet of the login screen (ZomatoActivity.moreLoginBottomSheet). A tap
 * on an enabled login option goes to the listener, then the sheet closes (see
 * MultiTypeClickListener case 1).
 */
class MoreLoginBottomSheet : BottomSheetDialogFragment() {

    /**
     * Receives the login option picked in the sheet.
     */
    interface MoreLoginListener {
        fun onLoginOptionSelected(loginOption: LoginOptionButtonV2)
    }

    /**
     * Held weakly so the sheet does not keep the login screen alive.
     */
    var listenerReference: WeakReference<MoreLoginListener>? = null
}
