package com.library.zomato.ordering.orderscheduling

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Dialog fragment whose sheet is this package's BottomSheetDialog, so a ViewPager inside the sheet
 * scrolls without dragging the sheet itself.
 */
abstract class BaseViewPagerBottomSheetFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
}
