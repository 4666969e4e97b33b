/*
 * A binding view holder that hands a page header binding and its view model to
 * BaseBindingViewHolder for PageHeaderItem data. Its companion object is empty.
 */
package com.zomato.ui.android.nitro.pageheader.viewholder

import com.zomato.ui.android.databinding.PageHeaderBinding2
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class PageHeaderViewHolder2(
    binding: PageHeaderBinding2,
    viewModel: PageHeaderViewModel
) : BaseBindingViewHolder<PageHeaderItem, PageHeaderViewModel>(binding, viewModel) {
    companion object {

    }
}
