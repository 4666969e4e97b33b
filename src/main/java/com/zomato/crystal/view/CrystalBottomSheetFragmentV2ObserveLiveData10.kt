package com.zomato.crystal.view

import android.widget.Toast
import com.application.zomato.R

internal class `CrystalBottomSheetFragmentV2$observeLiveData$10`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        val fragment = `this$0`
        val activity = fragment.activity
        val context = fragment.context
        // The boolean value is ignored; any emission shows the generic error toast.
        Toast.makeText(activity, context?.getString(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show()
    }
}
