/*
 * Observes a LiveData of any value and acts by type: type 0 treats the owner as a
 * VPAVerificationActivity and copies an Int into its progress bar, while any other type treats the
 * owner as a MenuSearchFragment.
 */
package payments.zomato.paymentkit.upicollect.view

import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.library.zomato.ordering.menucart.views.MenuSearchFragment

class VPAStatusObserver(private val activity: Any, private val type: Int) : Observer<Any?> {

    override fun onChanged(item: Any?) {
        when(type) {
            0 -> {
                (activity as VPAVerificationActivity).apply {
                    (item as? Int)?.let {
                        progressBar?.progress = it
                    }
                }
            }

            else -> {
                (item as? Boolean)?.apply {
                    // False or non-Boolean values do nothing, and the clear also needs the
                    // fragment's view model to be a MenuTabViewModel.
                    if(this)
                    ((activity as MenuSearchFragment).viewModel as? MenuTabViewModel)?.clearSelection()
                }
            }
        }
    }
}
