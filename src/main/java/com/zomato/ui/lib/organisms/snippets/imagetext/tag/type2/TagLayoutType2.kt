/*
 * A clickable tag view that shows an image, a title and a subtitle over a rounded, stroked
 * background. The init block inflates the child views, sets padding and press animation, and
 * installs one click listener. setData then binds a ZTagLayoutItemDataType2 into the views and
 * repaints the background. It also stores the item, so a click reports whatever was bound last to
 * the optional interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.getThemeColor
import com.zomato.ui.atomiclib.utils.loadZImageOrHide
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TagLayoutType2 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: TagLayoutType2Interaction? = null
) : LinearLayout(ctx, attrs, defStyleAttr),
    DataHolder<ZTagLayoutItemDataType2> {

    private val leftImage: ImageView
    private val subtitleView: ZTextView
    private val titleView: ZTextView
    /**
     * The same corner_radius_base dimension also sets the padding in init, so the inner spacing
     * matches the corner rounding.
     */
    val radius = resources.getDimensionPixelOffset(R.dimen.corner_radius_base).toFloat()
    val strokeWidth = dimenToPixels(R.dimen.border_stroke_width, context)

    /**
     * Only setData writes this. The click listener reads it, and it stays null until the first
     * bind.
     */
    var itemData: ZTagLayoutItemDataType2? = null
        private set

    init {
        // The layout is inflated into this view, so it must run before the findViewById lookups
        // below or they would find nothing.
        inflate(context, R.layout.layout_text_tag_type2_item, this)
        leftImage = findViewById(R.id.leftImage)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)

        val padding = resources.getDimensionPixelOffset(R.dimen.corner_radius_base)
        setPadding(padding, padding, padding, padding)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // itemData is read when the click happens, not when the listener is created, so later
        // setData calls change what is reported. With no interaction, a click does nothing.
        setOnClickListener {
            interaction?.onTagLayoutType2Clicked(itemData)
        }

    }

    companion object {
        internal const val DEFAULT_INDEX = 0
    }

    override fun setData(data: ZTagLayoutItemDataType2?) {
        itemData = data

        leftImage.loadZImageOrHide(data?.imageData, null)
        titleView.bindTextOrHide(data?.titleData)
        subtitleView.bindTextOrHide(data?.subtitleData)
        // When bgColorData is absent or resolves to null, the theme's windowBackground colour is
        // used.
        val bgColor = data?.bgColorData?.getColor(context) ?: getThemeColor(android.R.attr.windowBackground, context)
        val borderColor = data?.borderColorData?.getColor(context) ?: resources.getColor(R.color.sushi_grey_300)
        // The same radius fills all eight entries, so every corner is rounded equally.
        setRoundedBackgroundWithStroke(bgColor,
            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
            borderColor, strokeWidth)
    }

    /**
     * As a fun interface it can be passed as a lambda through the constructor's interaction
     * parameter.
     */
    fun interface TagLayoutType2Interaction{
        fun onTagLayoutType2Clicked(item: ZTagLayoutItemDataType2?)
    }

}
