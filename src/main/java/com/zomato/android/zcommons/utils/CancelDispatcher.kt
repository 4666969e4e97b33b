/*
 * Routes a dialog cancel by type. Type 0 passes the dialog to a nullable callback target, and any
 * other type casts the target to CrystalBottomSheetFragmentV2 and then sets PipUtils.enabled to
 * true.
 */
package com.zomato.android.zcommons.utils

import android.content.DialogInterface
import com.zomato.crystal.util.PipUtils
import com.zomato.crystal.view.CrystalBottomSheetFragmentV2

class CancelDispatcher(private val target: Any?, private val type: Int) :  DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when(type) {
            0 -> (target as ((DialogInterface?) -> Unit)?)?.invoke(dialog)
            else -> {
                target as CrystalBottomSheetFragmentV2
                PipUtils.enabled = true
            }
        }
    }
}
