/*
 * Renders a cart offer strip: a title, an optional outlined right button, a bottom button, a
 * subtitle with a left image, a dietary tag image, and a price pair with the original price struck
 * through. The constructor inflates the layout and looks up every child view once, and setData
 * then binds a V2CartOfferAvailableStripData onto those views. The click handlers set up in init
 * read stripData when a click happens, so they always forward the action of the last bound data.
 * The isMultiFlow flag moves the left image into the top-left slot in place of the dietary tag and
 * hides the price container.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.library.zomato.ordering.data.V2CartOfferAvailableStripData
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader

/**
 * listener is a public var, so it can be set after construction; until it is set, clicks on either
 * button do nothing. defStyle defaults to NONE, which is 0.
 */
class CartOfferStripView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = NONE,
    var listener: CartOfferStripViewHolder.Interaction? = null)
    : ConstraintLayout(context, attrs, defStyle), DataHolder<V2CartOfferAvailableStripData> {

    private val title: ZTextView?
    private val dishOriginalPrice: ZTextView?
    private val dishFinalPrice: ZTextView?
    private val rightButton: ZTextView?
    private val bottomButton: ZButton?
    private val subtitle1: ZTextView?
    private val rightImage: ZRoundedImageView?
    private val leftTopImage: ZRoundedImageView?
    private val leftImage: ZRoundedImageView?

    private val subtitle1LeftImageContainer: LinearLayout?

    private val priceContainer: LinearLayout?

    private val bottomDotSeparator: ZSeparator?
    private val topDotSeparator: ZSeparator?

    var stripData: V2CartOfferAvailableStripData? = null

    companion object {
        const val NONE = 0
    }

    /**
     * The layout is inflated into this view, so the findViewById calls below search its children;
     * the fields are nullable and every later use goes through ?.
     */
    init {
        View.inflate(context, R.layout.layout_v2_cart_offer_available_strip, this)
        leftTopImage = findViewById(R.id.left_top_image)
        title = findViewById(R.id.title)
        priceContainer = findViewById(R.id.price_container)
        dishOriginalPrice = findViewById(R.id.dish_original_price)
        dishFinalPrice = findViewById(R.id.dish_final_price)
        rightButton = findViewById(R.id.right_button)

        leftImage = findViewById(R.id.left_image)
        subtitle1 = findViewById(R.id.subtitle1)
        rightImage = findViewById(R.id.right_image)
        bottomButton = findViewById(R.id.bottom_button)

        bottomDotSeparator = findViewById(R.id.bottom_dot_separator)
        topDotSeparator = findViewById(R.id.top_dot_separator)

        subtitle1LeftImageContainer = findViewById(R.id.subtitle1_left_image_container)

        // Each handler looks up stripData when tapped, not when registered, so rebinding needs no
        // new listener. If a listener is set but no data is bound, onActionClicked receives null.
        bottomButton?.setOnClickListener {
            listener?.onActionClicked(stripData?.bottomButton?.clickAction)
        }
        rightButton?.setOnClickListener {
            listener?.onActionClicked(stripData?.rightButton?.clickAction)
        }
    }


    override fun setData(stripData: V2CartOfferAvailableStripData?) {
        // Stored first so the click handlers set up in init see the current data.
        this.stripData = stripData
        title?.apply {
            ViewUtils2.bindTextData(
                this,
                ZTextData.Companion.create(
                    23,
                    stripData?.title,
                    textColorResId = R.color.sushi_black
                )
            )
        }


        // Removes any background left by an earlier bind before the branch below either styles the
        // button again or hides it.
        UiViewUtils.clearBackground(rightButton)
        //Fill the right button
        if(stripData?.rightButton?.text.isNullOrEmpty().not()) {
            rightButton?.text = stripData?.rightButton?.text
            rightButton?.visibility = VISIBLE
            rightButton?.let {
                ViewUtils2.setRoundedBackgroundWithStroke(
                    it,
                    ResourceUtils.getColor(R.color.sushi_red_050),
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_mini),
                    ResourceUtils.getColor(R.color.z_red),
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_five))
            }
            // The ripple uses the same red tint and corner radius as the background set just
            // above, so the pressed state matches the button's shape.
            UiViewUtils.setRippleForeground(
                rightButton,
                R.color.sushi_red_050,
                ResourceUtils.getDimension(R.dimen.sushi_spacing_mini)
            )
        }
        else {
            rightButton?.visibility = GONE
        }

        bottomButton?.setData(stripData?.bottomButton, R.dimen.dimen_0)
        bottomButton?.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

        subtitle1?.apply {
            ViewUtils2.bindTextData(
                this,
                ZTextData.Companion.create(
                    12,
                    stripData?.subtitle1Data,
                    textColorResId = R.color.sushi_grey_600
                )
            )
        }

        rightImage?.let { ViewUtils2.setImageData(it, stripData?.rightImageData, 1.68f) }

        // The dietary tag is shown only when its URL is non-empty and isMultiFlow is exactly
        // false. A null isMultiFlow hides it, just as true does.
        if (stripData?.resultantDietaryTagImageUrl.isNullOrEmpty().not()
            && stripData?.isMultiFlow == false
        ) {
            leftTopImage?.let { ZImageLoader.loadImageWithProgress(it, null, stripData?.resultantDietaryTagImageUrl, null) }
            leftTopImage?.visibility = View.VISIBLE

        } else {
            leftTopImage?.visibility = View.GONE

        }

        // In multi flow the left image is drawn into leftTopImage, overriding the GONE set by the
        // branch above (which always hides it when isMultiFlow is true). The separate leftImage
        // view is hidden.
        if (stripData?.leftImageData?.url.isNullOrEmpty().not()) {
            if (stripData?.isMultiFlow == true) {
                leftImage?.visibility = View.GONE
                leftTopImage?.visibility = View.VISIBLE
                leftTopImage?.let { ViewUtils2.setImageData(it, stripData?.leftImageData, 1f) }
            }
            else  {
                leftImage?.let { ViewUtils2.setImageData(it, stripData?.leftImageData, 1f) }
            }
        }
        else {
            leftImage?.visibility = View.GONE
        }

        // The subtitle row stays visible if either part has content, e.g. an empty subtitle but a
        // left image URL still shows the container.
        if (stripData?.leftImageData?.url.isNullOrEmpty().not() || stripData?.subtitle1Data?.text.isNullOrEmpty().not()) {
            subtitle1LeftImageContainer?.visibility = View.VISIBLE
        } else {
            subtitle1LeftImageContainer?.visibility = View.GONE
        }

        dishFinalPrice?.text = stripData?.dishFinalPrice
        dishFinalPrice?.setTextViewType(43)

        // A missing original price formats as 0.0 and a missing currency is passed as "", so this
        // view always gets some text.
        ViewUtils2.bindTextData(
            dishOriginalPrice,
            ZTextData.Companion.create(
                23,
                TextData(
                    MenuCartUIHelper.formatPriceWithCurrency(
                        stripData?.dishOriginalPrice ?: 0.0,
                        stripData?.currency ?: "",
                        false,
                        true
                    )
                ),
                textColorResId = R.color.sushi_grey_600
            )
        )
        // Assigns the strike-through flag directly rather than OR-ing it in, which replaces any
        // other paint flags on this view.
        dishOriginalPrice?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        // Prices are hidden only when isMultiFlow is true; null counts as not multi flow.
        priceContainer?.visibility = if (stripData?.isMultiFlow == true) GONE else VISIBLE

        // INVISIBLE instead of GONE keeps the separators' space, so hiding them does not shift the
        // layout.
        bottomDotSeparator?.visibility = if (stripData?.hideBottomSeparator == true) View.INVISIBLE else View.VISIBLE
        topDotSeparator?.visibility = if (stripData?.hideTopSeparator == true) View.INVISIBLE else View.VISIBLE

    }
}
