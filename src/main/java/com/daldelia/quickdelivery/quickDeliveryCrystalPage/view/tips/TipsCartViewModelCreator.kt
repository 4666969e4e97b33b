package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips

import androidx.core.util.Supplier
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data.TipsCartModel
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.repository.TipsRespository
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.viewModel.TipsCartVMImpl

/**
 * Builds the tip cart view model from the sheet's init model, its current tip and its payments
 * view model.
 */
class TipsCartViewModelCreator(private val sheet: TipsCartBottomSheet) : Supplier<TipsCartVMImpl> {
    override fun get(): TipsCartVMImpl {
        return TipsCartVMImpl(
            TipsCartModel(sheet.initModel),
            TipsRespository(),
            sheet.tipAmount,
            sheet.paymentsHelperViewModel
        )
    }
}
