/*
 * Shows retry items in a RecyclerView and diffs updates by item id and full equality. Each item's
 * sealed subtype picks a view type, which picks the view holder factory. Binding casts the item
 * back to the subtype that matches its holder. Payment option rows get the fragment handler's
 * option listener, and header rows are bound with none.
 */
package payments.zomato.paymentkit.retry.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderSectionViewHolder
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retry.recyclerview.RetryItem.DividerItem
import payments.zomato.paymentkit.retry.recyclerview.RetryItem.PaymentOptionItem
import payments.zomato.paymentkit.retry.recyclerview.RetryItem.TextHeaderItem

internal class RetryAdapter(val listener: RetryFragment.ClickEventHandler) : ListAdapter<RetryItem, RecyclerView.ViewHolder>(RetryDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // This when is exhaustive over the sealed RetryItem, so a new subtype will not compile
        // until it gets a view type here.
        return when (getItem(position)) {
            is PaymentOptionItem -> PAYMENT_RETRY_OPTIONS
            is DividerItem -> DIVIDER
            is TextHeaderItem -> TEXT_HEADER
        }
    }

    /**
     * Any view type other than 1, 2 or 3 throws, which cannot happen while getItemViewType returns
     * only those values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        PAYMENT_RETRY_OPTIONS -> PaymentOptionViewHolder.Factory.create(parent)
        DIVIDER -> SectionDividerViewHolder.Factory.create(parent)
        TEXT_HEADER -> TextHeaderSectionViewHolder.TextHeaderSectionViewHolderFactory.create(parent)
        else -> throw ClassCastException("Unknown viewType $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on each holder type pairing with exactly one item subtype, so a
        // mismatch throws ClassCastException.
        when (holder) {
            is PaymentOptionViewHolder -> (getItem(position) as PaymentOptionItem).run {
                holder.bind(option, listener.getOptionListener())
            }
            is SectionDividerViewHolder -> (getItem(position) as DividerItem).run {
                holder.bind(divider)
            }
            is TextHeaderSectionViewHolder -> (getItem(position) as TextHeaderItem).run {
                holder.bind(textHeader, null)
            }
        }
    }

    companion object {
        private const val PAYMENT_RETRY_OPTIONS = 1
        private const val DIVIDER = 2
        private const val TEXT_HEADER = 3
    }
}
