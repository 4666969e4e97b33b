/*
 * Shows payment-method rows of three kinds from a list of NoneEligibleItem, with list changes
 * diffed by NoneEligibleDiffCallback. getItemViewType turns each sealed subtype into a view-type
 * constant, and onCreateViewHolder turns that constant into the matching holder. onBindViewHolder
 * then picks the branch by holder class and casts the item at that position back to the matching
 * subtype. The listener provider supplies callbacks: option rows get itemListener, expandable rows
 * get expandableListener, and divider rows get none.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.noneeligible

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder

/**
 * The listener is held for the adapter's lifetime and is read again on every bind, not only once.
 */
class NoneEligibleAdapter(private val listener: NoneEligibleFragment.OptionListenerProvider) : ListAdapter<
        NoneEligibleItem,
        RecyclerView.ViewHolder>(NoneEligibleDiffCallback()) {

    /**
     * The when is exhaustive over the sealed class, so a new NoneEligibleItem subtype will not
     * compile until it gets a view type here.
     */
    override fun getItemViewType(position: Int): Int =
        @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
        when (getItem(position)) {
            is NoneEligibleItem.PaymentOptionItem -> VIEW_TYPE_PAYMENT_OPTION
            is NoneEligibleItem.DividerItem -> VIEW_TYPE_SECTION_DIVIDER
            is NoneEligibleItem.ExpandadedPaymentOptionItem -> VIEW_TYPE_EXPANDABLE_PAYMENT
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast below holds only because getItemViewType and onCreateViewHolder pair a subtype
        // with its holder; changing one mapping without the other makes the cast throw
        // ClassCastException.
        when (holder) {
            is PaymentOptionViewHolder -> {
                val data: NoneEligibleItem.PaymentOptionItem = getItem(position) as NoneEligibleItem.PaymentOptionItem
                holder.bind(data.option, listener.itemListener)
            }
            is SectionDividerViewHolder -> {
                val data = getItem(position) as NoneEligibleItem.DividerItem
                holder.bind(data.divider)
            }
            is ExpandablePaymentViewHolder -> {
                val data = getItem(position) as NoneEligibleItem.ExpandadedPaymentOptionItem
                holder.bind(data.expandablePaymentOption, listener.expandableListener)
            }
        }
    }

    /**
     * Any viewType other than the three constants throws, which can happen only if getItemViewType
     * returns a new value with no branch here.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_PAYMENT_OPTION -> PaymentOptionViewHolder.Factory.create(parent)
            VIEW_TYPE_SECTION_DIVIDER -> SectionDividerViewHolder.Factory.create(parent)
            VIEW_TYPE_EXPANDABLE_PAYMENT -> ExpandablePaymentViewHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }

    /**
     * The values only need to be distinct from each other; nothing else reads them.
     */
    companion object {
        private const val VIEW_TYPE_PAYMENT_OPTION = 1
        private const val VIEW_TYPE_SECTION_DIVIDER = 2
        private const val VIEW_TYPE_EXPANDABLE_PAYMENT = 3
    }
}
