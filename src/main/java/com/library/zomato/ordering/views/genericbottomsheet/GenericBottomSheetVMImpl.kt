package com.library.zomato.ordering.views.genericbottomsheet

import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVM
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVMImpl

/**
 * The first generic bottom sheet's view model: the common sheet view model's content, overlay and
 * buttons; its overlay's retry loads the sheet's content again.
 */
class GenericBottomSheetVMImpl(
    private val baseViewModel: BaseGenericBottomSheetVMImpl
) : ViewModel(), GenericBottomSheetVM, BaseGenericBottomSheetVM by baseViewModel {

    fun retry() {
        baseViewModel.onRetryClick()
    }
}
