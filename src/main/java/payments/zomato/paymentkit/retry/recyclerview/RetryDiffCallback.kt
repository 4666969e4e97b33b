package payments.zomato.paymentkit.retry.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * Equality on ids decides which rows move, and full equality decides which get rebound.
 */
internal class RetryDiffCallback : DiffUtil.ItemCallback<RetryItem>() {

    // Compares the items in full.
    override fun areContentsTheSame(oldItem: RetryItem, newItem: RetryItem): Boolean {
        return oldItem == newItem
    }

    // Compares only the item ids.
    override fun areItemsTheSame(oldItem: RetryItem, newItem: RetryItem): Boolean {
        // Ids come from different data types, so a header and an option sharing an id count as the
        // same item.
        return oldItem.itemId == newItem.itemId
    }
}
