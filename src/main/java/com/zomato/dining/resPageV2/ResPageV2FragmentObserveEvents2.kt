/*
 * Observer that shows or clears the adapter's bottom load-more loader. When the loader is shown,
 * its color comes from the background color in the page config.
 */
package com.zomato.dining.resPageV2

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.home.DiningHomeLoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class ResPageV2FragmentObserveEvents2(private val fragment: ResPageV2Fragment) : (Boolean) -> Unit {
    override fun invoke(showLoadMoreLoaderAtBottom: Boolean) {
        if (showLoadMoreLoaderAtBottom) {
            // Falls back to white when the fragment has no context or no color resolves from the
            // config.
            val color = fragment.context?.let { context ->
                ViewUtils.getColorFromData(context, fragment.viewModel.pageConfig.value?.bgColor)
            } ?: ResourceUtils.getColor(R.color.sushi_white)
            // The ERROR load-more state is set together with a PROGRESS payload that carries the
            // resolved color.
            fragment.universalAdapter.setLoadMoreState(
                UniversalAdapter.LoadMoreRequestState.ERROR,
                DiningHomeLoadMoreViewHolder.PayloadLoadingView.PROGRESS(color),
            )
        } else {
            fragment.universalAdapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
        }
    }
}
