/*
 * A serializable bottom-sheet modal that supplies a new UploadFileBottomSheetFragment through
 * newInstance; its data property takes no part in building that fragment.
 */
package com.daldelia.quickdelivery.ui.screens.print.views.uploadfilebottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldelia.quickdelivery.common.deeplink.QDBottomSheetModal
import java.io.Serializable

data class UploadFileModel(val data: Any?) : Serializable, QDBottomSheetModal {
    override fun getBottomSheetDialogFragment(): BottomSheetDialogFragment {
        return UploadFileBottomSheetFragment.newInstance()
    }
}
