/*
 * Renders one suborder dish row: image, title, five subtitle lines, tag, capsule, button and a
 * list of inflated customization rows stacked vertically. The init block inflates the layout,
 * caches the child views and resolves fixed border and corner values once. setData fills those
 * children from a ZDineMenuSuborderDishData and then rebuilds the customization rows. It must
 * store the item in data before setupVerticalInfoItems runs, because that method reads
 * data.subtitle2 to compute each row's left indent. Button taps go to the optional listener passed
 * at construction.
 */
package com.library.zomato.ordering.dine.commons.snippets.suborderDish

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ListHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.molecules.ZCapsule
import com.zomato.ui.lib.utils.UiViewUtils

class SuborderDishView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: SuborderDishView.SuborderDishListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ZDineMenuSuborderDishData>  {

    interface SuborderDishListener {
        fun onClick()
    }

    private val button: ZButton
    private val capsule: ZCapsule
    private val image: ImageView
    private val subtitle: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3: ZTextView
    private val subtitle4: ZTextView
    private val subtitle5: ZTextView
    private val tag: ZTag
    private val title: ZTextView

    /**
     * Fallback border colour and width for a customization row's image container when its image
     * data has no border colour or width.
     */
    val defaultColor: Int
    val defaultBorderWidth: Int
    val radius: Float
    /**
     * Corner radii for a customization row's left background: the left value fills the first two
     * and last two array entries, the right value the middle four.
     */
    val backgroundLeftRadius: Float
    val backgroundRightRadius: Float

    private val verticalInfoContainer: LinearLayout

    /**
     * Renaming the generated setter avoids a JVM signature clash with setData(item) from
     * DataHolder, which takes the same parameter type.
     */
    @set:JvmName("setDataValue")
    var data: ZDineMenuSuborderDishData? = null

    init {
        inflate(context, R.layout.layout_dine_menu_suborder_dish, this)
        button = findViewById(R.id.button)
        capsule = findViewById(R.id.capsule)
        image = findViewById(R.id.image)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle5 = findViewById(R.id.subtitle5)
        tag = findViewById(R.id.tag)
        title = findViewById(R.id.title)
        verticalInfoContainer = findViewById(R.id.verticalInfoContainer)
        orientation = VERTICAL
        // With no listener, a tap does nothing.
        button.setOnClickListener { interaction?.onClick() }

        defaultColor = resources.getColor(R.color.sushi_grey_300)
        defaultBorderWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
        radius = resources.getDimensionPixelOffset(R.dimen.size_34).toFloat()
        backgroundLeftRadius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius_huge).toFloat()
        backgroundRightRadius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius_large).toFloat()
    }

    companion object {
        /**
         * Only the border colour at this index is read from an item's image data.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Rebuilds the rows from scratch on every call. The container is hidden for a null or empty
     * list, and old rows are always removed. Then one row is inflated per non-null item.
     */
    private fun setupVerticalInfoItems(verticalInfoItems: List<ZDineMenuSuborderDishData.ZDineMenuSuborderDishVerticalInfoItem>?) {
        verticalInfoContainer.visibility = if (ListHelper.isNullOrEmpty(verticalInfoItems)) View.GONE else View.VISIBLE
        verticalInfoContainer.removeAllViews()

        // Items are indented by the measured width of the subtitle2 text
        val dividerResId = ZTextView.sizeHelper.getTextSizeRes(data?.subtitle2?.type ?: 22)
        val dividerTextSize = resources.getDimensionPixelOffset(dividerResId).toFloat()
        // If subtitle2 or its text is null, toString() gives the string "null", and that string's
        // width is what gets measured.
        val dividerWidth = UiViewUtils.measureTextBounds(data?.subtitle2?.text.toString(), dividerTextSize, null).width()

        verticalInfoItems?.forEachIndexed { verticalInfoItemIndex, verticalInfoItem ->
            if (verticalInfoItem == null)
                // Null entries add no row.
                return@forEachIndexed

            // Setup Container
            val infoItemView = LayoutInflater.from(context).inflate(
                R.layout.layout_dine_menu_suborder_dish_customization_info_item,
                verticalInfoContainer,
                false
            ) as LinearLayout
            // These locals shadow the view's own image and title fields. Below, this.image refers
            // to the outer view's image.
            val image = infoItemView.findViewById<ZRoundedImageView>(R.id.image)
            val leftImageContainer = infoItemView.findViewById<FrameLayout>(R.id.imageContainer)
            val leftContainer = infoItemView.findViewById<View>(R.id.leftContainer)
            val preTitle = infoItemView.findViewById<ZTextView>(R.id.preTitle)
            val title = infoItemView.findViewById<ZTextView>(R.id.title)
            val tagView = infoItemView.findViewById<ZTag>(R.id.tagView)

            // Left Item Container
            verticalInfoItem.bgColorData?.getColor(context)?.let {
                // Applied only when bgColorData exists and resolves to a colour. Otherwise the
                // left container keeps its layout background.
                ViewUtils.setBackgroundWithCornerRadii(it,
                    leftContainer,
                    floatArrayOf(
                        backgroundLeftRadius,
                        backgroundLeftRadius,
                        backgroundRightRadius,
                        backgroundRightRadius,
                        backgroundRightRadius,
                        backgroundRightRadius,
                        backgroundLeftRadius,
                        backgroundLeftRadius))
            }

            image?.let {
                ViewUtils.setImageData(it, verticalInfoItem.imageData)
            }
            // The frame is shown or hidden together with the image, as setImageData left it.
            leftImageContainer.visibility = image.visibility

            // Update Round Image Container Border
            val containerBorderColor = ViewUtils.getColorFromColorData(
                context = this.image.context,
                colorData = verticalInfoItem.imageData?.border?.colors?.let { CollectionUtils.getOrNull(DEFAULT_INDEX, it) }) ?: defaultColor

            // toInt() drops any fraction, e.g. 1.8 becomes 1. A missing width uses
            // defaultBorderWidth.
            val containerBorderWidth = verticalInfoItem.imageData?.border?.width?.toInt() ?: defaultBorderWidth
            // The ripple uses the same colour as the border.
            ViewUtils.manipulateBorder(
                view = leftImageContainer,
                color = containerBorderColor,
                cornerRadius = radius,
                rippleEffectColor = containerBorderColor,
                strokeWidth = containerBorderWidth
            )

            ViewUtils.setTextData(title, verticalInfoItem.titleData)
            ViewUtils.setTextData(preTitle, verticalInfoItem.preTitleData)

            tagView.setZTagDataWithVisibility(verticalInfoItem.tag)

            verticalInfoItem.bgColorViewContainerData?.getColor(infoItemView.context)?.let {
                infoItemView.setBackgroundColor(it)
            }

            // The left indent adds subtitle2's measured text width to the extra spacing. For
            // example, 40 px of text plus 24 px of spacing gives a 64 px indent.
            infoItemView.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra) + dividerWidth,
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            )

            verticalInfoContainer.addView(infoItemView)
        }
    }

    /**
     * A null item is ignored and the previous content stays.
     */
    override fun setData(item: ZDineMenuSuborderDishData?) {
        if (item == null)
            return

        // Stored first because setupVerticalInfoItems reads data, not its argument's siblings.
        this.data = item

        // View Background Color Set
        item.bgColor?.getColor(context)?.let {
            setBackgroundColor(it)
        } ?: run {
            setBackgroundColor(resources.getColor(R.color.sushi_white))
        }

        ViewUtils.setImageData(image, item.image)
        ViewUtils.setTextData(view = title, data = item.title)
        ViewUtils.setTextData(view = subtitle, data = item.subtitle)
        ViewUtils.setTextData(view = subtitle2, data = item.subtitle2)
        ViewUtils.setTextData(view = subtitle3, data = item.subtitle3)
        ViewUtils.setTextData(view = subtitle4, data = item.subtitle4)
        ViewUtils.setTextData(view = subtitle5, data = item.subtitle5)

        // Setup visibility
        tag.setZTagDataWithVisibility(item.tagData)
        button.setDataAndVisibility(item.button)
        // A missing capsule hides the capsule view.
        item.capsule?.let {
            capsule.setData(data = it)
        } ?: run {
            capsule.visibility = View.GONE
        }

        // Set Layout Configuration Container Data
        item.layoutConfigData?.let {
            // Horizontal padding is always femto spacing. Top and bottom are read as dimension
            // resource ids from layoutConfigData, or femto spacing when it is absent.
            setPadding(
                /* left = */ ResourceUtils.h(R.dimen.sushi_spacing_femto),
                /* top = */ ResourceUtils.h(it.paddingTop),
                /* right = */ ResourceUtils.h(R.dimen.sushi_spacing_femto),
                /* bottom = */ ResourceUtils.h(it.paddingBottom)
            )
        } ?: run {
            setPadding(
                /* left = */ ResourceUtils.h(R.dimen.sushi_spacing_femto),
                /* top = */ ResourceUtils.h(R.dimen.sushi_spacing_femto),
                /* right = */ ResourceUtils.h(R.dimen.sushi_spacing_femto),
                /* bottom = */ ResourceUtils.h(R.dimen.sushi_spacing_femto)
            )
        }

        // Runs last so that data already holds the new item.
        setupVerticalInfoItems(data?.verticalInfoItems);
    }
}
