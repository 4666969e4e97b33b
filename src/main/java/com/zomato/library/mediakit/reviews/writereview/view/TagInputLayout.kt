/*
 * Builds a tag entry box: a flow of selected-tag chips next to a single-line text field, wired so
 * that typing, Done, Enter, backspace and chip taps all reach one InputListener. Typed text passes
 * through TagTextWatcher, which strips rejected characters and lets the listener refuse a change
 * before it stays. Focus requests go through setFocus, which moves focus to the field and shows or
 * hides the soft keyboard after a short delay. inputListener may be set after construction,
 * because its setter forwards it to the watcher built in initViews.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.display.common.ReviewCommonUtils
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.molecules.ZTextInputField

class TagInputLayout : FrameLayout {
    var flowLayout: FlowLayout? = null
    var inputField: ZTextInputField? = null
    /**
     * The watcher is created in initViews while this is still null, so the setter keeps the
     * watcher's copy in step with later assignments.
     */
    var inputListener: InputListener? = null
        set(value) {
            field = value
            textWatcher?.inputListener = value
        }
    private var textWatcher: TagTextWatcher? = null
    var focusPending = false

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    fun initViews() {
        // Inflated without attaching, so the root's children can be looked up before addView puts
        // it in place.
        val root = LayoutInflater.from(context).inflate(R.layout.tags_input_layout, this, false)
        flowLayout = root.findViewById(R.id.flowLayout)
        inputField = root.findViewById(R.id.textEntryField)
        addView(root)
        val editText = inputField?.editText
        editText?.apply {
            // Removes the field's own background and padding so it sits flush inside the chip
            // flow.
            background = null
            isSingleLine = true
            setPadding(0, 0, 0, 0)
            gravity = Gravity.CENTER_VERTICAL
        }
        inputField?.gravity = Gravity.CENTER_VERTICAL
        editText?.apply {
            (layoutParams as? LinearLayout.LayoutParams)?.let {
                it.gravity = Gravity.CENTER_VERTICAL
            }
            imeOptions = EditorInfo.IME_ACTION_DONE
            // Done from the soft keyboard and Enter from a hardware key both end in onEditorDone.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    inputListener?.onEditorDone()
                    true
                } else {
                    false
                }
            }
            textWatcher = TagTextWatcher(this, inputListener)
            addTextChangedListener(textWatcher)
            setOnKeyListener { _, keyCode, event ->
                when {
                    // Only key-down events act, so each key press reaches the listener once rather
                    // than on both down and up.
                    event.action != KeyEvent.ACTION_DOWN -> false
                    keyCode == KeyEvent.KEYCODE_ENTER -> {
                        inputListener?.onEditorDone()
                        true
                    }
                    keyCode == KeyEvent.KEYCODE_DEL -> {
                        // Text that is empty or only whitespace counts as empty, so backspace
                        // there goes to onEmptyBackspace and otherwise to onBackspace; both cases
                        // consume the key.
                        if (TextUtils.isEmpty(text?.trim())) {
                            inputListener?.onEmptyBackspace()
                        } else {
                            inputListener?.onBackspace()
                        }
                        true
                    }
                    else -> false
                }
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Gaining focus by any route also brings up the keyboard.
                    setFocus(true)
                }
            }
        }
        // A tap on the container only raises the keyboard when the field lacks focus;
        // it does nothing when the field already has it.
        setOnClickListener {
            if (inputField?.editText?.hasFocus() != true) {
                setFocus(true)
            }
        }
    }

    fun setFocus(isFocussed: Boolean) {
        // A request to drop focus returns at once while the field holds focus; in every other case
        // the field is asked for focus before the keyboard step.
        if (!isFocussed && inputField?.editText?.hasFocus() == true) {
            return
        }
        inputField?.editText?.requestFocus()
        // Shows or hides the keyboard once the focus request has settled
        Handler().postDelayed({
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            val editText = inputField?.editText
            if (isFocussed) {
                inputMethodManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            } else {
                inputMethodManager?.hideSoftInputFromWindow(editText?.windowToken, 0)
            }
        }, 100)
    }

    fun setHint(hintText: String?) {
        inputField?.editText?.hint = hintText
        inputField?.editText?.requestLayout()
    }

    fun setMaxTagLength(tagLength: Int) {
        // Replaces any filters already on the field, so entered text is capped at tagLength
        // characters.
        inputField?.editText?.filters = arrayOf(InputFilter.LengthFilter(tagLength))
    }

    fun setText(text: String) {
        inputField?.editText?.setText(text)
    }

    /**
     * Shows the selected tags as chips in place of the ones shown before; a tap on a chip hands its
     * tag to inputListener.onTagSelected.
     */
    fun setSelectedTags(tags: ArrayList<ReviewTagItemData>) {
        flowLayout?.removeAllViews()
        tags.forEach { tag ->
            flowLayout?.addView(ZTag(context).apply {
                text = tag.text
                setOnClickListener { inputListener?.onTagSelected(tag) }
            })
        }
    }

    interface InputListener {
        fun onTagSelected(tag: ReviewTagItemData)

        fun onTextEntered(text: String): Boolean

        fun onBackspace()

        fun onEmptyBackspace()

        fun onEditorDone()
    }

    /**
     * Checks each text change. Text with a rejected character is rebuilt from its accepted
     * characters. Accepted text is offered to the listener, which may refuse it.
     */
    class TagTextWatcher(val editText: EditText, var inputListener: InputListener?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable?) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Detached while it rewrites the field, because setText would otherwise call this
            // method again from inside itself.
            editText.removeTextChangedListener(this)
            if (s != null) {
                // An empty text skips the character filter
                var isValidTagText = s.isEmpty()
                // Whitespace-only text skips the scan and stays invalid, so it is rebuilt from
                // only those whitespace characters that isValidTagChar accepts.
                if ((s.length > 0) && !TextUtils.isEmpty(s.trim())) {
                    isValidTagText = true
                    s.forEach {
                        if (!ReviewCommonUtils.isValidTagChar(it)) {
                            isValidTagText = false
                            return@forEach
                        }
                    }
                }
                if (!isValidTagText) {
                    var validString = ""
                    s.forEach {
                        if (ReviewCommonUtils.isValidTagChar(it)) {
                            validString += it
                        }
                    }
                    // Rebuilt text is set without being offered to onTextEntered, and the early
                    // return re-attaches the watcher itself.
                    editText.setText(validString)
                    moveCursorToEnd(editText)
                    editText.addTextChangedListener(this)
                    return
                }

                if (inputListener?.onTextEntered(s.toString()) == false) {
                    // A refusal drops only the last character: "abcd" becomes "abc".
                    val truncatedText = s.subSequence(0, s.length - 1).toString()
                    editText.setText(truncatedText)
                    moveCursorToEnd(editText)
                }
                editText.requestLayout()
            }
            editText.addTextChangedListener(this)
        }

        fun moveCursorToEnd(text: EditText?) {
            if (text != null) {
                val len = text.text.length
                // Moves the caret past the last character so typing continues at the end.
                editText.setSelection(if (len == 0) 0 else len)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
