/*
 * Renders a card in which a rounded, center-cropped image fills the frame, a bottom-aligned column
 * of title and subtitle sits over it, and a selection icon can appear in the bottom-right corner.
 * The init block builds the view tree once. setData then applies each bound item's clickability,
 * width, press animation and text, and hands off to setSelectionIfCheckable, which sets the icon,
 * corner radius, image and foreground overlay. Icon visibility, foreground, animator and
 * clickability are set in every branch of their checks, so a view bound again does not keep those
 * from the previous item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type5

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.SwitchingClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetType5View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetType5Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType5> {
    /**
     * Holds the last item bound; both setSelectionIfCheckable and setData write it.
     */
    var snippetData: ImageTextSnippetDataType5? = null
    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val iconView = ZIconFontTextView(context)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Applies the subtitle's default grey colour and text type, then appends it to the column.
     * init calls this after setTitleView, so the subtitle sits below the title.
     */
    private fun setDescription(layout: LinearLayout) {
        subtitleView.apply {
            setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_300))
            setTextViewType(12)
            compoundDrawablePadding = ViewUtils.getDimensionPixelSize(
                R.dimen.sushi_spacing_micro,
                context
            )
        }
        val subtitleParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layout.addView(subtitleView, subtitleParams)
    }

    /**
     * Sets the title's default white styling; setData later replaces its colour and text through
     * ZTextData.
     */
    private fun setTitleView(layout: LinearLayout) {
        titleView.apply {
            setTextColor(ContextCompat.getColor(context, R.color.sushi_white))
            setTextViewType(25)
        }
        val titleParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layout.addView(titleView, titleParams)
    }

    /**
     * Children are added in the order image, icon, text column, so in this FrameLayout each later
     * child draws over the earlier ones.
     */
    init {

        val paddingSize = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setOnClickListener(SwitchingClickListener(this, 20))
        val interactionAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_animator
        )
        // Press animation; setData removes it for checkable items and loads it again otherwise.
        stateListAnimator = interactionAnimator
        imageView.layoutParams = MarginLayoutParams(
            MarginLayoutParams.MATCH_PARENT,
            MarginLayoutParams.MATCH_PARENT
        )
        imageView.setCornerRadius(imageView.resources.getDimension(R.dimen.sushi_spacing_base))
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        // setData passes the same 0.84f ratio to ViewUtils.setImageData when binding.
        imageView.setAspectRatio(0.84f)
        addView(imageView)

        val iconViewParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        iconViewParams.setMargins(
            0,
            0,
            iconView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
            iconView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        )
        // Pins the selection icon to the bottom-right corner, inset on the right and bottom by the
        // macro spacing.
        iconViewParams.gravity = Gravity.RIGHT or Gravity.BOTTOM

        iconView.layoutParams = iconViewParams
        iconView.setTextColor(iconView.context.resources.getColor(R.color.sushi_white))
        addView(iconView)

        val mainLayout = LinearLayout(context)
        val columnLayoutParam = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        columnLayoutParam.setMargins(
            paddingSize,
            paddingSize,
            paddingSize,
            paddingSize
        )
        // The column hugs the bottom edge with base spacing on every side, so it covers only the
        // lower part of the image.
        columnLayoutParam.gravity = Gravity.BOTTOM
        mainLayout.layoutParams = columnLayoutParam
        mainLayout.orientation = LinearLayout.VERTICAL
        setTitleView(mainLayout)
        setDescription(mainLayout)
        addView(mainLayout)
    }

    fun setSelectionIfCheckable(data: ImageTextSnippetDataType5?) {
        if (data == null) {
            return
        }
        val imageData = data.imageData
        // The icon shows only when image data exists and the item is both selected and checkable;
        // in every other case it is hidden with GONE, which also frees its space.
        if (imageData != null && data.isSelected && data.checkable) {
            val iconData = imageData.overlayIcon
                ?: IconData(
                    _code = "e93b",
                    color = ColorData("white", "500")
                )
            iconView.visibility = View.VISIBLE
            ViewUtils.setIconData(iconView, iconData)
            // The fallback glyph is sized from the loose spacing dimension (IconData has no size
            // resource of its own).
            if (imageData.overlayIcon == null) {
                iconView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, iconView.resources.getDimension(R.dimen.sushi_spacing_loose))
            }
        } else {
            iconView.visibility = View.GONE
        }
        val cornerRadius = data.cornerRadius
        // A cornerRadius from the data is treated as dp and converted to pixels. Without one, the
        // base spacing dimension is used, the same radius that init applies.
        val radius = if (cornerRadius != null) {
            ViewUtils.dpToPx(cornerRadius.toFloat()).toFloat()
        } else {
            imageView.resources.getDimension(R.dimen.sushi_spacing_base)
        }
        imageView.setCornerRadius(radius)
        ViewUtils.setImageData(
            imageView,
            data.imageData,
            0.84f
        )
        val gradient = data.gradient
        // Branches are tried in order: an explicit gradient wins, then the stock bottom gradient,
        // and otherwise the overlay is cleared.
        when {
            gradient != null -> {
                val gradientDrawable = gradient.getLinearGradientColorDrawable(context)
                // View.foreground is only set on API 23 and up, so older releases draw no overlay
                // here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imageView.foreground = gradientDrawable
                }
                // Rounds the image's outline using the base spacing radius and a zero offset
                // dimension, whatever cornerRadius was given.
                ViewUtils.setRoundedOutline(
                    resources.getDimension(R.dimen.sushi_spacing_base),
                    resources.getDimensionPixelOffset(R.dimen.dimen_0),
                    imageView
                )
            }
            // && binds tighter than ||, so this branch matches a title, a subtitle, or an item
            // that is both checkable and selected.
            data.titleData != null || data.subtitleData != null || data.checkable && data.isSelected -> {
                val drawable = context.getDrawable(R.drawable.gradient_bottom_rounded)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imageView.foreground = drawable
                }
            }
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Clearing the foreground keeps a rebound view from showing the previous
                    // item's overlay.
                    imageView.foreground = null
                }
            }
        }
        snippetData = data
    }

    override fun setData(data: ImageTextSnippetDataType5?) {
        if (data == null) {
            return
        }

        // The card is clickable when there is a click action or the item is checkable.
        isClickable = data.clickAction != null || data.checkable
        // Width comes from items per screen. A data.height of Int.MIN_VALUE means no height was
        // given, so WRAP_CONTENT is used. Without noOfItemsPerScreen, the existing size is left
        // unchanged.
        data.noOfItemsPerScreen?.let { width ->
            ViewUtils.setItemWidthForScreen(
                this,
                width.toFloat(),
                2,
                height = if (data.height != Int.MIN_VALUE) data.height else LayoutParams.WRAP_CONTENT
            )
        }

        if (data.checkable) {
            stateListAnimator = null
        } else {
            stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context,
                R.animator.scale_animator
            )
        }
        // Type 25 with a white default matches setTitleView. The same alignment is applied both as
        // view gravity and through applyTextAlignment.
        val titleTextData = ZTextData.create(25, data.titleData, color = R.color.sushi_white)
        ViewUtils.setZTextData(titleView, titleTextData)
        titleView.setGravity(ViewUtils.getGravityForAlignment(data.titleData?.alignment))
        ViewUtils.applyTextAlignment(ViewUtils.getGravityForAlignment(data.titleData?.alignment), titleView)

        val subtitleTextData = ZTextData.create(12, data.subtitleData, color = R.color.sushi_grey_300)
        ViewUtils.setZTextData(subtitleView, subtitleTextData)
        subtitleView.setGravity(ViewUtils.getGravityForAlignment(data.subtitleData?.alignment))
        ViewUtils.applyTextAlignment(ViewUtils.getGravityForAlignment(data.subtitleData?.alignment), subtitleView)

        // Runs after the text is bound; it reads titleData and subtitleData itself to choose the
        // overlay.
        setSelectionIfCheckable(data)
        snippetData = data
    }

}
