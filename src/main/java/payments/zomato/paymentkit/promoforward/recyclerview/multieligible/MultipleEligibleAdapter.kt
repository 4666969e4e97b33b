/*
 * Maps each PaymentListRow subtype to its own view type, creates the matching view holder and
 * binds the row's data to it. getItemViewType, onCreateViewHolder and onBindViewHolder must agree.
 * The row type picks the view type, the view type picks the holder class, and the holder class
 * picks the row cast made when binding. Lists are diffed by row id and by data-class equality.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.multieligible

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

/**
 * Shows the promo headers, the payment option rows and the expandable rows of the multiple
 * eligible page; the listeners come from the page at bind time.
 */
class MultipleEligibleAdapter(
    private val callbacks: MultipleEligibleFragment.MultipleEligibleCallbacks
) : ListAdapter<PaymentListRow, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * The when covers every subtype of the sealed PaymentListRow, so a new row subtype will not
     * compile here until it gets a view type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PaymentListRow.PromoHeaderRow -> VIEW_TYPE_HEADER
        is PaymentListRow.PaymentOptionRow -> VIEW_TYPE_PAYMENT_OPTION
        is PaymentListRow.ExpandableOptionRow -> VIEW_TYPE_EXPANDABLE_PAYMENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> TextHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.payments_text_header, parent, false)
            )
            // These casts rely on RecyclerView passing itself as the parent when it asks for a
            // holder.
            VIEW_TYPE_PAYMENT_OPTION -> PaymentOptionViewHolder.Factory.create(parent as RecyclerView)
            VIEW_TYPE_EXPANDABLE_PAYMENT -> ExpandablePaymentViewHolder.create(parent as RecyclerView)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class, not by row, so each cast below holds only while header
        // rows keep mapping to TextHeaderViewHolder, and likewise for the other kinds.
        when (holder) {
            is TextHeaderViewHolder -> {
                val header = (getItem(position) as PaymentListRow.PromoHeaderRow).header
                holder.titleView?.text = header.title
                // The text appearance is applied before the colour, so a set titleTextColor
                // overrides the appearance's colour.
                header.titleTextAppearance?.let { holder.titleView?.setTextAppearance(it) }
                header.titleTextColor?.let { holder.titleView?.setTextColor(it) }
            }
            is PaymentOptionViewHolder -> {
                val row = getItem(position) as PaymentListRow.PaymentOptionRow
                // Listeners are fetched from the page on every bind; the adapter keeps no
                // reference to them.
                holder.bind(row.paymentOption, callbacks.getItemListener())
            }
            is ExpandablePaymentViewHolder -> {
                val row = getItem(position) as PaymentListRow.ExpandableOptionRow
                holder.bind(row.expandablePaymentOption, callbacks.getExpandableListener())
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<PaymentListRow>() {
        /**
         * Rows of different kinds that share an id count as the same item. Their contents then
         * compare unequal, because data classes of different types are never equal.
         */
        override fun areItemsTheSame(oldItem: PaymentListRow, newItem: PaymentListRow): Boolean = oldItem.id == newItem.id

        /**
         * Generated data-class equality compares the wrapped header, option or expandable option.
         */
        override fun areContentsTheSame(oldItem: PaymentListRow, newItem: PaymentListRow): Boolean = oldItem == newItem
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_PAYMENT_OPTION = 2
        private const val VIEW_TYPE_EXPANDABLE_PAYMENT = 3
    }
}
