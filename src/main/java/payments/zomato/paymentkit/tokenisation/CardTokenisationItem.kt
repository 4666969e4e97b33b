/*
 * Defines the rows of the tokenisation list as a closed set of three kinds. Each kind wraps its
 * own data and exposes that data's id as itemId, and the sealed hierarchy lets
 * CardTokenisationAdapter map kinds to view types without an else branch.
 */
package payments.zomato.paymentkit.tokenisation

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

sealed class CardTokenisationItem {

    abstract val itemId: Long

    data class InfoSnippetItem(val infoSnippetData: InfoSnippetData) : CardTokenisationItem() {
        override val itemId: Long = infoSnippetData.id
    }

    data class TextHeaderItem(val textHeader: TextHeaderData) : CardTokenisationItem() {
        override val itemId: Long = textHeader.id
    }

    data class PaymentOptionItem(val option: PaymentOption) : CardTokenisationItem() {
        override val itemId: Long = option.id
    }
}
