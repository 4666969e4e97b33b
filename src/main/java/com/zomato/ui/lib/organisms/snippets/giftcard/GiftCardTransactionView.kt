/*
 * Shows one transaction as a rounded, outlined and padded card, and passes taps on to a callback.
 * The init block inflates the layout, styles the container and looks up the four child views once.
 * setData then stores the item and pushes its image and three texts into those children. The click
 * listener reads the stored item only when tapped, so it calls the interaction only after setData
 * has supplied an item whose click action is non-null.
 */
package com.zomato.ui.lib.organisms.snippets.giftcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.utils.UiViewUtils

class GiftCardTransactionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: GiftCardTransactionInteraction
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<TransactionItemData> {

    /**
     * Last item passed to setData, read by the click listener at tap time; while it is null, taps
     * do nothing.
     */
    var itemData: TransactionItemData? = null
    /**
     * Assigned in init only after inflation, so it must not be touched before construction
     * finishes.
     */
    lateinit var imageView: ZRoundedImageView
    lateinit var titleView: ZTextView
    lateinit var subtitleView: ZTextView
    lateinit var descriptionView: ZTextView

    /**
     * Fixed alpha handed to the image binding on every setData call.
     */
    val imageAlpha = 1f


    interface GiftCardTransactionInteraction {
        fun onGiftCardsTransactionClicked(item: TransactionItemData?)
    }

    init {
        val radius = resources.getDimensionPixelSize(R.dimen.dimen_10).toFloat()
        // The same radius fills all eight slots, so the rounding is uniform.
        val cornerRadiusArray = floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius
        )
        val strokeWidth = resources.getDimensionPixelSize(R.dimen.half_dp)

        View.inflate(context, R.layout.layout_giftcard_dashboard_item_transaction, this)
        // Looking the item up at tap time keeps a reused view reporting the item it currently
        // shows; the callback receives the whole item, not its click action.
        setOnClickListener {
            itemData?.let { item ->
                item.clickAction?.let {
                    interaction.onGiftCardsTransactionClicked(item)
                }
            }
        }
        ViewUtils2.setCornerRadiiBackground(
            this,
            ContextCompat.getColor(context, R.color.sushi_white),
            cornerRadiusArray,
            ContextCompat.getColor(context, R.color.sushi_grey_100),
            ContextCompat.getColor(context, R.color.sushi_grey_300),
            strokeWidth,
        )
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(padding, padding, padding, padding)
        // These lookups only succeed because the layout was inflated into this view above.
        imageView = findViewById(R.id.iv_transaction)
        titleView = findViewById(R.id.tv_transaction_title)
        subtitleView = findViewById(R.id.tv_transaction_subtitle)
        descriptionView = findViewById(R.id.tv_transaction_description)
        elevation = resources.getDimensionPixelSize(R.dimen.elevation_small).toFloat()
    }

    override fun setData(data: TransactionItemData?) {
        itemData = data

        // Both width and height come from size_36, and imageData may be null when data is null.
        UiViewUtils.setImageViewSize(imageView, data?.imageData, R.dimen.size_36, R.dimen.size_36)
        ViewUtils2.setImageData(imageView, data?.imageData, imageAlpha)

        // Title, subtitle and description each pass their own numeric argument plus the item's
        // text to ZTextData.create; a null item sends null text to all three.
        ViewUtils2.setTextData(
            titleView,
            ZTextData.Companion.create(
                14,
                data?.titleData
            )
        )
        ViewUtils2.setTextData(
            subtitleView,
            ZTextData.Companion.create(
                13,
                data?.subtitleData
            )
        )
        ViewUtils2.setTextData(
            descriptionView,
            ZTextData.Companion.create(
                25,
                data?.description
            )
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
