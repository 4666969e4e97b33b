/*
 * Creates the review resolution sheet as a generic bottom sheet whose arguments carry everything
 * it is built from: the payload under "init_model" and the app name.
 */
package com.library.zomato.ordering.views.reviews.bottomsheet

import android.os.Bundle
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment

/**
 * The review resolution sheet: a generic bottom sheet opened for ReviewResolutionBottomSheetData.
 */
class ReviewResolutionBottomSheet : GenericBottomSheetV2() {

    companion object {
        fun newInstance(genericBottomSheetData: ReviewResolutionBottomSheetData): ReviewResolutionBottomSheet {
            val bottomSheet = ReviewResolutionBottomSheet()
            val args = Bundle()
            // putSerializable accepts the payload because GenericBottomSheetData, which it
            // extends, is Serializable.
            args.putSerializable("init_model", genericBottomSheetData)
            CommonsKitBottomSheetProviderFragment.putAppName(args, "Zomato")
            bottomSheet.arguments = args
            return bottomSheet
        }
    }
}
