package com.zomato.crystal.view

import android.widget.Toast
import com.application.zomato.R

/**
 * The value is ignored; any emission shows the generic error toast, as the bottom sheet does.
 */
internal class CrystalFragmentV2ObserveLiveData7(private val fragment: CrystalFragmentV2) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        Toast.makeText(fragment.activity, fragment.context?.getString(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show()
    }
}
