/*
 * Backs a row of address tags. setItem turns an AddressTagField into adapter items, and the tag
 * and text callbacks coming back from those items go on to the TagInteraction given at
 * construction. When the selected tag is a default tag, only default tags are shown. Otherwise
 * every tag is shown. Text callbacks reach the interaction only while the selected tag is a
 * default tag.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.LifecycleOwner
import com.application.zomato.R
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithText
import com.library.zomato.ordering.order.address.v2.rv.renderers.AddressTagItemVR
import com.library.zomato.ordering.order.address.v2.rv.renderers.AddressTagWithTextRenderer
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Passes itself as both the tag and the text callback, so events from every rendered item land in
 * the overrides below.
 */
class AddressTagFieldViewModel(
    val interaction : TagInteraction,
    lifecycleOwner: LifecycleOwner
) : ItemViewModel(), AddressTextFieldViewModel.TextInteraction, AddressTagViewModel.AddressTagInteraction {

    var tagField: AddressTagField? = null
    /**
     * Both renderers get this view model, so whichever renderer draws an item, its events come
     * back here.
     */
    val adapter = UniversalAdapter(arrayListOf(
        AddressTagItemVR(this, lifecycleOwner),
        AddressTagWithTextRenderer(this, this, lifecycleOwner)
    ))
    var selectionMode: Boolean = true
    val indexEvent = SingleLiveEvent<Int>()
    /**
     * A single AddressField instance, shared by every AddressTagWithText item that setItem builds;
     * setItem overwrites its text with the field's tagText, so all text items start from that
     * value.
     */
    val addressField = AddressField("", "", null, ResourceUtils.getString(R.string.ordersdk_save_as), false, false)

    override fun onTagToggled(tag: AddressTag, isSelected: Boolean) {
        interaction.onTagChanged(tag, isSelected)
    }

    override fun onTagDisabledClick(identifier: String) {
        interaction.onTagClickedWhileDisabled()
    }

    /**
     * The identifier is ignored. Whether anything is forwarded depends only on the selected tag's
     * default flag, and nothing is sent when no field or no selection is set; the two text
     * callbacks below follow the same rule.
     */
    override fun onStartedAddingText(identifier: String, text: String) {
        tagField?.selectedAddressTag?.value?.let { addressTag ->
            addressTag.takeIf { it.default }?.let { interaction.onStartedAddingTag(it, text) }
        }
    }

    override fun onTagTextChanged(identifier: String, text: String, oldText: String) {
        tagField?.selectedAddressTag?.value?.let { addressTag ->
            addressTag.takeIf { it.default }?.let { interaction.onDefaultTagValueChanged(it, text) }
        }
    }

    override fun onEndAddingText(identifier: String, text: String) {
        tagField?.selectedAddressTag?.value?.let { addressTag ->
            addressTag.takeIf { it.default }?.let { interaction.onEndAddingTag(it, text) }
        }
    }

    override fun onTagClickedWhileDisabled() = interaction.onTagClickedWhileDisabled()

    /**
     * Example: tags A and B are not default and C is. With C selected, the adapter gets one item,
     * C as AddressTagWithText, and selectionMode becomes false. With A selected, it gets three: A
     * and B as AddressTagWithSelection, C as AddressTagWithText, and selectionMode becomes true.
     * Data of another type fails the cast. Null data leaves the adapter and selectionMode
     * unchanged, but notifyChange still runs.
     */
    override fun setItem(data: Any?) {
        tagField = data as AddressTagField?
        tagField?.let {
            addressField.text = it.tagText
            if(it.selectedAddressTag.value?.default == true) {
                adapter.replaceItems(it.list.filter { it.default }.map { tag ->
                    AddressTagWithText(tag, it.selectedAddressTag, it.tagsEnabled, addressField, it.shouldHideKeyboardOnUnSelection)
                })
                selectionMode = false
            } else {
                adapter.replaceItems(it.list.map { tag ->
                    if(!tag.default) AddressTagWithSelection(tag, it.selectedAddressTag, it.tagsEnabled)
                    else AddressTagWithText(tag, it.selectedAddressTag, it.tagsEnabled, addressField, it.shouldHideKeyboardOnUnSelection)
                })
                selectionMode = true
            }
        }
        notifyChange()
    }

    interface TagInteraction {
        fun onTagChanged(tag: AddressTag, isSelected: Boolean)

        fun onStartedAddingTag(tag: AddressTag, text: String)

        fun onDefaultTagValueChanged(tag: AddressTag, path: String)

        fun onEndAddingTag(tag: AddressTag, text: String)

        fun onTagClickedWhileDisabled()
    }

}
