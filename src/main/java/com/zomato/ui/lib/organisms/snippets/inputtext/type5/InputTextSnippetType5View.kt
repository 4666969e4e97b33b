/*
 * Shows a title, an OTP-style entry field, a red error line and a progress loader that every bind
 * hides. Kotlin runs the two init blocks in order, so the layout is inflated before its children
 * are looked up and the listeners are attached. Typed changes and focus changes go to the optional
 * Interaction.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type5

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZProgressLoader
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.atom.ZOtpEditText

class InputTextSnippetType5View @JvmOverloads constructor (
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<InputTextSnippetType5Data> {

    init {
        // Must stay ahead of the second init block, because the findViewById lookups there search
        // this inflated layout.
        inflate(context, R.layout.layout_input_text_snippet_type_5, this)
    }

    lateinit var titleView: StaticTextView
    lateinit var otpEditText: ZOtpEditText
    lateinit var subtitleView: StaticTextView
    lateinit var progressLoader: ZProgressLoader

    /**
     * Kept so the text watcher can report the latest click action and data; it is null before the
     * first bind or after binding null.
     */
    private var currentData: InputTextSnippetType5Data? = null

    interface Interaction {
        fun onZInputType5TextChanged(
            text: String?,
            clickAction: ActionItemData?,
            data: InputTextSnippetType5Data?,
        )

        fun onZInputType5FocusChanged(hasFocus: Boolean?)
    }

    init {
        titleView = findViewById(R.id.title)
        otpEditText = findViewById(R.id.otpEditText)
        subtitleView = findViewById(R.id.subtitle)
        progressLoader = findViewById(R.id.progress)
        otpEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Changes are reported only while the field has focus, so setData's setText
                // reaches the listener only if the field is already focused.
                if (otpEditText.hasFocus()) {
                    interaction?.onZInputType5TextChanged(
                        text = s.toString(),
                        clickAction = currentData?.clickAction,
                        data = currentData,
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        otpEditText.setOnFocusChangeListener { _, hasFocus ->
            interaction?.onZInputType5FocusChanged(hasFocus)
        }
    }

    override fun setData(data: InputTextSnippetType5Data?) {
        currentData = data
        // currentData is updated before this return, so binding null clears it but leaves the
        // shown views unchanged.
        data ?: return

        titleView.setTextData(ZTextData.create(33, data.titleData, textColorId = R.color.sushi_grey_900))

        // Falls back to a four digit pin when no length is configured
        val length = data.inputConfig?.length ?: 4
        otpEditText.numItems = length
        // An empty string replaces any text left from an earlier bind instead of keeping it.
        val text = data.inputConfig?.pin ?: ""
        otpEditText.setText(text)

        subtitleView.setTextData(ZTextData.create(12, data.errorMessage, textColorId = R.color.sushi_red_500))
        progressLoader.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
