/*
 * Binds a V2ImageTextSnippetDataType38 into an inflated layout holding a circular image, a title,
 * a tick, an overlay icon and an optional overlay text and overlay image, all inside
 * imageContainer. setData sizes and borders the image, sets the title, styles the selected-state
 * tint and tick, and adds, reuses or removes the two overlay views, which it finds by id so that
 * repeated binds never stack copies. When showCustomView is true, the view paints its own white
 * shape in onDraw, using the bounds that onSizeChanged stores in rect. Taps on the image or
 * anywhere on the root forward the bound data to the listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type38

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setCircularBorder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * listener is optional; when it is null, taps are still received but nothing is forwarded.
 */
class V2ImageTextSnippetType38View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val listener: ItemClickListener? = null
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<V2ImageTextSnippetDataType38> {

    val overlayTintView: ZCircularImageView
    val imageView: ZCircularImageView
    val imageContainer: FrameLayout
    val tickIcon: ZIconFontTextView
    val overlayIcon: ZIconFontTextView
    val titleView: ZTextView
    /**
     * White anti-aliased fill that onDraw uses for the background shape.
     */
    val paint: Paint
    val path: Path
    /**
     * Holds the view's full bounds as set in onSizeChanged; onDraw reads its left, right and
     * bottom edges.
     */
    val rect: RectF
    /**
     * The last data given to setData; the click handlers read it and do nothing while it is null.
     */
    @JvmField
    var data: V2ImageTextSnippetDataType38? = null

    init {
        // Drawing is switched on from the start so onDraw runs before any bind; setShouldDraw may
        // later switch it off.
        setWillNotDraw(false)
        val root = inflate(context, R.layout.layout_v2_image_text_snippet_type_38, this)
        overlayTintView = root.findViewById(R.id.overlayTintView)
        imageView = root.findViewById(R.id.pImageView)
        imageContainer = root.findViewById(R.id.image_container)
        tickIcon = root.findViewById(R.id.tick_icon)
        overlayIcon = root.findViewById(R.id.overlay_icon)
        titleView = root.findViewById(com.application.zomato.R.id.title)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // The image gets its own click handler, so taps on it forward the data directly and are
        // not left to the root handler.
        imageView.setOnClickListener {
            data?.let { data: V2ImageTextSnippetDataType38 ->
                run {
                    listener?.onV2ImageTextSnippetType38ItemClicked(data)
                }
            }
        }
        // The same grey is passed for both colour arguments, so the overlay icon looks the same in
        // every state that call distinguishes.
        ViewUtils2.setIconColor(
            overlayIcon,
            ContextCompat.getColor(context, R.color.sushi_grey_400),
            ContextCompat.getColor(context, R.color.sushi_grey_400)
        )
        // inflate attaches the layout to this view and returns it, so root is this view and taps
        // outside the image also forward the data.
        root.setOnClickListener { handleRootViewClick(it) }
        val tempPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        tempPaint.style = Paint.Style.FILL
        tempPaint.strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico).toFloat()
        tempPaint.color = ContextCompat.getColor(context, R.color.sushi_white)
        paint = tempPaint
        path = Path()
        rect = RectF()
    }

    private fun handleRootViewClick(v: View?) {
        data?.let { data: V2ImageTextSnippetDataType38 ->
            run {
                listener?.onV2ImageTextSnippetType38ItemClicked(data)
            }
        }
    }

    private fun setOverlayIcon(data: V2ImageTextSnippetDataType38) {
        overlayIcon.setIconData(data.imageBottomRightIcon)
    }

    /**
     * With the custom shape on, the image and overlay icon get base margins; with it off, they
     * drop to femto margins and onDraw is skipped.
     */
    private fun setShouldDraw(shouldDraw: Boolean) {
        if (shouldDraw) {
            setWillNotDraw(false)
            imageView.setMarginDimens(start = R.dimen.sushi_spacing_base, end = R.dimen.sushi_spacing_base)
            overlayIcon.setMarginDimens(end = R.dimen.sushi_spacing_base)
        } else {
            setWillNotDraw(true)
            imageView.setMarginDimens(start = R.dimen.sushi_spacing_femto, end = R.dimen.sushi_spacing_femto)
            overlayIcon.setMarginDimens(end = R.dimen.sushi_spacing_femto)
        }
    }

    /**
     * Does nothing when imageData is null, so the image keeps its previous size and content.
     */
    private fun setupImageView(data: V2ImageTextSnippetDataType38) {
        val imageData = data.imageData
        if (imageData != null) {
            val layoutParams = imageView.layoutParams as? LayoutParams
            layoutParams?.let { params: LayoutParams? ->
                run {
                    if (params?.width != imageData.width) {
                        // Both width and height come from imageData.width, which keeps the image
                        // square; for example, a width of 60 gives dpToPx(60) on both sides, and a
                        // null width falls back to the size_82 dimension.
                        params?.width = imageData.width?.let { dpToPx(it) }
                            ?: getResources().getDimensionPixelOffset(R.dimen.size_82)
                        params?.height = imageData.width?.let { dpToPx(it) }
                            ?: getResources().getDimensionPixelOffset(R.dimen.size_82)
                    }
                }
            }
            // The tint view is sized by the same rule so the selection overlay covers the image
            // exactly.
            val tintLayoutParams = overlayTintView.layoutParams as? LayoutParams
            tintLayoutParams?.let { params: LayoutParams? ->
                run {
                    if (params?.width != imageData.width) {
                        params?.width = imageData.width?.let { dpToPx(it) }
                            ?: getResources().getDimensionPixelOffset(R.dimen.size_82)
                        params?.height = imageData.width?.let { dpToPx(it) }
                            ?: getResources().getDimensionPixelOffset(R.dimen.size_82)
                    }
                }
            }
            setImageData(
                imageView,
                imageData = data.imageData
            )
            imageView.setCircularBorder(
                colorRes = getResources().getColor(R.color.sushi_white),
                borderColorRes = getResources().getColor(R.color.sushi_grey_300),
                borderWidthRes = getResources().getDimensionPixelOffset(R.dimen.dimen_point_five)
            )
        }
    }

    /**
     * The title colour falls back to black when titleData carries none.
     */
    private fun setupTitle(data: V2ImageTextSnippetDataType38) {
        titleView.setTextData(
            data = ZTextData.create(
                23,
                data?.titleData,
                colorData = R.color.sushi_black
            )
        )
    }

    fun updateTickVisibility(data: V2ImageTextSnippetDataType38?) {
        // The tick and tint appear only when showCustomView is explicitly false and isSelected is
        // true; a null showCustomView or a null isSelected hides both.
        if (data != null && data?.showCustomView?.not() == true && data?.isSelected == true) {
            tickIcon.visibility = View.VISIBLE
            overlayTintView.visibility = View.VISIBLE
        } else {
            tickIcon.visibility = View.GONE
            overlayTintView.visibility = View.GONE
        }
    }

    /**
     * Builds a closed shape from the bottom-left corner up to the image container's vertical
     * middle (cy). It has rounded top corners of radius curvePadding and a bump that rises around
     * the centred image. For example, with a width of 400, an image width of 80 (dotRadius 40), a
     * container height of 100 (cy 50) and curvePadding 8, the flat edge runs to x 128, the two
     * cubics peak at (200, 2) just above the image top, and they return to cy at x 272.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var rect = rect
        var path = path
        // Integer division; an odd image width rounds the radius down.
        var dotRadius = imageView.width / 2
        var curvePadding = getResources().getDimension(R.dimen.sushi_spacing_extra)
        var cx = getWidth() / 2f
        var cy = imageContainer.height / 2f
        path.reset()
        path.moveTo(rect.left, rect.bottom)
        path.lineTo(rect.left, cy + curvePadding)
        path.quadTo(rect.left, cy, rect.left + curvePadding, cy)
        path.lineTo(cx - dotRadius - curvePadding * 4, cy)
        path.cubicTo(
            cx - dotRadius - curvePadding / 4,
            cy,
            cx - dotRadius - curvePadding,
            cy - dotRadius - curvePadding,
            cx,
            cy - dotRadius - curvePadding
        )
        path.cubicTo(
            cx + dotRadius + curvePadding,
            cy - dotRadius - curvePadding,
            cx + dotRadius + curvePadding / 4,
            cy,
            cx + dotRadius + curvePadding * 4,
            cy
        )
        path.lineTo(rect.right - curvePadding, cy)
        path.quadTo(rect.right, cy, rect.right, cy + curvePadding)
        path.lineTo(rect.right, rect.bottom)
        path.close()
        // The path is filled first and clipped afterwards, so the clip only affects drawing done
        // later on this canvas.
        canvas?.drawPath(path, paint)
        canvas?.clipPath(path)
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        // The shape spans the whole view, so it is rebuilt from these bounds after every resize.
        rect.set(0f, 0f, newWidth.toFloat(), newHeight.toFloat())
    }

    /**
     * With null data, only the field is cleared: the child views keep their previous content and
     * clicks stop forwarding.
     */
    override fun setData(data: V2ImageTextSnippetDataType38?) {
        this.data = data
        data?.let {
            setupImageView(data)
            setupTitle(data)
            // The tick icon comes from the overlay config and is null when there is no config.
            tickIcon.setIconData(this.data?.selectedOverLayConfig?.icon.takeIf { this.data != null && this.data?.selectedOverLayConfig != null })
            tickIcon.setClickable(false)
            // The tick and tint are reset to hidden on every bind, and updateTickVisibility then
            // decides whether to show them.
            tickIcon.visibility = View.GONE
            overlayTintView.setClickable(false)
            overlayTintView.visibility = View.GONE
            overlayTintView.setAlpha(0.7f)
            // The tint background uses the config's background colour, falling back to black, and
            // is shown at 70% alpha.
            overlayTintView.setBackgroundColor(
                getColorFromData(
                    context,
                    colorData = this.data?.selectedOverLayConfig?.background.takeIf { this.data != null && this.data?.selectedOverLayConfig != null }
                )
                    ?: ContextCompat.getColor(context, R.color.sushi_black)
            )
            setOverlayIcon(data)
            updateTickVisibility(data)
            // The overlay text view is reused by its id when it is already in the container;
            // otherwise a new one is created, but it is added only further down if a title exists.
            var isCreateNewTextView = false
            var overlayTextView = imageContainer.findViewById<View>(R.id.overlay_text)
            if (overlayTextView == null) {
                isCreateNewTextView = true
                overlayTextView = ZTextView(getContext())
            }
            this.data?.selectedOverLayConfig?.let { selectedOverLayConfig: SelectedOverlayData ->
                run {
                    selectedOverLayConfig.title?.let { textData: TextData ->
                        run {
                            var textView = overlayTextView as ZTextView
                            textView.setId(R.id.overlay_text)
                            textView.applyTextData(
                                ZTextData.create(29, textData)
                            )
                            // Without a font in the data, the text size is set in pixels from the
                            // text_size_42sp dimension.
                            if (textData.font == null) {
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_42sp))
                            }
                            textView.setGravity(Gravity.CENTER)
                            val bgColor = this.data?.selectedOverLayConfig?.bgColor
                            val gradient = this.data?.selectedOverLayConfig?.gradient
                            // Applies the config's bgColor or gradient as the background, with the
                            // size_68 dimension passed as its last size argument.
                            ViewUtils2.setGradientBackground(
                                overlayTextView,
                                bgColor,
                                gradient,
                                getResources().getDimension(R.dimen.size_68)
                            )
                            // Only a newly created view is added, with size_110 square params; a
                            // reused view keeps its existing params.
                            if (isCreateNewTextView) {
                                imageContainer.addView(
                                    overlayTextView,
                                    LayoutParams(
                                        getResources().getDimensionPixelOffset(R.dimen.size_110),
                                        getResources().getDimensionPixelOffset(R.dimen.size_110)
                                    )
                                )
                            }
                            overlayTextView.setMarginDimens(
                                top = R.dimen.sushi_spacing_pico,
                                start = R.dimen.sushi_spacing_base
                            )
                            // Returning Unit keeps the elvis below from firing. If there is no
                            // config or no title, the chain yields null and the text view is
                            // removed; removing a view that was never added has no effect.
                            Unit
                        }
                    }
                }
            } ?: imageContainer.removeView(overlayTextView)
            // Follows the same find-or-create, add-once and remove-otherwise flow as the overlay
            // text, keyed on the config's image.
            var isCreateNewImageView = false
            var overlayImageView = imageContainer.findViewById<View>(R.id.overlay_image)
            if (overlayImageView == null) {
                isCreateNewImageView = true
                overlayImageView = ZRoundedImageView(getContext())
            }
            this.data?.selectedOverLayConfig?.let { selectedOverLayConfig: SelectedOverlayData ->
                run {
                    selectedOverLayConfig.image?.let { imageData: ImageData ->
                        run {
                            var imageView = overlayImageView as ZRoundedImageView
                            imageView.setId(R.id.overlay_image)
                            setImageData(
                                imageView,
                                imageData = imageData
                            )
                            if (isCreateNewImageView) {
                                // The size comes from the image data in dp, falling back to
                                // size_110 per side, and is applied only when the view is created;
                                // later binds do not resize a reused view.
                                imageContainer.addView(
                                    overlayImageView,
                                    LayoutParams(
                                        imageData.width?.let { dpToPx(it) }
                                            ?: getResources().getDimensionPixelOffset(R.dimen.size_110),
                                        imageData.height?.let { dpToPx(it) }
                                            ?: getResources().getDimensionPixelOffset(R.dimen.size_110)
                                    )
                                )
                            }
                            overlayImageView.setMarginDimens(
                                top = R.dimen.sushi_spacing_pico,
                                start = R.dimen.sushi_spacing_base
                            )
                            Unit
                        }
                    }
                }
            } ?: imageContainer.removeView(overlayImageView)
            // A null showCustomView counts as false, which turns off the custom shape and sets
            // femto margins.
            setShouldDraw(data.showCustomView?.takeIf { data != null } ?: false)
        }
    }

    interface ItemClickListener {
        /**
         * Receives the data bound at the moment of the tap, from either the image or the root.
         */
        fun onV2ImageTextSnippetType38ItemClicked(data: V2ImageTextSnippetDataType38?)
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
