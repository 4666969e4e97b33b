/*
 * A selectable product card that inflates its layout, fills its title, price, struck-through price
 * and tag labels from a CompoundButtonDataTypeProductBuyMore, and restyles itself from the checked
 * state held in baseData. Construction binds the views, attaches a scale animator and click
 * dispatcher, and draws the fixed tag backgrounds and texts once. After that, updateUi runs during
 * init and on every toggle to redraw the container's fill, stroke and corners and to swap which
 * tag is visible.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater

import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.calvizo.calvizoCommonsKit.databinding.CompoundButtonProductBuyMoreBinding
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.CompoundButtonBaseView
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.interaction.CompoundButtonInteraction
import com.calvizo.calvizoCommonsKit.utils.ColorResolver
import com.calvizo.calvizoCommonsKit.utils.extensions.showOrHide
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class ProductBuyMoreCompoundButton @JvmOverloads constructor(
    ctx: Context,
    attr: AttributeSet? = null,
    defStyle: Int = NO_VALUE,
    val buyMoreData: CompoundButtonDataTypeProductBuyMore? = null,
    buyItem: CompoundButtonInteraction? = null

) : CompoundButtonBaseView<CompoundButtonDataTypeProductBuyMore>(ctx, attr, defStyle,buyMoreData,buyItem) {

    /**
     * Assigned in init before updateUi runs, because updateUi reads binding. Calling it earlier
     * would throw an uninitialised-property error.
     */
    private lateinit var binding: CompoundButtonProductBuyMoreBinding

    init {
        val viewItem = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout's root and can be passed to bind.
        val view = viewItem.inflate(R.layout.qd_layout_compound_button_product_buy_more, this, false)
        addView(view)

        binding = CompoundButtonProductBuyMoreBinding.bind(view)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_animator
        )
        setOnClickListener(ViewClickDispatcher(this, 9))
        // Must come after binding is assigned. It sets the container's first checked or unchecked
        // look.
        updateUi()

        val tagCornerRadius= ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()

        binding.tvOfferTag.apply {
            // The corner radius is repeated in all eight slots, so every corner of the tag rounds
            // alike.
            ViewUtils.setRoundedBackgroundWithStroke(this,
                ResourceUtils.getColor(R.color.sushi_blue_500),
                floatArrayOf(tagCornerRadius,tagCornerRadius, tagCornerRadius, tagCornerRadius, tagCornerRadius, tagCornerRadius, tagCornerRadius,tagCornerRadius),
                ResourceUtils.getColor(R.color.tag_background_transparency),
                ViewUtils.getDimenPixelSize(R.dimen.sushi_spacing_femto, context))
        }

        binding.tvTag.apply {
            ViewUtils.setRoundedBackgroundWithStroke(this,
                ThemeUtils.getThemeColor(R.attr.themeColor600,context),
                floatArrayOf(tagCornerRadius,tagCornerRadius, tagCornerRadius, tagCornerRadius, tagCornerRadius, tagCornerRadius, tagCornerRadius,tagCornerRadius),
                ResourceUtils.getColor(R.color.tag_background_transparency),
                ViewUtils.getDimenPixelSize(R.dimen.sushi_spacing_femto, context))
        }


        // With no data or no elevation given, the container falls back to 0f and casts no shadow.
        binding.llMainContainer.elevation = buyMoreData?.elevation ?: 0f

        ViewUtils.setTextData(binding.tvTitle,ZTextData.create(
            typePreset = 24,
            textData = buyMoreData?.titleData,
            textColor = R.color.sushi_black)
        )

        ViewUtils.setTextData(binding.tvPrice,ZTextData.create(
            typePreset = 24,
            textData = buyMoreData?.priceData,
            textColor = R.color.sushi_black)
        )

        ViewUtils.setTextData(binding.tvStrikeThroughPrice,ZTextData.create(
            typePreset = 24,
            textData = buyMoreData?.strikeThroughPriceData,
            textColor = R.color.sushi_grey_500)
        )
        // The strike-through flag is ORed in, so any paint flags already set on the view are kept.
        binding.tvStrikeThroughPrice.paintFlags = binding.tvStrikeThroughPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // When the tag data has no textColor, the text falls back to ColorData("white","500"). It
        // does not use the parsed colour in that case.
        ViewUtils.setTextData(binding.tvOfferTag,ZTextData.create(
            typePreset = 11,
            textData = TextData(text = buyMoreData?.offerTagData?.text, color = buyMoreData?.offerTagData?.textColor?.let {
                ColorResolver.parseColorData(it)
            } ?: ColorData("white","500")),
            textColor = R.color.sushi_white)
        )

        ViewUtils.setTextData(binding.tvTag,ZTextData.create(
            typePreset = 11,
            textData = TextData(text = buyMoreData?.tagData?.text, color = buyMoreData?.tagData?.textColor?.let {
                ColorResolver.parseColorData(it)
            } ?: ColorData("white","500")),
            textColor = R.color.sushi_white)
        )

        // Uses the same tagData as tvTag, so the top tag shows the same text and colour.
        ViewUtils.setTextData(binding.imageTagText,ZTextData.create(
            typePreset = 11,
            textData = TextData(text = buyMoreData?.tagData?.text, color = buyMoreData?.tagData?.textColor?.let {
                ColorResolver.parseColorData(it)
            } ?: ColorData("white","500")),
            textColor = R.color.sushi_white)
        )


        // Only one of tvTag and llTagTop shows at a time. Unchecked shows tvTag, and checked shows
        // llTagTop. Both stay hidden when the tag text is null or empty, or when baseData or its
        // isChecked is null.
        showOrHide(binding.tvTag, baseData?.isChecked == false && buyMoreData?.tagData?.text?.isNotEmpty() == true)
        showOrHide(binding.llTagTop, baseData?.isChecked == true && buyMoreData?.tagData?.text?.isNotEmpty() == true)
        showOrHide(binding.tvOfferTag, (buyMoreData?.offerTagData?.text?.isNotEmpty() == true))

        // Runs last so the base class sees a fully populated view.
        super.finishSetup()

    }

    override fun getBinding(): CompoundButtonProductBuyMoreBinding {
       return binding
    }

    /**
     * Redraws only the parts that depend on the checked state. It can be called again whenever
     * that state changes.
     */
    fun updateUi(){
        val backgroundColor = if (baseData?.isChecked == true)  ThemeUtils.getThemeColor(R.attr.themeColor050,context) else ResourceUtils.getColor(R.color.color_transparent)
        // Checked always uses dimen_2. Unchecked uses borderWidth if the data has one. If
        // borderWidth is null, it falls back to sushi_spacing_femto. If isChecked is null, the
        // unchecked branch applies.
        val strokeWidth = if (baseData?.isChecked == true)  ResourceUtils.getDimensionPixelSize(R.dimen.dimen_2) else buyMoreData?.borderWidth?:ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        // Follows the same rule as the stroke. Checked uses radius_8dp. Unchecked uses the data's
        // cornerRadius, or sushi_spacing_femto when that is null.
        val cornerRadius = if (baseData?.isChecked == true)  ResourceUtils.getDimensionPixelSize(R.dimen.radius_8dp).toFloat() else buyMoreData?.cornerRadius?:ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto).toFloat()

        ViewUtils.setRoundedBackgroundWithStroke(binding.llMainContainer,
            backgroundColor,
            floatArrayOf(cornerRadius,cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,cornerRadius),
            ThemeUtils.getThemeColor(R.attr.themeColor600,context),
            strokeWidth)

        showOrHide(binding.tvTag, baseData?.isChecked == false && buyMoreData?.tagData?.text?.isNotEmpty() == true)
        showOrHide(binding.llTagTop, baseData?.isChecked == true && buyMoreData?.tagData?.text?.isNotEmpty() == true)
    }

    override fun toggle() {
        // The base toggle runs first, so updateUi reads the updated isChecked and redraws to
        // match.
        super.toggle()
        updateUi()
    }

    companion object {
        /**
         * Used as the default defStyle, so the JvmOverloads constructors pass 0 when no style is
         * given.
         */
        const val NO_VALUE = 0
    }
}
