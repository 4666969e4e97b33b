/*
 * Renders a collapsible card from an AccordionSnippetDataType5 and keeps its expanded state inside
 * that data object. setData stores the data and binds the title, a rebuilt list of subtitle rows,
 * two subtitles, the icon and the image. It then calls refreshVisibility and picks one of four
 * background styles. Taps on the card or its icon go to toggleExpanded, which flips
 * accordionConfig.isExpanded in place, animates the icon, re-applies visibility and notifies the
 * listener. Until setData has stored data, a toggle changes nothing but still calls the listener
 * with null.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type5

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * The optional interactionListener only seeds the mutable interaction property. defStyleAttr
 * defaults to DEFAULT_VALUE, which is 0.
 */
class AccordionSnippetType5View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    interactionListener: InteractionListener? = null,
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<AccordionSnippetDataType5> {

    /**
     * Read on every toggle, so a listener assigned after construction still receives later taps.
     */
    var interaction: InteractionListener? = interactionListener
    /**
     * The icon angle for the expanded state, in degrees; the collapsed state uses 0. Both the
     * instant rebind and the tap animation use it.
     */
    private val expandedRotation = 180f
    private val animationDuration = 200L
    /**
     * Converted to pixels once at construction. It is used only by the gradient background when
     * the data has no cornerRadius.
     */
    private val defaultCornerRadius: Float = ViewUtils.dimenToPx(R.dimen.size_12, context).toFloat()

    init {
        // Inflation must run before the findViewById initializers below. Kotlin runs initializers
        // and init blocks in declaration order, and the lookups would otherwise find nothing for
        // the non-null properties.
        View.inflate(context, R.layout.accordion_snippet_type_5, this)
    }

    private var data: AccordionSnippetDataType5? = null
    private val accordionIcon: ZIconFontTextView = findViewById<ZIconFontTextView>(R.id.accordion_icon)
    private val imageView: ZRoundedImageView = findViewById<ZRoundedImageView>(R.id.image)
    private val subtitleView: ZTextView = findViewById<ZTextView>(R.id.subtitle)
    private val subtitle2View: ZTextView = findViewById<ZTextView>(R.id.subtitle2)
    private val titleView: ZTextView = findViewById<ZTextView>(R.id.title)
    private var verticalSubtitles: LinearLayout? = findViewById<LinearLayout>(R.id.vertical_subtitles)

    init {
        // The icon and the whole card both toggle, so a tap anywhere expands or collapses the
        // card.
        accordionIcon?.setOnClickListener {
            toggleExpanded()
        }

        setOnClickListener {
            toggleExpanded()
        }
    }

    /**
     * Sets the rotation directly, with no animation, so rebinding snaps the icon to the stored
     * state.
     */
    private fun setAccordionIconData(isExpanded: Boolean) {
        val iconState = data?.accordionConfig?.accordionIcon
        ViewUtils.bindIconTextDefault(
            accordionIcon,
            ZIconData.create(iconState)
        )
        accordionIcon.rotation = if (isExpanded) expandedRotation else 0f
    }

    /**
     * An element with empty content stays GONE whatever visibility is requested. For example, when
     * expanded with VISIBLE but subtitle2 text is empty, subtitle2 remains GONE while the others
     * show.
     */
    private fun setViewElementVisibilityState(visibility: Int) {
        subtitleView.visibility = if (data?.subtitle?.text.isNullOrEmpty()) View.GONE else visibility
        subtitle2View.visibility = if (data?.subtitle2?.text.isNullOrEmpty()) View.GONE else visibility
        imageView.visibility = if (data?.imageData?.url.isNullOrEmpty()) View.GONE else visibility
        val subTitlesEmpty = data?.subtitlesList.isNullOrEmpty()
        verticalSubtitles?.visibility = if (subTitlesEmpty) View.GONE else visibility
    }

    /**
     * The flag is written into the shared data object, so a later setData with the same object
     * restores this state. If data or accordionConfig is null, the write is skipped and isExpanded
     * reads as false.
     */
    fun toggleExpanded() {
        data?.accordionConfig?.isExpanded = !(data?.accordionConfig?.isExpanded ?: false)
        val isExpanded = data?.accordionConfig?.isExpanded ?: false

        accordionIcon.clearAnimation()
        // Animates from the current angle, so a second tap during the 200 ms run turns the icon
        // back from wherever it is.
        accordionIcon.animate()
            .rotation(if (isExpanded) expandedRotation else 0f)
            .setDuration(animationDuration)
            .start()
        // Runs before the listener call, so the listener observes views that already match the new
        // state.
        refreshVisibility()
        interaction?.handleAccordionSnippetType5Tap(data)
    }

    /**
     * The title shows when collapsed; when expanded, it shows only if shouldKeepTitleOnExpand is
     * true. With no config, neither comparison matches and the title is hidden.
     */
    fun refreshVisibility() {
        if (data?.accordionConfig?.isExpanded == false) {
            titleView.visibility = View.VISIBLE
        } else if (data?.accordionConfig?.isExpanded == true) {
            if (data?.accordionConfig?.shouldKeepTitleOnExpand == true) {
                titleView.visibility = View.VISIBLE
            } else {
                titleView.visibility = View.GONE
            }
        } else {
            titleView.visibility = View.GONE
        }
        // Only an explicit true counts as expanded, so a missing config hides every optional
        // element.
        val toBeVisible = data?.accordionConfig?.isExpanded == true
        val visibilityInt = if (!toBeVisible) {
            View.GONE
        } else {
            View.VISIBLE
        }
        setViewElementVisibilityState(visibilityInt)
    }

    /**
     * A null argument is ignored, which leaves the previous data and views in place.
     */
    override fun setData(accordionData: AccordionSnippetDataType5?) {
        accordionData ?: return
        data = accordionData
        // The title comes from accordionConfig.title, not from a top-level field of the data.
        ViewUtils.bindMarkdownTextWithDefaults(
            titleView,
            ZTextData.create(
                23,
                data?.accordionConfig?.title,
                null,
                null,
                null,
                null, null, 0,
                R.color.sushi_grey_900,
            ),
        )

        // Rows are cleared before rebuilding so repeated binds don't stack duplicates. With a null
        // list, the old rows are not removed, only hidden. An empty list clears the rows, and
        // refreshVisibility then hides the container.
        data?.subtitlesList?.let {
            verticalSubtitles?.removeAllViews()
            for (param in it) {
                verticalSubtitles?.let { container ->
                    val textView = ZTextView(context)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                    textView.layoutParams = layoutParams
                    // Spacing between each row's text and any compound drawable the markdown
                    // binding places beside it.
                    textView.compoundDrawablePadding = ViewUtils.dimenToPx(R.dimen.sushi_spacing_micro, textView.context)
                    ViewUtils.bindMarkdownTextWithDefaults(
                        textView,
                        ZTextData.create(
                            22,
                            param.title,
                        ),
                    )
                    // Bottom padding separates consecutive stacked rows.
                    textView.setPadding(0, 0, 0, textView.context.resources.getDimensionPixelOffset(R.dimen.size_8))
                    container.addView(textView)
                }
            }
        } ?: run { verticalSubtitles?.visibility = View.GONE }

        ViewUtils.bindMarkdownTextWithDefaults(
            subtitleView,
            ZTextData.create(
                34,
                accordionData.subtitle,
                null,
                null,
                null,
                null, null, 0,
                R.color.sushi_grey_900,
            ),
        )

        // Unlike the other texts, subtitle2 also passes a clickable flag, which is true only when
        // subtitle2.isClickable is true.
        ViewUtils.bindMarkdownTextWithDefaults(
            subtitle2View,
            ZTextData.create(
                14,
                accordionData.subtitle2,
                null,
                null,
                null,
                null, null, 0,
                R.color.sushi_grey_900,
            ),
            0,
            accordionData.subtitle2?.isClickable == true,
        )

        // A missing config binds the icon in its collapsed, unrotated position.
        val isExpanded = data?.accordionConfig?.isExpanded ?: false
        setAccordionIconData(isExpanded)

        // refreshVisibility runs afterwards and sets the image's final visibility from its url and
        // the expanded state.
        ViewUtils.loadZImageOrHide(imageView, ZImageData.create(data?.imageData), 1.04f)
        ViewUtils.setPaddingFromConfig(this, accordionData.layoutConfigData)

        // Applies visibility once the content is bound, so a fresh bind reflects the stored
        // isExpanded flag.
        refreshVisibility()
        // Falls back to white when snippetBgColor can't be resolved. The border colour below falls
        // back to grey_100.
        val resolvedBackgroundColor = ViewUtils.resolveColorWithTransparency(
            context,
            data?.snippetBgColor,
        )
            ?: ContextCompat.getColor(getContext(), R.color.sushi_white)

        val borderColor = ViewUtils.resolveColorWithTransparency(
            context,
            data?.borderColor,
        ) ?: ContextCompat.getColor(getContext(), R.color.sushi_grey_100)
        val gradientData = data?.gradientColorData
        val colors = gradientData?.colors

        // The gradient is used unless its colour list is present but empty.
        if (gradientData != null && colors?.isEmpty() != true) {
            // This writes the pixel radius back into the data's gradient object. A cornerRadius of
            // 8 becomes dpToPxFloat(8); a null cornerRadius uses defaultCornerRadius.
            gradientData.cornerRadius = data?.cornerRadius?.let {
                ViewUtils.dpToPxFloat(
                    it,
                )
            } ?: defaultCornerRadius
            // The eight floats are x/y radius pairs for the four corners in GradientDrawable
            // order, so every corner gets the same rounding.
            UiViewUtils.setGradientBackground(
                this,
                gradientData,
                floatArrayOf(
                    gradientData.cornerRadius,
                    gradientData.cornerRadius,
                    gradientData.cornerRadius,
                    gradientData.cornerRadius,
                    gradientData.cornerRadius,
                    gradientData.cornerRadius,
                    gradientData.cornerRadius,
                    gradientData.cornerRadius,
                ),
                GradientDrawable.Orientation.LEFT_RIGHT,
                borderColor,
                ViewUtils.dimenToPx(
                    R.dimen.dimen_point_five,
                    context,
                ),
            )
            // Gradient cards use page-side spacing for subtitle2's last margin argument and for
            // the image rounding, instead of the femto value used by the other three branches.
            ViewUtils.setMarginDimens(
                subtitle2View,
                null,
                null,
                null,
                R.dimen.sushi_spacing_page_side,
            )
            ViewUtils.setPaddingDimens(
                imageView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.dimen_point_five,
                R.dimen.dimen_point_five,
            )
            imageView.setCornerRadius(ViewUtils.dimenToPx(R.dimen.sushi_spacing_page_side, context))
        } else if (data?.topRadius != null) {
            val topCornersRadius = data?.topRadius
            // The first four entries are the top-left and top-right pairs. For example, topRadius
            // 8 puts dpToPxFloat(8) in entries 0 to 3 and 0 in entries 4 to 7.
            ViewUtils.setBackgroundWithCornerRadii(
                this,
                resolvedBackgroundColor,
                floatArrayOf(
                    topCornersRadius?.let {
                        ViewUtils.dpToPxFloat(
                            it,
                        )
                    } ?: 0f,
                    topCornersRadius?.let {
                        ViewUtils.dpToPxFloat(
                            it,
                        )
                    } ?: 0f,
                    data?.topRadius?.let {
                        ViewUtils.dpToPxFloat(
                            it,
                        )
                    } ?: 0f,
                    data?.topRadius?.let {
                        ViewUtils.dpToPxFloat(
                            it,
                        )
                    } ?: 0f,
                    0f,
                    0f,
                    0f,
                    0f,
                ),
                borderColor,
                context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
            )
            ViewUtils.setMarginDimens(
                subtitle2View,
                null,
                null,
                null,
                R.dimen.sushi_spacing_femto,
            )
            ViewUtils.setPaddingDimens(
                imageView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
            )
            imageView.setCornerRadius(ViewUtils.dimenToPx(R.dimen.sushi_spacing_femto, context))
        } else if (data?.bottomRadius != null) {
            val bottomCornersRadius = data?.bottomRadius
            // The mirror of the top case: the last four entries are the bottom-right and
            // bottom-left pairs, so only the bottom corners are rounded.
            ViewUtils.setBackgroundWithCornerRadii(
                this,
                resolvedBackgroundColor,
                floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    bottomCornersRadius?.let {
                        ViewUtils.dpToPxFloat(
                            it,
                        )
                    } ?: 0f,
                    bottomCornersRadius?.let {
                        ViewUtils.dpToPxFloat(
                            it,
                        )
                    } ?: 0f,
                    bottomCornersRadius?.let {
                        ViewUtils.dpToPxFloat(
                            it,
                        )
                    } ?: 0f,
                    bottomCornersRadius?.let {
                        ViewUtils.dpToPxFloat(
                            it,
                        )
                    } ?: 0f,
                ),
                borderColor,
                context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
            )
            ViewUtils.setMarginDimens(
                subtitle2View,
                null,
                null,
                null,
                R.dimen.sushi_spacing_femto,
            )
            ViewUtils.setPaddingDimens(
                imageView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
            )
            imageView.setCornerRadius(ViewUtils.dimenToPx(R.dimen.sushi_spacing_femto, context))
        } else {
            // Used when there is no usable gradient and neither topRadius nor bottomRadius is set.
            // cornerRadius is passed without the dpToPxFloat step used above; when it is null,
            // dimen_10 is read in pixels.
            ViewUtils.setRoundedBackground(
                this,
                resolvedBackgroundColor,
                data?.cornerRadius ?: context.resources.getDimension(R.dimen.dimen_10),
                borderColor,
                context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
                null,
            )
            // The three non-gradient branches share the same femto spacing for subtitle2's margin
            // and the image's padding and rounding.
            ViewUtils.setMarginDimens(
                subtitle2View,
                null,
                null,
                null,
                R.dimen.sushi_spacing_femto,
            )
            ViewUtils.setPaddingDimens(
                imageView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
            )
            imageView.setCornerRadius(ViewUtils.dimenToPx(R.dimen.sushi_spacing_femto, context))
        }
    }

    /**
     * Called after every toggle with the bound data, whose isExpanded flag has already flipped, or
     * with null if nothing was bound.
     */
    interface InteractionListener {
        fun handleAccordionSnippetType5Tap(snippetData: AccordionSnippetDataType5?)
    }

    companion object {
        /**
         * Default defStyleAttr for the overloaded constructors, meaning no default style
         * attribute.
         */
        const val DEFAULT_VALUE = 0
    }
}
