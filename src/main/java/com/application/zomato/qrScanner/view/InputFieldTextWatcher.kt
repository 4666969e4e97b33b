/*
 * Moves focus and submits the code across QrCaptureActivity's row of one-character fields,
 * reacting to each field's text after it changes. An emptied field sends focus back and one
 * character sends it forward. A character in the last field submits the code through the view
 * model and clicks the expanded sheet button. Longer text, as from a paste, is split over this
 * field and the next. While activity.isScanPaused is true the watcher does nothing, and it sets
 * that flag itself around its own setText calls.
 */
package com.application.zomato.qrScanner.view

import android.text.Editable
import android.text.TextWatcher
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.getSafely

class InputFieldTextWatcher(
    val activity: QrCaptureActivity
) : TextWatcher {
    /**
     * Position of the watched field in activity.inputFields; lastRequestCode - 1 is taken as the
     * last position.
     */
    var index = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no op
    }

    override fun afterTextChanged(s: Editable?) {
        // Do nothing if scan is paused
        if (activity.isScanPaused) return

        // A null Editable counts as length 0 and takes the focus-back path.
        when (s?.length ?: 0) {
            // On deleting value at any element, move focus to previous element
            0 -> {
                if (index != 0) {
                    val previousElement = getSafely(index - 1, activity.inputFields)
                    previousElement?.let {
                        it.requestFocus()
                        it.editText.setSelection(it.inputText.length)
                        activity.expandedSheetButton?.setButtonColor(ResourceUtils.a(R.color.sushi_grey_400))

                    }

                }
            }
            // On typing number, move focus to next element
            1 -> {
                // Example: with lastRequestCode 4, indices 0 to 2 advance and index 3 submits.
                if (index != activity.lastRequestCode - 1) {
                    val nextElement = getSafely(index + 1, activity.inputFields)
                    nextElement?.let {
                        it.requestFocus()
                        it.editText.setSelection(it.inputText.length)
                    }
                    activity.expandedSheetButton?.setButtonColor(ResourceUtils.a(R.color.sushi_grey_400))
                } else {
                    // On typing last digit, submit the entered code
                    activity.viewModel?.onScannedText(s.toString())
                    // Here s holds only this last field's text; the button turns red before the
                    // click.
                    activity.expandedSheetButton?.setButtonColor(ResourceUtils.a(R.color.sushi_red_500))
                    activity.expandedSheetButton?.performClick()
                }
            }
            // On pasting text, put its first character here and its second one in the next element
            else -> {
                // Pausing keeps the setText calls below from re-entering this watcher, including
                // on this same field. Example: pasting "47" at index 2 with lastRequestCode 4 puts
                // "4" here and "7" at index 3, then focuses index 3. Because 3 is the last
                // position, the code is then submitted. Characters past the second are dropped.
                activity.isScanPaused = true
                getSafely(index, activity.inputFields)?.let {
                    it.editText?.setText(s?.first().toString())
                }
                if (index != activity.lastRequestCode - 1) {
                    getSafely(index + 1, activity.inputFields)?.let {
                        it.editText?.setText(s?.getOrNull(1)?.toString() ?: "")
                    }

                    val nextElement = getSafely(index + 1, activity.inputFields)
                    nextElement?.let {
                        it.requestFocus()
                        it.editText.setSelection(it.inputText.length)
                        activity.expandedSheetButton?.setButtonColor(ResourceUtils.a(R.color.sushi_grey_400))
                    }
                    if (index + 1 == activity.lastRequestCode - 1) {
                        activity.expandedSheetButton?.setButtonColor(ResourceUtils.a(R.color.sushi_red_500))
                        activity.expandedSheetButton?.performClick()
                    }
                } else {
                    activity.expandedSheetButton?.setButtonColor(ResourceUtils.a(R.color.sushi_red_500))
                    activity.expandedSheetButton?.performClick()
                }
                activity.isScanPaused = false
            }
        }
    }

}
