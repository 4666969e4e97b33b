/*
 * Binds one location row: setItem stores the item and notifies observers. When a listener is set,
 * it then takes the view model, binding, parent and adapter from that listener and configures the
 * pin button, share-button callback, both tags and the edit button directly. The listener must
 * also implement LocationItemViewRefs and the parent must be a RecyclerView, or the casts throw.
 * Pin and tag flags come from the listener's view model, while the share check and address test
 * use the item just set, so both must hold non-null data.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.library.zomato.ordering.databinding.LocationItemLocationBinding
import com.library.zomato.ordering.location.search.recyclerview.LocationMenuClickListener
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.recyclerview.ViewClickListener
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.applyZTextData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

open class LocationItemVM : ItemViewModel() {

    var locationItemData: LocationItemData? = null
    var listener: LocationItemListener? = null
    var clickListener: View.OnClickListener? = null

    override fun setItem(any: Any?) {
        val item = any as LocationItemData?
        locationItemData = item
        notifyChange()
        val listener = this.listener
        // Without a listener, setItem only stores the item and leaves the row's views as they
        // were.
        if (listener != null) {
            val data = locationItemData
            // The listener holds the view model, binding, parent and adapter that the item views are bound with
            val callback = listener as LocationItemViewRefs
            val locationItemVM = callback.itemViewModel as LocationItemVM
            val binding = callback.binding as LocationItemLocationBinding
            val parent = callback.parent as ViewGroup
            val adapter = callback.adapter as LocationSearchAdapter
            var tag: ZTag? = null
            // Asks the adapter's callback to anchor the education tooltip on the pin when the item
            // flags it; a null callback skips this.
            if (locationItemVM.locationItemData?.takeIf { it.shouldNotifyEducationTooltip } != null) {
                adapter.callback?.showEducationTooltip(binding.pin)
            }
            // No edit options, or shouldShowPin false, hides the pin. True shows it grey with a
            // ViewClickListener when it is disabled for pin, and red with a ClickDispatcher
            // otherwise. Null leaves its visibility unchanged but still restyles the background.
            if (locationItemVM.locationItemData!!.showEditOptions) {
                if (locationItemVM.locationItemData!!.shouldShowPin == false) {
                    binding.pin.visibility = View.GONE
                } else {
                    if (locationItemVM.locationItemData!!.shouldShowPin == true) {
                        binding.pin.visibility = View.VISIBLE
                        if (locationItemVM.locationItemData!!.isDisabledForPin == true) {
                            binding.pin.setTextColor(ContextCompat.getColor(parent.context, R.color.sushi_grey_500))
                            binding.pin.setOnClickListener(ViewClickListener(adapter, 1))
                        } else {
                            binding.pin.setTextColor(ContextCompat.getColor(parent.context, R.color.sushi_red_500))
                            binding.pin.setOnClickListener(ClickDispatcher(13, locationItemVM, adapter))
                        }
                    }
                    ViewUtils.setRoundedBackground(
                        binding.pin,
                        ResourceUtils.getColor(R.color.sushi_white),
                        ResourceUtils.getDimension(R.dimen.size_100),
                        ResourceUtils.getColor(R.color.sushi_grey_200),
                        ResourceUtils.getColor(R.color.sushi_grey_300)
                    )
                }
            } else {
                binding.pin.visibility = View.GONE
            }
            // Posted to the share button's queue, so the adapter and binding are handed over after
            // the current bind finishes rather than during it.
            if (data!!.shouldNotifyShareButtonPosition) {
                binding.btnShare.post(androidx.camera.camera2.internal.k(20, adapter, binding))
            }
            val tag1 = locationItemVM.locationItemData?.tag1
            if (tag1 != null) {
                binding.tagfl.visibility = View.VISIBLE
                val tagColorData = tag1.tagColorData
                // Colored tags whose type is not "white" (matched case-sensitively) use the ZTag
                // view; white or uncolored ones fall back to plain text of type 12. Each branch
                // hides the other view, so a reused row never shows both.
                if (tagColorData != null && !tagColorData.type.equals("white", false)) {
                    binding.tag1tv.visibility = View.GONE
                    val tagView = binding.tag1
                    tagView.visibility = View.VISIBLE
                    tagView.setTagData(tag1)
                    tagView.setBackgroundColorOrGradient(tag1)
                } else {
                    binding.tag1.visibility = View.GONE
                    val tagTextView = binding.tag1tv
                    tagTextView.visibility = View.VISIBLE
                    tagTextView.applyZTextData(ZTextData.create(12, tag1.tagText))
                }
            } else {
                binding.tagfl.visibility = View.GONE
            }
            val tag2 = locationItemVM.locationItemData?.tag2
            if (tag2 != null) {
                tag = binding.tag2
                tag.visibility = View.VISIBLE
                tag.setTagData(tag2)
                tag.setBackgroundColorOrGradient(tag2)
            }
            // tag stays null exactly when tag2 is null, so this hides the second tag view whenever
            // the item has none.
            if (tag == null) {
                binding.tag2.visibility = View.GONE
            }
            // A location without an address id is a saved location, not an address. This replaces
            // the share label that the adapter set, so the edit button is announced by its menu
            // purpose, and the menu carries the same flag.
            val isAddress = data.zomatoLocation?.addressId != 0
            // The test is addressId != 0, so a null zomatoLocation also counts as an address: id 0
            // gives the saved label and false, while a missing location or any other id gives the
            // address label and true.
            AccessibilityUtils.setAccessibilityText(binding.edit, ResourceUtils.getString(if (isAddress) R.string.accessibility_location_address_action else R.string.accessibility_location_saved_action))
            binding.edit.setOnClickListener(LocationMenuClickListener(binding, locationItemVM, parent as RecyclerView, isAddress, adapter))
        }
    }

    /**
     * This interface has no members; setItem also needs the object to implement
     * LocationItemViewRefs.
     */
    interface LocationItemListener
}
