/*
 * Binds a MenuInterstitialItemData into a MenuInterstitialItemViewHolder. bindView stores the data
 * on the holder and sizes the row. It then fills the slug tag, pill tag, image, stepper, name,
 * description, price and first text tag, and reports a one-time visibility event. rebindView
 * handles partial updates from payloads and changes only the stepper's count or maximum, leaving
 * the rest of the row untouched. The holder's interstitialData is shared state: bindView sets it,
 * and rebindView writes quantity changes back into it.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuInterstitialItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.viewholders.MenuInterstitialImageLoadCallback
import com.library.zomato.ordering.menucart.rv.viewholders.MenuInterstitialItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuRecommendationItemView
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.applySpacing
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getTextSizeDimen
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setTextDataWithOptions
import com.zomato.ui.atomiclib.utils.setTextOrHide
import com.zomato.zimageloader.ZImageLoader

/**
 * The nullable listener is passed unchanged into every holder built by createViewHolder.
 */
class MenuInterstitialItemRenderer(
    private val interaction: MenuRecommendationItemView.RecommendedItemListener?,
    @Suppress("UNUSED_PARAMETER") colCount: Int = 1
) : ViewRenderer<MenuInterstitialItemData, MenuInterstitialItemViewHolder>(MenuInterstitialItemData::class.java) {

    override fun bindView(data: MenuInterstitialItemData, holder: MenuInterstitialItemViewHolder?) {
        super.bindView(data, holder)
        holder?.apply {
            interstitialData = data
            val params =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // A null itemHeight falls back to WRAP_CONTENT, so the row sizes to its content unless
            // the data fixes a height.
            params.height = interstitialData?.itemHeight ?: ConstraintLayout.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = params
            val tagData = interstitialData?.primarySlugTagData

            // slug tag
            primaryTagView?.bindTagView(
                TagData(image = tagData?.imageData)
            )
            // The text slug is shown only when the tag exists and its text is non-null and
            // non-empty. A missing tag or blank text reaches the run block and hides the view, so
            // a recycled holder does not keep an old slug.
            tagData?.takeIf { !it.textData?.text.isNullOrEmpty() }?.let { slugTagData ->
                primarySlugTag?.visibility = View.VISIBLE
                val slugTag = TagData(
                    tagText = slugTagData.textData,
                    tagColorData = slugTagData.tagObjectData?.tagColorData,
                    borderColor = slugTagData.tagObjectData?.borderColor,
                    tagColor = slugTagData.tagObjectData?.tagColor,
                    tagSize = slugTagData.tagObjectData?.tagSize
                )
                // falls back to a default font when the tag text has none
                val defaultTextSizeData = TextSizeData("medium", "050")
                // A font already set on the tag text is kept. Only a null font gets the medium/050
                // default.
                slugTag.tagText?.font = slugTag.tagText?.font ?: defaultTextSizeData
                primarySlugTag?.apply {
                    setTagData(slugTag)
                    // Because the font was defaulted above, this block runs whenever tagText
                    // exists. The size comes from a dimension resource already in pixels, hence
                    // COMPLEX_UNIT_PX, and the padding is micro on the sides and nano on top and
                    // bottom.
                    slugTag.tagText?.font?.let { font ->
                        val fontSize = getTextSizeDimen(font)
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            itemView.context.resources.getDimension(fontSize)
                        )
                        setPadding(
                            dpToPx(R.dimen.sushi_spacing_micro, itemView.context),
                            dpToPx(R.dimen.sushi_spacing_nano, itemView.context),
                            dpToPx(R.dimen.sushi_spacing_micro, itemView.context),
                            dpToPx(R.dimen.sushi_spacing_nano, itemView.context)
                        )
                    }
                }
            } ?: run {
                primarySlugTag?.visibility = View.GONE
            }
            // pill tag
            tertiaryPillTag?.bindImageTag(interstitialData?.tertiaryPillTagData)

            // image
            interstitialImage?.setAspectRatio(0.68f)
            // The base spacing dimension is converted to pixels and used as the image's corner
            // radius once the load request has been issued below.
            val radius = dpToPx(R.dimen.sushi_spacing_base, itemView.context).toFloat()
            // The load shows the img_placeholder drawable until the image arrives, and
            // MenuInterstitialImageLoadCallback receives this holder for the result.
            ZImageLoader.loadImage(
                interstitialImage,
                interstitialData?.imageUrl,
                0,
                MenuInterstitialImageLoadCallback(this),
                -2147483647,
                -2147483647,
                ContextCompat.getDrawable(itemView.context, R.drawable.img_placeholder),
                null
            )
            interstitialImage?.setCornerRadius(radius)

            // stepper
            val isStepperDisabled = interstitialData?.stepperEnabled != true
            // A stepper that is not explicitly enabled shows 0 whatever the stored count. A null
            // stepperEnabled counts as disabled: for example, stepperEnabled = null with count = 3
            // renders a disabled stepper at 0.
            val count = if (isStepperDisabled) 0 else interstitialData?.count ?: 0
            // A missing maxQuantity becomes Int.MAX_VALUE, so the stepper has no practical upper
            // limit.
            val maxCount = interstitialData?.maxQuantity ?: Int.MAX_VALUE
            val stepperBuilder = ZStepper.Builder(stepper)
            stepperBuilder.disabled = isStepperDisabled
            stepperBuilder.count = count
            stepperBuilder.maxCount = maxCount
            // The builder's fields only reach the stepper when build runs, so disabled, count and
            // maxCount must be set before this call.
            stepperBuilder.build()

            // out of stock
            interstitialData?.outOfStock?.let { outOfStock ->
                stepper?.visibility = if (!outOfStock) View.VISIBLE else View.GONE
            }
            // data
            dishNameView.setTextOrHide(interstitialData?.name)
            // The description is size 13 in grey_200, and its text is assembled from the item's
            // tags by MenuCartUIHelper.
            descriptionView.setTextDataWithOptions(
                ZTextData.Companion.create(
                    13,
                    MenuCartUIHelper.getMenuItemTagsFromData(interstitialData),
                    color = R.color.sushi_grey_200
                )
            )
            priceView.setTextOrHide(MenuCartUIHelper.getMenuItemDiscountString(interstitialData))
            // Only the first entry of textTags is shown. A null or empty list hides tagsView
            // entirely.
            val shouldHidePriceTags = interstitialData?.textTags.isNullOrEmpty()
            if (shouldHidePriceTags) {
                tagsView?.visibility = View.GONE
            } else {
                tagsView?.visibility = View.VISIBLE
                tagsView?.run {
                    setTagData(
                        ListUtils.getItemAt(0, interstitialData?.textTags)
                    )
                }
            }

            // save price layout
            spacingSmall.applySpacing(0, itemView)

            // card background
            val cardBGColor = ContextCompat.getColor(itemView.context, R.color.sushi_white)
            spacingBase.setCornerBackground(cardBGColor, itemView)
        }
        // isTracked lives on the data object, so onDishVisible fires once per item even when the
        // same data is bound again after scrolling. A null id is sent as an empty string.
        if (!data.isTracked) {
            holder?.let { itemHolder ->
                itemHolder.listener?.onDishVisible(
                    itemHolder.interstitialData?.id.orEmpty(),
                    itemHolder.adapterPosition.toString(),
                    itemHolder.interstitialData?.price.toString(),
                    "",
                    null
                )
            }
            // The flag is set even when holder is null, so a bind without a holder uses up the
            // single visibility report.
            data.isTracked = true
        }
    }

    override fun createViewHolder(parent: ViewGroup): MenuInterstitialItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_menu_interstitial_item, parent, false)
        // Inflation does not attach to parent, leaving attachment to the list. Each holder gets
        // the same interaction listener.
        return MenuInterstitialItemViewHolder(view, interaction)
    }

    override fun rebindView(data: MenuInterstitialItemData, holder: MenuInterstitialItemViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(data, holder, payloads)
        // Payloads not matched below are ignored. Several payloads apply in list order, so a later
        // quantity wins.
        payloads.forEach { payload ->
            when (payload) {
                is MenuItemPayload -> {
                    holder?.apply {
                        // The new qty is written into the holder's data object before the stepper
                        // is updated, so a later full bind reads the same count.
                        interstitialData?.count = payload.qty
                        stepper?.updateCount(interstitialData?.count ?: 0, true)
                    }
                }

                is MenuItemMaxQuantityAllowedPayload -> {
                    holder?.apply {
                        // Only the limit changes here. The displayed count and the stored data
                        // stay as they were.
                        stepper?.setMaxCount(payload.maxQuantity)
                    }
                }
            }
        }
    }
}
