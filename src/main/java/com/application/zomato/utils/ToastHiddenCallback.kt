/*
 * A toast callback that finishes the given LanguageChangeActivity, resolved through ViewUtils2,
 * once the toast is hidden.
 */
package com.application.zomato.utils

import android.widget.Toast
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ToastHiddenCallback(
    private val activity: LanguageChangeActivity,
) : Toast.Callback() {
    override fun onToastHidden() {
        super.onToastHidden()
        ViewUtils2.getActivity(activity)?.finish()
    }
}
