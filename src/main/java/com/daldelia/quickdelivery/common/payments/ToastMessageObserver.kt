package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import com.calvizo.calvizoCommonsKit.utils.extensions.showToast

class ToastMessageObserver(private val fragment: Fragment) : (String?) -> Unit {
    /**
     * Null messages, or a fragment with no context, show nothing.
     */
    override fun invoke(toastMessage: String?) {
        toastMessage?.let {
            fragment.context?.let { context ->
                showToast(0, toastMessage, context)
            }
        }
    }
}
