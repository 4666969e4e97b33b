/*
 * Binds a collapse/expand row for add-ons from an AddOnsCollapsibleData. It picks the label and
 * icon from the expanded state and builds a capped stack of thumbnail images from the remaining
 * menu items. It then moves the button's constraints depending on whether any image is shown and
 * applies the background, padding and margin. The data object carries the state shared across
 * binds: `isExpanded` drives the label, and `isTracked` makes the visibility callback fire only
 * once per data instance.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.customisation.StackedImageData
import com.library.zomato.ordering.menucart.rv.viewholders.AddOnsCollapsibleViewHolder
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class AddOnsCollapsibleRenderer(
    var interaction: AddOnsCollapsibleViewHolder.AddOnsListener
) : ViewRenderer<AddOnsCollapsibleData, AddOnsCollapsibleViewHolder>(AddOnsCollapsibleData::class.java) {
    /**
     * Runs on every full bind. The visual work happens only when a holder is present, but
     * `isTracked` is set at the end either way, so a null holder still uses up the one-time
     * callback.
     */
    override fun bindView(item: AddOnsCollapsibleData, holder: AddOnsCollapsibleViewHolder?) {
        super.bindView(item, holder)
        holder?.apply viewHolder@{
            // The holder's data is set first because the image, layout and tracking steps below
            // all read `this.data` rather than `item`.
            this.data = item

            // When collapsed, the server label's "count" placeholder is filled with
            // `remainingItemsCount`, so a count of 4 puts "4" into the label. A missing label
            // yields an empty string.
            val text = if (item.isExpanded) {
                ResourceUtils.getString(R.string.see_less)
            } else {
                ListUtils2.replacePlaceholders(
                    item.collapseData?.collapseLabel?.text.orEmpty(),
                    mapOf("count" to item.remainingItemsCount.toString())
                )
            }

            // This state-based icon is used only when the server label has no `suffixIcon` of its
            // own.
            val suffixIcon = if (item.isExpanded) {
                IconData("e824")
            } else {
                IconData("e821")
            }

            collapsibleButton?.let {
                ViewUtils.setTextData(
                    it,
                    ZTextData.create(
                        25,
                        TextData(
                            text = text,
                            color = item.collapseData?.collapseLabel?.color ?: ColorData("red", "500"),
                            font = item.collapseData?.collapseLabel?.font ?: TextSizeData("regular", "300"),
                            suffixIcon = item.collapseData?.collapseLabel?.suffixIcon ?: suffixIcon
                        )
                    )
                )
            }


            itemView.setOnClickListener(ClickDispatcher(15, this, item))

            val imageDataList = ArrayList<ImageData>()
            // Starts as true and turns false as soon as one enabled MenuItemData is seen, so it
            // stays true for an empty list or a list with no MenuItemData. It matters only for the
            // default-image fallback.
            var isAlldisabled = true
            this.data?.remainingItems?.forEach {
                // An entry counts as disabled when its stepper carries `disabledText`; entries
                // that are not MenuItemData are never disabled.
                val isDisabled = it is MenuItemData && it.stepper?.disabledText != null
                // Takes the first media entry of type "image" whose `mediaData` is an ImageData.
                // Entries that are not MenuItemData yield null and add no image.
                val imageData = (it as? MenuItemData)?.item?.media?.firstOrNull {
                    it.type == "image"
                }?.mediaData as? ImageData
                val isEligibleForColoring = it is MenuItemData

                if (isEligibleForColoring && !isDisabled) {
                    isAlldisabled = false
                }

                // Caps the list at `imageCount`, or 3 if unset, yet the loop keeps going for the
                // disabled check. With 5 items and a cap of 3, only the first three images are
                // added, but all 5 entries affect `isAlldisabled`.
                if (imageDataList.size < (this.data?.imagesConfig?.imageCount ?: 3)) {
                    imageData?.let {
                        imageDataList.add(buildImageData(it.url, isDisabled))
                    }
                }
            }

            // The default image appears only when no item image was collected, and it is built
            // with the disabled look when every menu item is disabled.
            if (CollectionUtils.isEmpty(imageDataList) && this.data?.imagesConfig?.defaultImageUrl != null) {
                imageDataList.add(
                    buildImageData(
                        this.data?.imagesConfig?.defaultImageUrl!!,
                        isAlldisabled
                    )
                )
            }

            // With no images, the stack is hidden and the button is pinned to the parent's start.
            // Here -1 is ConstraintLayout's unset value and 0 is the parent id.
            if (CollectionUtils.isEmpty(imageDataList)) {
                stackedImages?.visibility = View.GONE
                val params = (collapsibleButton?.layoutParams as? ConstraintLayout.LayoutParams)
                params?.apply {
                    startToEnd = -1
                    startToStart = 0
                    endToEnd = -1
                }
            } else {
                stackedImages?.visibility = View.VISIBLE
                stackedImages?.apply {
                    setMaxImageCount(this@viewHolder.data?.imagesConfig?.imageCount ?: 3)
                    imageStrokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
                    imageStrokeColor = ResourceUtils.getColor(R.color.sushi_white)
                    imageBetweenSpacing = -ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                }
                stackedImages?.setData(
                    StackedImageData(
                        images = imageDataList
                    )
                )
                // With images, the button is chained after the stack and pinned to the parent's
                // end. This reverses the branch above, so a recycled holder is corrected in either
                // direction.
                val params = (collapsibleButton?.layoutParams as? ConstraintLayout.LayoutParams)
                params?.apply {
                    startToEnd = stackedImages?.id ?: -1
                    startToStart = -1
                    endToEnd = 0
                }
            }

            // Falls back to transparent when `bgColor` is missing or cannot be resolved.
            root?.setBackgroundColor(
                ViewUtils.getColorFromData(
                    itemView.context,
                    this.data?.bgColor
                ) ?: ResourceUtils.getColor(R.color.color_transparent)
            )
            ViewUtils.applyLayoutConfigPadding(root, this.data?.layoutConfigItem)
            ViewUtils.applyLayoutConfigMargin(root, this.data?.layoutConfigItem)
        }

        if (!item.isTracked) {
            holder?.apply {
                this.data?.apply {
                    // The listing type always reports a null group. Other types look up the group
                    // matching `groupId` and report only when that group exists and `index` is not
                    // -1.
                    if (addOnsCollapsibleDataType?.equals("for_menu_item_listing", true) == true) {
                        listener.onAddOnsVisible(null, index, this)
                    } else {
                        val group = zMenuItem?.groups?.firstOrNull { it.id == groupId }
                        if (index != -1 && group != null) {
                            listener.onAddOnsVisible(group, index, this)
                        }
                    }
                }
            }
            item.isTracked = true
        }
    }

    override fun createViewHolder(parent: ViewGroup): AddOnsCollapsibleViewHolder {
        return AddOnsCollapsibleViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_add_ons_collapsible_button,
                parent,
                false
            ),
            interaction
        )
    }

    /**
     * Only delegates to the base class, so payload updates get no add-on-specific handling.
     */
    override fun rebindView(
        item: AddOnsCollapsibleData,
        holder: AddOnsCollapsibleViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
    }
}
