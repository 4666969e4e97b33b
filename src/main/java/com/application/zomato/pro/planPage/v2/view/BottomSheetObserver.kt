/*
 * Routes an observed value by handlerId: id 0 shows a GenericBottomSheetV2 built from
 * GenericBottomSheetData, and other ids forward a retry to the fragment's listener.
 */
package com.application.zomato.pro.planPage.v2.view

import androidx.lifecycle.Observer
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class BottomSheetObserver(
    private val fragment: ProPlanPageV2Fragment,
    private val handlerId: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (handlerId) {
            0 -> {
                val data = value as? GenericBottomSheetData ?: return
                // The tag lookup stops a second sheet from stacking while one is still attached.
                if (fragment.childFragmentManager.findFragmentByTag("GenericBottomSheetV2") == null) {
                    val bottomSheet = GenericBottomSheetV2.newInstance(data)
                    bottomSheet.show(fragment.childFragmentManager, "GenericBottomSheetV2")
                }
            }
            else -> {
                // Any emission triggers a retry; its value is ignored.
                fragment.listener?.onRetryClicked()
            }
        }
    }
}
