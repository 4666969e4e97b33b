/*
 * Observer whose kind chooses the target. Kind 0 binds ZTextData as markdown into bottomText1, and
 * any other kind passes horizontal bottom buttons to the sheet; both casts are unchecked.
 */
package com.zomato.android.zcommons.genericbottomsheet

import android.view.Gravity
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class BottomSheetTextObserver(val sheet: BaseGenericBottomSheet, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val b = sheet
                val item = t as ZTextData
                b.bottomText1.let {
                    ViewUtils.bindMarkdownTextWithDefaults(it, item)
                    // Gravity comes from textAlignment when it is present; otherwise the text is
                    // centered.
                    it.gravity = item.textAlignment?.let { type ->
                        ViewUtils.parseGravity(type)
                    } ?: Gravity.CENTER
                }
            }

            else -> sheet.updateHorizontalButtons(
                t as GenericBottomSheetData.HorizontalBottomButtons
            )
        }
    }
}
