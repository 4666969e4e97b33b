/*
 * Observer that pushes view-model list changes into the fragment's adapter, with the branch fixed
 * by type. Type 0 collapses and replaces one snippet, and type 1 replaces the whole list. Any
 * other type copies subtitle and click action from wallet items onto matching snippets. Nothing
 * happens while the fragment has no adapter.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsItem
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data

class PaymentOptionsListObserver(val fragment: PaymentOptionsFragment, val type: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type) {
            0 -> {
                val data = value as PaymentSnippetType1Data
                // expanded is reset before replaceItem, so the snippet goes back into the adapter
                // with expanded set to false.
                data.expanded = false
                fragment.adapter?.replaceItem(data)
            }
            1 -> {
                val itemList = value as List<UniversalRvData>
                fragment.adapter?.replaceItems(itemList)
            }
            else -> {
                // Updates the last adapter item whose id matches each wallet item
                (value as List<GetAllWalletsItem>?)?.forEach { item ->
                    fragment.adapter?.items?.asReversed()?.find { it is PaymentSnippetType1Data && (item.id == it.id) }
                        ?.let { data ->
                            (data as? PaymentSnippetType1Data)?.let { viewModelData ->
                                viewModelData.subtitleData = item.subtitleData
                                viewModelData.clickAction = item.clickAction
                                // Each matching snippet is replaced on its own. Wallet items whose
                                // id matches no PaymentSnippetType1Data in the adapter are
                                // skipped, and a null list does nothing.
                                fragment.adapter?.replaceItem(viewModelData)
                            }
                        }
                }
            }
        }
    }
}
