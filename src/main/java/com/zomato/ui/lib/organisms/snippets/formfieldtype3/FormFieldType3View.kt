/*
 * Lays out a row of equal-width input columns, one per entry in inputFields, each with an optional
 * coloured title above a centred text field. setData rebuilds every child from scratch. The focus
 * listener on each EditText records the focused column in focusedIndex. FormFieldTextWatcher uses
 * that index and data to write typed text back into the matching TextFieldData before calling
 * interaction. The order of the child columns must therefore match the order of inputFields.
 */
package com.zomato.ui.lib.organisms.snippets.formfieldtype3

import android.content.Context
import android.text.InputType
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.textfield.TextFieldData

class FormFieldType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: FormFieldType3Listener? = null
) : LinearLayout(context, attrs, defStyle), DataHolder<FormFieldDataType3> {

    private val spacingLarge = ViewUtils2.getDimen(R.dimen.dimen_12, context)
    private val spacingMicro = ViewUtils2.getDimen(R.dimen.sushi_spacing_micro, context)
    private val spacingMedium = ViewUtils2.getDimen(R.dimen.dimen_16, context)

    private val strokeWidth = ViewUtils2.getDimen(R.dimen.dimen_point_five, context)

    /**
     * Eight values as four x/y corner pairs: the first two corners get a spacingMedium radius and
     * the last two stay square.
     */
    private val cornerRadii = floatArrayOf(spacingMedium.toFloat(), spacingMedium.toFloat(), spacingMedium.toFloat(), spacingMedium.toFloat(), 0f, 0f, 0f, 0f)

    /**
     * -1 means no field has focus; the focus listener sets it and FormFieldTextWatcher reads it.
     */
    var focusedIndex: Int = -1

    @JvmField
    var data: FormFieldDataType3? = null

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: FormFieldDataType3?) {
        this.data = data
        if (data == null) return
        // Every call rebuilds all columns. Each iteration adds exactly one column, even for
        // non-text fields, so a column's child index equals its field's index.
        removeAllViews()
        data.inputFields?.forEachIndexed { index, inputData ->
            LinearLayout(context).let { view ->
                view.orientation = LinearLayout.VERTICAL
                (inputData.formFieldData as? TextFieldData)?.let { textFieldData ->
                    textFieldData.title?.let { title ->
                        ZTextView(context).let { titleView ->
                            ViewUtils2.bindTextData(
                                titleView,
                                ZTextData.create(
                                    35,
                                    title,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    R.color.sushi_black
                                )
                            )
                            titleView.gravity = Gravity.CENTER
                            val bgColor = ViewUtils2.getColorFromData(view.context, title.bgColor)
                                ?: ContextCompat.getColor(view.context, R.color.sushi_blue_100)
                            ViewUtils2.setRoundedBackground(
                                bgColor,
                                titleView,
                                cornerRadii
                            )
                            titleView.setPadding(0, spacingMedium, 0, spacingMedium)
                            view.addView(titleView)
                            // Applied after addView so the title already has layout params from
                            // its column; the strokeWidth margin keeps it inside the column's
                            // stroke.
                            ViewUtils2.setMargins(titleView, strokeWidth, strokeWidth, strokeWidth)
                        }
                    }
                    ZTextInputField(context).let { formField ->
                        formField.id = View.generateViewId()
                        val editText = formField.editText
                        editText.id = View.generateViewId()
                        editText.gravity = Gravity.CENTER
                        editText.hint = textFieldData.placeholder?.text
                        editText.setHintTextColor(
                            ContextCompat.getColor(editText.context, R.color.sushi_grey_500)
                        )
                        val text = textFieldData.text?.text ?: ""
                        // Text is set before the watcher is attached, so filling in saved values
                        // does not trigger FormFieldTextWatcher.
                        editText.setText(SpannableStringBuilder(text))
                        editText.setPadding(0, spacingMicro, 0, spacingMedium)
                        editText.maxLines = textFieldData.maxLines ?: 1
                        editText.inputType = com.zomato.ui.atomiclib.utils.ViewUtils.parseInputType(textFieldData.inputType) ?: InputType.TYPE_CLASS_TEXT
                        // The last field gets Done and the others Next; with three fields, indexes
                        // 0 and 1 show Next and index 2 shows Done.
                        editText.imeOptions = if (this.data?.inputFields?.let { index + 1 == it.size } == true) {
                            EditorInfo.IME_ACTION_DONE
                        } else {
                            EditorInfo.IME_ACTION_NEXT
                        }
                        editText.background = null
                        editText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                            // Remember which input column holds focus so the text watcher updates the matching field
                            var child: View = v
                            // Climbs from the EditText to its column, the direct child of this
                            // view. If the chain leaves the view hierarchy, indexOfChild gets a
                            // non-child and returns -1.
                            while (child.parent !== this@FormFieldType3View) {
                                child = child.parent as? View ?: break
                            }
                            focusedIndex = if (hasFocus) indexOfChild(child) else -1
                        }
                        // All watchers share this view and use focusedIndex, not index, to choose
                        // which field to update.
                        editText.addTextChangedListener(FormFieldTextWatcher(this))
                        view.addView(formField)
                    }
                }
                ViewUtils2.setBackgroundWithStroke(
                    view,
                    ContextCompat.getColor(view.context, R.color.color_transparent),
                    spacingMedium.toFloat(),
                    ContextCompat.getColor(view.context, R.color.sushi_grey_300),
                    strokeWidth,
                    null
                )
                addView(view)
                // Width 0 with weight 1, against a weightSum equal to the field count, splits the
                // row evenly: three fields each take a third.
                view.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                // Only columns after the first get the spacingLarge margin.
                if (index > DEFAULT_INDEX) {
                    ViewUtils2.setMargins(view, spacingLarge)
                }
            }
        }
        // Falls back to 1 when inputFields is null, in which case no columns were added.
        weightSum = data.inputFields?.size?.toFloat() ?: 1f
    }

    /**
     * FormFieldTextWatcher calls this after every text change and passes the whole data, not just
     * the edited field.
     */
    interface FormFieldType3Listener {
        fun onFormFieldType3SnippetInteracted(data: FormFieldDataType3?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
