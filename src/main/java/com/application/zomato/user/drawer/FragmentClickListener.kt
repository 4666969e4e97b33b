/*
 * Sends every click, for any type value, to onHeaderImageClicked; nothing happens while the
 * fragment's viewModel is null.
 */
package com.application.zomato.user.drawer

import android.view.View

internal class FragmentClickListener(
    private val fragment: DrawerFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> fragment.viewModel?.onHeaderImageClicked()
            else -> fragment.viewModel?.onHeaderImageClicked()
        }
    }

}
