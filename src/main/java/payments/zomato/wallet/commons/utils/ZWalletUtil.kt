package payments.zomato.wallet.commons.utils

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import java.util.concurrent.CancellationException

object ZWalletUtil {

    /**
     * Extends CancellationException, so coroutines treat throwing it as cancellation rather than
     * as a failure.
     */
    class ZWalletPaymentsInteractionException(message: String) : CancellationException(message)

    // Index of the first HorizontalListContainer in the adapter and that item, or nulls when there is none.
    fun findFirstBorderData(adapter: UniversalAdapter?): Pair<Int?, HorizontalListContainer?> {
        val data = adapter?.items
        /**
         * A null adapter and a list with no match both return the pair of nulls.
         */
        val index = data?.indexOfFirst { it is HorizontalListContainer }
            ?.takeIf { it != -1 } ?: return Pair(null, null)


        return Pair(index, (data.getOrNull(index) as? HorizontalListContainer))
    }
}
