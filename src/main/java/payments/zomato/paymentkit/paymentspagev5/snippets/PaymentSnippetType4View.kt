/*
 * Shows a payment option as a top PaymentSnippetType1View row that can expand into a list of child
 * rows. setData binds the top row and rebuilds the children, each wired through a
 * PaymentSnippetType4ItemListener. It then posts ToggleRunnable to apply the expanded state and
 * background later on the UI thread. Top-row clicks go through handleContainerClick, while
 * child-row clicks bypass it and reach interaction through their listener.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class PaymentSnippetType4View : FrameLayout, DataHolder<PaymentSnippetType4Data>, PaymentSnippetType1View.Interaction {
    /**
     * Receives every outward event and is set once in the constructor; while it is null, clicks
     * still toggle locally but nothing is reported.
     */
    val interaction: PaymentSnippetType4Interaction?
    private var data: PaymentSnippetType4Data? = null
    private val topContainer: PaymentSnippetType1View
    private val expandedContainer: LinearLayout
    private val holderContainer: View
    private val triangle: PaymentTriangleView

    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        interaction: PaymentSnippetType4Interaction? = null
    ) : super(ctx, attrs, defStyle) {
        this.interaction = interaction

        inflate(ctx, R.layout.payments_snippet_type_4, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        topContainer = findViewById(R.id.top_container)
        expandedContainer = findViewById(R.id.expanded_container)
        holderContainer = findViewById(R.id.holder_container)
        triangle = findViewById(R.id.triangle)

        topContainer.setClickListeners(this)
    }

    /**
     * Posting defers the state and background update until the UI thread reaches the queued
     * runnable, after the current setData or click has finished.
     */
    private fun setBackground(shouldAnimate: Boolean) {
        expandedContainer.post(
            ToggleRunnable(
                this,
                shouldAnimate
            )
        )
    }

    private fun handleContainerClick() {
        if (data?.expandedContainerData != null) {
            // Flips the stored state, e.g. false becomes true; a null isExpanded stays null.
            data?.isExpanded = data?.isExpanded?.not()
            topContainer.rotateToggleIcon(data?.isExpanded, true)
            setBackground(true)

            // With an interaction, a toggle is reported instead of a container click, never both.
            if (interaction != null) {
                interaction.onPaymentSnippetType4ContainerToggled(data)
                return
            }
        }
        // Reached when there is no expanded list, or when there is one but interaction is null, in
        // which case the call does nothing.
        interaction?.onPaymentSnippetType4ContainerClicked(data)
    }

    override fun onPaymentSnippetType1ButtonClicked(item: ButtonData?) {
        handleContainerClick()
    }

    override fun onPaymentSnippetType1ContainerClicked(item: PaymentSnippetType1Data?) {
        handleContainerClick()
    }

    override fun onPaymentSnippetType1RadioButtonClicked(item: PaymentSnippetType1Data?) {
        handleContainerClick()
    }

    override fun onPaymentSnippetType1RightIconClicked(item: ActionItemData?) {
        handleContainerClick()
    }

    override fun setData(data: PaymentSnippetType4Data?) {
        this.data = data

        if (data == null)
            return

        // Bind data to triangle
        triangle.updateTriangleColors(data)

        // Remove views in expanded container.
        expandedContainer.apply { removeAllViews() }

        // Set data to top container.
        topContainer.data = data

        // Add views in expanded container with data.
        data.apply {
            expandedContainerData?.itemsList?.forEachIndexed { index, item ->
                val isFirstItem = index == 0
                // For three items the indexes are 0, 1 and 2, so only index 2 is last; a single
                // item is both first and last and gets both flags.
                val isLastItem = index == (this.expandedContainerData?.itemsList?.size ?: 0) - 1
                val view = PaymentSnippetType4ItemListener(
                    this@PaymentSnippetType4View,
                    item
                ).let {
                    PaymentSnippetType1View(
                        context,
                        interaction = it
                    )
                }

                // The flags are written into the item data itself, before view.data = item, so the
                // row binds with them.
                if (isFirstItem) {
                    item.shouldNotApplyTopPadding = true
                }

                if (isLastItem) {
                    item.shouldNotApplyBottomPadding = true
                }

                view.data = item
                expandedContainer.addView(view)
            }
        }

        setBackground(false)
    }

    override fun onPaymentSnippetType1CheckBoxClicked(
        isChecked: Boolean?,
        item: ImageTextCheckBox3Data?
    ) {
        // do nothing.
    }

    interface PaymentSnippetType4Interaction {
        fun onPaymentSnippetType4ContainerClicked(item: PaymentSnippetType4Data?)
        fun onPaymentSnippetType4ItemClicked(item: PaymentSnippetType1Data?)
        fun onPaymentSnippetType4ContainerToggled(item: PaymentSnippetType4Data?)
    }

    /**
     * Brings the expanded container and the snippet's background in line with its expanded state.
     */
    private class ToggleRunnable(private val view: PaymentSnippetType4View, private val animate: Boolean) : Runnable {
        /**
         * Runs the expand step first and the holder update second, both against whatever data the
         * view holds at that moment.
         */
        override fun run() {
            PaymentSnippetHelper.toggleExpanded(view.data, animate, 0, view.topContainer, view.expandedContainer)
            PaymentSnippetHelper.updateHolder(view, view.data, view.holderContainer, view.topContainer, view.triangle)
        }
    }
}
