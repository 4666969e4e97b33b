package com.zomato.library.mediakit.reviews.writereview.tag

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView


import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.model.UserTag
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.utils.CommonLib

import java.util.HashMap


open class NitroTagEditText : ZEditTextFinal {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    val tagRectBounds = Rect()
    private var queryListener: QueryChangeListener? = null
    private var characterCountListener: CharacterCountListener? = null

    private lateinit var textWatcher: MentionTextWatcher
    /**
     * This is the index of the @ that opened the current query, or -1 when no query is active.
     */
    var mentionStart = -1

    /** The text last set through setTextInternal. */
    var currentText: String? = null

    var tagMap: HashMap<StyleSpan, Int>? = null
        private set

    /** The inner edit text's editable, which holds the tag spans keyed in [tagMap]. */
    val editableText: Editable?
        get() = binding.editText.editableText

    init {
        init()
    }

    private inner class MentionTextWatcher : TextWatcher {

        private var previousText: SpannableStringBuilder? = null
        private var currentSpan: StyleSpan? = null
        private var spanChanged: Boolean = false
        private var spansToRemove: Array<Any>? = null

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            /* Record first span
            1) Find all the StyleSpans which are in the string
            2) Check if selection end is contained in any of them
             */
            val selectionEnd = binding.editText.selectionEnd
            val editable = binding.editText.editableText as SpannableStringBuilder
            val spans = editable.getSpans(0, editable.length, StyleSpan::class.java)

            var spanContainingText: StyleSpan? = null
            for (i in spans.indices) {
                val styleSpan = spans[i]
                val spanEnd = editable.getSpanEnd(styleSpan)
                val spanStart = editable.getSpanStart(styleSpan)
                // Both ends are excluded, so a cursor sitting on a tag's first or last index does
                // not count as inside it.
                if (selectionEnd in (spanStart + 1)..(spanEnd - 1)) {
                    // We are within the bounds of this span
                    spanContainingText = styleSpan
                    break
                }
            }

            // If we don't find the span that way but spans are removed when the length is reduced we check if a span ends on the same index as the cursor
            if (spanContainingText == null && after < count) {
                val currentSelectionEnd = selectionEnd
                val spanStore = binding.editText.editableText as SpannableStringBuilder
                val storedSpans = spanStore.getSpans(0, spanStore.length, StyleSpan::class.java)

                for (storedSpan in storedSpans) {
                    // Backspacing from just after a tag leaves the cursor on the span end, which
                    // the check above excludes.
                    if (spanStore.getSpanEnd(storedSpan) == currentSelectionEnd) {
                        spanContainingText = storedSpan
                        break
                    }
                }
            }

            spanContainingText?.apply {
                previousText = SpannableStringBuilder(s)

                // The same tag is let through only when the whole of it is being replaced, which
                // happens after the first edit has selected it. Any other edit into a tag marks it
                // as changed so afterTextChanged can undo that edit.
                spanChanged = if (spanContainingText == currentSpan && count == previousText?.getSpanEnd(spanContainingText)?.minus(previousText?.getSpanStart(
                            spanContainingText
                        )!!)
                ) {
                    false
                } else {
                    currentSpan = spanContainingText
                    true
                }

            } ?: run {
                spanChanged = false
            }

            currentSpan?.apply {
                // Record the spans that might be affected by the change
                val spannable = binding.editText.editableText as SpannableStringBuilder
                val spanStart = spannable.getSpanStart(currentSpan)
                val spanEnd = spannable.getSpanEnd(currentSpan)
                // Spans are collected only when the edit covers exactly the current tag, so its
                // colour and bold spans can be stripped after the deletion.
                if (spanStart == start && spanEnd == start + count) {
                    spansToRemove =
                        spannable.getSpans(spanStart, spanEnd, Any::class.java)
                }
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            /**
             * Track where the current tag query starts: mentionStart holds the index of the @ that opened it,
             * or -1 when no query is active. setTag later uses it to replace the query with the selected tag.
             */

            val selectionEnd = binding.editText.selectionEnd - 1
            // No text or no character before the cursor ends the query
            if (s.isEmpty() || selectionEnd == -1)
                // Here selectionEnd points at the character just typed, one before the cursor.
                mentionStart = -1
            else if (s.length >= selectionEnd && s[selectionEnd] == '@') {
                // Save the index where the @ is
                mentionStart = selectionEnd
            } else if (mentionStart != -1 && count < before) {
                // Characters were deleted: drop the query once the cursor is back at or before the @
                if (selectionEnd <= mentionStart) {
                    mentionStart = -1
                }
            } else if (s.length >= selectionEnd && s[selectionEnd] == '\n') {
                mentionStart = -1
                // A newline ends the query and reports an empty query to the listener.
                queryListener?.onQueryChanged("")
            }
        }

        override fun afterTextChanged(s: Editable) {
            if (spanChanged) {
                // The watcher is detached so that restoring the pre-edit text does not re-enter
                // these callbacks. The whole tag is then selected, so the next delete removes it
                // as one unit.
                (this@NitroTagEditText as ZEditTextFinal).textWatcher = null
                hasTextWatcher = false
                setTextInternal(previousText!!, TextView.BufferType.SPANNABLE)
                binding.editText.setSelection(previousText!!.getSpanStart(currentSpan),
                    previousText!!.getSpanEnd(currentSpan))
                setTextWatcher(textWatcher)
            } else {
                if (mentionStart == -1) {
                    val cursor = binding.editText.selectionEnd - 1
                    if (s.length >= cursor && cursor != -1 && s[cursor] != '\n') {
                        // Look back up to 20 characters before the cursor for an @ that starts a query
                        var start = cursor
                        // The window starts 20 characters back. For example, a cursor at 25
                        // searches 5..25, and a cursor at 7 searches 0..7.
                        start = Math.max(start - 20, 0)

                        val fullString = text

                        var firstRelevantIndex = -1
                        if (!TextUtils.isEmpty(fullString)) {
                            firstRelevantIndex = 0
                            // Create substring of the string from start to the cursor. Find the last index of new line character and the last index of @.
                            val textBeforeCursor = fullString.substring(start, cursor + 1)
                            if (textBeforeCursor.lastIndexOf("\n") != -1) {
                                firstRelevantIndex = textBeforeCursor.lastIndexOf("\n")
                            }
                            // Skip past tag spans that lie between the relevant start and the cursor
                            val spans = (binding.editText.editableText as SpannableStringBuilder).getSpans(0, binding.editText.editableText.length, StyleSpan::class.java)
                            spans.indices.forEach { i ->
                                val spanStart = binding.editText.editableText.getSpanStart(spans[i])
                                val spanEnd = binding.editText.editableText.getSpanEnd(spans[i])
                                // Tags that lie wholly between the relevant start and the cursor
                                // are skipped, so an @ written before an inserted tag does not
                                // reopen a query.
                                if (spanStart >= firstRelevantIndex + start && spanEnd <= cursor + 1 ) {
                                    firstRelevantIndex = spanEnd - start
                                }
                            }
                            val lastIndexOfAt = textBeforeCursor.substring(firstRelevantIndex).lastIndexOf("@")
                            if (lastIndexOfAt != -1){
                                // This converts the window-relative index back to an index in the
                                // full text.
                                firstRelevantIndex = lastIndexOfAt + start + firstRelevantIndex
                            } else {
                                firstRelevantIndex = -1
                            }
                        }
                        mentionStart = firstRelevantIndex
                    }
                }
            }

            val params = layoutParams
            // While a query is active, measure its line and report the query text
            if (!spanChanged && mentionStart >= 0) {
                binding.editText.layout.also { l ->
                    val line = l.getLineForOffset(mentionStart)
                    l.getLineBounds(line, tagRectBounds)
                    // set height for the span to always equal the height of the line in which it is rendered
                    tagRectBounds.bottom =
                        (l.getLineBaseline(line) - l.getLineAscent(line)).toInt()
                    layoutParams = params
                    // get the query from the string
                    val query = s.subSequence(mentionStart + 1, binding.editText.selectionEnd).toString().trim()
                    queryListener?.onQueryChanged(query)
                }
            }
            characterCountListener?.let { it.onCharacterCountChanged(countCharacters(s)) }
            onTextUpdated(s)

            // This runs after a whole tag was deleted. It removes the leftover spans and resets
            // the text without the watcher, keeping the cursor where it was.
            spansToRemove?.let {
                val selection = binding.editText.selectionEnd
                val size = it.size
                val editable = binding.editText.editableText as SpannableStringBuilder
                for (i in 0 until size) {
                    editable.removeSpan(it[i])
                }
                (this@NitroTagEditText as ZEditTextFinal).textWatcher = null
                hasTextWatcher = false
                setTextInternal(editable, TextView.BufferType.SPANNABLE)
                binding.editText.setSelection(selection)
                setTextWatcher(textWatcher)
                spansToRemove = null
            }
        }


    }

    private fun init() {
        textWatcher = MentionTextWatcher()
        setTextWatcher(textWatcher)
        setEditTextFontFace(1)
        setHintColor(ResourceUtils.getColor(R.color.sushi_grey_300))
    }

    private fun countCharacters(text: CharSequence): Int {
        // Runs of spaces are collapsed, then the listed punctuation is dropped. The "!-." part is
        // a range, so it also covers characters such as & ( ) * +. For example, "  Hi  there!! "
        // becomes "Hi there", which is 8.
        return text.toString().trim().replace(" +".toRegex(), " ")
            .replace("[$%#@?!-.,;:\"`/'`/]".toRegex(), "").length
    }

    /**
     * Callers that detach the watcher rely on this method to keep the character count and
     * currentText in step with the new text.
     */
    private fun setTextInternal(text: CharSequence, type: TextView.BufferType) {
        characterCountListener?.let { it.onCharacterCountChanged(countCharacters(text)) }
        onTextUpdated(text)
        currentText = text.toString()
        binding.editText.setText(text, type)
    }

    fun setOnCharacterCountChangeListener(listener: CharacterCountListener?) {
        characterCountListener = listener
    }

    fun setOnQueryChangeListener(listener: QueryChangeListener?) {
        queryListener = listener
    }

    fun setTextStateChangedListener(listener: TextStateListener?) {
    }

    fun setReviewText(post: Draft?) {
        post ?: return
        val currentPostText = post.text
        val tagReviewMap = post.tagReviewMap
        val editable = CommonLib.buildTaggedText(
            currentPostText,
            tagReviewMap,
            false,
            null
        )
        val tags = post.tagReviewMap
        val spannedString = SpannableStringBuilder(editable as CharSequence)
        val newSpans = HashMap<StyleSpan, Int>()
        if (!tags.isNullOrEmpty()) {
            val spans = spannedString.getSpans(0, spannedString.length, StyleSpan::class.java)
            spans.indices.forEach { i ->
                val tag = spannedString.subSequence(spannedString.getSpanStart(spans[i]), spannedString.getSpanEnd(spans[i])).toString()
                for (entry in tags.entries) {
                    // The first entry whose value matches the span's text supplies the key. Spans
                    // with no match get no entry in tagMap.
                    if (entry != null && entry.value.equals(tag, true)) {
                        newSpans[spans[i]] = entry.key
                        break
                    }
                }
            }
        }
        // tagMap is replaced on every draft load, so earlier span keys are dropped.
        tagMap = newSpans

        setTextInternal(editable, TextView.BufferType.SPANNABLE)
        binding.editText.setSelection(editable.length)
    }
    fun setTag(tag: UserTag?) {
        /**
         * Here we construct the whole string by breaking it into three parts.
         * The substring from 0 to mentionStart - 1, the selected tag and the remaining part of the string after the cursor.
         * The selected tag is made bold and coloured, the three parts are joined with a space after the tag,
         * and the result is set as the text of the edittext
         */
        tag?.let {
            val editable = binding.editText.editableText as SpannableStringBuilder
            // The @ at mentionStart is excluded, so the @ and the typed query are both replaced.
            // For example, "hi @piz" with mentionStart 3 and the cursor at 7, plus the tag "Pizza
            // Hut", gives "hi Pizza Hut " with the cursor at 3+9+1=13.
            val topHalf = editable.subSequence(0, mentionStart)
            val bottomHalf = editable.subSequence(binding.editText.selectionEnd, editable.length)
            val spannableString = SpannableString(tag.name)
            spannableString.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_absolute_black)),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val spans =
                spannableString.getSpans(0, spannableString.length, StyleSpan::class.java)

            val result = TextUtils.concat(
                topHalf,
                spannableString,
                " ",
                bottomHalf
            ) as SpannedString

            // tagMap is created here if setReviewText has not set it. The bold span added above
            // becomes the key for the tag's uid.
            (tagMap ?: HashMap<StyleSpan, Int>().also { tagMap = it })[spans[0]] = tag.uid
            (this@NitroTagEditText as ZEditTextFinal).textWatcher = null
            hasTextWatcher = false
            setTextInternal(result, TextView.BufferType.SPANNABLE)
            binding.editText.setSelection(mentionStart + spannableString.length + 1)
            // Reset the mentionStart
            mentionStart = -1

            setTextWatcher(textWatcher)
        }
    }

    fun onTextUpdated(text: CharSequence?) {}

    interface CharacterCountListener {
        fun onCharacterCountChanged(count: Int)
    }

    interface QueryChangeListener {
        fun onQueryChanged(query: String)
    }

    interface TextStateListener {
        fun onTextStateChanged()
    }
}
