/*
 * Renders one feedback question with either a free-text box or a flow of tappable option tags,
 * depending on the question type. setData stores the data, styles the question text and shows only
 * the input that matches the type; any other type shows just the question. Text edits and taps on
 * unselected tags go out through QuestionsInteraction, with the question id read from the stored
 * data. The view does not restyle a tag when it is tapped.
 */
package com.zomato.chatsdk.views

import android.content.Context
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.CSATQuestionType
import com.zomato.chatsdk.chatuikit.data.QuestionsAndTagsData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.setPaddingDimens

class QuestionsTagsView constructor(context: Context, val interaction: QuestionsInteraction)
    : LinearLayout(context) {

    interface QuestionsInteraction {
        fun onOptionChanged(questionID: Int, optionID: Int)
        fun onTextSubmitted(questionID: Int, text: String)
    }

    var questionsAndTags: QuestionsAndTagsData? = null
    var tagsLayout: FlowLayout? = null
    var questionView : ZTextView? = null
    var editText: EditText? = null


    companion object {
        /**
         * Writes the color onto the given TagData object itself. A selected tag gets the accent
         * color and a zero border value, and an unselected tag gets white with a grey border.
         */
        fun styleTag(option: TagData, selected: Boolean, view: ZTag) {
            val tagData = if (selected) {
                option.tagColorData = ChatUiKitInitHelper.getAccentColor()
                ZTagData.create(
                    tagData = option,
                    borderColor = 0
                )
            } else {
                option.tagColorData =
                    ColorData("white", "500")
                ZTagData.create(
                    tagData = option,
                    borderColor = R.color.sushi_grey_400
                )
            }
            view.setZTagData(tagData)
            view.setPaddingDimens(
                R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_mini,
                R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_mini
            )

        }
    }


    init {
        inflate(context, R.layout.feedback_questions_tags, this).apply {
            tagsLayout = findViewById(R.id.tagsLayout)
            questionView = findViewById(R.id.question)
            editText = findViewById<EditText>(R.id.editText)
            // Keeps scrolling parents from taking over touches on the input
            editText?.setOnTouchListener { view, _ ->
                view.parent?.requestDisallowInterceptTouchEvent(true)
                // Returning false lets the EditText still handle the touch itself, such as taking
                // focus and placing the cursor.
                false
            }
        }


    }

    /**
     * Nothing added by an earlier call is removed: tags are appended to tagsLayout, and each TEXT
     * call adds another AnswerTextWatcher.
     */
    fun setData(data: QuestionsAndTagsData) {
        questionsAndTags = data

        questionView?.run {
            applyTextData(
                ZTextData.create(
                    size = 24, textData = data.question,
                    colorResId = R.color.sushi_grey_900

                )
            )
        }


        when (data.questionType) {
            CSATQuestionType.TEXT -> {
                val text = data.textAnswer
                editText?.run {
                    visibility = View.VISIBLE
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        ChatSdk.getApplication().resources.getDimensionPixelOffset(ZTextView.TextSizeHelper.getTextSizeRes(14))
                            .toFloat()
                    )
                    hint = data.placeHolder
                }
                // A blank saved answer leaves the box empty so that the hint shows.
                editText?.setText(if (text.isNullOrBlank()) null else text)
                // The limit becomes the only input filter and replaces any filters already set.
                data.charLimit?.let {
                    editText?.filters = arrayOf(makeCharFilter(it.toInt()))
                }
                // Added after setText, so filling in the saved answer is not reported as an edit.
                editText?.addTextChangedListener(AnswerTextWatcher(this))
            }
            CSATQuestionType.SINGLE_SELECT,
            CSATQuestionType.MULTI_SELECT -> {
                val optionsList = data.options
                tagsLayout?.visibility = View.VISIBLE
                optionsList.forEach { option ->
                    tagsLayout?.let { layout ->
                        val tag = context?.let {
                            ZTag(it).apply {
                                layoutParams = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                setTagSize(2)
                                styleTag(option.tag, option.selected, this)
                                setOnClickListener {
                                    // A tap on an option already marked selected reports nothing.
                                    // For both select types, only the tapped option's id is sent.
                                    if (!option.selected)
                                        interaction.onOptionChanged(data.questionID, option.id)
                                }
                            }
                        }
                        layout.addView(tag)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Trimmed text, or an empty string when there is no EditText. For example, "  good  " gives
     * "good".
     */
    val inputText: String
        get() = editText?.text?.toString()?.trim().orEmpty()

    private fun makeCharFilter(limit: Int) : InputFilter? {

        return InputFilter.LengthFilter(limit)
    }

    /**
     * Null until setData runs, and while it is null AnswerTextWatcher reports nothing.
     */
    val questionId: Int?
            get() = questionsAndTags?.questionID

}
