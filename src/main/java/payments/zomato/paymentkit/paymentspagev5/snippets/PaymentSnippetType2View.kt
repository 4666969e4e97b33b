package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.textfield.TextInputLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.ClickDispatchListener

/**
 * Snippet that reuses PaymentSnippetType1View as its header and reveals a text field with a
 * bottom button below it when expanded. The button's click is checked against the field's
 * validity by ClickDispatchListener.
 */
class PaymentSnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: PaymentSnippetType2Listener? = null,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<PaymentSnippetType2Data>, PaymentSnippetType1View.Interaction {

    var data: PaymentSnippetType2Data? = null
        private set
    private val holderContainer: View
    private val topContainer: PaymentSnippetType1View
    private val expandedContainer: View
    private val triangle: PaymentTriangleView
    val textInputField: TextInputLayout
    val errorText: ZTextView
    private val bottomButton: ZButton

    constructor(context: Context, interactionListener: PaymentSnippetType2Listener?) :
        this(context, null, 0, interactionListener)

    init {
        inflate(context, R.layout.payments_snippet_type_2, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        holderContainer = findViewById(R.id.holder_container)
        topContainer = findViewById(R.id.top_container)
        expandedContainer = findViewById(R.id.expanded_container)
        triangle = findViewById(R.id.triangle)
        textInputField = findViewById(R.id.text_input_field)
        errorText = findViewById(R.id.error_text)
        bottomButton = findViewById(R.id.container_bottom_button)

        topContainer.setClickListeners(this)
        bottomButton.setOnClickListener(ClickDispatchListener(this, 27))
        textInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The typed text is kept in the field data, with its validity against the regex the
            // server gave; without a regex any text is valid.
            override fun afterTextChanged(s: Editable?) {
                val textFieldData = data?.expandedContainerData?.textFieldData ?: return
                val text = s?.toString().orEmpty()
                textFieldData.text = TextData(text)
                textFieldData.isValid = textFieldData.validationRegex?.let { Regex(it).matches(text) } ?: true
            }
        })
    }

    override fun onPaymentSnippetType1ButtonClicked(data: ButtonData?) {
        toggleExpansion()
    }

    /**
     * Checkbox and radio taps in the header are ignored by this snippet.
     */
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
            data?.isExpanded = if (data?.isExpanded == null) null else data?.isExpanded?.not()
            topContainer.rotateToggleIcon(data?.isExpanded, true)
            setBackground(true)
            interaction?.onPaymentSnippetType2ContainerToggled(data)
        } else {
            interaction?.onPaymentSnippetType2ContainerClicked(data)
        }
    }

    override fun setData(data: PaymentSnippetType2Data?) {
        this.data = data
        data?.let {
            triangle.updateTriangleColors(it)
            topContainer.setData(it)
            val textFieldData = it.expandedContainerData?.textFieldData
            textInputField.hint = textFieldData?.placeholder?.text
            val editText: EditText? = textInputField.editText
            editText?.setText(textFieldData?.text?.text)
            bottomButton.text = it.expandedContainerData?.buttonData?.text
            bottomButton.visibility = if (it.expandedContainerData?.buttonData != null) View.VISIBLE else View.GONE
            topContainer.rotateToggleIcon(it.isExpanded, false)
            setBackground(false)
        }
    }

    private fun setBackground(animate: Boolean) {
        handleSnippetExpandCollapse(data, animate, 2L, topContainer, expandedContainer)
        applySnippetBackground(data, holderContainer, topContainer, triangle)
    }

    interface PaymentSnippetType2Listener {
        fun onPaymentSnippetType2ContainerClicked(data: PaymentSnippetType2Data?)
        fun onPaymentSnippetType2ContainerToggled(data: PaymentSnippetType2Data?)
        fun onPaymentSnippetType2ExpandedBottomButtonClicked(data: PaymentSnippetType2Data?)
    }
}
