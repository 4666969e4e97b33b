/*
 * Binds an ImageTextSnippetDataType8 item to a vertical card with a rounded image, three
 * single-line texts, an optional left tag, an optional rating row and an optional overlay frame
 * with a bottom icon. Child views are looked up once in init. setData then binds each part from
 * the item, calls applyOverlayContainer to style the image frame from the same item, wires the
 * click to interaction and stores the item in snippetData. Most branches reset what the other
 * branch sets, so a view that is bound again with different data does not keep stale padding,
 * visibility, translation or gravity.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * interaction is a mutable property, and the click listener reads it only when a click happens, so
 * it can be assigned after setData.
 */
class ImageTextSnippetType8View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType8> {

    /**
     * Holds the last item passed to setData, assigned at the very end of binding; a null item
     * leaves it unchanged.
     */
    var snippetData: ImageTextSnippetDataType8? = null
    private val imageContainer: ZRoundedImageView
    private val titleTextView: ZTextView
    private val subtitleTextView: ZTextView
    private val optionalTextView: ZTextView
    private val ratingSnippet: RatingSnippetItem
    private val imageTagText: ZTextView
    private val tagLayout: LinearLayout
    private val flImage: FrameLayout
    private val bottomIcon: ZIconFontTextView

    init {
        orientation = VERTICAL
        // The layout is inflated into this view itself, so every findViewById below depends on
        // this call coming first.
        inflate(context, R.layout.layout_image_text_snippet_type_8, this)
        imageContainer = findViewById(R.id.imageContainer)
        titleTextView = findViewById(R.id.titleTextView)
        subtitleTextView = findViewById(R.id.subtitleTextView)
        optionalTextView = findViewById(R.id.optionalTextView)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        imageTagText = findViewById(R.id.image_tag_text)
        flImage = findViewById(R.id.flImage)
        bottomIcon = findViewById(R.id.bottomIcon)
        tagLayout = findViewById(R.id.tag_layout) as LinearLayout
        // The image keeps a fixed 1.15 aspect ratio whatever image data is bound.
        imageContainer.setAspectRatio(1.15f)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        clipChildren = false
    }

    /**
     * If overlayContainer is present, the image gets a larger corner radius, mini padding, an
     * extra bottom margin and a rounded frame background. If it is absent, all of these go back to
     * zero or the small defaults and the icon is hidden.
     */
    fun applyOverlayContainer(snippet: ImageTextSnippetDataType8) {
        val padding = ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context)
        // If the frame's layout params are not margin params, this is null and both margin
        // assignments below are skipped.
        val imageParams = flImage.layoutParams as? ViewGroup.MarginLayoutParams

        snippet.overlayContainer?.let { overlayInfo ->
            imageContainer?.setCornerRadius(ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra, context).toFloat())
            // The overlay radius is given in dp and converted to px, with the macro dimension as
            // the fallback. The overlay colour is used only while the item is selected; otherwise
            // the frame is transparent.
            ViewUtils.setRoundedBackground(
                overlayInfo.cornerRadius?.let { ViewUtils.dpToPx(it).toFloat() } ?: context.resources.getDimension(
                    R.dimen.sushi_spacing_macro
                ),
                if (snippet.isSelected == true) context?.let { ViewUtils.resolveColor(it, overlayInfo.bgData) } ?: ContextCompat.getColor(context, R.color.color_transparent) else ContextCompat.getColor(context, R.color.color_transparent),
                flImage
            )
            imageParams?.bottomMargin = ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra, context)

            flImage.setPadding(padding, padding, padding, padding)
            ViewUtils.setIconData(bottomIcon, snippet.icon)

            // A selected item gets a white rounded shape with a transparent nano-width stroke
            // behind the icon; an unselected one has its background cleared.
            if (snippet.isSelected == true) {

                ViewUtils2.setShapeBackground(bottomIcon, ContextCompat.getColor(context, R.color.sushi_white), context.resources.getDimension(R.dimen.sushi_spacing_extra), ContextCompat.getColor(context, R.color.color_transparent), ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano, context))

            } else {
                bottomIcon.background = null
            }

            bottomIcon.visibility = if (snippet.isSelected == true) View.VISIBLE else View.GONE
        } ?: run {
            flImage.setPadding(0, 0, 0, 0)
            imageContainer?.setCornerRadius(context.resources.getDimension(R.dimen.sushi_spacing_micro))
            imageParams?.bottomMargin = 0

            bottomIcon.visibility = View.GONE

        }
        // Assigning the params back makes the changed bottom margin take effect.
        flImage.layoutParams = imageParams

    }

    override fun setData(item: ImageTextSnippetDataType8?) {
        // A null item returns at once, so the view keeps showing whatever it was last bound to.
        item?: return

        item?.layoutConfigData?.let { layoutConfigData ->
            ViewUtils.setMargins(
                this,
                layoutConfigData.marginStart,
                null,
                layoutConfigData.marginEnd,
                null
            )
        }

        // Setting bottom right gradient if ratingData is not null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View foreground is only set from API 23; on older devices the gradient is never
            // applied.
            if (item?.ratingData != null) {
                imageContainer.foreground = context.getDrawable(R.drawable.gradient_bottom_right_drawable)
            } else {
                imageContainer.foreground = null
            }
        }

        ViewUtils.setImageData(imageContainer, item?.imageData)

        ViewUtils.setTextData(
            titleTextView,
            ZTextData.create(
                35,
                textData = item?.titleData,
                maxLines = 1
            )
        )

        // The title's own font picks the size type; a title without a font uses a semibold "500"
        // TextSizeData as the fallback.
        val defaultSize = item?.titleData?.font?.let { font ->
             ViewUtils.getTextSizeType(font)
        } ?: ViewUtils.getTextSizeType(TextSizeData("semibold", "500"))

        // Size type 15 falls back to the default title text size
        defaultSize.takeIf { it != 15 }?.let { sizeType ->
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimensionPixelOffset(ZTextView.getTextSizeRes(sizeType), context).toFloat())

        }?:run{
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimensionPixelOffset(R.dimen.sushi_textsize_050, context).toFloat())
        }

        // Missing letter spacing resets to 0 so that spacing from a previous binding is not kept.
        titleTextView.letterSpacing = item?.titleData?.letterSpacing?.takeIf { item?.titleData!= null } ?: 0f

        // An empty or missing alignment string falls back to START gravity.
        item?.titleData?.alignment?.takeIf { it.isNotEmpty() }?.let {
            titleTextView.gravity = ViewUtils.getGravity(it)
        }?:run {
            titleTextView.gravity = Gravity.START
        }

        ViewUtils.setTextData(
            subtitleTextView,
            ZTextData.create(
                22,
                textData = item?.subtitleData,
                textColorAttr = android.R.attr.textColorSecondary,
                maxLines = 1
            )
        )

        ViewUtils.setTextData(
            optionalTextView,
            ZTextData.create(
                22,
                textData = item?.optionalTextData,
                textColorAttr = android.R.attr.textColorSecondary,
                maxLines = 1
            )
        )

        // The tag appears only when its text is non-empty. It is shifted left by the mini spacing,
        // and the shift goes back to 0 when the tag is hidden.
        item?.leftTagData?.takeIf { !it.text.isNullOrEmpty() }?.let {
            tagLayout?.translationX = (resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini) * -1f)
            tagLayout?.visibility = View.VISIBLE
            imageTagText?.text = it?.text
        }  ?: run {
            tagLayout?.translationX = 0f
            tagLayout?.visibility = View.GONE
        }

        item?.ratingBottomData?.let { ratingData ->
            ratingSnippet?.visibility = View.VISIBLE
            // The rating row is fed only ratingBottomData; the first argument is passed as null.
            ratingSnippet?.setRating(null, ratingData)
        }?:run{
            ratingSnippet?.visibility = View.GONE
        }

        item?.bgColor?.let {
            // A colour that cannot be resolved falls back to transparent, the same result as
            // having no bgColor.
            setBackgroundColor(ViewUtils.getColor(imageContainer.context, it) ?: ContextCompat.getColor(imageContainer.context, R.color.color_transparent))
        } ?: run {
            setBackgroundColor(ContextCompat.getColor(imageContainer.context, R.color.color_transparent))

        }

        // Called with the non-null item, after the image and texts are bound.
        applyOverlayContainer(item)

        // The listener passes the whole bound item to the interaction callback; with no
        // clickAction, only clickability is turned off.
        item?.clickAction?.let {
            setOnClickListener {
                interaction?.onImageTextType8Click(item)
            }
        } ?:run{
            isClickable = false
        }

        snippetData = item

    }

    companion object {

        const val DEFAULT_INDEX = 0

    }

}
