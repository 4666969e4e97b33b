/*
 * Builds a vertical form snippet with a title, subtitle, single text input, an action button or a
 * loader, and a message, all bound from a ZFormSnippetDataType1 in setData. Each edit is written
 * back into formData.inputFieldText and decides whether the button is enabled. Tapping the button
 * or pressing keyboard Done goes through submitInput, which stores the text as addedText and
 * passes it to the interaction. Focus changes reach updateHint through FocusChangeListener, and
 * addedText decides whether the hint sits in the floating label or inside the edit text.
 */
package com.zomato.ui.lib.organisms.snippets.form.type1

import com.zomato.ui.atomiclib.data.text.ZTextData
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.getTextViewDimensionOffset
import com.zomato.sushilib.atoms.drawables.IconDrawable
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class FormType1ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZFormSnippetType1Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ZFormSnippetDataType1> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set by setData and shared with the watchers and listeners, which write inputFieldText and
     * addedText back into this same object.
     */
    var formData: ZFormSnippetDataType1? = null

    private val actionButton: ZButton
    val inputField: ZTextInputField
    private val loader: ProgressBar
    private val messageView: ZTextView
    private val subtitleView: ZTextView
    private val titleView: ZTextView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_form_snippet_type_1, this)
        actionButton = findViewById(R.id.action_button)
        inputField = findViewById(R.id.inputField)
        loader = findViewById(R.id.loader)
        messageView = findViewById(R.id.message)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)
        actionButton.setOnClickListener {
            submitInput()
        }
        inputField.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // Keyboard Done is ignored while formData.showLoader is true, and returning true consumes
        // the action in every case.
        inputField.editText.setOnEditorActionListener { _, _, _ ->
            if (formData?.showLoader != true) submitInput()
            true
        }
        inputField.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            // Blank text, whether empty or whitespace only, disables the action button; a null
            // editable leaves it enabled.
            override fun afterTextChanged(editable: Editable?) {
                formData?.inputFieldText = editable
                actionButton.isEnabled = editable?.isBlank() != true
            }
        })
        // Only the bottom padding is replaced; start, top and end keep their current values.
        val padding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        inputField.editText.setPadding(
            inputField.editText.paddingStart,
            inputField.editText.paddingTop,
            inputField.editText.paddingEnd,
            padding
        )
    }

    /**
     * Blank input is dropped. Otherwise addedText is stored before the interaction runs, so later
     * updateHint calls see it. With a null formData, the interaction is still called, with null
     * data.
     */
    fun submitInput() {
        val text = inputField.getInputText()
        if (text.isNotBlank()) {
            formData?.addedText = text.toString()
            interaction?.onFormActionButtonClicked(formData, text, inputField)
        }
    }

    /**
     * With focus, the hint moves to the floating label and the edit text's own hint is cleared.
     * Without focus, an empty addedText gives label "" and the hint shown inside the edit text,
     * while an addedText of "abc" gives the hint in the label and an empty edit text hint.
     */
    fun updateHint(hasFocus: Boolean) {
        if (hasFocus) {
            inputField.setHint(formData?.hint?.text ?: "")
            inputField.getEditText().hint = ""
        } else {
            // Without added text the hint stays inside the edit text instead of the floating label
            val finalString = if (formData?.addedText.isNullOrEmpty()) "" else formData?.hint?.text ?: ""
            inputField.setHint(finalString)
            inputField.getEditText().hint =
                if (finalString.isEmpty()) formData?.hint?.text ?: "" else ""
        }
    }

    override fun setData(viewModel: ZFormSnippetDataType1?) {
        // A null model leaves the previous binding in place.
        if (viewModel == null) return
        formData = viewModel
        // Order matters: addedText is written first, then inputFieldText overwrites it if present,
        // and the button's enabled state is computed afterwards from the final text.
        viewModel.addedText?.let { inputField.getEditText().setText(it) }
        titleView.bindTextOrHide(ZTextData.create(data = viewModel.titleData))
        subtitleView.bindTextOrHide(ZTextData.create(data = viewModel.subtitleData))

        inputField.editText.hint = viewModel.hint?.text ?: ""
        // Without a prefix icon code, all compound drawables are cleared, so an icon from an
        // earlier binding is not kept.
        viewModel.hint?.prefixIcon?.code?.let { icon ->
            val tintColor = context.resources.getColor(R.color.sushi_grey_800)
            val builder = IconDrawable.Builder(context)
            builder.setIcon(icon)
            builder.drawable.setColor(tintColor)
            builder.setSize(context.resources.getDimensionPixelSize(R.dimen.sushi_textsize_400))
            val drawable = builder.drawable
            inputField.getEditText().setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } ?: inputField.getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        viewModel.inputFieldText?.let { inputField.setTextWithSelection(it.toString()) }
        inputField.setEditable(viewModel.editable)

        ZButton.applyDataDefault(actionButton, viewModel.actionButton)
        actionButton.isEnabled = inputField.getInputText().isNotBlank()

        messageView.bindTextOrHide(ZTextData.create(data = viewModel.message))
        // The loader takes the button's place, so the two are never visible together.
        if (viewModel.showLoader) {
            actionButton.visibility = View.GONE
            loader.visibility = View.VISIBLE
        } else {
            actionButton.visibility = View.VISIBLE
            loader.visibility = View.GONE
        }
        // Sets the starting size before any edit happens. Here blank text, including whitespace
        // only, gets 22.
        inputField.editText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ZTextView.sizeHelper.getTextViewDimensionOffset(
                if (inputField.editText.text.isNullOrBlank()) 22 else 23,
                context.resources
            )
        )
        // Each setData call creates a new watcher and a new focus listener, both bound to this
        // view.
        inputField.setTextWatcher(EmptyTextSizeWatcher(this))
        inputField?.editText?.setOnFocusChangeListener(FocusChangeListener(this))
        // Syncs hint placement to the current focus right away, because the focus listener only
        // runs on later focus changes.
        updateHint(inputField.editText.hasFocus())
    }
}
