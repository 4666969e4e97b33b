/*
 * Builds a PdpViewModel on each get() call, passing one new PdpRepository for both repository
 * parameters plus the fragment's API params and snippet interaction provider.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.views

import androidx.core.util.Supplier

import com.daldelia.quickdelivery.ui.screens.pdp.PdpViewModel
import com.daldelia.quickdelivery.ui.screens.pdp.data.PdpRepository

class PdpViewModelFactory(val fragment: PDPBottomSheetFragment) : Supplier<PdpViewModel> {
    override fun get(): PdpViewModel {
        val pdpRepository = PdpRepository()
        return PdpViewModel(pdpRepository, pdpRepository, fragment.getApiParams(), fragment.snippetInteractionProvider)
    }
}
