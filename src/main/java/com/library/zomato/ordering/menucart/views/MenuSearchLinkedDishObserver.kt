/*
 * Receives untyped values for a MenuSearchFragment and branches on the fixed mode, casting each
 * value only where it is used.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel

// mode 0 forwards added linked dishes, any other mode hands the value to the fragment
class MenuSearchLinkedDishObserver(
    val fragment: MenuSearchFragment,
    val mode: Int
) : Observer<Any?>
{
    override fun onChanged(it: Any?) {
        when (mode) {
            // Skipped unless the fragment's viewModel is a MenuTabViewModel; a null value returns,
            // and a non-null value of another type fails the cast.
            0 -> {
                (fragment.viewModel as? MenuTabViewModel)?.onLinkedDishAdded((it as AddedLinkedDishInfoModel?) ?: return)
            }
            else -> {
                val viewModel = fragment
                it ?: return
                viewModel.refreshItems(it)
            }
        }
    }
}
