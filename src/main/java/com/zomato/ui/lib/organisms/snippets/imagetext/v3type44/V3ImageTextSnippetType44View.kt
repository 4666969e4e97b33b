/*
 * Renders a rounded image card with an optional border, bottom gradient, three text slots, a
 * corner tag, a centre icon and a coloured overlay, and reports taps to a listener. onChildAdded
 * fills the lateinit view fields and must run before setData, which reads them. setData stores the
 * model and derives a corner radius and a border width. These two values drive the frame stroke,
 * the image inset, the image corners and the gradient corners. Most optional sections are shown
 * when their data exists and hidden or reset when it does not, so a reused view does not keep an
 * earlier binding's look.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type44

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.bindTextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.applyGradientBackground
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxTruncated
import com.zomato.ui.atomiclib.utils.loadImageWithAspect
import com.zomato.ui.atomiclib.utils.parseGravity
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.safeGet
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setImageScaleType
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZImageTagView

class V3ImageTextSnippetType44View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: V3ImageTextSnippetType44ClickListener? = null,
) : ShimmerInflateLayout(ctx, set, defStyleAttr), DataHolder<V3ImageTextSnippetDataType44> {
    private lateinit var topLeftTag: ZImageTagView
    private lateinit var topRightTitle: StaticTextView
    private lateinit var centerIcon: ZIconFontTextView
    private lateinit var image: ZRoundedImageView
    /**
     * Holds the last model passed to setData and is read again by the click listener. Only this
     * class can write it.
     */
    var data: V3ImageTextSnippetDataType44? = null
        private set
    /**
     * Fallback corner radius in pixels, read once when the view is built. It is used when neither
     * borderData.radius nor cornerRadius is set.
     */
    private val spacingExtra =
        ctx.resources.getDimension(com.application.zomato.R.dimen.sushi_spacing_extra)
    private lateinit var title: StaticTextView
    private lateinit var subtitle: StaticTextView
    private lateinit var bottomGradientView: View
    private lateinit var frameLayout: FrameLayout
    private lateinit var overlayFrameLayout: FrameLayout
    private lateinit var overlayTitle: StaticTextView
    private val layoutId: Int = com.application.zomato.R.layout.layout_v3_image_text_snippet_type_44

    override fun onChildAdded(v: View) {
        // The listener is set once here and reads data when tapped, so it sends the clickAction of
        // the latest setData, or null before any binding or after setData(null).
        setOnClickListener {
            interaction?.onV3ImageTextSnippetType44Click(data?.clickAction)
        }

        // These lookups expect the snippet layout to be inside this view already; a field left
        // unassigned would throw on its first use in setData.
        title = findViewById(R.id.title)
        subtitle = findViewById(com.application.zomato.R.id.subtitle)
        topLeftTag = findViewById(com.application.zomato.R.id.top_left_tag)
        image = findViewById(R.id.image)
        bottomGradientView = findViewById(com.application.zomato.R.id.gradient)
        frameLayout = findViewById(com.application.zomato.R.id.dummy_frame)
        topRightTitle = findViewById(com.application.zomato.R.id.top_right_title)
        overlayFrameLayout = findViewById(com.application.zomato.R.id.overlay_frame)
        overlayTitle = findViewById(com.application.zomato.R.id.overlay_title)
        centerIcon = findViewById(com.application.zomato.R.id.centerIcon)
        val parentContainer: ConstraintLayout = findViewById(com.application.zomato.R.id.parent_container)
    }

    override fun getLayoutId() = layoutId

    override fun setData(data: V3ImageTextSnippetDataType44?) {
        this.data = data
        // A null model is stored, but every view keeps showing its previous binding.
        data ?: return

        // Radius precedence is borderData.radius, then cornerRadius, then spacingExtra. For
        // example, a border radius of 8 with a cornerRadius of 12 uses 8 dp converted to pixels.
        val cornerRadius = this.data?.let {
            val borderRadius = it.borderData?.radius
            val itemCornerRadius = it.cornerRadius
            when {
                borderRadius != null -> dpToPx(borderRadius).toFloat()
                itemCornerRadius != null -> dpToPx(itemCornerRadius).toFloat()
                else -> spacingExtra
            }
        } ?: spacingExtra

        // Stroke width in whole pixels, taken from borderData.width or else from the dimen_2
        // resource.
        val borderWidth = this.data?.let {
            val borderWidthDp = it.borderData?.width
            if (borderWidthDp != null) {
                dpToPxTruncated(borderWidthDp)
            } else {
                context.resources.getDimensionPixelOffset(com.application.zomato.R.dimen.dimen_2)
            }
        } ?: run {
            context.resources.getDimensionPixelOffset(com.application.zomato.R.dimen.dimen_2)
        }

        // Shrinking the image radius by the stroke width keeps its corners concentric with the
        // frame's outer curve. For example, a 24 px frame radius and a 3 px border give the image
        // a 21 px radius.
        image.cornerRadius = (cornerRadius - borderWidth)

        // If border is present, show the border color over the background
        val defaultColor = resources.getColor(com.application.zomato.R.color.color_transparent)
        this.data?.let {
            if (it.borderData != null) {
                // The stroke colour comes from the first entry of borderData.colors and falls back
                // to transparent when none resolves. The fill stays transparent so only the stroke
                // is drawn.
                frameLayout.setBackgroundWithStrokeDefaults(
                    solidColor = defaultColor,
                    cornerRadius = cornerRadius,
                    strokeColor = resolveColorWithTransparency(
                        context,
                        this.data?.borderData?.colors?.let { colors -> safeGet(0, colors) }
                    ) ?: resources.getColor(com.application.zomato.R.color.color_transparent),
                    strokeWidth = borderWidth
                )
            } else {
                // A zero stroke and a transparent fill clear any border that a previous binding
                // drew.
                frameLayout.setBackgroundWithStrokeDefaults(
                    solidColor = resources.getColor(com.application.zomato.R.color.color_transparent),
                    cornerRadius = cornerRadius,
                    strokeColor = resources.getColor(com.application.zomato.R.color.color_transparent),
                    strokeWidth = 0
                )
            }

        }

        // if border is present then adding the margin around the image
        this.data?.borderData?.let {
            // Insetting the image by the stroke width on every side leaves the frame's stroke
            // visible around the image rather than hidden under it.
            image.setMargins(
                borderWidth, borderWidth, borderWidth, borderWidth
            )
        } ?: run {
            // The margins are reset so a view reused after a bordered item does not keep the
            // inset.
            image.setMargins(0, 0, 0, 0)
        }

        image.loadImageWithAspect(
            imageData = this.data?.imageData
        )
        // Set scale type
        image.setImageScaleType(
            scaleType = this.data?.imageData?.scaleType
                ?: com.zomato.ui.atomiclib.data.image.ScaleType.CENTER_CROP,
            defaultScaleType = ImageView.ScaleType.FIT_CENTER
        )



        // The gradient appears only when gradientColorData is set. It gets the same corner radius
        // so it stays inside the rounded frame.
        this.data?.gradientColorData?.let {
            bottomGradientView.visibility = View.VISIBLE
            bottomGradientView.applyGradientBackground(gradientData = it)
            bottomGradientView.applyCornerRadius(cornerRadius = cornerRadius)
        } ?: run {
            bottomGradientView.visibility = View.GONE
        }

        // Each text view is bound even when its data is null, leaving bindTextData to decide what
        // an empty entry shows.
        title.bindTextData(
            data = ZTextData.create(
                textSize = 54,
                textData = this.data?.titleData,
                textColorId = com.application.zomato.R.color.sushi_white
            )
        )
        // Alignment falls back to centred when titleData gives none.
        title.setGravity(
            this.data?.titleData?.alignment?.parseGravity() ?: Gravity.CENTER
        )

        subtitle.bindTextData(
            data = ZTextData.create(
                textSize = 11,
                textData = this.data?.subtitleData,
                textColorId = com.application.zomato.R.color.sushi_white,
            )
        )
        subtitle.setGravity(
            this.data?.subtitleData?.alignment?.parseGravity() ?: Gravity.CENTER
        )

        // subtitle2Data fills the top-right slot and, unlike the title and subtitle, gets no
        // gravity call here.
        topRightTitle.bindTextData(
            data = ZTextData.create(
                textSize = 11,
                textData = this.data?.subtitle2Data,
                textColorId = com.application.zomato.R.color.sushi_white,
            )
        )

        // Uses the same precedence as the corner radius above, here for the overlay's rounded
        // background.
        val overlayCornerRadius = this.data?.let {
            val borderRadius = it.borderData?.radius
            val itemCornerRadius = it.cornerRadius
            when {
                borderRadius != null -> dpToPx(borderRadius)
                itemCornerRadius != null -> dpToPx(itemCornerRadius)
                else -> spacingExtra
            }
        } ?: spacingExtra

        val overlayBorderWidth = this.data?.let {
            val borderWidthDp = it.borderData?.width
            if (borderWidthDp != null) {
                dpToPxTruncated(borderWidthDp)
            } else {
                context.resources.getDimensionPixelOffset(com.application.zomato.R.dimen.dimen_2)
            }
        } ?: run {
            context.resources.getDimensionPixelOffset(com.application.zomato.R.dimen.dimen_2)
        }

        // The overlay title is bound even when the overlay frame ends up hidden.
        overlayTitle.bindTextData(
            data = ZTextData.create(
                textSize = 34,
                textData = this.data?.overlayContainer?.titleData,
                textColorId = com.application.zomato.R.color.sushi_white
            )
        )

        // The overlay appears only when bgColorData exists; a colour that does not resolve falls
        // back to transparent.
        this.data?.overlayContainer?.bgColorData?.let {
            overlayFrameLayout.visibility = View.VISIBLE
            setCornerBackground(
                overlayCornerRadius,
                resolveColorWithTransparency(context, it)
                    ?: resources.getColor(com.application.zomato.R.color.color_transparent),
                overlayFrameLayout
            )
        } ?: run {
            overlayFrameLayout.visibility = View.GONE
            // Clearing the background as well as hiding the frame keeps an earlier overlay colour
            // from lingering on a reused view.
            overlayFrameLayout.background = null
        }

        // The icon and the tag are handed to their helpers, which decide how a null entry is
        // shown.
        centerIcon.bindIconData(iconData = this.data?.centerIcon)

        topLeftTag.bindTagView(this.data?.topLeftTag)
    }
}
