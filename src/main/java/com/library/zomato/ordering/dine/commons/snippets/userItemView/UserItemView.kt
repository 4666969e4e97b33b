/*
 * Shows one diner entry as a vertical column: a bordered, resizable image container, a title, a
 * subtitle and a selection tick, with the whole view dimmed when the entry is disabled. setData
 * records the entry in item, then sizes, borders and fills the views from it. The tick's rounded
 * background is set up once at construction, so setData only toggles its visibility. Clicks on the
 * whole view go to a ClickActionRouter built with this view.
 */
package com.library.zomato.ordering.dine.commons.snippets.userItemView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.activities.ClickActionRouter
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class UserItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    var interaction: UserItemInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ZDineUserItem> {

    init {
        // This must come before the findViewById initializers below, which run after this block in
        // declaration order.
        View.inflate(context, R.layout.layout_dine_user_item, this)
    }

    var item: ZDineUserItem? = null
        private set

    val selectedTick: ZIconFontTextView = findViewById(R.id.selectedTick)
    private val image: ZRoundedImageView = findViewById(R.id.userItemImage)
    private val imageContainer: FrameLayout = findViewById(R.id.userItemImageContainer)
    private val subtitle = findViewById<ZTextView>(R.id.userItemSubtitle)
    private val title = findViewById<ZTextView>(R.id.userItemTitle)
    private val enabledAlpha = 1f
    private val disabledAlpha = 0.3f
    /**
     * Computed once in init from size_34 and passed as the first argument to both the tick's and
     * the image container's background helpers.
     */
    private val imageSize: Float

    init {
        orientation = VERTICAL
        val disabledSelectionColor = resources.getColor(R.color.color_black_alpha_forty_four)
        imageSize = resources.getDimensionPixelOffset(
            R.dimen.size_34).toFloat()
        ViewUtils2.setRoundedBackground(imageSize, disabledSelectionColor, selectedTick)
        this.setOnClickListener(ClickActionRouter(this, 21))
    }

    override fun setData(data: ZDineUserItem?) {
        data ?: return

        item = data

        // containerSize is read as a dimension resource id and falls back to size_48. Reassigning
        // the changed layoutParams makes the container lay out again at the new size. If the
        // container has no layoutParams yet, nothing happens.
        val size = resources.getDimensionPixelOffset(data.containerSize ?: R.dimen.size_48)
        imageContainer.layoutParams?.apply {
            width = size
            height = size
        }?.also {
            imageContainer.layoutParams = it
        }

        ViewUtils2.setImageData(image, data.image, null)

        // Only the first border color is used. A missing border, an empty list or a color that
        // cannot be resolved all fall back to sushi_grey_300.
        val borderColorData: ColorData? = data.image?.border?.colors?.let { ListUtils2.getItemSafely(0, it) }
        val borderColor =
            ViewUtils2.getColorFromColorData(context, borderColorData)
            ?: resources.getColor(R.color.sushi_grey_300)
        // A fractional border width is truncated, so 2.7 becomes 2 pixels; with no width the nano
        // spacing is used.
        val borderWidth = data.image?.border?.width?.toInt()
            ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)

        ViewUtils2.setBorderedBackground(imageContainer, borderColor, imageSize, borderColor,
            borderWidth)

        ViewUtils2.setTextData(title, data.title)
        ViewUtils2.setTextData(subtitle, data.subtitle)

        selectedTick.visibility = if (item?.isSelected == true) View.VISIBLE else View.GONE
        // Disabled entries are drawn at 0.3 alpha across the whole view, including the text and
        // the tick.
        alpha = if (data.isEnabled) enabledAlpha else disabledAlpha
    }

    interface UserItemInteraction {
        fun onItemClick(actionItemData: ActionItemData?, item: ZDineUserItem?)
    }
}
