/*
 * Shows a payment snippet as a PaymentSnippetType1View header above an expandable area with two
 * buttons, filled in through setData. Taps on the header's button, container or right icon all go
 * to toggleExpansion. That method flips isExpanded on the bound data object, so the open or closed
 * state lives in the data and survives a rebind. It then rotates the header icon, reapplies the
 * expand/collapse and background with animation, and notifies the listener. Header checkbox and
 * radio taps are ignored here. The two expanded buttons report their clicks straight to the
 * listener.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class PaymentSnippetType3View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: PaymentSnippetType3Listener? = null,
) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<PaymentSnippetType3Data>, PaymentSnippetType1View.Interaction {

    /**
     * Holds the last bound model; toggleExpansion changes its isExpanded in place, so the caller's
     * object sees the new state.
     */
    var data: PaymentSnippetType3Data? = null
        private set
    private val holderContainer: View
    private val topContainer: PaymentSnippetType1View
    private val leftButton: ZButton
    private val rightButton: ZButton
    private val expandedContainer: View
    private val triangle: PaymentTriangleView

    init {
        inflate(ctx, R.layout.payments_snippet_type_3, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        holderContainer = findViewById(R.id.holder_container)
        topContainer = findViewById(R.id.top_container)
        rightButton = findViewById(R.id.container_right_button)
        leftButton = findViewById(R.id.container_left_button)
        expandedContainer = findViewById(R.id.expanded_container)
        triangle = findViewById(R.id.triangle)

        // Makes this view the header's Interaction, so header taps arrive at the
        // onPaymentSnippetType1… overrides below.
        topContainer.setClickListeners(this)

        // Both lambdas read data when the click happens, so listeners set once here follow every
        // later setData; the first lambda supplies the button data used for tracking.
        ViewUtils2.setLazyTrackedClickListener(leftButton, { data?.expandedContainerData?.leftButtonData }, { interaction?.onPaymentSnippetType3ExpandedLeftButtonClicked(data?.expandedContainerData?.leftButtonData) })
        ViewUtils2.setLazyTrackedClickListener(rightButton, { data?.expandedContainerData?.rightButtonData }, { interaction?.onPaymentSnippetType3ExpandedRightButtonClicked(data?.expandedContainerData?.rightButtonData) })
    }

    override fun onPaymentSnippetType1ButtonClicked(data: ButtonData?) {
        toggleExpansion()
    }

    override fun onPaymentSnippetType1CheckBoxClicked(isChecked: Boolean?, data: ImageTextCheckBox3Data?) {}

    override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) {
        toggleExpansion()
    }

    override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) {}

    override fun onPaymentSnippetType1RightIconClicked(data: ActionItemData?) {
        toggleExpansion()
    }

    // Expands or collapses when there is an expanded container, otherwise reports a plain click.
    fun toggleExpansion() {
        if (data?.expandedContainerData != null) {
            // A null isExpanded stays null, so a snippet bound without an expansion state never
            // flips; true becomes false and false becomes true.
            data?.isExpanded = if (data?.isExpanded == null) null else data?.isExpanded?.not()
            topContainer.rotateToggleIcon(data?.isExpanded, true)
            // Passing true animates the change; setData passes false so a bind applies the state
            // instantly.
            setBackground(true)
            // The listener gets the same data object, already carrying the new isExpanded.
            interaction?.onPaymentSnippetType3ContainerToggled(data)
        } else {
            interaction?.onPaymentSnippetType3ContainerClicked(data)
        }
    }

    override fun setData(data: PaymentSnippetType3Data?) {
        this.data = data
        // Null data only clears the field; the views keep showing whatever was bound before.
        data?.let {
            triangle.updateTriangleColors(it)
            topContainer.setData(it)
            // Each button takes its data and visibility from the expanded container, so a missing
            // button entry is handled by setDataAndVisibility.
            leftButton.setDataAndVisibility(data.expandedContainerData?.leftButtonData, R.dimen.sushi_spacing_micro)
            rightButton.setDataAndVisibility(data.expandedContainerData?.rightButtonData, R.dimen.sushi_spacing_micro)
            // Sets the icon to match the stored state without animation, so recycled views don't
            // spin on bind.
            topContainer.rotateToggleIcon(this.data?.isExpanded, false)
            setBackground(false)
        }
    }

    private fun setBackground(animate: Boolean) {
        // Both header and expanded containers go to the shared expand/collapse helper together
        // with the current data and the animate flag.
        handleSnippetExpandCollapse(data, animate, 3L, topContainer, expandedContainer)
        applySnippetBackground(
            data,
            holderContainer,
            topContainer,
            findViewById<View>(R.id.triangle),
        )
    }

    /**
     * Callbacks for the host: a toggle when an expanded container exists, a plain click when it
     * doesn't, and the two expanded-area buttons.
     */
    interface PaymentSnippetType3Listener {
        fun onPaymentSnippetType3ContainerClicked(data: PaymentSnippetType3Data?)
        fun onPaymentSnippetType3ContainerToggled(data: PaymentSnippetType3Data?)
        fun onPaymentSnippetType3ExpandedLeftButtonClicked(data: ButtonData?)
        fun onPaymentSnippetType3ExpandedRightButtonClicked(data: ButtonData?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
