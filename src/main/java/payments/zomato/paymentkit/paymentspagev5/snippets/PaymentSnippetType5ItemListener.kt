/*
 * Relays clicks from one row of the Type 5 snippet's expanded list to the parent view's
 * interaction; nothing is reported when that interaction is null. Unlike the Type 4 listener,
 * button clicks go out as a right-button click carrying the ButtonData, and checkbox clicks are
 * forwarded with their state.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class PaymentSnippetType5ItemListener(
    val parent: PaymentSnippetType5View,
    val data: PaymentSnippetType1Data
) : PaymentSnippetType1View.Interaction {
    override fun onPaymentSnippetType1ButtonClicked(item: ButtonData?) {
        parent.interaction?.onPaymentSnippetType5ContainerRightButtonClicked(item)
    }

    override fun onPaymentSnippetType1ContainerClicked(item: PaymentSnippetType1Data?) {
        parent.interaction?.onPaymentSnippetType5ItemClicked(item)
    }

    override fun onPaymentSnippetType1RadioButtonClicked(item: PaymentSnippetType1Data?) {
        parent.interaction?.onPaymentSnippetType5ItemClicked(item)
    }

    override fun onPaymentSnippetType1RightIconClicked(item: ActionItemData?) {
        // Reports the row's data given at construction, not the icon's action.
        parent.interaction?.onPaymentSnippetType5ItemClicked(data)
    }

    override fun onPaymentSnippetType1CheckBoxClicked(
        isChecked: Boolean?,
        item: ImageTextCheckBox3Data?
    ) {
        parent.interaction?.onPaymentSnippetType5CheckBoxClicked(isChecked, item)
    }

}
