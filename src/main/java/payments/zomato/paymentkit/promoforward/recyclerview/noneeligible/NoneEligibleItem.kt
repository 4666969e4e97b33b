/*
 * Closed set of row kinds for the none-eligible list; each wraps one model and exposes that
 * model's id for diffing.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.noneeligible

import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerData

sealed class NoneEligibleItem {

    /**
     * Each subtype copies this from its model when built; since it is declared in the class body,
     * data-class equality ignores it and compares only the wrapped model.
     */
    abstract val id: Long

    data class PaymentOptionItem(val option: PaymentOption) : NoneEligibleItem() {
        override val id: Long = option.id
    }

    data class DividerItem(val divider: SectionDividerData) : NoneEligibleItem() {
        override val id: Long = divider.id
    }

    data class ExpandadedPaymentOptionItem(val expandablePaymentOption: ExpandablePaymentOption) : NoneEligibleItem() {
        override val id: Long = expandablePaymentOption.id
    }
}
