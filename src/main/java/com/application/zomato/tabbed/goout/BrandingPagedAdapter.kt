/*
 * Extends PagedAdapter so that view type 999 gets a footer row. That row is an inflated
 * item_home_footer binding whose FooterViewModel sends link clicks, through
 * BrandingFooterListener, to the footerListener passed to the constructor. Any other view type
 * passed to createItemViewHolder gets a holder that wraps an empty View. Binding, item count and
 * view types come unchanged from PagedAdapter and are final, so subclasses cannot change them.
 */
package com.application.zomato.tabbed.goout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.tabbed.ui.PagedAdapter
import com.zomato.android.zcommons.recyclerview.BetterAdapter
import com.zomato.ui.android.databinding.ItemHomeFooterBinding
import com.zomato.ui.android.footer.viewmodel.FooterViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

open class BrandingPagedAdapter<ITEM_TYPE : BetterAdapter.BetterItem>(
    val footerListener: FooterViewModel.ActionListener? = null
) : PagedAdapter<ITEM_TYPE>() {

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<*, *> {
        // 999 is the footer view type
        return if (viewType == 999) {
            DataBindingUtil.inflate<ItemHomeFooterBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_home_footer,
                parent,
                false,
                null
            ).run {
                apply {
                    // The adapter is cast to the BetterItem type so that it fits the
                    // BrandingFooterListener constructor.
                    setViewModel(
                        FooterViewModel(
                            BrandingFooterListener(
                                this@BrandingPagedAdapter as BrandingPagedAdapter<BetterAdapter.BetterItem>
                            )
                        )
                    )
                }
                // The holder reuses the view model that was just set on the binding.
                BaseBindingViewHolder<Any, FooterViewModel>(this, viewModel)
            }
        } else {
            // A bare View with no binding and no view model.
            BaseBindingViewHolder<Any, FooterViewModel>(View(parent.context), null, null)
        }
    }

    final override fun onBindViewHolder(holder: BaseBindingViewHolder<*, *>, position: Int) {
        super.onBindViewHolder(
            holder,
            position
        )
    }

    final override fun getItemCount(): Int {
        return super.getItemCount() +
                (0)
    }

    final override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }
}
