/*
 * Wraps one TextBoxSnippet in a full-width ConstraintLayout and forwards its text, focus, click
 * and action events to a LocationSnippetInputType1Interaction. setData binds a
 * LocationSnippetInputType1Data to the box, and updateText writes text from code. Both lower the
 * data's shouldNotifyTextChanged flag while they touch the box, so handleFormField does not pass
 * those writes back to the listener. The listener comes from the constructor or from
 * setClickListeners, and the null-safe calls drop events that arrive before one is set.
 */
package com.application.zomato.location.address.snippets.locationsnippetinputtype1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.textbox.TextBoxSnippet

class LocationSnippetInputType1View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: LocationSnippetInputType1Interaction? = null
) :
    ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<LocationSnippetInputType1Data?> {

    var locationData: LocationSnippetInputType1Data? = null
    private val focusedBoxStrokeColor = ColorData("grey", "700")
    val textBox: TextBoxSnippet

    companion object {
        const val INITIAL_INDEX = 0
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val formFieldInteraction: FormFieldInteraction = object : FormFieldInteraction {
            override fun handleClickAction(clickAction: ActionItemData) {
                interaction?.onLocationSnippetInputType1ClickActionHandle(clickAction)
            }

            override fun handleFormField(formField: FormFieldData) {
                // Edits reach the listener only while bound data exists and its flag is true, so
                // text set by setData or updateText is filtered out here.
                if (locationData?.shouldNotifyTextChanged == true) {
                    // A field that is not typeable ignores the change, keeping its error state and
                    // sending no notification.
                    if (locationData?.isTypeable()?.not() == true) {
                        return
                    }
                    // A user edit resets the stored error flag before the listener is told, so a
                    // later setData on the same data clears the visible error.
                    locationData?.showErrorText = false
                    interaction?.onLocationSnippetInputType1TextChanged(
                        locationData,
                        (formField as? TextFieldData)?.text?.text
                    )
                }
            }

            override fun onFocusChange(hasFocus: Boolean) {
                interaction?.onLocationSnippetInputType1TextFieldFocusChanged(locationData, hasFocus)
            }

            override fun updateButtonState(shouldEnable: Boolean) {}
        }

        // The box is built once here and reused for every setData, which only swaps its data.
        textBox = TextBoxSnippet(context, formFieldInteraction = formFieldInteraction)
            .apply {
                layoutParams =
                    CoordinatorLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                validateField()
                currentText
                // locationData is read when the click happens, so the listener gets whatever
                // setData bound most recently.
                setOnClickListener {
                    this@LocationSnippetInputType1View.interaction?.onLocationSnippetInputType1Click(
                        this@LocationSnippetInputType1View.locationData
                    )
                }
                setupFocusSearchForImeNext(View.FOCUS_DOWN)
                val currentEditText = inputField.editText
                // Shrink the end padding of the input field, never below zero
                currentEditText.setPadding(
                    currentEditText.paddingStart,
                    currentEditText.paddingTop,
                    Math.max(
                        0,
                        currentEditText.paddingEnd - ViewUtils.getDimensionPixelSize(
                            R.dimen.size_40,
                            currentEditText.context
                        )
                    ),
                    currentEditText.paddingBottom
                )
            }

        addView(textBox)
    }

    /**
     * Texts are compared after trimming, so box "Home " and new text "Home" cause no append and
     * keep the error state. Otherwise the untrimmed newText is appended and the error is cleared
     * in both the data and the box.
     */
    fun updateText(newText: String) {
        val filledText = newText.trim()
        locationData?.shouldNotifyTextChanged = false
        if (textBox.currentText.toString().trim() != filledText) {
            textBox.appendText(newText)
            locationData?.showErrorText = false
            textBox.clearError()
        }
        // The flag is restored even when nothing was written.
        locationData?.shouldNotifyTextChanged = true
    }

    fun setClickListeners(listener: LocationSnippetInputType1Interaction) {
        interaction = listener
    }

    override fun setData(data: LocationSnippetInputType1Data?) {
        locationData = data
        // With null data the reference is cleared, but the box keeps showing its previous
        // contents.
        if (data == null) return
        data.shouldNotifyTextChanged = false
        val textFieldData = data.toTextFieldData().apply {
            // The view's own grey 700 stroke overrides whatever the conversion set.
            focusedBoxStrokeColor = this@LocationSnippetInputType1View.focusedBoxStrokeColor
        }
        textBox.setData(textFieldData)
        textBox.inputField.editText.apply {
            // If data.inputType does not parse to a value, the raw input type falls back to 1.
            setRawInputType(ViewUtils.parseInputType(data.inputType) ?: 1)
        }
        // Only an explicit true shows the error, and both false and null clear it.
        if (data.showErrorText == true) {
            textBox.showError()
        } else {
            textBox.clearError()
        }
        // The flag is lowered for the whole bind, so text-change callbacks raised by the updates
        // above are ignored.
        data.shouldNotifyTextChanged = true
    }

    /**
     * The host implements these callbacks. Every call passes the currently bound data, which may
     * be null.
     */
    interface LocationSnippetInputType1Interaction {
        fun onLocationSnippetInputType1TextChanged(data: LocationSnippetInputType1Data?, text: String?)
        fun onLocationSnippetInputType1TextFieldFocusChanged(
            data: LocationSnippetInputType1Data?,
            isFocused: Boolean
        )
        fun onLocationSnippetInputType1ClickActionHandle(clickAction: ActionItemData)
        fun onLocationSnippetInputType1Click(data: LocationSnippetInputType1Data?)
    }

}
