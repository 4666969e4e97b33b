/*
 * A ConstraintLayout card that shows an image, a title, a subtitle and an icon inside a clickable
 * container, all filled from one ImageTextSnippetDataType40. The init block inflates the layout,
 * looks up the child views, adds a scale state-list animator and sends container clicks to an
 * optional listener. setData stores the model and then binds it in a fixed order: image size and
 * corners, the container background, the title with inline icons, the subtitle, and the icon. The
 * click handler and setData share the data property, so each click reports whatever setData last
 * stored.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type40

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * With JvmOverloads the view can be built from code or inflated from XML. Either way no listener
 * is set, so container clicks do nothing.
 */
class ImageTextSnippetType40 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextSnippetType40Listener? = null,
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType40> {
    /**
     * Only setData writes this property. It stays null until the first bind and becomes null again
     * after setData(null).
     */
    var data: ImageTextSnippetDataType40? = null
        private set

    private val imageView: ZRoundedImageView
    private val subtitleView: ZTextView
    private val titleView: ZTextView
    private val iconView: ZIconFontTextView
    private val rootView: RelativeLayout

    init {
        // The layout is inflated into this view itself, so it must run before the findViewById
        // calls below, which would otherwise find nothing.
        View.inflate(ctx, R.layout.layout_image_text_snippet_type_40, this)
        iconView = findViewById(R.id.icon)
        imageView = findViewById(R.id.image)
        rootView = findViewById(R.id.root_view)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)

        val stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setStateListAnimator(stateListAnimator)
        // The lambda reads data when the click happens, not when the view is built, so it sends
        // the latest bound model, which may be null.
        rootView.setOnClickListener {
            interaction?.onType40ItemClicked(data)
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun setData(data: ImageTextSnippetDataType40?) {
        // The model is stored before the null check. So setData(null) clears what clicks report
        // but leaves the previously bound views showing their old content.
        this.data = data
        if (data == null) {
            return
        }

        UiViewUtils.applyImageDimensions(imageView, data.imageData)
        // The same size_20 value goes to the first three radius arguments and sushi_spacing_femto
        // goes to the fourth. Changing one dimension therefore does not change the others.
        this.data?.imageData?.let {
            val radiusInPixel = resources.getDimension(R.dimen.size_20)
            val bottomLeftRadiusInPixel = resources.getDimension(R.dimen.size_20)
            com.zomato.ui.atomiclib.utils.ViewUtils.setCornerRadiusByType(
                it,
                imageView,
                radiusInPixel,
                radiusInPixel,
                bottomLeftRadiusInPixel,
                resources.getDimension(R.dimen.sushi_spacing_femto)
            )
        }
        val radius = this.data?.cornerRadius
        // A cornerRadius from the data is converted from dp to whole pixels. Without it the mini
        // spacing dimension is used. All eight entries of the radii array below take this one
        // value.
        val radiusLt = if (radius != null) {
            ViewUtils2.dpToPxTruncated(
                radius
            )
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        }
        val radiusRt = radiusLt.toFloat()
        // There are three background cases. A bg colour draws that colour, with a white fallback
        // and a stroke from strokeWidth or the stepper default. If isBackgroundOutlined is true or
        // null, a white background with a one-unit stroke is drawn. If it is explicitly false, the
        // background is removed.
        if (this.data?.snippetBgColorData != null) {
            val strokeWidth = this.data?.strokeWidth
            val strokeWidthInt = if (strokeWidth != null) {
                ViewUtils2.dpToPxTruncated(strokeWidth)
            } else {
                context.resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)
            }
            ViewUtils2.setCornerRadiiBackground(
                rootView,
                ViewUtils2.getColorFromData(context, this.data?.snippetBgColorData)
                    ?: ContextCompat.getColor(
                        context,
                        R.color.sushi_white
                    ),
                floatArrayOf(radiusRt, radiusRt, radiusRt, radiusRt, radiusRt, radiusRt, radiusRt, radiusRt),
                ViewUtils2.getColorFromData(context, this.data?.borderColor)
                    ?: ContextCompat.getColor(
                        context,
                        R.color.sushi_grey_300
                    ),
                ContextCompat.getColor(context, R.color.stepper_feedback),
                strokeWidthInt
            )
        } else if (this.data?.isBackgroundOutlined != false) {
            // This branch ignores the model's strokeWidth and always uses the corner_stroke_one
            // dimension.
            val strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.corner_stroke_one)
            ViewUtils2.setCornerRadiiBackground(
                rootView,
                ContextCompat.getColor(context, R.color.sushi_white),
                floatArrayOf(radiusRt, radiusRt, radiusRt, radiusRt, radiusRt, radiusRt, radiusRt, radiusRt),
                ViewUtils2.getColorFromData(context, this.data?.borderColor)
                    ?: ContextCompat.getColor(
                        context,
                        R.color.sushi_grey_300
                    ),
                ContextCompat.getColor(context, R.color.stepper_feedback),
                strokeWidth
            )
        } else {
            // With no background there are no rounded corners and no border on the container.
            rootView.background = null
        }
        val titleZtd = ZTextData.create(24, this.data?.titleData)
        ViewUtils2.bindMarkdownTextWithDefaults(titleView, titleZtd)
        titleView.gravity = ViewUtils2.parseGravity(this.data?.titleData?.alignment)
        // Title icons are drawn inline in the text instead of as compound drawables
        if (!this.data?.titleData?.suffixIcon?.code.isNullOrEmpty() || !this.data?.titleData?.prefixIcon?.code.isNullOrEmpty()) {
            // Compound drawables are cleared so the icons are not shown twice. The icon sequence
            // is built from the text bound just above, so this block must stay after
            // bindMarkdownTextWithDefaults.
            titleView.setTextDrawableStart(null)
            titleView.setTextDrawableEnd(null)
            titleView.text = ViewUtils2.createIconSequence(
                context,
                titleView.text,
                ViewUtils2.getColorFromData(context, this.data?.titleData?.color)
                    ?: ContextCompat.getColor(
                        context,
                        R.color.sushi_black
                    ),
                this.data?.titleData?.suffixIcon?.code,
                this.data?.titleData?.prefixIcon?.code,
                titleView.textSize,
                false,
                intArrayOf(
                    ViewUtils2.getColorFromData(context, this.data?.titleData?.suffixIcon?.color)
                        ?: (ViewUtils2.getColorFromData(context, this.data?.titleData?.prefixIcon?.color)
                            ?: (ViewUtils2.getColorFromData(context, this.data?.titleData?.color)
                                ?: ContextCompat.getColor(context, R.color.sushi_black)))
                ),
                floatArrayOf()
            )
        }
        // The subtitle reads the smart-cast non-null parameter, while the title reads this.data.
        // Both refer to the same object.
        val subtitleZtd = ZTextData.create(23, data.subTitleData)
        ViewUtils2.bindMarkdownTextWithDefaults(
            subtitleView,
            subtitleZtd
        )
        subtitleView.gravity = ViewUtils2.parseGravity(data.subTitleData?.alignment)
        ViewUtils2.bindIconData(iconView, this.data?.iconData)
    }

    /**
     * Callers use this to receive container clicks together with the model that was bound at click
     * time.
     */
    interface ImageTextSnippetType40Listener {
        fun onType40ItemClicked(data: ImageTextSnippetDataType40?)
    }
}
