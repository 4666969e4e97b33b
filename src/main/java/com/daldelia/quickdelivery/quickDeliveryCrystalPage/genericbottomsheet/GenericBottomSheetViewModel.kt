package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What the generic bottom sheet reads from its view model: the rows, the two bottom buttons and the
 * bottom text, and whether either button is present.
 */
interface GenericBottomSheetViewModel {
    val pageContent: LiveData<List<UniversalRvData?>?>
    val bottomButtonLD: LiveData<ButtonData?>
    val bottomButton2LD: LiveData<ButtonData?>
    val bottomTextLD: LiveData<ZTextData?>
    val bottomButtonExists: Boolean
    val bottomButton2Exists: Boolean

    fun loadBottomSheetContent()
}
