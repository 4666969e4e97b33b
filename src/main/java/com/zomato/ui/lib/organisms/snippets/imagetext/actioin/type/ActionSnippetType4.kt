/*
 * Builds a row with a left image inside a bordered container, a title, a subtitle and a switch.
 * The layout is inflated and its views are looked up once in init. setData stores the data and
 * binds the text and the image. It then works out one corner radius for the container background
 * and separate radii for the image. Last, it shows or hides the switch and tints its thumb and
 * track for each checked state.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZSwitch
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.headers.SnippetClickHandler
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data

/**
 * Implements DataHolder so callers push content through setData; the optional interaction listener
 * is a public property that can be replaced after construction.
 */
class ActionSnippetType4 @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: SwitchListener? = null
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<ActionSnippetType4Data> {

    /**
     * Callback shape for switch clicks, carrying the clicked view and the row's data, which is
     * nullable.
     */
    interface SwitchListener {
        fun onSwitchClicked(view: View, data: ActionSnippetType4Data?)
    }

    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val leftImageView: ZRoundedImageView
    private val leftContainer: FrameLayout
    val switchView: ZSwitch
    val imageSize: Int = context.resources.getDimensionPixelSize(R.dimen.size_50)
    /**
     * Holds the last non-null value passed to setData.
     */
    var currentData: ActionSnippetType4Data? = null

    init {
        View.inflate(context, R.layout.layout_action_snippet_type_4, this)
        this.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        leftImageView = findViewById(R.id.left_image)
        leftContainer = findViewById(R.id.left_container)
        switchView = findViewById(R.id.switchView)
        // Attached once here rather than in setData, so rebinding never stacks listeners; the
        // handler is given this view.
        switchView.setOnClickListener (SnippetClickHandler(this, 1))
    }

    override fun setData(data: ActionSnippetType4Data?) {
        // Null input is ignored, so the views and currentData keep whatever a previous bind left.
        if (data == null) return
        this.currentData = data
        ViewUtils.bindMarkdownTextWithDefaults(
            titleView,
            ZTextData.create(33, data.titleData)
        )
        ViewUtils.bindMarkdownTextWithDefaults(
            subtitleView,
            ZTextData.create(11, data.subtitleData)
        )
        ViewUtils.loadImageOrHide(leftImageView, data.leftImageData, null)

        // The container radius depends on the image type: a circle uses half its density-scaled
        // width, so a scaled width of 100 px gives 50, or size_25 when there is no width;
        // rectangle and rounded both use mini spacing; any other type, including null, uses femto
        // spacing.
        val imageType = data.leftImageData?.type
        val cornerRadius = when (imageType) {
            ImageType.CIRCLE -> {
                val refWidth = data.leftImageData?.width
                if (refWidth != null) {
                    ViewUtils.scaleByDensity(refWidth).toFloat() / 2f
                } else {
                    resources.getDimension(R.dimen.size_25)
                }
            }
            ImageType.RECTANGLE -> resources.getDimension(R.dimen.sushi_spacing_mini)
            ImageType.ROUNDED -> resources.getDimension(R.dimen.sushi_spacing_mini)
            else -> resources.getDimension(R.dimen.sushi_spacing_femto)
        }
            // White fill; the stroke colour is the border colour at index 0 of the list, falling
            // back to white, and the stroke width is the border width in dp turned into whole
            // pixels, falling back to femto spacing.
            ViewUtils.setRoundedBackgroundWithStroke(
                leftContainer,
                backgroundColor =  context.resources.getColor(R.color.sushi_white),
                cornerRadius = cornerRadius,
                strokeColor = ViewUtils.getColorFromData(
                    context = context,
                    colorData = data.leftImageData?.border?.colors?.let { ListUtils.getSafely(0, it) }
                ) ?: context.resources.getColor(R.color.sushi_white),
                strokeWidth = data.leftImageData?.border?.width?.let { ViewUtils.dpToPxTruncated(it) } ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                null
                )

        val leftImageData = data.leftImageData
        // Image corners are set only when image data exists, so without it the image view keeps
        // the radii from an earlier bind; the circle radius uses the same derivation as the
        // container's.
        if(leftImageData != null) {
            val imagePadding =  resources.getDimension(R.dimen.sushi_spacing_femto)
            val refWidth = data.leftImageData?.width
            val circleRadius = if (refWidth != null) {
                ViewUtils.scaleByDensity(refWidth).toFloat() / 2f
            } else {
                resources.getDimension(R.dimen.size_25)
            }
            ViewUtils.setCornerRadiusByType(
                imageData = leftImageData,
                imageView= leftImageView,
                defaultRadius = imagePadding,
                roundedRadius = resources.getDimension(R.dimen.sushi_spacing_mini),
                circleRadius = circleRadius,
                rectangleRadius = resources.getDimension(R.dimen.sushi_spacing_mini)
            )
        }

        // Hidden when there is no toggle data; unchecked when the toggle data or its isSelected is
        // null.
        switchView.visibility = if(data.toggleData != null) View.VISIBLE else View.GONE
        val toggleData = data.toggleData
        switchView.isChecked = toggleData?.isSelected ?: false
        // Row 0 matches unchecked and row 1 matches checked, so the colour arrays below must keep
        // that same index order.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        // Each colour falls back to a grey resource for unchecked or a green one for checked when
        // getColorFromData returns null.
        val unSelectedThumbColor = ViewUtils.getColorFromData(switchView.context, toggleData?.unselectedThumbColor)
            ?: ContextCompat.getColor(switchView.context, R.color.sushi_grey_500)

        val selectedThumbColor =  ViewUtils.getColorFromData(switchView.context, toggleData?.selectedThumbColor)
            ?: ContextCompat.getColor(switchView.context, R.color.sushi_green_500)

        val unSelectedTrackColor =  ViewUtils.getColorFromData(switchView.context, toggleData?.unselectedBgColor)
            ?: ContextCompat.getColor(switchView.context, R.color.sushi_grey_200)

        val selectedTrackColor =  ViewUtils.getColorFromData(switchView.context, toggleData?.selectedBgColor)
            ?: ContextCompat.getColor(switchView.context, R.color.sushi_green_200)


        val thumbColors = intArrayOf(
            unSelectedThumbColor,
            selectedThumbColor,
        )

        val trackColors = intArrayOf(
           unSelectedTrackColor,
            selectedTrackColor,
        )

        // Tint thumb and track for the unchecked and checked states
        try {
            DrawableCompat.setTintList(
                DrawableCompat.wrap(switchView.thumbDrawable),
                ColorStateList(states, thumbColors)
            )
            DrawableCompat.setTintList(
                DrawableCompat.wrap(switchView.trackDrawable),
                ColorStateList(states, trackColors)
            )
        } catch (e: Exception) {
            // Failures while wrapping or tinting are logged through the global provider, if one is
            // set, and not rethrown, so the earlier bindings stay.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
