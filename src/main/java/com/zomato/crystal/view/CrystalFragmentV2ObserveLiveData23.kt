package com.zomato.crystal.view

/**
 * Closes the crystal screen when the view model asks for it; false keeps it open.
 */
internal class CrystalFragmentV2ObserveLiveData23(private val fragment: CrystalFragmentV2) : (Boolean) -> Unit {
    override fun invoke(shouldClose: Boolean) {
        if (shouldClose) fragment.activity?.finish()
    }
}
