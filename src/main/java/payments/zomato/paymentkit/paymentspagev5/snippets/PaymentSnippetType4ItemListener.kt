/*
 * Relays clicks from one row of the Type 4 snippet's expanded list to the parent view's
 * interaction, reporting every forwarded click as an item click so the parent never toggles for
 * them; nothing is reported while the parent's interaction is null.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class PaymentSnippetType4ItemListener(
    val parent: PaymentSnippetType4View,
    val data: PaymentSnippetType1Data
) : PaymentSnippetType1View.Interaction {
    /**
     * Button and right-icon clicks report the row's data given at construction rather than the
     * clicked element.
     */
    override fun onPaymentSnippetType1ButtonClicked(item: ButtonData?) {
        parent.interaction?.onPaymentSnippetType4ItemClicked(data)
    }

    override fun onPaymentSnippetType1ContainerClicked(item: PaymentSnippetType1Data?) {
        parent.interaction?.onPaymentSnippetType4ItemClicked(item)
    }

    override fun onPaymentSnippetType1RadioButtonClicked(item: PaymentSnippetType1Data?) {
        parent.interaction?.onPaymentSnippetType4ItemClicked(item)
    }

    override fun onPaymentSnippetType1RightIconClicked(item: ActionItemData?) {
        parent.interaction?.onPaymentSnippetType4ItemClicked(data)
    }

    override fun onPaymentSnippetType1CheckBoxClicked(
        isChecked: Boolean?,
        item: ImageTextCheckBox3Data?
    ) {
        // do nothing.
    }

}
