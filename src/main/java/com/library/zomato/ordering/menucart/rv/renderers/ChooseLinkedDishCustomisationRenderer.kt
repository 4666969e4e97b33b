/*
 * Builds one radio-style list of linked-dish choices for a customisation sheet, recreating a
 * ZCheckableStripWithMultipleImages for each entry in data.items every time a row is bound.
 * bindView first detaches the old check listener and clears the radio group. It then styles, fills
 * and adds one strip per item, giving each strip its item's index as its view id. Only after all
 * strips exist does it attach a ChooseLinkedDishInputListener built from the data and the holder.
 * It also places or removes the tooltip and reports visibility through the holder's
 * dishInteraction. createViewHolder inflates the row layout and passes both listeners to the view
 * holder.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomisationBottomSheetColorConfig
import com.library.zomato.ordering.menucart.linkeddish.ChooseLinkedDishCustomisationData
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseLinkedDishCustomisationVH
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseLinkedDishInputListener
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.views.ZCheckableStripWithMultipleImages
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.molecules.ViewSpacingUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.zimageloader.ZImageLoader

class ChooseLinkedDishCustomisationRenderer(
    var listener: Interaction,
    val itemListener: NitroToolTipAlertRenderer.Interaction?,
    val colorConfig: CustomisationBottomSheetColorConfig.GroupColorConfig.ItemColorConfig? = null
) : ViewRenderer<ChooseLinkedDishCustomisationData, ChooseLinkedDishCustomisationVH>(ChooseLinkedDishCustomisationData::class.java) {

    override fun bindView(data: ChooseLinkedDishCustomisationData, holder: ChooseLinkedDishCustomisationVH?) {
        super.bindView(data, holder)
        holder?.run {
            dishData = data

            // The old listener is detached before the children are cleared and rebuilt. This keeps
            // the rebuild, including the isChecked values restored further down, from reaching a
            // listener created for earlier data.
            radioGroup.setOnCheckedChangeListener(null)
            radioGroup.removeAllViews()

            data.items?.forEachIndexed { index, it ->

                val checkableStrip = ZCheckableStripWithMultipleImages(
                    itemView.context,
                    defStyleRes = R.style.MenuCustomizationCheckStyle,
                    type = 0,
                    isRadio = true
                ).apply {

                    // Images are configured only for items after the first, and only when
                    // shouldShowImages is set. For example, with three items and shouldShowImages
                    // true, items 1 and 2 get images and item 0 gets none. Media whose type is not
                    // "image" are filtered out, and mediaData that is not ImageData becomes a null
                    // entry.
                    val checkableImageConfig = (
                            if (index > 0 && data.shouldShowImages) ZCheckableStripWithMultipleImages.CheckableImageConfig(
                                images = it.images?.filter { it.type == "image" }
                                    ?.map { it.mediaData as? ImageData },
                                imageAspectRatio = data.imageAspectRatio,
                                visibilityFactor = data.visibilityFactor,
                                spacingConfig = LayoutConfigData(
                                    marginStart = R.dimen.sushi_spacing_loose,
                                    marginEnd = R.dimen.sushi_spacing_base
                                )
                            ) else null
                    )

                    setupImages(checkableImageConfig)

                    checkableStrip?.apply {

                        setCompoundTextAppearance(R.style.MenuCustomizationCheckStyle)
                        setSecondaryTextAppearance(R.style.MenuCustomizationCheckStyle)

                        ViewSpacingUtils.applySpacing(this,
                            vertical = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            sided = 0)

                        setPrimaryText(it.title)
                        setSecondaryText(it.price)

                        // A description or a non-empty subtitle1 makes the row taller. In that
                        // case the compound button fills the row height, is pinned to the top and
                        // gets a macro top margin. Otherwise it wraps its content, is centred
                        // vertically and gets a femto top margin.
                        if (!it.description.isNullOrEmpty() || !it.itemDisplayPriceEntities?.subtitle1Data?.text.isNullOrEmpty()) {
                            gravity = Gravity.TOP
                            compoundButton?.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            ).apply {
                                gravity = Gravity.TOP
                            }

                            ViewUtils2.setMarginDimens(
                                compoundButton,
                                top = R.dimen.sushi_spacing_macro
                            )
                        }
                        else{
                            gravity = Gravity.CENTER_VERTICAL
                            compoundButton?.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.CENTER_VERTICAL
                            }

                            ViewUtils2.setMarginDimens(
                                compoundButton,
                                top = R.dimen.sushi_spacing_femto
                            )
                        }

                        // A non-empty prefix is formatted and shown beside the price, and in that
                        // case the strike-off price is not shown. An empty prefix, or no prefix at
                        // all, falls back to the strike-off price with the price. A missing price
                        // becomes an empty string in every branch.
                        it.itemDisplayPriceEntities?.prefixText?.text?.let { prefix ->
                            if(!prefix.isNullOrEmpty()) {
                                val prefixText = ViewUtils2.getFormattedText(
                                    context = context,
                                    text = prefix
                                )
                                setCostText(
                                    prefixText?.toString(),
                                    it.price ?: ""
                                )
                            }
                            else {
                                setCostText(it.strikeOffPrice?.toString(), it.price ?: "")
                            }
                        } ?: kotlin.run {
                            setCostText(it.strikeOffPrice?.toString(), it.price ?: "")
                        }

                        // The subtitle is passed as the third argument only when it has text;
                        // otherwise null is passed.
                        if(!it.itemDisplayPriceEntities?.subtitle1Data?.text.isNullOrEmpty()) {
                            applyExpandableText(it.title ?: "", it.description ?: "",
                                it.itemDisplayPriceEntities?.subtitle1Data?.text  ?: "")
                        }
                        else{
                            applyExpandableText(it.title ?: "", it.description ?: "", null)
                        }

                        // A non-blank tag URL is loaded as a square image sized from
                        // veg_non_veg_icon_dimen_add_ons. A blank or absent URL hides the frame
                        // layout. If secondaryImageView is null, the let block ends early and the
                        // frame layout keeps its current visibility.
                        it.tagImageUrl?.let { url ->
                            if (url.isNotBlank()) {
                                ZImageLoader.loadImageWithConfig(
                                    this.secondaryImageView ?: return@let,
                                    ZUtil.getResizedImageUrl(
                                        width = ResourceUtils.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons),
                                        height =
                                        ResourceUtils.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons),
                                        url = url
                                    ),
                                    null
                                )
                                frameLayout?.apply {
                                    ViewUtils2.setLayoutGravity(Gravity.CENTER_VERTICAL, this)
                                }
                                ViewUtils2.setMarginDimens(
                                    secondaryImageView,
                                    start = R.dimen.sushi_spacing_nano,
                                    end = R.dimen.sushi_spacing_macro,
                                )
                            } else {
                                frameLayout?.visibility = View.GONE
                            }
                        } ?: kotlin.run {
                            frameLayout?.visibility = View.GONE
                        }

                        // The id equals the item's position in data.items, so a checked id
                        // reported by the radio group points back to that item.
                        isChecked = it.isAdded
                        id = index
                        // Every row gets page-side start padding and mini end padding. Only the
                        // first row (index 0) also gets page-side top padding, and no row gets
                        // bottom padding.
                        setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side), if (index == 0) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) else 0,
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini), 0)
                        controlColor = ResourceUtils.getColor(R.color.sushi_red_500)

                        // The fallback block runs when the context is null, and also when no
                        // colour resolves from the active or inactive colour config, because the
                        // inner chain then yields null. Only that fallback sets the compound
                        // button colour and the typeface (1 when the item is added, 0 otherwise).
                        itemView.context?.run {
                            ViewUtils2.getColorFromData(
                                context = this,
                                colorData = if(it.isAdded) colorConfig?.activeTextColor else colorConfig?.inactiveTextColor ,
                            )?.toInt()?.run {
                                setPrimaryTextColor(this)
                                setSecondaryTextColor(this)
                            }
                        } ?: kotlin.run {
                            setPrimaryTextColor(ResourceUtils.getColorFromAttr(android.R.attr.textColorPrimary))
                            setSecondaryTextColor(ResourceUtils.getColorFromAttr(android.R.attr.textColorPrimary))
                            setCompoundButtonTextColor(ResourceUtils.getColorFromAttr(android.R.attr.textColorPrimary))
                            setTextViewTypeFace(if (it.isAdded) 1 else 0)
                        }
                    }
                }

                val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                radioGroup.addView(checkableStrip, layoutParams)

                // set tooltip according to newly placed button
                if (index == 0) {
                    if(data.tooltipData?.tooltipPosition == "TOP".lowercase()){
                        showTooltip(radioGroup)
                    }
                    else{
                        rootContainer.removeView(tooltipView)
                    }
                } else {
                    rootContainer.removeView(tooltipView)
                }
            }

            // The listener is attached only after every strip has been added and checked, so it
            // sees the complete set of items.
            radioGroup.setOnCheckedChangeListener(
                    ChooseLinkedDishInputListener(
                    data,
                    this
                )
            )

            // The isTracked flag lives on the data object, so onLinkedDishesVisible fires only
            // once per data instance however many times the row is rebound.
            if (!data.isTracked) {
                data.isTracked = true
                dishInteraction?.onLinkedDishesVisible(data)
            }

            // When tooltipPosition is "bottom", the tooltip is shown against the root container.
            // For any other value, including "top", the tooltip view is removed from the root
            // container here.
            if(data.tooltipData?.tooltipPosition == "BOTTOM".lowercase()){
                showTooltip(rootContainer)
            }
            else{
                rootContainer.removeView(tooltipView)
            }

            ViewUtils2.setPaddingDimens(
                    rootContainer,
                    bottom = R.dimen.sushi_spacing_base
            )
        }
    }

    /**
     * The layout is inflated without attaching it to the parent. The renderer's two listeners are
     * passed to the holder, which uses them for its interactions.
     */
    override fun createViewHolder(parent: ViewGroup): ChooseLinkedDishCustomisationVH {
        return ChooseLinkedDishCustomisationVH(
                LayoutInflater.from(parent.context).inflate(R.layout.menu_custom_choose_one, parent, false),
                listener,
                itemListener
        )
    }

    /**
     * Callbacks that the holder uses for this row; bindView calls onLinkedDishesVisible at most
     * once per data instance.
     */
    interface Interaction {
        fun onLinkedDishSelected(selectedItemId: String)
        fun onLinkedDishesVisible(data: ChooseLinkedDishCustomisationData?)
        fun onLinkedDishClicked(selectedItemId: String)
    }
}
