/*
 * Turns a TextInputField into the note snippet data, with a characters-left message coloured by
 * how close the value is to its limits, and resolves dimension resources into a
 * SpacingConfiguration.
 */
package com.application.zomato.bookmarks.views.actionsheets

import com.application.zomato.R
import com.application.zomato.bookmarks.data.TextInputField
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionTextInputSnippetData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class BottomSheetBookmarkCollectionCurator {
    // Builds the text input snippet, with its characters-left message, from a text input field
    fun buildTextInputData(data: TextInputField, etData: ZTextData): BookmarkCollectionTextInputSnippetData {
        val typo = ZTextData.Companion.create(
            21, data.title,
            color = R.color.sushi_grey_700
        )

        val inputData = BookmarkCollectionTextInputSnippetData(
            title = typo,
            field = etData,
            hint = data.hint,
            value = data.prefill?.text,
            key = data.key
        )
        // Limits from the field replace the snippet's defaults only when present; otherwise the
        // snippet keeps its own values.
        data.maxLength?.let { inputData.maxLength = it }
        data.warningLength?.let { inputData.warningLength = it }

        // Initial characters-left message
        val maxLen = inputData.maxLength
        val currentLen = inputData.value?.length ?: 0
        // Goes negative when the prefill is longer than maxLength, and the message then shows that
        // negative count.
        val leftCount = maxLen - currentLen

        val errorText = ResourceUtils.getFormattedString(R.string.chars_left, leftCount)
        val curr = inputData.value?.length ?: 0
        val w = inputData.warningLength
        val min = inputData.maxLength

        // Checked from the top: at or above maxLength is red, at or above warningLength is yellow,
        // else green; with maxLength 50, warningLength 40 and a 45-character value, 5 are left and
        // the colour is yellow.
        val textColor = if (curr >= min) R.color.sushi_red_600
        else if (curr >= w) R.color.sushi_yellow_600
        else R.color.sushi_green_600


        val textData = ZTextData.Companion.create(
            typo = 22,
            text = errorText,
            color = textColor
        )

        inputData.errorMessage = textData
        return inputData
    }

    // Spacing from dimension resources (left, top, right, bottom); a null side gets no spacing
    fun getSpacingConfiguration(left: Int, top: Int, right: Int, bottom: Int?): SpacingConfiguration =
        object : SpacingConfiguration {
            // Values are resolved once when the object is built, unlike SpacingConfigurationImpl,
            // which resolves them on every read.
            override val leftSpacing: Int = ResourceUtils.getDimensionPixelOffset(left)
            override val topSpacing: Int = ResourceUtils.getDimensionPixelOffset(top)
            override val rightSpacing: Int = ResourceUtils.getDimensionPixelOffset(right)
            override val bottomSpacing: Int = bottom?.let { ResourceUtils.getDimensionPixelOffset(it) } ?: 0
        }
}
