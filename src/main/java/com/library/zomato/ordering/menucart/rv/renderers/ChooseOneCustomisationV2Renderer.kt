/*
 * Builds a single-choice customisation group inside a list row by turning each menu item of the
 * group into a checkable strip inside the holder's radio group. Each strip gets its price, image,
 * dietary icon, tags and out-of-stock styling from the group data. bindView first scans all items
 * for the lowest price and for whether a placeholder image is needed. It then clears the radio
 * group, rebuilds every strip with the checked-change listener detached, hides collapsed children
 * and reattaches a ChooseOneSelectionListener to forward the user's choice. rebindView only
 * switches child visibility for expand and collapse, working on the children that bindView
 * created.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.zomato.ui.atomiclib.data.SimpleImageDimension
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.application.zomato.R
import com.library.zomato.ordering.data.CustomisationBottomSheetColorConfig
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationV2Data
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseOneSelectionListener
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseOneStripListener
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseOneViewHolder
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.views.ZCheckableStripWithImageV2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.buttonSet.ItemSelectionListener
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ZCheckableStripV2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

import kotlin.math.min

/**
 * itemColorConfig is accepted but never stored or read here; the three listeners are handed on to
 * the view holder, the strips and the selection listener.
 */
class ChooseOneCustomisationV2Renderer(
    private var chooseOneListener: ItemSelectionListener<MenuCustomisationModel>,
    itemColorConfig: CustomisationBottomSheetColorConfig.GroupColorConfig.ItemColorConfig? = null,
    private val viewHolderListener: ChooseOneViewHolder.ChooseOneListener? = null,
    private val stripListener: ZCheckableStripWithImageV2.ImageClickListener? = null,
) : ViewRenderer<ChooseOneCustomisationV2Data, ChooseOneViewHolder>(ChooseOneCustomisationV2Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): ChooseOneViewHolder {
        // viewHolderListener becomes the holder's listener, which bindView calls once per data
        // object for tracking.
        return ChooseOneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menu_custom_choose_one_v2, parent, false), viewHolderListener)
    }

    override fun bindView(
        data: ChooseOneCustomisationV2Data,
        holder: ChooseOneViewHolder?,
    ) {
        super.bindView(data, holder)
        holder?.apply {
            customisation = data
            val items = data.zMenuGroup.items
            // Starts at Double.MAX_VALUE so the first item's price always replaces it; with no
            // items it is never used because no strip is built.
            var minPrice: Double = Double.MAX_VALUE
            var shouldPlaceholderBeShown = false
            /*Lowest price in the group, used as the base for delta prices*/
            /* For other types that are not TYPE_V3 we do not handle placeholder*/
            for (i in items) {
                minPrice = min(minPrice, i.price)
                // Only V3 groups with a placeholder image qualify, and only for items that have an
                // image URL; one such item turns the flag on for every strip in the group.
                val shouldShowPlaceHolder = data.groupMenuItemTypeV3 == true && i.imageUrl.isNullOrEmpty().not() && data.placeHolderImageDataV3 != null
                shouldPlaceholderBeShown = shouldPlaceholderBeShown || shouldShowPlaceHolder
            }
            // Detached before the strips are rebuilt so that setting each new strip's checked
            // state is not reported to chooseOneListener as a user choice.
            radioGroup.setOnCheckedChangeListener(null)
            // Every bind rebuilds the children from scratch, including any tag views added by an
            // earlier bind.
            radioGroup.removeAllViews()
            items.forEachIndexed { index, it ->
                val isLastItem = index == items.lastIndex
                val isCardType3 = data.groupMenuItemTypeV3 == true
                val isOutOfStock = it.itemState == "out_of_stock"
                val gradientData = data.groupItemConfig?.get(it.id)?.gradientColorData
                val visibleTags = data.groupItemConfig?.get(it.id)?.visibleTags

                val layoutData = LayoutConfigData(
                    0,
                    0,
                    R.dimen.sushi_spacing_mini,
                    R.dimen.sushi_spacing_base,
                    0,
                    0,
                    R.dimen.sushi_spacing_mini,
                    R.dimen.sushi_spacing_mini,
                )

                val stripData = ZCheckableStripWithImageV2.ZCheckableStripWithImageV2Data(
                    gradientColorData = gradientData,
                    tags = visibleTags,
                    layoutConfigData = layoutData,
                    isGroupMenuItemV3 = data.groupMenuItemTypeV3,
                    isItemOutOfStock = isOutOfStock
                )

                // ChooseOneStripListener gets the item, the group data and stripListener so that
                // image taps on this strip can be tied to its item.
                val strip = ZCheckableStripWithImageV2(itemView.context, null, 0, 0, 0, ChooseOneStripListener(it, data, stripListener)).apply {
                    setStripConfigurationData(stripData)
                    ViewUtils2.setMarginDimens(this, bottom = R.dimen.sushi_spacing_mini)
                    // no price for out of stock items unless card type 3
                    val priceData = if (isOutOfStock && !isCardType3) null else {
                        // Delta pricing shows each price relative to the cheapest item, but only
                        // when it is enabled and the group requires a selection (min > 0).
                        // Otherwise the full price is shown, prefixed by the item's prefix label
                        // if it has one, and a null result becomes an empty string.
                        TextData(
                            text = when {
                                (data.enableDeltaPriceCustomisation && data.zMenuGroup.min > 0) -> {
                                    // Example: prices 120, 150 and 180 give minPrice 120, so the
                                    // deltas passed in are 0, 30 and 60.
                                    ChooseOneViewHolder.formatDeltaPrice((it.price - minPrice), data)
                                }
                                else -> {
                                    val isPrefixLabelPresent = !it.displayPriceEntities?.prefixText?.text.isNullOrEmpty()
                                    if (isPrefixLabelPresent) {
                                        // If a prefix label is present then show it together with the price
                                        val priceText = ChooseOneViewHolder.formatDeltaPrice(it.price, data)
                                        ZUtilKT.buildPrefixedText(
                                            ViewUtils2.getFormattedText(context, text = it.displayPriceEntities?.prefixText?.text ?: "")?.toString(),
                                            priceText
                                        )
                                    } else {
                                        // If no prefix label is present then show the price
                                        ChooseOneViewHolder.formatDeltaPrice(it.price, data)
                                    }
                                }
                            } ?: ""
                        )
                    }

                    // V3 cards greyscale an out-of-stock image only when outOfStockConfig asks for
                    // it, while other card types always greyscale it; in-stock items get no
                    // filter.
                    val imageFilter = if (isCardType3) {
                        if (isOutOfStock && data.outOfStockConfig?.shouldGreyscaleImage == true) ImageFilter("grayscale", null) else null
                    } else if (isOutOfStock) {
                        ImageFilter("grayscale", null)
                    } else null

                    // A null or blank URL gives no image; otherwise the image carries the filter
                    // chosen above and a SimpleImageDimension.
                    val stripImageData = if (!it.imageUrl.isNullOrBlank()) {
                        ImageData(it.imageUrl, imageFilter = imageFilter).apply {
                            imageDimensionInterface = SimpleImageDimension()
                        }
                    } else null

                    val dietaryTagImage = it.resultantDietaryTagUrl?.let { url -> ImageData(url) }

                    // The group-wide placeholder flag is passed to every strip, not only to strips
                    // whose own item has an image.
                    updateImages(stripImageData, shouldPlaceholderBeShown, data.placeHolderImageDataV3)

                    // Out-of-stock styling depends on the card type. On V3 cards the subtitle
                    // becomes the localized out-of-stock string and the config's subtitle and
                    // inactive colour are set. When groupMenuItemTypeV3 is explicitly false, the
                    // config image goes on the right. When it is null, none of these out-of-stock
                    // extras apply.
                    val baseStripData = ZCheckableStripV2.ZCheckableStripV2Data(
                        titleData = TextData(it.name),
                        subtitleData = if (isOutOfStock && isCardType3) TextData(ResourceUtils.getString(R.string.ordersdk_menu_out_of_stock)) else TextData(it.subText),
                        // dietary tag icon
                        titleLeftImageData = dietaryTagImage,
                        rightTextData = priceData,
                        rightImageData = if (isOutOfStock && data.groupMenuItemTypeV3 == false) data.outOfStockConfig?.imageData else null,
                        rightTextSubtitleData = it.offerData?.offerTitle,
                        outOfStockText = if (isOutOfStock && data.groupMenuItemTypeV3 == true) data.outOfStockConfig?.itemSubtitle else null,
                        outOfStockColorData = if (isOutOfStock && data.groupMenuItemTypeV3 == true) data.outOfStockConfig?.inActiveColor else null
                    )

                    setBaseStripData(data = baseStripData)
                    setIconImageData(baseStripData.titleLeftImageData)
                    updateTags()

                    /*In the last index if GradientColorData is present we have to apply margin*/
                    if (isLastItem) {
                        val gradientColorData = data.groupItemConfig?.get(it.id)?.gradientColorData
                        if (gradientColorData != null) {
                            val zGroup = data.zMenuGroup
                            val totalSize = zGroup.items?.size ?: 0
                            val collapseSize = zGroup.collapseData?.collapseCount ?: 0
                            // The extra top margin applies only when the group cannot collapse or
                            // its collapse count covers every item. Example: 5 items with
                            // collapseCount 3 gives 2, so no margin; collapseCount 5 gives 0, so
                            // the margin is set.
                            if (zGroup.collapseData == null || (totalSize-collapseSize) <= 0) {
                                ViewUtils2.setMargins(this, topMargin = MenuCartUIHelper.extraSpacing)
                            }
                        }
                    }

                    setBaseStripCheckStatus(isChecked = it.isSelected)
                    // The check id is the item's position in items, the same list given to
                    // ChooseOneSelectionListener below.
                    setBaseStripCheckId(checkableId = index)
                }

                val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // A tag view is added as its own child just before its strip, and the strip gets a
                // negative top margin so it sits up against the tag. Because of this the radio
                // group can hold more children than there are items.
                it.customisationTag?.let { tag ->
                    val tagView = MenuCartUIHelper.inflateTagView(tag, LayoutInflater.from(itemView.context), container = radioGroup, shouldReverseLayout = data.reverseLayout, isItemVisible = it.isVisible)
                    param.topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini_negative)
                    radioGroup.addView(tagView)
                }
                radioGroup.addView(strip, param)
            }

            // A collapsible group that is not expanded has its extra children hidden straight
            // after the rebuild.
            if (data.zMenuGroup.collapseData != null && !data.zMenuGroup.isExpanded) {
                hideCollapsedChildren(data)
            }

            radioGroup.setOnCheckedChangeListener(
                ChooseOneSelectionListener(
                    items = items,
                    data = data,
                    listener = chooseOneListener
                )
            )
        }

        // The selection callback fires only on the first bind of a given data object; isTracked
        // stops repeat calls when the row is bound again.
        if (!data.isTracked) {
            holder?.customisation?.apply {
                holder?.listener?.onCustomisationSelected(
                    menuGroup = zMenuGroup,
                    position = groupIndex,
                    modifierConfigMap = groupItemConfig
                )
            }
            data.isTracked = true
        }
    }

    /**
     * Expanding or collapsing only changes child visibility here, without rebuilding the strips.
     */
    override fun rebindView(data: ChooseOneCustomisationV2Data, holder: ChooseOneViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(data, holder, payloads)
        holder?.apply {
            if (data.zMenuGroup.isExpanded) {
                // Example: with 6 children and collapseCount 3, leftItems is 3, so children 2 to 5
                // are made visible.
                val collapseSize = data.zMenuGroup.collapseData.collapseCount ?: 0
                val leftItems = radioGroup.childCount - collapseSize
                if (leftItems >= 1) {
                    for (i in (collapseSize.dec()..<radioGroup.childCount)) {
                        radioGroup.getChildAt(i)?.visibility = View.VISIBLE
                    }
                }
            }

            else {
                // A group that is not expanded hides its extra children again through the holder's
                // helper.
                hideCollapsedChildren(data)
            }
        }
    }
}
