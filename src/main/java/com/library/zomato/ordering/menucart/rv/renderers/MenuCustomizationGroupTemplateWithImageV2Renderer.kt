/*
 * Renders one customisation option as a bordered grid tile with a title, a subtitle, a small
 * prefix image and a main image, and styles each of them from the item's selected and visible
 * flags. createViewHolder inflates the tile, sizes it against spanCount columns and gives the
 * holder the communicator. bindView stores the data on the holder, restyles every view from
 * MenuCustomizationGroupTemplateWithImageV2Data, and then hands the same data to the holder's own
 * bindData. Colors come from three optional configs (selected, available and unavailable). Each of
 * them falls back to fixed resource colors when it is absent or resolves to null.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithImageV2Data
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomizationImageV2ViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * spanCount defaults to 2 and is read only in createViewHolder, so tiles already inflated keep the
 * width they got when they were created.
 */
class MenuCustomizationGroupTemplateWithImageV2Renderer(
  private val communicator: MenuCustomizationImageV2ViewHolder.MenuCustomizationCommunicator,
  private val spanCount: Int = 2
) : ViewRenderer<MenuCustomizationGroupTemplateWithImageV2Data, 
  MenuCustomizationImageV2ViewHolder>(
  MenuCustomizationGroupTemplateWithImageV2Data::class.java
) {
  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(
        R.layout.item_menu_customization_group_temp_image_v2, parent, false
    )
    // The tile's width is derived from spanCount and the items-per-screen dimension, and
    // MATCH_PARENT is passed for the height; this runs once per inflated view, not on every bind.
    ViewUtils2.applyGridSize(
        view,
        R.dimen.items_per_screen_group_template_with_image_v2,
        spanCount,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    return MenuCustomizationImageV2ViewHolder(view, communicator)
  }

  override fun bindView(
    data: MenuCustomizationGroupTemplateWithImageV2Data,
    holder: MenuCustomizationImageV2ViewHolder?
  ) {
    super.bindView(data, holder)
    holder?.apply {
      // Stored on the holder first, so that holder code works on this item rather than on the one
      // the recycled view showed last.
      customizationData = data
      ViewUtils2.setBackgroundWithStroke(
          rootContainer,
          ResourceUtils.getColor(R.color.color_transparent),
          ResourceUtils.getColor(R.color.sushi_grey_500),
          ResourceUtils.getDimensionPixelOffset(R.dimen.border_stroke_width)
      )
      // A visible item gets a fixed black title color. An unavailable one uses
      // unavailableColorConfig's titleColor, which may be null, and R.color.sushi_black is also
      // supplied as textColor.
      ViewUtils2.setTextData(
          titleView,
          ZTextData.Companion.create(
              textData = TextData(
                  text = data.zMenuItem.name,
                  color = if (data.zMenuItem.isVisible) ColorData(
                      "black",
                      "100"
                  ) else data.unavailableColorConfig?.titleColor
              ),
              textPresetType = 34,
              textColor = R.color.sushi_black
          )
      )
      // Availability switches both the text and its color: a visible item shows data.subtitle in
      // grey, and an unavailable one shows the item's disabledText in orange.
      ViewUtils2.setTextData(
          subtitleView,
          ZTextData.Companion.create(
              textPresetType = 12,
              textData = if (data.zMenuItem.isVisible) data.subtitle else data.zMenuItem.disabledText,
              textColor = if (data.zMenuItem.isVisible) R.color.sushi_grey_600 else R.color.sushi_orange_500
          )
      )
      // Each side takes the prefix image's own width or height through dpToPx when it is present,
      // and otherwise the 16 dimension. Width and height fall back separately, so an image that
      // has only a width gets the default height.
      prefixImageView.layoutParams?.apply {
        this.width = data.prefixImage?.width?.let { ViewUtils2.dpToPx(it) } ?: ResourceUtils.getDimenPixel(
            R.dimen.dimen_16
        )
        this.height =
            data.prefixImage?.height?.let { ViewUtils2.dpToPx(it) } ?: ResourceUtils.getDimenPixel(R.dimen.dimen_16)
      }
      // imageView may be null on this holder, and sizing is skipped then. Otherwise
      // selectedImage's dimensions size the view for both the selected and the unselected image,
      // with size_30 as the fallback.
      imageView?.layoutParams?.apply {
        this.width =
            data.selectedImage?.width?.let { ViewUtils2.dpToPx(it) } ?: ResourceUtils.getDimenPixel(R.dimen.size_30)
        this.height =
            data.selectedImage?.height?.let { ViewUtils2.dpToPx(it) } ?: ResourceUtils.getDimenPixel(R.dimen.size_30)
      }
      ViewUtils2.setImageData(
          prefixImageView,
          ZImageData.Companion.create(data.prefixImage),
          1.0f
      )
      // States are checked in the order selected, visible, unavailable, so a selected item uses
      // selectedColorConfig even when it is not visible. Any color that resolves to null falls
      // back to white for the background in every state, to red for a selected border and to grey
      // for any other border. The border uses spacing pico only when selected and dimen_point_five
      // otherwise, with a size_12 corner radius.
      ViewUtils2.setBackgroundWithBorder(rootContainer,
          color =
              if (data.zMenuItem.isSelected)
                ViewUtils2.resolveColor(
                    itemView.context,
                    data.selectedColorConfig?.bgColor
                ) ?: ResourceUtils.getColor(R.color.sushi_white)
              else if (data.zMenuItem.isVisible)
                ViewUtils2.resolveColor(
                    itemView.context,
                    data.availableColorConfig?.bgColor
                ) ?: ResourceUtils.getColor(R.color.sushi_white)
              else
                ViewUtils2.resolveColor(
                    itemView.context,
                    data.unavailableColorConfig?.bgColor
                ) ?: ResourceUtils.getColor(R.color.sushi_white),
          borderColor =
              if (data.zMenuItem.isSelected)
                ViewUtils2.resolveColor(
                    itemView.context,
                    data.selectedColorConfig?.borderColor
                ) ?: ResourceUtils.getColor(R.color.sushi_red_500)
              else if (data.zMenuItem.isVisible)
                ViewUtils2.resolveColor(
                    itemView.context,
                    data.availableColorConfig?.borderColor
                ) ?: ResourceUtils.getColor(R.color.sushi_grey_500)
              else
                ViewUtils2.resolveColor(
                    itemView.context,
                    data.unavailableColorConfig?.borderColor
                ) ?: ResourceUtils.getColor(R.color.sushi_grey_500),
          borderWidth = ResourceUtils.getDimenPixel(
              if (data.zMenuItem.isSelected) R.dimen.sushi_spacing_pico
              else R.dimen.dimen_point_five
          ),
          cornerRadius = rootContainer.context.resources.getDimensionPixelOffset(
              R.dimen.size_12
          )
      )
      // The selected image needs both flags. An item that is selected but not visible gets
      // selectedColorConfig colors from the call above, yet it shows unSelectedImage here.
      ViewUtils2.setImageData(
          this.imageView,
          ZImageData.Companion.create(
              if (data.zMenuItem.isSelected && data.zMenuItem.isVisible) data.selectedImage
              else data.unSelectedImage
          ),
          1.0f
      )
      // Runs last, after all the styling above, with the same data object.
      bindData(data)
    }
  }
}
