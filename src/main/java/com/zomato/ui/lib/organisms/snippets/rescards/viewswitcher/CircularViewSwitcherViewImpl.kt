/*
 * Binds a ResBottomContainer into a child view and adds it to a switcher. The title gets either a
 * dashed underline in the theme color or a tappable suffix button. Click actions, the icon and the
 * left image size are also set. Animation handling, rendering and pause control all come from one
 * lazily built ViewBinder, which receives this object as its container. Progress values stored in
 * spacing feed the suffix spacing of later binds, and position changes go to the registered
 * SwitcherPositionListener. If binding cannot happen, both the container and the switcher are
 * hidden.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.DurationData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ActionListener
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.DashedLineStyle
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getTextSizeType
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setLayoutConfig
import com.zomato.ui.atomiclib.utils.setTextDataWithDashedLine
import com.zomato.ui.lib.molecules.AnimHandler
import com.zomato.ui.lib.molecules.AnimationPauserListener
import com.zomato.ui.lib.molecules.ViewBinder
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer

class CircularViewSwitcherViewImpl(
    private val switcherLayout: LinearLayout?,
    private val switcherView: View?,
    val animDuration: DurationData,
    val actionListener: ActionListener?
) : AnimatableContainer<ResBottomContainer> {

    /**
     * Last value passed to setProgress, used as the spacing argument of setTextWithSuffix, so it
     * only affects binds made after the update.
     */
    var spacing = 0f

    var listener: SwitcherPositionListener? = null

    /**
     * Created on first use and returned by getAnimHandler, getAnimationController and
     * getViewRenderer, so all three hand out the same ViewBinder instance.
     */
    private val switchAnimHandler: AnimHandler<ResBottomContainer> by lazy {
        ViewBinder(
            animDuration,
            switcherLayout,
            switcherView,
            this
        )
    }

    /**
     * The container is added to the switcher only when both container and data are non-null;
     * otherwise containerBound stays false and the final block hides both views.
     */
    override fun bindView(container: View?, data: ResBottomContainer?, switcher: ViewGroup) {
        var containerBound = false
        val bottomContainerData: ResBottomContainer? = if (container != null) data else null
        if (data != null && bottomContainerData != null && container != null) {
            val titleView = container.findViewById<ZTruncatedTextView>(R.id.bottom_container_title)
            val leftImage = container.findViewById<ZRoundedImageView>(R.id.bottom_container_image)
            val iconView = container.findViewById<ZIconFontTextView>(R.id.bottom_container_icon)
            // Without a suffix button the title gets a dashed underline; with one, it is rendered
            // as expandable text with a tappable suffix instead.
            if (data.titleData?.suffixButton == null) {
                val resources = switcher.resources
                val circularLoader = Paint().apply {
                    // Prefers the themeColor500 attribute from the switcher layout's context and
                    // falls back to the red color resource when the layout or its context is null.
                    val themeColor500 = switcherLayout?.context?.let {
                        ThemeUtils.getColorFromAttr(R.attr.themeColor500, it)
                    } ?: resources.getColor(R.color.sushi_red_500)
                    color = themeColor500
                    // The paint's text size follows the title font's size type, with 21 used when
                    // no font is set, so the dash paint matches the title size.
                    textSize = resources.getDimension(
                        ZTextView.getTextSizeRes(
                            data.titleData?.font?.let {
                                getTextSizeType(it)
                            } ?: 21
                        )
                    )
                    isAntiAlias = true
                    typeface = ResourcesCompat.getFont(titleView.context, R.font.okra_medium)

                }
                // The dash color is taken from the paint, so the underline and the text paint
                // share the same theme color.
                val dashedLineStyle = DashedLineStyle(
                    color = circularLoader.color,
                    dashLength = resources.getDimension(R.dimen.sushi_spacing_micro),
                    mOffsetY = resources.getDimension(R.dimen.video_play_button_start_padding),
                    strokeWidth = resources.getDimension(R.dimen.sushi_spacing_pico),
                    dashGap = resources.getDimension(R.dimen.sushi_spacing_nano),
                    textPaint = circularLoader
                )
                titleView.setTextDataWithDashedLine(
                    ZTextData.create(
                        21,
                        bottomContainerData.titleData,
                        textColorRes = R.color.sushi_grey_600
                    ),
                    isTextClickable = true,
                    dashedLineStyle = dashedLineStyle
                )
            }
            else{
                titleView?.apply {
                    // Appends a space to the delimiter string; if the context or string is null,
                    // the existing delimiter is kept.
                    delimiter = titleView.context?.getString(R.string.expandable_text_delimiter)
                        ?.let {
                            it + " "
                        } ?: delimiter
                    includeFontPadding = false
                    // This edits the shared titleData in place, overriding its color and font, so
                    // any later bind of the same data object sees these values.
                    data.titleData?.apply {
                        color = ColorData("grey", "600")
                        font = TextSizeData("medium", "100")
                        suffixButton.let {
                            val suffixButton = when (it) {
                                null -> {
                                    ButtonData().apply {
                                        text = context.getString(R.string.expandable_tail_text)
                                        font = TextSizeData("medium", "100")
                                        color = ColorData("black", "100")
                                    }
                                }
                                else -> {
                                    // Null fields of the existing suffix button get defaults,
                                    // while fields already set are left unchanged.
                                    with(it) {
                                        text = text ?: context.getString(R.string.expandable_tail_text)
                                        font = font ?: TextSizeData("medium", "100")
                                        color = color ?: ColorData("black", "100")
                                    }
                                    it
                                }
                            }
                            // The completed button is written back onto titleData so that
                            // setTextWithSuffix reads it.
                            suffixButton.let {
                                data.titleData?.suffixButton = it
                            }
                        }
                    }
                    // Tapping the suffix fires its action through actionListener, and spacing
                    // carries the latest progress value.
                    setTextWithSuffix(data.titleData, extractSuffixFromText = true, { actionItemData -> actionListener?.fireAction(actionItemData, null) }, spacing)
                }
            }
            // The same clickAction fires from both the title and the whole container; without one,
            // both are made non-clickable.
            if (bottomContainerData.clickAction != null) {
                titleView.setOnClickListener {
                    actionListener?.fireAction(bottomContainerData.clickAction, null)
                }
                container.setOnClickListener {
                    actionListener?.fireAction(bottomContainerData.clickAction, null)
                }
            } else {
                titleView.isClickable = false
                container.isClickable = false
            }
            iconView.setIconData(data.iconData)
            if (leftImage != null) {
                val imgData = data.imageData
                // Unless both width and height are given, the image height is the card's
                // left-image height and its width is scaled by aspectRatio, which defaults to 1.
                // For example, a 40px height with ratio 1.5 gives a width of 60px, truncated by
                // toInt.
                if (imgData?.width == null || imgData.height == null) {
                    val dim = LinearLayout.LayoutParams(
                        (leftImage.context.resources.getDimensionPixelOffset(
                            R.dimen.v2_res_card3_left_image_height
                        ) * (imgData?.aspectRatio ?: 1F)).toInt(),
                        leftImage.context.resources.getDimensionPixelOffset(
                            R.dimen.v2_res_card3_left_image_height
                        )
                    )
                    dim.gravity = Gravity.CENTER_VERTICAL
                    leftImage.layoutParams = dim
                } else {
                    // Explicit width and height are treated as dp and converted to pixels.
                    val imageWidth = imgData.width?.let { dpToPx(it) } ?: 0
                    val imageHeight = imgData.height?.let { dpToPx(it) } ?: 0
                    leftImage.layoutParams = LinearLayout.LayoutParams(imageWidth, imageHeight)
                }
                // An image with a URL is shown with the configured spacing. A missing or empty URL
                // resets the layout config and hides the image, but the layout params set above
                // remain.
                if (!imgData?.url.isNullOrEmpty()) {
                    leftImage.visibility = View.VISIBLE
                    leftImage.setImageData(data.imageData)
                    leftImage.setLayoutConfig(
                        LayoutConfigData(0, 0, R.dimen.sushi_spacing_mini)
                    )
                } else {
                    leftImage.setLayoutConfig(LayoutConfigData())
                    leftImage.visibility = View.GONE
                }
                leftImage.requestLayout()
            }

            (switcher as? ViewGroup)?.let {
                // Only the first child added to the switcher may show its title, and only when the
                // title text is non-empty; every later child has its title hidden.
                if (it.childCount == 0) {
                    if (!data.titleData?.text.isNullOrEmpty()) {
                        titleView.visibility = View.VISIBLE
                    } else {
                        titleView.visibility = View.GONE
                    }
                } else {
                    titleView.visibility = View.GONE
                }
                // The container is appended, so the switcher's children follow the order of
                // bindView calls.
                it.addView(container)
                containerBound = true
            }
        }
        // Reached when the container or data was null; the whole switcher is hidden, not just this
        // container.
        if (!containerBound) {
            container?.visibility = View.GONE
            switcher.visibility = View.GONE
        }
    }

    /**
     * Adds nothing to the interface's default animation.
     */
    override fun animateContainer(containers: ViewSwitcherAnimContainer<ResBottomContainer>) {
        super.animateContainer(containers)
    }

    override fun getAnimHandler(): AnimHandler<ResBottomContainer> {
        return switchAnimHandler
    }

    override fun getAnimationController(): AnimationPauserListener {
        return switchAnimHandler
    }

    /**
     * Each ClickTrackable is reported at most once because isTracked is set before sending. With a
     * null provider the event is dropped but still marked as tracked.
     */
    override fun setTracker(tracking: ClickTrackable?) {
        tracking?.let {
            if (!it.isTracked) {
                it.isTracked = true
                AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(tracking)
            }
        }
    }

    /**
     * Forwards the switcher's current index to the listener; nothing happens if none is
     * registered.
     */
    override fun setCurrentPosition(pos: Int) {
        listener?.onPositionChanged(pos)
    }

    override fun setProgress(progress: Float) {
        spacing = progress
    }

    override fun updateBackground(switcher: ViewSwitcher, data: ResBottomContainer?) {
        // Nothing needs updating when the switcher changes its view
    }

    /**
     * Replaces any earlier listener, and passing null stops position callbacks.
     */
    override fun setSwitcherPositionListener(positionListener: SwitcherPositionListener?) {
        listener = positionListener
    }

    override fun getViewRenderer(): ViewRenderer {
        return switchAnimHandler
    }

}
