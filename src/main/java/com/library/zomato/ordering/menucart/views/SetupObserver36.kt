/*
 * Shows each non-empty message as a dialog with the message as its title and a single OK button.
 */
package com.library.zomato.ordering.menucart.views

import android.text.TextUtils
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

internal class SetupObserver36(private val fragment: MenuFragment) : (String) -> Unit {
    override fun invoke(msg: String) {
        // TextUtils.isEmpty skips only null or zero-length text, so a whitespace-only message
        // still opens a dialog.
        if (TextUtils.isEmpty(msg)) {
            return
        }
        // requireActivity throws if the fragment is not attached to an activity at this point.
        val builder = ZCustomDialog.ZCustomDialogBuilder(fragment.requireActivity())
        builder.titleText = msg
        builder.positiveText = ResourceUtils.m(R.string.ok)
        builder.show()
    }
}
