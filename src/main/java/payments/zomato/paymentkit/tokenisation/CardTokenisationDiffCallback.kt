package payments.zomato.paymentkit.tokenisation

import androidx.recyclerview.widget.DiffUtil

/**
 * Matches rows by the id each item carries, so a row whose id stays the same is updated in place
 * rather than removed and re-inserted.
 */
class CardTokenisationDiffCallback : DiffUtil.ItemCallback<CardTokenisationItem>() {
    override fun areItemsTheSame(oldItem: CardTokenisationItem, newItem: CardTokenisationItem): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: CardTokenisationItem, newItem: CardTokenisationItem): Boolean {
        return oldItem == newItem
    }
}
