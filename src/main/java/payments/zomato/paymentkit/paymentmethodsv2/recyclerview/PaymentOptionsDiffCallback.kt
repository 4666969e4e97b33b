package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of the same kind with the same id are the same row; full equality decides which get
 * rebound.
 */
class PaymentOptionsDiffCallback : DiffUtil.ItemCallback<PaymentMethodViewItem>() {

    override fun areItemsTheSame(oldItem: PaymentMethodViewItem, newItem: PaymentMethodViewItem): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.itemId == newItem.itemId

    override fun areContentsTheSame(oldItem: PaymentMethodViewItem, newItem: PaymentMethodViewItem): Boolean =
        oldItem == newItem
}
