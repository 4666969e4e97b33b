/*
 * Builds a vertically stacked, horizontally centred block: an image inside a frame, a title, two
 * subtitles and a button row made of an icon and text. All child views are created and laid out
 * once in init, and setData then fills them from ZTransactionTopImageViewData. For each part,
 * setData either applies its data or sets the view to GONE, and it applies the layout config last.
 * The image goes through setImageData, which shrinks the image to fit inside the frame and draws
 * any border as the frame's rounded background plus padding. ZTransactionTopImageViewVR reaches
 * buttonContainer directly to show or hide it from a payload.
 */
package com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineClickListener

class TransactionTopImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG,
    interaction: TransactionTopImageViewInteraction? = null,
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ZTransactionTopImageViewData> {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Builds ZTextData from the given type and data, and uses markdown version 1 when the data
         * gives none.
         */
        fun applyTextData(view: ZTextView, data: TextData, type: Int) {
            val zTextData = ZTextData.create(type, data)

            ViewUtils.setTextData(
                view,
                zTextData,
                markdownVersion = data.markDownVersion ?: 1
            )
            // Without LinkMovementMethod, clickable spans in the text would be drawn but would not
            // react to taps.
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Holds the last value passed to setData, including null.
     */
    private var data: ZTransactionTopImageViewData? = null
    /**
     * Outer side of the image in pixels, before any border is taken off. It is replaced only when
     * data.imageWidth is present, so a later item without one keeps the width set by an earlier
     * item.
     */
    private var imageWidth: Int = getResources().getDimensionPixelSize(R.dimen.size_44)
    /**
     * Passed to ViewUtils.setImageData when the image is loaded.
     */
    private val aspectRatio = 1f

    // Not stored: always reads as null.
    var interaction: TransactionTopImageViewInteraction?
        get() = null
        set(value) {}

    private val imageView: ZRoundedImageView
    private val imageContainer: FrameLayout
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val subtitle2View: ZTextView
    /**
     * Public so that ZTransactionTopImageViewVR can toggle the button row from a VisibilityPayload
     * without a full rebind.
     */
    val buttonContainer: LinearLayout
    private val prefixIconView: ZIconFontTextView
    private val buttonTextView: ZTextView

    init {
        orientation = VERTICAL
        // Lets children draw outside this layout's bounds.
        clipChildren = false

        imageView = ZRoundedImageView(context)
        imageContainer = FrameLayout(context)
        titleView = ZTextView(context)
        subtitleView = ZTextView(context)
        subtitle2View = ZTextView(context)
        buttonContainer = LinearLayout(context)
        prefixIconView = ZIconFontTextView(context)
        buttonTextView = ZTextView(context)

        // Image container
        addView(imageContainer.apply {
            // The frame wraps its content, so its size is the image size plus any border padding
            // set in setImageData.
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        })

        // Image
        imageContainer.addView(imageView.apply {
            // Starts as a square of imageWidth; setImageData later overwrites both sides with the
            // inner size.
            layoutParams = FrameLayout.LayoutParams(imageWidth, imageWidth)
            adjustViewBounds = true
        })

        addView(titleView.apply {
            // The view's gravity centres the text inside the view, and the layout gravity centres
            // the view in the column. setData may replace the view's gravity with data.gravity.
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            ViewUtils.setMarginDimens(
                this,
                top = R.dimen.sushi_spacing_macro
            )
        })

        // Subtitle
        addView(subtitleView.apply {
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            ViewUtils.setMarginDimens(
                this,
                top = R.dimen.sushi_spacing_micro
            )
        })

        // Subtitle 2
        addView(subtitle2View.apply {
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            ViewUtils.setMarginDimens(
                this,
                top = R.dimen.sushi_spacing_base
            )
        })

        // Button Text and Icon
        addView(buttonContainer.apply {
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            // Horizontal, so the prefix icon added first sits before the button text.
            orientation = HORIZONTAL
            ViewUtils.setMarginDimens(this, top = R.dimen.sushi_spacing_macro)
            // Equal macro padding on all four sides; the children's margins add to it.
            buttonContainer.setPadding(resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro))
        })

        // A start margin of macro and an end margin of micro separate the icon from the row edge
        // and from the text.
        buttonContainer.addView(prefixIconView.apply {
            layoutParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            ViewUtils.setMarginDimens(
                this,
                start = R.dimen.sushi_spacing_macro,
                end = R.dimen.sushi_spacing_micro
            )
        })

        buttonContainer.addView(buttonTextView.apply {
            layoutParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            ViewUtils.setMarginDimens(
                this,
                end = R.dimen.sushi_spacing_macro
            )
        })
        // The listener is set on the whole row, so the padding also counts as the tap area.
        buttonContainer.setOnClickListener(TimelineClickListener(this, 2))
    }

    /**
     * The field is assigned before the null check, so a null call clears the stored data but
     * leaves the views as they were.
     */
    override fun setData(data: ZTransactionTopImageViewData?) {
        this.data = data
        data ?: return

        // Handling Image
        data.imageData?.let { imageData ->
            val imageView = imageView
            // This must run before setImageData, which reads imageWidth as the outer size.
            data.imageWidth?.let {
                imageWidth = it
            }
            setImageData(imageData)
            if (imageView == null) {
                this.imageView.visibility = GONE
            }
        } ?: run {
            // With no image data, the whole frame is hidden along with its border background.
            imageContainer.visibility = GONE
        }

        // Handling Title
        data.titleData?.let { titleData ->
            titleView.gravity = data.gravity
            // Text type 28 is passed to ZTextData.create, after the data's gravity has been set on
            // the view.
            applyTextData(titleView, titleData, 28)
        } ?: run {
            titleView.visibility = GONE
        }

        // Handling Subtitle
        data.subtitleData?.let { subtitleData ->
            applyTextData(subtitleView, subtitleData, 14)
            // compoundDrawablePadding is the gap between the drawables and the text. It is micro
            // spacing only when the subtitle has a prefix icon, and dimen_0 otherwise.
            subtitleView.compoundDrawablePadding = if (subtitleData.prefixIcon != null) {
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            } else {
                resources.getDimensionPixelSize(R.dimen.dimen_0)
            }
        } ?: run {
            subtitleView.visibility = GONE
        }

        // Handling Subtitle2
        data.subtitle2Data?.let { subtitle2Data ->
            applyTextData(subtitle2View, subtitle2Data, 12)
        } ?: run {
            subtitle2View.visibility = GONE
        }

        // Only a type of exactly "outline" (the check is case-sensitive) gets a stroked
        // background. It uses the data colours, falling back to white fill and grey_200 border,
        // with a base-spacing radius and border_stroke_width stroke. Other types leave the
        // background unchanged.
        data.bottomButtonData?.let { buttonData ->
            if (buttonData.type?.equals("outline", false) == true) {
                ViewUtils.setRoundedBackgroundWithStroke(
                    buttonContainer,
                    ViewUtils.resolveColor(
                        context,
                        buttonData.bgColor
                    ) ?: ContextCompat.getColor(context,
                        R.color.sushi_white),
                    resources.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat(),
                    ViewUtils.resolveColor(
                        context,
                        buttonData.borderColor
                    ) ?: ContextCompat.getColor(context,
                        R.color.sushi_grey_200),
                    resources.getDimensionPixelOffset(R.dimen.border_stroke_width),
                    null)
            }
            // Set explicitly so that a row hidden earlier, by setData or a VisibilityPayload,
            // shows again.
            buttonContainer.visibility = VISIBLE
            // The button's text and colour are wrapped in TextData and created with type 23.
            ViewUtils.setTextData(
                buttonTextView,
                ZTextData.create(
                    23,
                    TextData(
                        buttonData.text,
                        buttonData.color
                    )
                )
            )
            ViewUtils.setIconData(prefixIconView, buttonData.prefixIcon)
        } ?: run {
            // The row is hidden when there is no button data.
            buttonContainer.visibility = GONE
        }

        // Runs after every child has been set up, and applies to this view itself.
        ViewUtils.setLayoutConfig(this, data.layoutConfigData)
    }

    /**
     * Sizes the image inside the frame. For example, an imageWidth of 132 px with a border that
     * converts to 6 px gives an inner size of 120, a circular radius of 60 and padding of 6, so
     * 120 + 6 + 6 fills the 132.
     */
    private fun setImageData(data: ImageData?) {
        // setData calls this only with non-null data, so this branch is a guard for other callers.
        if (data == null) {
            imageContainer.visibility = View.GONE
            return
        }
        // Set explicitly so that a frame hidden by an earlier call shows again.
        imageContainer.visibility = View.VISIBLE
        val imageView = imageView
        val outerSize = imageWidth
        // CENTER_CROP is passed as the fallback when data.scaleType is absent.
        ViewUtils.setImageScaleType(
            imageView,
            data.scaleType,
            ImageView.ScaleType.CENTER_CROP
        )

        // A missing border counts as width 0, so the inner size equals the outer size.
        val borderWidthInt = ViewUtils.dpToPx(data.border?.width ?: 0f)
        val innerSize = outerSize - (borderWidthInt * 2)
        // Four candidate radii are passed. Half of innerSize, not outerSize, is given so that a
        // circle rounds fully at the shrunk size.
        ViewUtils.setCornerRadiusByType(
            data,
            imageView,
            imageView.resources.getDimension(R.dimen.dimen_0),
            imageView.resources.getDimension(R.dimen.sushi_spacing_mini),
            innerSize.toFloat() / 2,
            imageView.resources.getDimension(R.dimen.dimen_0)
        )
        (imageView.layoutParams).apply {
            // The image is shrunk so that image plus border padding adds up to outerSize.
            height = innerSize
            width = innerSize
        }

        // The radius is read after setCornerRadiusByType, so it reflects the radius that call just
        // chose.
        val (borderWidth, radius) = Pair(borderWidthInt, imageView.cornerRadius)
        // The image is loaded only after its size and corners are set.
        ViewUtils.setImageData(this.imageView, data, aspectRatio)
        val container = imageContainer
        val image = imageView
        val border = data.border
        if (border != null) {
            // A border that converts to 0 px is treated as no border.
            val borderWidth = if (borderWidth == 0) null else borderWidth
            if (borderWidth != null) {
                // Uses the first entry of border.colors, and white when the list is missing, empty
                // or the colour does not resolve.
                val borderColor = ViewUtils.resolveColor(
                    container.context,
                    border.colors?.let { ListUtils.getOrNull(0, it) }
                ) ?: container.resources.getColor(R.color.sushi_white)
                // The outer radius is the image radius plus half the border width, so the ring
                // follows the image's curve. The division is on integers, so a 7 px border adds 3,
                // and a radius of 60 gives 63.
                ViewUtils.setRoundedBackground(
                    radius + borderWidth / 2,
                    borderColor,
                    container)
                // Padding equal to the border width leaves the frame's background visible as a
                // ring around the image.
                container.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
            } else {
                // Resetting padding and the image background stops a reused view from keeping an
                // earlier item's ring gap.
                container.setPadding(0, 0, 0, 0)
                image.background = null
            }
        } else {
            container.setPadding(0, 0, 0, 0)
            image.background = null
        }
    }
}
