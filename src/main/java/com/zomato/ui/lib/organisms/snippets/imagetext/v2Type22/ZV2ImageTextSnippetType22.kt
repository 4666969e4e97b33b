/*
 * A card that shows a snippet of up to six texts, four icons, an image, a corner tag, a tag row,
 * an optional gradient and an optional toggle button. Construction inflates the layout, keeps
 * references to its child views, styles the card and installs one click listener that reads
 * currentData when the click happens. setData stores the item first and then binds each part.
 * Parts with optional data are set to GONE when that data is null, and the tag row is also hidden
 * when its list is empty.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.applyLayoutConfigMargin
import com.zomato.ui.atomiclib.utils.getDimenValue
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

class ZV2ImageTextSnippetType22 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val clickListener: ClickListener? = null
) : CardView(context, attrs, defStyleAttr), DataHolder<ZV2ImageTextSnippetDataType22> {

    /**
     * Because this extends SnippetInteraction2, the same listener also serves as the interaction
     * passed to the toggle button binding in setData.
     */
    interface ClickListener : SnippetInteraction2 {
        fun onZV2ImageTextSnippetType22Clicked(item: ZV2ImageTextSnippetDataType22?)
    }

    companion object {
        const val defaultInt = 0
    }

    /**
     * These lazy dimensions are resolved on first use in init. spacingPico is kept as a Float
     * because cardElevation takes a Float, while the other two are pixel offsets.
     */
    private val spacingBase by lazy {
        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    private val spacingExtra by lazy {
        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
    }

    private val spacingPico by lazy {
        resources.getDimension(R.dimen.sushi_spacing_pico)
    }

    private val topLeftTag: ZTag
    private val tagsFlexBox: FlexboxLayout
    private val title: ZTextView
    private val subtitle: ZTextView
    private val subtitleIcon: ZIconFontTextView
    private val subtitle2: ZTextView
    private val subtitle2Icon: ZIconFontTextView
    private val subtitle3: ZTextView
    private val subtitle3Icon: ZIconFontTextView
    private val subtitle4: ZTextView
    private val subtitle5: ZTextView
    private val subtitle5Icon: ZIconFontTextView
    private val image: ZRoundedImageView
    private val toggleButton: ZButton
    private val toggleButtonContainer: FrameLayout
    private val gradientView: FrameLayout
    var currentData: ZV2ImageTextSnippetDataType22? = null

    init {
        // Passing this as the root attaches the inflated views under the card, so this must run
        // before the findViewById lookups below, which search that hierarchy.
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_22, this)

        gradientView = findViewById(R.id.gradientView)
        image = findViewById(R.id.image)
        val leftContainer = findViewById<ConstraintLayout>(R.id.left_container)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle2Icon = findViewById(R.id.subtitle2Icon)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle3Icon = findViewById(R.id.subtitle3Icon)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle5 = findViewById(R.id.subtitle5)
        subtitle5Icon = findViewById(R.id.subtitle5Icon)
        subtitleIcon = findViewById(R.id.subtitleIcon)
        tagsFlexBox = findViewById(R.id.tagsFlexBox)
        title = findViewById(R.id.title)
        toggleButton = findViewById(R.id.toggleButton)
        toggleButtonContainer = findViewById(R.id.toggleButtonContainer)
        topLeftTag = findViewById(R.id.top_left_tag)

        cardElevation = spacingPico
        // The corner radius is spacingExtra converted from whole pixels to Float, while the
        // content padding is spacingBase on all four sides.
        radius = spacingExtra.toFloat()
        setContentPadding(spacingBase, spacingBase, spacingBase, spacingBase)

        // White rounded background for the left container and a white-stroked one for the toggle button
        val white = ContextCompat.getColor(context, R.color.sushi_white)
        setRoundedBackground(resources.getDimension(R.dimen.sushi_spacing_base), white, leftContainer)
        ViewUtils2.setBackgroundWithStroke(
            toggleButtonContainer,
            ContextCompat.getColor(context, R.color.sushi_white),
            ContextCompat.getColor(context, R.color.sushi_white),
            resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )

        // The lambda reads currentData only when a click happens, so it reports whatever setData
        // last stored, null included.
        setOnClickListener {
            clickListener?.onZV2ImageTextSnippetType22Clicked(currentData)
        }
    }

    override fun setData(data: ZV2ImageTextSnippetDataType22?) {
        // This is stored before the null check, so setData(null) makes clicks report null while
        // the previously bound views keep their content.
        currentData = data
        data ?: return
        applyLayoutConfigMargin(this, data.marginLayoutConfig)
        setTextData(title, data.titleData)
        setTextData(subtitle, data.subtitleData)
        setTextData(subtitle2, data.subtitle2Data)
        setTextData(subtitle3, data.subtitle3Data)
        setTextData(subtitle4, data.subtitle4Data)
        setTextData(subtitle5, data.subtitle5Data)
        subtitleIcon.setIconData(data.subtitleIcon)
        subtitle2Icon.setIconData(data.subtitle2Icon)
        subtitle3Icon.setIconData(data.subtitle3Icon)
        subtitle5Icon.setIconData(data.subtitle5Icon)
        setImageData(image, data.imageData, null)
        topLeftTag.setData(data.tagData)

        // A null list and an empty list both reach the hiding branch, because takeIf turns an
        // empty list into null. For example, tags = emptyList() sets the flexbox to GONE.
        data.tags?.takeIf { it.isNotEmpty() }?.let { tags ->
            tagsFlexBox.visibility = View.VISIBLE
            SnippetTagHelper.addTagViews(tagsFlexBox, tags, 2)
        } ?: tagsFlexBox.run { visibility = View.GONE }

        data.gradientColorData?.let {
            // This writes the corner radius into the data object before the drawable is built, so
            // the gradient corners match the left container's sushi_spacing_base rounding.
            it.cornerRadius = resources.getDimension(R.dimen.sushi_spacing_base)
            gradientView.visibility = View.VISIBLE
            gradientView.background = it.getLinearGradientColorDrawable(
                context,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        } ?: gradientView.run { visibility = View.GONE }

        // The container is hidden whenever rightToggleButton is null. Otherwise it is shown and
        // bound, with a null uniqueId passed as an empty string through orEmpty.
        data.rightToggleButton?.let {
            toggleButtonContainer.visibility = View.VISIBLE
            context?.run {
                getDimenValue(R.dimen.sushi_textsize_100, this)
            }
            SnippetHelper.bindToggleButton(
                toggleButton,
                it,
                clickListener as? SnippetInteraction2,
                it.uniqueId.orEmpty(),
                null
            )
        }?: toggleButtonContainer.run { visibility = View.GONE }
    }
}
