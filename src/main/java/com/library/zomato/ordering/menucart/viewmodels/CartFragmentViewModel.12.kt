package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.rv.data.cart.ActionMappingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.CheckBoxGroupData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder

class CartFragmentViewModel(
    val cartRepo: CartRepoImpl,
    val cartConfigMode: CartConfigMode
) : ViewModel(), GoldActionListener, TextButtonViewHolder.TextButtonActionListener, ImageTextType15ActionListener {

    companion object

    val cartHeader2 = MutableLiveData<CartHeaderData?>()

    val cartDialogEvent = MediatorLiveData<Event<CartDialogData?>>()

    val locationEvent = MutableLiveData<CartLocationData?>()

    val cartLocationData = MutableLiveData<CartLocationData?>()

    val flagLiveData = MediatorLiveData<Boolean>()

    val flagWithTextLiveData = MediatorLiveData<Pair<Boolean, String>>()

    val rvItemsSourceLiveData = MediatorLiveData<LiveData<List<UniversalRvData>>>()

    // Stores the action id for the checkbox's current state and records the checkbox mapping
    fun updateCheckBoxAction(key: String?, data: BottomStickySnippetData.BottomStickySnippetActionData?, isChecked: Boolean) {
        // A null key is ignored, so nothing is written to either the checkbox map or the action
        // mapping.
        if (key == null) return

        // The stored flag and action ids follow data.isChecked, not the isChecked argument; with
        // null data this records false and the unchecked ids.
        cartRepo.checkBoxActionMap[key] = Pair(data?.isChecked == true, if(data?.isChecked == true) ListUtils2.nonNull(data?.actionIds?.checked) else ListUtils2.nonNull(data?.actionIds?.unchecked))

        cartRepo.updateActionMapping(
            key,
            ActionMappingData(
                checkBoxUid = key,
                isCheckSelectedOutside = data?.isChecked == true,
                isCheckBoxSelected = isChecked
            )
        )
    }

    fun handleCheckBoxSelection(checkbox: CheckBoxGroupData?, isCheckBoxSelected: Boolean) {
        cartRepo.updateActionMapping(
                ListUtils2.nonNull(checkbox?.id),
                ActionMappingData(
                        checkBoxUid = ListUtils2.nonNull(checkbox?.id),
                        isCheckBoxSelected = isCheckBoxSelected,
                        selectedItemId = checkbox?.items?.find { it.isSelected == true }?.selectedData
                )
        )
    }

    fun loadLocationAndHeader(cartRepoImpl: CartRepoImpl) {
        // Outside bottom-sheet mode nothing is posted, so the header and location keep their
        // previous values.
        if (MenuCartUIHelper.isBottomSheetMode(cartConfigMode)) {
            // In bottom-sheet mode an address snippet takes priority over every other branch; the
            // header is cleared so the two never show together.
            cartRepoImpl.addressSnippetData?.firstOrNull()?.let {
                cartLocationData.postValue(it)
                cartHeader2.postValue(null)
                return
            }
            if (cartRepoImpl.shouldHideCartHeader()) {
                cartHeader2.postValue(null)
                return
            }
            // A non-null sticky snippet wins over the header: both posted values are cleared and
            // the location is surfaced only through locationEvent.
            cartRepoImpl.cartDataLiveData.value?.bottomStickySnippetDataData?.let {
                cartLocationData.postValue(null)
                cartHeader2.postValue(null)
                // Set synchronously rather than posted, so this must run on the main thread;
                // observers see it before the posted nulls above land.
                locationEvent.value = getLocationSnippetData(it)
                return
            }
            locationEvent.value = null
            // The header is omitted only when the config explicitly sets shouldHideLocationHeader
            // to true; a missing config still builds it.
            cartHeader2.postValue(
                if (cartRepoImpl.cartDataLiveData.value?.cartLocationConfig?.shouldHideLocationHeader != true)
                    MenuCartUIHelper.buildAddressHeader(
                        cartRepoImpl.selectedLocation,
                        cartConfigMode,
                        getAddressButtonText()
                    )
                else
                    null
            )
            cartLocationData.postValue(null)
        }
    }

    fun buildSpecialInstructionsBundle(data: InstructionsDataWrapper): Bundle {
        val bundle = Bundle()

        bundle.putString("title", data.title ?: ResourceUtils.m(R.string.title_add_instructions))
        bundle.putString("editTextSubtitle", data.bottomText?.text)
        bundle.putBoolean("isCashOrder", data.isCashOrder)
        bundle.putString("source", data.source?.value)
        // Falls back to the repo's restaurant id when the wrapper has none.
        bundle.putInt("res_id", data.resId ?: cartRepo.resId)
        // The button data is added only when present, so readers of the bundle must handle a
        // missing "bottom_button_data" key.
        cartRepo.cartDataLiveData.value?.specialInstructions?.popupData?.bottomButtonsData?.let {
            bundle.putSerializable(
                "bottom_button_data",
                cartRepo.cartDataLiveData.value?.specialInstructions?.popupData?.bottomButtonsData
            )
        }

        return bundle
    }

}
