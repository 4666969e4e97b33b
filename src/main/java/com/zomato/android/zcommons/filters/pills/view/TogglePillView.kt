/*
 * Renders a filter item as a rounded toggle pill. setData stores the TogglePillData and sets
 * elevation, enabled state and corner radii. For a FilterObject.FilterItem, it also styles the
 * pill and its centred SwitchContainer and wires up clicks. Inside the container, the lower switch
 * shows a coloured track and the upper one shows an image thumb loaded asynchronously through
 * ThumbImageCallback; isApplied checks both together. onDrawForeground later reads the same
 * pillData to draw an optional gradient border over the content, using the corner radii that
 * setData filled in.
 */
package com.zomato.android.zcommons.filters.pills.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.DispatchingClickListener
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.data.TogglePillData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.roundToInt

class TogglePillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var clickListener: PillView.PillListener? = null
) : FrameLayout(context, attrs), ViewRenderer, DataHolder<TogglePillData> {

    var pillData: TogglePillData? = null
    private val clipPath: Path = Path()
    private val clipRect: Rect = Rect()
    /**
     * Holds the result of ViewUtils.drawGradientBorder from each foreground draw and is passed
     * back in on the next one.
     */
    var gradient: LinearGradient? = null

    private val borderPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
    }

    /**
     * Eight values, two per corner. They are all zero until setData fills every entry with
     * cornerRadius, so a border drawn before the first bind has square corners.
     */
    private val cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    private val cornerRadius: Float = resources.getDimension(R.dimen.dimen_10)

    private val extraPaddingStart = AtomicLibGlobals.getDimensionSize(R.dimen.dimen_10)
    private val extraPaddingEnd = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_macro)
    val switchHolder = SwitchContainer(context, attrs)

    init {
        switchHolder.layoutParams.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        addView(switchHolder)
        ViewUtils.translateCentreAccordingly(Gravity.CENTER, switchHolder)
    }

    /**
     * Chooses the selected or default gradient border from isApplied. With no colour config, or no
     * border for that state, only the normal foreground is drawn. Because this runs after the
     * children draw, the border sits on top of the switches.
     */
    override fun onDrawForeground(canvas: Canvas) {
        val filterItem = pillData?.data as? FilterObject.FilterItem
        val colorConfig = filterItem?.colorConfig
        if (colorConfig != null) {
            val gradientBorder = if (filterItem?.isApplied == true) {
                colorConfig.selectedBorder
            } else {
                colorConfig.defaultBorder
            }

            if (gradientBorder != null) {
                gradient = ViewUtils.drawGradientBorder(
                    this,
                    canvas,
                    gradientBorder,
                    borderPaint,
                    clipPath,
                    clipRect,
                    gradient,
                    AtomicLibGlobals.getDimensionSize(R.dimen.dimen_point_seven),
                    cornerRadii
                )
            }
        }

        super.onDrawForeground(canvas)
    }

    override fun setData(data: TogglePillData?) {
        this.pillData = data
        val filterItem = data?.data as? FilterObject.FilterItem

        val colorConfig = filterItem?.colorConfig
        // The shadow is dropped when the colour config asks for it. Otherwise pillElevationResId
        // is read as a dimension resource, with size_3 used when it is absent.
        elevation = if (colorConfig?.shouldHideShadow == true) {
            0f
        } else {
            data?.pillElevationResId?.toInt()?.let { resources.getDimensionPixelOffset(it).toFloat() }
                ?: resources.getDimensionPixelOffset(R.dimen.size_3).toFloat()
        }

        ViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.sushi_grey_700),
            ContextCompat.getColor(context, R.color.sushi_grey_700)
        )

        // Data that is not a FilterItem skips switch styling and click wiring entirely.
        setupToggleSwitch(pillData?.data as? FilterObject.FilterItem)

        // Only an explicit isDisabled of true disables the pill; null data or a null flag keeps
        // both the pill and the holder enabled.
        isEnabled = if(pillData?.isDisabled == true) false else true
        switchHolder.isEnabled = if(pillData?.isDisabled == true) false else true

        // Writing index it and it+4 on each of the four passes covers all eight radii.
        repeat(4) {
            cornerRadii[it + 4] = cornerRadius
            cornerRadii[it] = cornerRadius
        }
    }

    /**
     * Styling runs before click wiring; the wiring then reads pillData.isDisabled to decide
     * whether the switches are clickable.
     */
    private fun setupToggleSwitch(item: FilterObject.FilterItem?) {
        item ?: return
        setupSwitchUI(item)
        setupClickData(item)
    }

    private fun setupSwitchUI(item: FilterObject.FilterItem?) {
        val context = this.context
        val switchHolder = this.switchHolder

        val backgroundColor = ViewUtils.resolveColor(context, item?.colorConfig?.defaultBgColor)
            ?: AtomicLibGlobals.getColor(R.color.color_transparent)
        val borderColor = ViewUtils.resolveColor(context, item?.colorConfig?.defaultBorderColor)
            ?: AtomicLibGlobals.getColor(R.color.sushi_grey_200)

        // Colours come from the item's colour config, falling back to a transparent fill and a
        // grey_200 border when either cannot be resolved.
        ViewUtils.setBackgroundWithBorder(
            this,
            backgroundColor,
            cornerRadius,
            borderColor,
            AtomicLibGlobals.getDimensionOffset(R.dimen.dimen_point_seven)
        )

        switchHolder.visibility = View.VISIBLE
        val switchHeight = switchHolder.resources.getDimensionPixelOffset(R.dimen.size_33)
        // Both switches share the LayoutParams set up in SwitchContainer, so these two writes set
        // the same height, including the holder's own.
        switchHolder.firstSwitch?.layoutParams?.height = switchHeight
        switchHolder.secondSwitch?.layoutParams?.height = switchHeight
        switchHolder.setSwitchWidth(
            switchHolder.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
        )

        // Text layout padding is added to the fixed extras; for example, a paddingStart of 8 plus
        // an extraPaddingStart of 10 px gives 18 px on both switches.
        val newPaddingStart = (pillData?.textExtraLayoutConfig?.paddingStart ?: 0) + extraPaddingStart
        val newPaddingEnd = (pillData?.textExtraLayoutConfig?.paddingEnd ?: 0) + extraPaddingEnd

        switchHolder.secondSwitch?.setPadding(
            newPaddingStart,
            0, newPaddingEnd, 0
        )
        switchHolder.firstSwitch?.setPadding(
            newPaddingStart,
            0, newPaddingEnd, 0
        )

        item?.let {
            switchHolder.setState(it.isApplied)

            // An applied item uses its active colour, or red_500 if that cannot be resolved; an
            // unapplied item always gets a grey_200 track.
            val trackColor = if (it.isApplied) {
                ViewUtils.resolveColorData(switchHolder.context, it.activeColorData)
                    ?: switchHolder.resources.getColor(R.color.sushi_red_500)
            } else {
                switchHolder.resources.getColor(R.color.sushi_grey_200)
            }

            val trackColorInt = ColorStateList.valueOf(trackColor)
            val prefixImage = it.prefixImage

            // This is also the fallback thumb height. For example, an image 28 dp tall with a
            // border width of 1.5 gives dpToPx(28) minus 3 as thumbSize.
            val pillHeight = switchHolder.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

            // On M and above, the top switch gets a transparent track, so only its image thumb
            // shows over the lower switch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                switchHolder.firstSwitch?.trackTintList = ColorStateList.valueOf(
                    switchHolder.resources.getColor(R.color.color_transparent)
                )
            }

            // Thumb size is the image height minus the border drawn on both sides
            val thumbSize = (prefixImage?.height?.let { ViewUtils.dpToPx(it) } ?: pillHeight) -
                    (prefixImage?.border?.width?.let { width -> (width * 2).toInt() } ?: 0)

            // The thumb image is loaded asynchronously at pill height; the thumb itself is drawn
            // later by ThumbImageCallback at thumbSize, only while the holder's tag is still this
            // image, so a rebound pill skips an earlier item's late load.
            switchHolder.tag = prefixImage
            ZImageLoader.loadUrlWithSize(
                ZImageLoader.appContext,
                prefixImage?.url,
                0,
                (pillHeight * 1f).roundToInt(),
                pillHeight,
                ThumbImageCallback(
                    switchContainer = switchHolder,
                    thumbWidth = thumbSize,
                    imageData = prefixImage
                ),
                null
            )

            val trackCornerRadius = switchHolder.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            val trackRadius = switchHolder.resources.getDimension(R.dimen.sushi_spacing_nano)

            // A rounded, solid-coloured track for the lower switch, which carries the on or off
            // colour.
            val bg = GradientDrawable().apply {
                setColor(trackColorInt)
                cornerRadius = trackRadius
            }

            switchHolder.secondSwitch?.trackDrawable = bg
            // Gives the lower switch a blank square thumb of trackCornerRadius pixels. With the
            // transparent tint below on M and above, the lower switch shows only its track.
            switchHolder.setThumbImage(
                switchHolder.secondSwitch,
                null,
                trackCornerRadius,
                1f
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                switchHolder.secondSwitch?.thumbTintList = ColorStateList.valueOf(
                    switchHolder.resources.getColor(R.color.color_transparent)
                )
            }
        } ?: run {
            switchHolder.visibility = View.GONE
        }
    }

    private fun setupClickData(item: FilterObject.FilterItem) {
        // A new listener is built on every bind, so clicks report the item from the latest
        // setData.
        val dispatchingClickListener = DispatchingClickListener(null, 5, item, clickListener)
        this.setOnClickListener(dispatchingClickListener)
        // Set on both the pill and the holder, which also forwards it to each switch, so a tap
        // anywhere on the pill dispatches the same click.
        switchHolder.setOnClickListener(dispatchingClickListener)
        // The switches stop taking clicks when the pill is disabled; they stay clickable when
        // isDisabled is null or false.
        switchHolder.setSwitchClickable(pillData?.isDisabled != true)
    }

    override fun onAttachToWindow() {
    }

    override fun onDetachFromWindow() {
    }
}
