/*
 * Shows each non-null message it receives as a short toast, and skips it when the fragment has no
 * context, such as after detachment.
 */
package com.daldelia.quickdelivery.common.payments

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.calvizo.calvizoCommonsKit.utils.extensions.showToast

class ToastMessageObserver(private val fragment: Fragment) : (String?) -> Unit {
    override fun invoke(toastMessage: String?) {
        toastMessage?.let {
            fragment.context?.let { context ->
                showToast(Toast.LENGTH_SHORT, toastMessage, context)
            }
        }
    }
}
