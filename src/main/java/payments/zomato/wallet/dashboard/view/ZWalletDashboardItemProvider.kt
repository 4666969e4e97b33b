/*
 * Lets the grid layout manager look up the item at a position, and returns null while the fragment
 * has no adapter.
 */
package payments.zomato.wallet.dashboard.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ZWalletDashboardItemProvider(private val fragment: ZWalletDashboardFragment) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.adapter?.getItemOrNull(position)
    }

}
