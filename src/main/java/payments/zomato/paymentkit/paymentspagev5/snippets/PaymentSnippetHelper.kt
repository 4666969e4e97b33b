package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.View

/**
 * Object form of the expandable payment snippet helpers.
 */
object PaymentSnippetHelper {

    /**
     * Shows or hides a snippet's expanded container to match its data; animate runs the change as
     * an animation, delay its start in units of the snippet type's step.
     */
    @JvmStatic
    fun toggleExpanded(
        data: PaymentSnippetType1Data?,
        animate: Boolean,
        delay: Int,
        topContainer: PaymentSnippetType1View,
        expandedContainer: View
    ) = handleSnippetExpandCollapse(data, animate, delay.toLong(), topContainer, expandedContainer)

    /**
     * Redraws the snippet's background, border and joining triangle for its current state.
     */
    @JvmStatic
    fun updateHolder(
        snippet: View,
        data: PaymentSnippetType1Data?,
        holderContainer: View,
        topContainer: PaymentSnippetType1View,
        triangle: View
    ) = snippet.applySnippetBackground(data, holderContainer, topContainer, triangle)
}
