/*
 * Lets ListAdapter diff bank rows: rows with equal ids count as the same item, which is redrawn
 * only when data-class equality finds its contents changed.
 */
package payments.zomato.paymentkit.banksv2.recyclerview

import androidx.recyclerview.widget.DiffUtil

class BankOptionsDiffCallback: DiffUtil.ItemCallback<BankViewItem>() {
    override fun areItemsTheSame(oldItem: BankViewItem, newItem: BankViewItem): Boolean {
        val itemsAreTheSame = oldItem.id == newItem.id

        return itemsAreTheSame
    }

    override fun areContentsTheSame(oldItem: BankViewItem, newItem: BankViewItem): Boolean {
        return oldItem == newItem
    }

}
