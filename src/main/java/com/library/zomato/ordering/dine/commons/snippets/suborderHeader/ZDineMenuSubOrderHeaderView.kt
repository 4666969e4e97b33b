/*
 * Shows one expandable header row with an image, text lines, a tag and an expand arrow, and
 * reports taps to a listener. setData stores the data in currentData and binds every child view.
 * The click listener then reads currentData to report the row's position and expanded state. The
 * arrow only changes through rotateExpandIcon, either snapped during binding or animated when a
 * caller asks.
 */
package com.library.zomato.ordering.dine.commons.snippets.suborderHeader

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * The listener can be passed in here or assigned later, because the click handler reads
 * interaction only when a tap happens.
 */
class ZDineMenuSubOrderHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: SubOrderHeaderListener? = null
) : LinearLayout(context, attrs, defStyleAttr),
    DataHolder<ZDineMenuSubOrderHeaderData> {
    /**
     * Stays null until setData gets non-null data, and while it is null, taps report nothing.
     */
    var currentData: ZDineMenuSubOrderHeaderData? = null
    /**
     * This init block must stay above the findViewById properties below, because Kotlin runs
     * initializers in source order and those lookups need the inflated children.
     */
    init {
        inflate(context, R.layout.layout_dine_menu_suborder_header, this)
    }

    private val expandIconView: ZIconFontTextView = findViewById(R.id.expandIcon)
    private val imageView: ZRoundedImageView = findViewById(R.id.image)
    private val imageContainer: FrameLayout = findViewById(R.id.imageContainer)
    private val preTitleView: ZTextView = findViewById(R.id.preTitle)
    private val subtitleView: ZTextView = findViewById(R.id.subtitle)
    private val subtitle1View: ZTextView = findViewById(R.id.subtitle1)
    private val subtitle2View: ZTextView = findViewById(R.id.subtitle2)
    private val subtitle3View: ZTextView = findViewById(R.id.subtitle3)
    private val subtitle4View: ZTextView = findViewById(R.id.subtitle4)
    private val tagView: ZTag = findViewById(R.id.tag)
    private val titleView: ZTextView = findViewById(R.id.title)
    /**
     * Fills the image container and its border whenever the data's first border color cannot be
     * resolved.
     */
    private val fallbackColor =
        resources.getColor(R.color.sushi_grey_300)

    private val defaultBorderWidth =
        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
    private val defaultImageSize =
        resources.getDimensionPixelOffset(R.dimen.size_34).toFloat()

    /**
     * The arrow turns 90 degrees when expanded and sits at 0 when collapsed.
     */
    private val expandedRotation = 90f
    private val animationDuration = 200L

    init {
        orientation = HORIZONTAL

        // These are the default paddings, with top from the macro spacing and the other three
        // sides from page-side spacing, and setData replaces all four when layoutConfigData is
        // present.
        val phoneSpacing = ResourceUtils.h(R.dimen.sushi_spacing_macro)
        val pagePadding = ResourceUtils.h(R.dimen.sushi_spacing_page_side)
        setPadding(pagePadding, phoneSpacing, pagePadding, pagePadding)

        // If currentData, its position or its isExpanded is null, the handler returns without a
        // callback. It never flips the expanded state or rotates the arrow itself.
        setOnClickListener {
            interaction?.onSubOrderHeaderClick(
                currentData ?: return@setOnClickListener,
                currentData?.position ?: return@setOnClickListener,
                currentData?.isExpanded ?: return@setOnClickListener
            )
        }
    }

    private fun setupExpandIcon(data: ZDineMenuSubOrderHeaderData) {
        // A blank icon makes the header non-clickable and clears the ripple foreground, so only
        // headers with an expand icon react to taps.
        if (data.expandIcon.icon.isNotBlank()) {
            expandIconView.text = data.expandIcon.icon
            expandIconView.setTextColor(data.expandIcon.getColor(context))
            expandIconView.visibility = View.VISIBLE

            val outValue = TypedValue()
            // Resolves the theme's selectableItemBackground so the whole header shows the platform
            // ripple over its background color when it is expandable (a View has a foreground from
            // API 23).
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            isClickable = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) foreground = context.getDrawable(outValue.resourceId)
        } else {
            isClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) foreground = null
            expandIconView.visibility = View.GONE
        }

    }

    /**
     * The container size is a dimension resource id from the data, falling back to size_32.
     */
    private fun setupImageContainer(data: ZDineMenuSubOrderHeaderData) {
        val imageZData = data.image
        ViewUtils2.setImageData(imageView, imageZData, null)
        val containerSize = resources.getDimensionPixelOffset(
            data.imageContainerSize ?: R.dimen.size_32
        )
        // Reassigning the params makes the new width and height take effect, and when there are no
        // params yet the size is left alone.
        imageContainer.layoutParams?.let {
            it.width = containerSize
            it.height = containerSize
            imageContainer.layoutParams = it
        }
        // setImageData may hide imageView, so the container copies its visibility to avoid an
        // empty bordered frame.
        imageContainer.visibility = imageView.visibility
        // Only the first border color is used, and it paints both the fill and the border. For
        // example, a border width of 1.8 becomes 1 pixel after toInt.
        val borderColor = imageZData?.border?.colors?.let { ListUtils2.getSafely(0, it) }

        val backgroundColor =
            ViewUtils2.resolveColor(context, borderColor) ?: fallbackColor
        val borderWidth =
            imageZData?.border?.width?.toInt() ?: defaultBorderWidth
        ViewUtils2.setBackgroundWithBorder(
            view = imageContainer,
            color = backgroundColor,
            cornerRadius = defaultImageSize,
            borderColor = backgroundColor,
            borderWidth = borderWidth,
        )
    }


    /**
     * When instant is true the arrow snaps to the target angle. Otherwise it animates for 200 ms
     * from its current angle, so a caller can animate a toggle after changing the state.
     */
    fun rotateExpandIcon(isExpanded: Boolean, instant: Boolean) {
        val targetRotation = if (isExpanded) expandedRotation else 0f

        if (instant) {
            expandIconView.rotation = targetRotation
        } else {
            expandIconView.animate()
                .rotation(targetRotation)
                .setDuration(animationDuration)
                .start()
        }
    }

    override fun setData(data: ZDineMenuSubOrderHeaderData?) {
        // Null data keeps the previous binding and the previous currentData.
        if (data == null) return
        currentData = data
        // The ripple that setupExpandIcon sets is a foreground, so this color stays beneath it.
        data.bgColor?.let {
            setBackgroundColor(it.getColor(context))
        } ?: run {
            setBackgroundColor(resources.getColor(R.color.sushi_white))
        }
        setupExpandIcon(data)
        setupImageContainer(data)
        ViewUtils2.setTextData(preTitleView, data.preTitle)
        ViewUtils2.setTextData(titleView, data.title)
        ViewUtils2.setTextData(subtitleView, data.subtitle)
        ViewUtils2.setTextData(subtitle1View, data.subtitle1)
        ViewUtils2.setTextData(subtitle2View, data.subtitle2)
        ViewUtils2.setTextData(subtitle3View, data.subtitle3)
        ViewUtils2.setTextData(subtitle4View, data.subtitle4)
        tagView.setZTagDataWithVisibility(data.tag)
        // This call is instant so that a rebound or recycled row shows the right angle without
        // playing an animation.
        rotateExpandIcon(data.isExpanded, true)
        // The padding values are dimension resource ids converted to pixels, and they replace the
        // defaults set in init.
        data.layoutConfigData?.let {
            setPadding(
                ResourceUtils.h(it.paddingStart),
                ResourceUtils.h(it.paddingTop),
                ResourceUtils.h(it.paddingEnd),
                ResourceUtils.h(it.paddingBottom)
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Receives the bound data with its position and the expanded state as it was at the moment of
     * the tap.
     */
    interface SubOrderHeaderListener {
        fun onSubOrderHeaderClick(
            data: ZDineMenuSubOrderHeaderData,
            position: Int,
            isExpanded: Boolean
        )
    }
}
