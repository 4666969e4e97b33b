/*
 * Defines the four row kinds the bank list can hold, each wrapping the data its view holder binds.
 * Every kind exposes a Long id for diffing. Header and divider ids are widened from their data's
 * id, while option and image ids come from the bank id. Being data classes, two rows are equal
 * when their wrapped data are equal.
 */
package payments.zomato.paymentkit.banksv2.recyclerview

import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescription
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

sealed class BankViewItem {
    abstract val id: Long

    data class HeaderItem(
        val textHeader: TextHeaderData
    ) : BankViewItem() {
        override val id: Long = textHeader.id.toLong()
    }

    data class DividerItem(
        val divider: SectionDividerData
    ) : BankViewItem() {
        override val id: Long = divider.id.toLong()
    }

    data class BankOptionItem(
        val option: PaymentOption
    ) : BankViewItem() {
        override val id: Long = option.id
    }

    data class BankImageOptionItem(
        val option: ImageWithDescription
    ) : BankViewItem() {
        override val id: Long = option.id
    }
}
