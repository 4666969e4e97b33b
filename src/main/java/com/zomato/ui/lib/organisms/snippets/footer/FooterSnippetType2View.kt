/*
 * Vertical footer snippet that shows an image and a title over an optional gradient background.
 * setData stores the item in currentData, and the click listener set once in init reads it at tap
 * time. That way a tap always reports the clickAction of the latest bound item. For the outer
 * view, the title and the image, a null layout config is replaced by fixed sushi spacing. These
 * defaults are reapplied on every bind, so a recycled view does not keep an earlier item's margins
 * or padding.
 */
package com.zomato.ui.lib.organisms.snippets.footer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class FooterSnippetType2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = INITIAL_VALUE, val interaction: FooterInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<FooterSnippetType2Data> {

    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    /**
     * Last bound item. It stays null until the first non-null setData, and until then taps do
     * nothing.
     */
    var currentData: FooterSnippetType2Data?=null

    init {
        inflate(context, R.layout.layout_footer_snippet_type_2, this)
        imageView = findViewById(R.id.image)
        titleView = findViewById(R.id.title)
        orientation = VERTICAL
        // Nothing is sent when clickAction or interaction is null. Rebinding needs no new listener
        // because currentData is read on each tap.
        setOnClickListener {
            currentData?.clickAction?.let { interaction?.onFooterType3Clicked(it) }
        }
    }

    override fun setData(data: FooterSnippetType2Data?) {
        // A null item keeps the previous binding, including currentData.
        data ?: return
        currentData = data

        // Reset to visible first, since an earlier bind may have hidden the image.
        imageView.visibility = View.VISIBLE
        // Falls back to the default image resource, and hides the image when neither is available
        val imageUrl : ImageData? = data.imageData?.takeIf { !it.url.isNullOrEmpty() }
        imageUrl?.let { ViewUtils.loadImage(imageView, it) } ?: run {
            data.defaultImageRes?.let { imageView.setImageResource(it) } ?: run {
                imageView.visibility = View.GONE
            }
        }
        ViewUtils.setTextData(titleView, ZTextData.Companion.create(
            22, data.titleData, colorRes = R.color.sushi_grey_400
        ))

        titleView.compoundDrawablePadding = data.drawablePadding ?: ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro, context)
        // With no gradient the background becomes null, which clears any drawable left by a
        // previous item.
        background = data.bgGradient?.getLinearGradientColorDrawable(
            context, orientation = GradientDrawable.Orientation.TOP_BOTTOM)

        data.layoutConfigData?.let {
            ViewUtils.applyLayoutConfigMargin(this,it)
            ViewUtils.applyLayoutConfigPadding(this,it)
        } ?: run {
            // Default outer spacing: no margins, with loose padding on top and bottom only.
            ViewUtils.setMargins(this, INITIAL_VALUE, INITIAL_VALUE, INITIAL_VALUE, INITIAL_VALUE)
            val padding = ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose, context)
            setPadding(
                INITIAL_VALUE,
                padding,
                INITIAL_VALUE,
                ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose, context)
            )
        }
        data.textLayoutConfigData?.let {
            ViewUtils.applyLayoutConfigMargin(titleView,it)
            ViewUtils.applyLayoutConfigPadding(titleView,it)
        }?: run {
            // Default title margins come from dimension resources. Padding is zeroed so that
            // padding applied by an earlier item's config does not linger.
            ViewUtils.setMarginsRes(titleView,R.dimen.sushi_spacing_extra,R.dimen.sushi_spacing_macro,R.dimen.sushi_spacing_extra,R.dimen.sushi_spacing_femto)
            titleView.setPadding(INITIAL_VALUE,INITIAL_VALUE,INITIAL_VALUE,INITIAL_VALUE)
        }
        data.imageLayoutConfigData?.let {
            ViewUtils.applyLayoutConfigMargin(imageView,it)
            ViewUtils.applyLayoutConfigPadding(imageView,it)
        }?: run {
            // Same reset for the image: default margins from the extra and femto dimensions, and
            // padding cleared.
            ViewUtils.setMarginsRes(imageView, R.dimen.sushi_spacing_extra,R.dimen.sushi_spacing_femto,R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
            imageView.setPadding(INITIAL_VALUE,INITIAL_VALUE,INITIAL_VALUE,INITIAL_VALUE)
        }
    }

    companion object {
        /**
         * Zero is used both as the default style attribute and for cleared margins and padding.
         */
        private const val INITIAL_VALUE = 0
    }
}
