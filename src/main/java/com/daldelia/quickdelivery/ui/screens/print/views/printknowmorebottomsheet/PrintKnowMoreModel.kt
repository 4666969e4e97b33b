/*
 * Carries the know-more data as a Serializable bottom-sheet modal and builds the sheet fragment
 * that displays it.
 */
package com.daldelia.quickdelivery.ui.screens.print.views.printknowmorebottomsheet

import android.os.Bundle

import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.BottomSheetKnowMoreData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldelia.quickdelivery.common.deeplink.QDBottomSheetModal

import java.io.Serializable

data class PrintKnowMoreModel(val data: BottomSheetKnowMoreData?) : Serializable, QDBottomSheetModal {
    override fun getBottomSheetDialogFragment(): BottomSheetDialogFragment {
        // Each call makes a new fragment, assigns the data directly to its knowMoreData field and
        // gives it an empty arguments Bundle.
        return PrintKnowMoreBottomSheetFragment().apply {
            this.knowMoreData = data
            this.arguments = Bundle()
        }
    }
}
