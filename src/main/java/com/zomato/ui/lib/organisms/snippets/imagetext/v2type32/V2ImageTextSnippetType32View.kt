/*
 * Binds a V2ImageTextSnippetDataType32 to a horizontal row made of a main image, a tag, title and
 * subtitle texts, an optional button, a toggle-vote snippet and a left block holding a second
 * image with a coloured corner tag. Construction inflates the layout, resolves the child views and
 * wires click handling once, while setData rebinds every child on each call and then styles the
 * root container from the colour, radius and layout-config fields. The bound item is kept in
 * snippetData so click trackers read whatever was bound last. The tag2 padding helper in the
 * companion works from the tag's measured line count, so it only means something once that text
 * has been laid out.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.reviewsFeed.feed.ui.activity.FeedActivityClickListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ClickDispatcher
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetClickListener
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippet
import com.zomato.ui.lib.utils.UiViewUtils

class V2ImageTextSnippetType32View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: V2ImageTextSnippetInteractionListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType32> {

    init {
        // The layout has to be inflated before the child views below are looked up
        inflate(context, R.layout.layout_v2_image_text_snippet_type_32, this)
    }

    /**
     * These are resolved in declaration order right after the first init block; moving them above
     * it would make findViewById return null and these non-null properties would fail at
     * construction.
     */
    val button: ZButton = findViewById(R.id.button)
    val buttonContainer: LinearLayout = findViewById(R.id.button_container)
    val icon: ZIconFontTextView = findViewById(R.id.icon)
    val image: ZRoundedImageView = findViewById(R.id.image)
    val image2: ZRoundedImageView = findViewById(R.id.image2)
    val leftContainer: ConstraintLayout = findViewById(R.id.leftContainer)
    val progress: ZProgressBar = findViewById(R.id.progress)
    val subtitle1: ZTextView = findViewById(R.id.subtile1)
    val subtitle2: ZTextView = findViewById(R.id.subtile2)
    val subtitle2Container: LinearLayout = findViewById(R.id.subtitle2_container)
    val tag2: ZTextView = findViewById(R.id.tag2)
    val title: ZTextView = findViewById(R.id.title)
    val zTag: ZTag = findViewById(R.id.zTag)

    var snippetData: V2ImageTextSnippetDataType32? = null

    val rootContainer: LinearLayout = findViewById(R.id.root_container)
    val tag2TriangleView: View = findViewById(R.id.tag2_triangle_view)
    val toggleVoteSnippet: ToggleVoteSnippet = findViewById(R.id.toggle_vote_snippet)


    /**
     * Runs after every property above is set, so the button, image2 and toggle views already exist
     * here.
     */
    init {
        orientation = HORIZONTAL
        val clickDispatcher = ClickDispatcher(this, ClickDispatcher.V2_IMAGE_TEXT_TYPE_32_BIG_IMAGE_RIGHT_C1_CLICK)
        setOnClickListener(CrystalSnippetClickListener(this, 18))
        button.setOnClickListener(FeedActivityClickListener(this, 28))
        // The lambda reads snippetData at click time, so the tracking always uses the most
        // recently bound item rather than the one present at construction.
        ViewUtils2.setClickListenerWithTracking(image2, { snippetData }, clickDispatcher)
        button.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        // Passes on the constructor's interaction listener, which may be null when the view is
        // built with the default arguments.
        toggleVoteSnippet.setInteraction(interaction)
    }

    private fun setTag2Data(type: V2ImageTextSnippetDataType32) {

        // A tag whose text is null or empty counts as absent; for example tagText "" takes the
        // else branch and hides tag2 and its triangle.
        val tag2Data = type.tag2Data?.takeIf { it.tagText?.text.isNullOrEmpty().not() }
        if (tag2Data != null) {
            ViewUtils2.applyTextData(
                tag2,
                ZTextData.create(44, tag2Data.tagText, colorResId = R.color.sushi_white)
            )
            // Queued on tag2's message queue, so it runs after this bind returns instead of
            // inline.
            tag2.post(ViewActionRunnable(this,14))
            val colorData = ZColorData.fromColorData(tag2Data.tagColorData)
            val colorInt = colorData.getColor(tag2.context)

            val cornerRadius = resources.getDimension(R.dimen.sushi_spacing_mini)
            // The first four radii are zero and the last four use the mini spacing; in Android's
            // corner-radii order this keeps the top corners square and rounds the bottom ones.
            ViewUtils2.setBackgroundWithCornerRadii(
                colorInt, tag2, floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
                )
            )

            // The triangle gets a shade derived from the tag colour through getPressedColor rather
            // than the tag colour itself.
            val trinaglePointToPX = ViewUtils2.getPressedColor(0.60f, 1f, colorInt)
            tag2TriangleView.setBackgroundColor(trinaglePointToPX)

            // image2 gets the mini spacing as its margin while the tag is shown, and zero when it
            // is hidden.
            ViewUtils2.setMargins(image2, null, AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_mini))
            tag2.visibility = View.VISIBLE
            tag2TriangleView.visibility = View.VISIBLE
        } else {
            tag2.visibility = View.GONE
            tag2TriangleView.visibility = View.GONE
            ViewUtils2.setMargins(image2, null, AtomicLibGlobals.getDimensionOffset(R.dimen.dimen_0))

        }
    }

    override fun setData(data: V2ImageTextSnippetDataType32?) {
        // A null item returns at once, leaving the earlier binding and snippetData in place.
        data ?: return
        snippetData = data
        // Clears the item's progress flag; the progress bar view is hidden later in this method to
        // match.
        data.isShowingActionProgressBar = false
        val scale = 1f
        ViewUtils2.setImageScaleType(image, data.imageData?.scaleType, ImageView.ScaleType.FIT_CENTER)

        // With both height and width given, the explicit size is used, otherwise a 1:1 ratio on
        // the 90 base; the button check below sets the size again afterwards, so that later call
        // sets the final size.
        if(data.imageData?.height != null && data.imageData?.width != null)
        {
            UiViewUtils.setImageSize(image, data.imageData, R.dimen.size_90, R.dimen.size_90)
        }else{
            ViewUtils2.setImageSizeWithRatio(image, data.imageData, scale, R.dimen.size_90)
        }

        ViewUtils2.loadImage(image, data.imageData, null)

        zTag.bindTagData(data.tagData)

        ViewUtils2.setTextData(title, ZTextData.create(37, data.titleData, colorResId = R.color.sushi_black))
        ViewUtils2.setTextData(subtitle1, ZTextData.create(22, data.subtitleData, colorResId = R.color.sushi_grey_700))
        ViewUtils2.setTextData(subtitle2, ZTextData.create(26, data.subtitle2Data, colorResId = R.color.sushi_black))
        ViewUtils2.setIconData(icon, ZIconData.fromIconData(data.icon))

        // The row is hidden only when both subtitle2Data and icon are null; a subtitle2Data with
        // empty text still keeps it visible.
        if (data.subtitle2Data == null && data.icon == null) {
            subtitle2Container.visibility = View.GONE
        } else {
            subtitle2Container.visibility = View.VISIBLE
        }

        // Without button text the image keeps the 90 base and the button row is gone; with text
        // such as "Order" the base grows to 110 and the row is shown.
        if (data.button?.text.isNullOrEmpty()) {
            ViewUtils2.setImageSizeWithRatio(image, data.imageData, 1f, R.dimen.size_90)
            buttonContainer.visibility = View.GONE

        } else {
            ViewUtils2.setImageSizeWithRatio(image, data.imageData, 1f, R.dimen.size_110)
            buttonContainer.visibility = View.VISIBLE
        }

        UiViewUtils.setImageSize(image2, data.imageData2, R.dimen.size_96, R.dimen.size_96)

        ViewUtils2.loadZImage(image2, ZImageData.fromImageData(data.imageData2),null)

        setTag2Data(data)

        progress.setVisibility(View.GONE)

        ZButton.bindButtonData(button , data.button)

        // The left block collapses only when image2, tag2 and the triangle are all not visible,
        // using the visibility the image and tag binding above left them in.
        if(image2.visibility!= VISIBLE && tag2.visibility != VISIBLE && tag2TriangleView.visibility != VISIBLE)
            leftContainer.visibility= GONE
        else
            leftContainer.visibility= VISIBLE

        // A bgColor that cannot be resolved falls back to white, and in either branch padding is
        // set on all four sides.
        if (snippetData?.bgColor != null) {
            rootContainer.setBackgroundColor(
                ViewUtils2.getColorFromData(context, snippetData!!.bgColor)
                    ?: AtomicLibGlobals.getColor(R.color.sushi_white)
            )
            ViewUtils2.setPaddingFromRes(
                rootContainer,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base
            )
        } else {
            rootContainer.setBackgroundColor(AtomicLibGlobals.getColor(R.color.sushi_white))
            ViewUtils2.setPaddingFromRes(
                rootContainer,
                R.dimen.dimen_0,
                R.dimen.dimen_0,
                R.dimen.dimen_0,
                R.dimen.dimen_0

            )
        }


        // Rounding needs either both bgColor and borderColor, or both radii; only topRadius is
        // passed as the radius, defaulting to base spacing, with a pico-wide border whose colour
        // falls back to white.
        if ((snippetData?.bgColor != null && snippetData?.borderColor != null) || (snippetData?.topRadius != null && snippetData?.bottomRadius != null)) {
            ViewUtils2.setRoundedBackgroundWithBorder(
                rootContainer,
                ViewUtils2.getColorFromData(context, snippetData?.bgColor) ?: resources.getColor(R.color.sushi_white),
                snippetData?.topRadius ?: resources.getDimension(R.dimen.sushi_spacing_base),
                ViewUtils2.getColorFromData(context, snippetData?.borderColor) ?: resources.getColor(R.color.sushi_white),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                null
            )
        } else if (snippetData?.topRadius != null) {
            // Reached only with a non-null topRadius, so just the top corners of rootContainer are
            // rounded.
            ViewUtils2.setTopCornerRadius(
                snippetData?.topRadius ?: 0f,
                0,
                rootContainer
            )
        } else if (snippetData?.bottomRadius != null) {
            // Reached only when bottomRadius is set and topRadius is null.
            com.zomato.ui.atomiclib.utils.ViewUtils.setBottomCornerRadius(
                rootContainer,
                snippetData?.bottomRadius ?: 0f,
                null
            )
        } else {
            // Clears this view's own background, not rootContainer's, and replaces the padding
            // chosen above with femto spacing.
            background = null
            ViewUtils2.setPaddingFromRes(
                rootContainer,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
        }

        // These run after the colour-based padding, so any margins or padding they apply take
        // precedence over the values set above.
        ViewUtils2.setLayoutConfigMargins(rootContainer, data.layoutConfigData)
        ViewUtils2.setLayoutConfigPadding(rootContainer, data.layoutConfigData)

        toggleVoteSnippet.setData(data.toggleVoteSnippetData)
        // subtitle1 gets femto spacing when a toggle-vote item is present, and mini spacing
        // otherwise.
        ViewUtils2.setMarginsRes(subtitle1, null, if (data.toggleVoteSnippetData != null ) R.dimen.sushi_spacing_femto else R.dimen.sushi_spacing_mini )
    }

    companion object {
        const val ZERO_VALUE = 0

        // Multi-line tags get even padding, single-line tags get wider horizontal padding
        @JvmStatic
        fun updateTag2Padding(type32View: V2ImageTextSnippetType32View) {
            // lineCount is 0 before tag2 has been laid out, which takes the single-line branch
            // with micro horizontal and nano vertical padding.
            type32View.tag2.apply {
                if (lineCount > 1) {
                    ViewUtils2.setPaddingFromRes(this, R.dimen.sushi_spacing_nano, R.dimen.sushi_spacing_nano, R.dimen.sushi_spacing_nano, R.dimen.sushi_spacing_nano)
                } else {
                    ViewUtils2.setPaddingFromRes(this, R.dimen.sushi_spacing_micro, R.dimen.sushi_spacing_nano, R.dimen.sushi_spacing_micro, R.dimen.sushi_spacing_nano)
                }
            }
        }

    }
}
