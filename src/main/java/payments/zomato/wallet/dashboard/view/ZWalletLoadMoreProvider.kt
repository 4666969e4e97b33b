/*
 * Links the list's load-more mechanism to the fragment's view model. Whether more can load comes
 * from hasMore, and each trigger asks for the next page.
 */
package payments.zomato.wallet.dashboard.view

import android.content.Context

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder

import payments.zomato.wallet.ZWalletLoadMoreViewHolder

class ZWalletLoadMoreProvider(private val fragment: ZWalletDashboardFragment) :
    SimpleUniversalLoadMoreProvider() {

    override fun isLoadMoreAvailable(): Boolean {
        // Returns false while the view model is null, so no load-more is offered before it exists.
        return fragment.viewModel?.hasMore ?: false
    }

    override fun onLoadMoreData(triggerExtras: Any?) {
        fragment.viewModel?.requestData(RequestType.LOAD_MORE, null)
    }

    override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
        return ZWalletLoadMoreViewHolder(context, this)
    }
}
