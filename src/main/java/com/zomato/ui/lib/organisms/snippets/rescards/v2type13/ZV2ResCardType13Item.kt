/*
 * Shows one info item of the card as a vertical, horizontally centred stack of title, image and
 * icon. The constructors inflate the item layout into this view and look up the three child views.
 * setData then binds a ZInfoItemData to them and sizes the icon from its own size or from a base
 * spacing.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setViewSize
import com.zomato.ui.lib.utils.setAspectRatioSize

class ZV2ResCardType13Item : LinearLayout, DataHolder<ZInfoItemData> {

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle) {
        // Inflation must come first, because the findViewById calls below search the children it
        // adds.
        inflate(ctx, R.layout.v2_res_card_type_13_info_item, this)
        titleView = findViewById(R.id.title)
        iconView = findViewById(R.id.icon)
        imageView = findViewById(R.id.image)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    val baseSpacing = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_base)

    val titleView: ZTextView
    val iconView: ZIconFontTextView
    val imageView: ZRoundedImageView
    var infoItem: ZInfoItemData? = null

    override fun setData(data: ZInfoItemData?) {
        // A null item is ignored and the view keeps whatever it showed before.
        data ?: return
        infoItem = data
        titleView.setTextData(infoItem?.zTextData)
        imageView.setAspectRatioSize(infoItem?.imageData, 1f, R.dimen.dimen_20)
        imageView.setImageData(infoItem?.imageData, null)
        infoItem?.let { item ->
            item.iconData?.let {
                iconView.setIconData(infoItem?.iconData)
                // For example, an icon size of 16 becomes 16.dpToPx() pixels for both width and
                // height. Without a size, the base spacing dimension is used.
                val size = it.size?.dpToPx() ?: baseSpacing
                iconView.setViewSize(size, size)
            } ?: kotlin.run {
                // An item without icon data hides the icon view, so it takes no space in the
                // layout.
                iconView.visibility = View.GONE
            }
        }
    }
}
