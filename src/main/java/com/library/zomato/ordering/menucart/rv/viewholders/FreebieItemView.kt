/*
 * Renders one freebie row as a rounded card and reports taps on it. Construction inflates
 * layout_menu_item_freebie, then looks up the child views, then attaches click handlers. setData
 * stores the item in currentData and fills text, images, button and background from it. Both
 * handlers read currentData, so they forward only what the latest setData bound and do nothing
 * before any data is bound.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.appsflyer.R as AppsflyerR
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class FreebieItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_INT,
    var listener: FreebieItemListener? = null
) : ConstraintLayout(context, attrs, defStyle), DataHolder<QuickNavOrderItemData> {
    var currentData: QuickNavOrderItemData? = null

    /**
     * Colours and sizes are resolved once per view at construction. disableddBgColor fills the
     * card when the item is not enabled, and defaultBgColor when it is.
     */
    val disableddBgColor: Int = ResourceUtils.getColor(R.color.sushi_grey_050)
    val defaultBgColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    val borderColor: Int = ResourceUtils.getColor(R.color.sushi_grey_300)
    val cornerRadius: Float = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
    val strokeWidth: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_five)

    // The layout has to be inflated before the child views below are looked up.
    init {
        View.inflate(context, R.layout.layout_menu_item_freebie, this)
    }

    /**
     * These initialisers run after the inflate block above, in declaration order. Each view is
     * null if the inflated layout has no child with that id.
     */
    val itemImage: ZRoundedImageView? = findViewById(R.id.item_image)
    val itemNonVegIcon: ZRoundedImageView? = findViewById(R.id.item_non_veg_icon)
    var parentContainer: ConstraintLayout? = findViewById(R.id.menu_item_freebie_parent_container)
    val itemName: ZTextView? = findViewById(AppsflyerR.id.title)
    val subtitle: ZTextView? = findViewById(R.id.subtitle)
    val subtitle2: ZTextView? = findViewById(R.id.subtitle2)
    val rightButton: ZButton? = findViewById(R.id.right_button)

    /**
     * Reads 0 until a layout pass has measured the container, or when the container is missing.
     */
    val cardParentContainer: Int
        get() = parentContainer?.measuredHeight ?: 0

    init {
        rightButton?.setOnClickListener {
            currentData?.let { listener?.onRightButtonClick(it) }
        }
        setOnClickListener {
            currentData?.let { listener?.onItemClick(it) }
        }
    }

    /**
     * Each call replaces currentData. A null data hides subtitle2 and both images and draws the
     * card with the disabled background.
     */
    override fun setData(data: QuickNavOrderItemData?) {
        currentData = data
        itemName?.text = data?.title
        itemName?.setTextViewType(33)
        subtitle?.let {
            ViewUtils2.setTextData(
                it,
                ZTextData.Companion.create(
                    type = 13,
                    color = R.color.sushi_grey_600,
                    text = data?.subtitle1,
                ),
            )
        }
        // subtitle2 is shown only when it has text. Null or empty hides it, and anything else is
        // styled blue and made visible.
        if (data?.subtitle2.isNullOrEmpty()) {
            subtitle2?.visibility = View.GONE
        } else {
            subtitle2?.setTextViewType(43)
            subtitle2?.text = data?.subtitle2
            subtitle2?.visibility = View.VISIBLE
            subtitle2?.setTextColor(ResourceUtils.getColor(R.color.sushi_blue_500))
        }
        bindItemImage(itemImage, data?.imageUrl)
        bindItemImage(itemNonVegIcon, data?.vegNonVegIcon)

        val buttonData = data?.rightButton
        rightButton?.setButtonData(buttonData, R.dimen.dimen_0)
        rightButton?.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_between)

        // Only isEnabled == true picks the white fill. False, null or missing data gives the grey
        // one, and border colour and width stay the same either way.
        parentContainer?.let {
            ViewUtils2.setRoundedBackground(
                container = it,
                bgColor = if (data?.isEnabled == true) defaultBgColor else disableddBgColor,
                cornerRadius = cornerRadius,
                borderColor = borderColor,
                strokeWidth = strokeWidth
            )
        }
        itemImage?.apply {
            ViewUtils2.setRoundedBackground(
                container = this,
                bgColor = ResourceUtils.getColor(R.color.sushi_white),
                cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_mini),
                borderColor = borderColor,
                strokeWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            )
        }
        // Uses the button data's bgColor when it resolves to a colour, otherwise the light red
        // fallback.
        rightButton?.setBackgroundColor(ViewUtils2.getColorFromData(this.context, data?.rightButton?.bgColor) ?: ResourceUtils.getColor(R.color.sushi_red_050))
    }

    companion object {
        const val DEFAULT_INT = 0

        /**
         * For example, a null or empty URL sets the view to GONE, while any other string is loaded
         * into the view as image data.
         */
        @JvmStatic
        fun bindItemImage(view: ZRoundedImageView?, imageUrl: String?) {
            if (!imageUrl.isNullOrEmpty()) {
                view?.apply {
                    ViewUtils2.setImageData(view, ImageData(imageUrl ?: ""), 1.0f)
                }
            } else {
                view?.visibility = View.GONE
            }
        }
    }

    /**
     * The click handlers above call both methods only with a non-null currentData, even though the
     * parameters allow null.
     */
    interface FreebieItemListener {
        fun onItemClick(itemData: QuickNavOrderItemData?)
        fun onRightButtonClick(itemData: QuickNavOrderItemData?)
    }
}
