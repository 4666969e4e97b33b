/*
 * Shows an expandable payment option: a top PaymentSnippetType1View row plus child rows rebuilt by
 * setData, each wired through a PaymentSnippetType5ItemListener. Top-row clicks go through
 * handleContainerClick, which flips isExpanded and reports a toggle when there is a list,
 * otherwise a container click. Checkbox clicks on the top row are also reported, after
 * bindCheckBoxColor runs. The data and child views are public, and the deferred expand and
 * background update is posted as a ViewToggleRunnable.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.ViewToggleRunnable
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class PaymentSnippetType5View : FrameLayout, DataHolder<PaymentSnippetType5Data>, PaymentSnippetType1View.Interaction {

    companion object PaymentSnippetType5Companion {
        const val NO_POSITION = 0
        const val DEFAULT_ID = 1L
    }

    /**
     * Set once in the constructor; the data property below has its JVM setter renamed to
     * setDataValue so it does not clash with the setData override from DataHolder.
     */
    val interaction: PaymentSnippetType5Interaction?
    @set:JvmName("setDataValue")
    var data: PaymentSnippetType5Data? = null
    val topContainer: PaymentSnippetType1View
    val expandedContainer: LinearLayout
    val holderContainer: View
    val triangle: PaymentTriangleView

    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        interaction: PaymentSnippetType5Interaction? = null
    ) : super(ctx, attrs, defStyle) {
        this.interaction = interaction

        inflate(ctx, R.layout.payments_snippet_type_5, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        topContainer = findViewById(R.id.top_container)
        expandedContainer = findViewById(R.id.expanded_container)
        holderContainer = findViewById(R.id.holder_container)
        triangle = findViewById(R.id.triangle)

        topContainer.setClickListeners(this)
    }

    /**
     * Posting defers the expand and background update until the UI thread reaches the queued
     * runnable, after the current setData or click has finished.
     */
    private fun setBackground(shouldAnimate: Boolean) {
        expandedContainer.post(
            ViewToggleRunnable(
                this,
                3,
                shouldAnimate
            )
        )
    }

    private fun handleContainerClick() {
        if (data?.expandedContainerData != null) {
            // Flips the stored state, e.g. true becomes false; a null isExpanded stays null.
            data?.isExpanded = data?.isExpanded?.not()
            topContainer.rotateToggleIcon(data?.isExpanded, true)
            setBackground(true)

            // With an interaction, a toggle is reported in place of a container click, never both;
            // without one, the fall-through call below does nothing.
            if (interaction != null) {
                interaction.onPaymentSnippetType5ContainerToggled(data)
                return
            }
        }
        interaction?.onPaymentSnippetType5ContainerClicked(data)
    }

    override fun onPaymentSnippetType1ButtonClicked(item: ButtonData?) {
        handleContainerClick()
    }

    override fun onPaymentSnippetType1CheckBoxClicked(
        isChecked: Boolean?,
        item: ImageTextCheckBox3Data?
    ) {
        // bindCheckBoxColor is called with the current data and top row before the event is
        // reported.
        bindCheckBoxColor(data, topContainer)
        interaction?.onPaymentSnippetType5CheckBoxClicked(isChecked, item)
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

    override fun setData(data: PaymentSnippetType5Data?) {
        this.data = data

        // Null data is stored, but the previous child views are left in place.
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
            // Child rows are cleared above and rebuilt here, so a repeated setData replaces them
            // instead of adding more.
            expandedContainerData?.itemsList?.forEachIndexed { index, item ->
                val isFirstItem = index == 0
                // With two items, index 0 is first and index 1 is last; with one item, index 0 is
                // both and gets both padding flags.
                val isLastItem = index == (this.expandedContainerData?.itemsList?.size ?: 0) - 1
                val view = PaymentSnippetType5ItemListener(
                    this@PaymentSnippetType5View,
                    item
                ).let {
                    PaymentSnippetType1View(
                        context,
                        interaction = it
                    )
                }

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

        // False applies the bound expanded state without animation.
        setBackground(false)
    }

    interface PaymentSnippetType5Interaction {
        fun onPaymentSnippetType5ContainerClicked(data: PaymentSnippetType5Data?)
        fun onPaymentSnippetType5ContainerRightButtonClicked(data: ButtonData?)
        fun onPaymentSnippetType5ItemClicked(data: PaymentSnippetType1Data?)
        fun onPaymentSnippetType5ContainerToggled(data: PaymentSnippetType5Data?)
        fun onPaymentSnippetType5CheckBoxClicked(
            isChecked: Boolean?,
            item: ImageTextCheckBox3Data?
        )
    }
}
