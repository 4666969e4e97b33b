/*
 * Binds a MultilineTextSnippetDataType1 into a vertical LinearLayout inflated from a fixed layout,
 * filling four text views, two images, a rating item, a bottom separator and a bottom icon button.
 * setData stores the bound model in currentData. The click listeners set up in the constructor
 * read that field, so clicks reach the Interaction only after a non-null bind. Text, images, icons
 * and separator styling are all applied through ViewUtils2 helpers.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class MultilineTextSnippetType1View : LinearLayout, DataHolder<MultilineTextSnippetDataType1> {
    private val bottomButton: ZIconFontTextView
    private val bottomSeparator: ZSeparator
    private val image: ZRoundedImageView
    /**
     * Only the five-argument constructor sets this; the other constructors pass null, so clicks
     * are then ignored.
     */
    val interaction: Interaction?
    private val leftImage: ZRoundedImageView
    private val rating: RatingSnippetItem
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    /**
     * Holds the last model passed to setData. It stays null until the first non-null bind and is
     * what both click listeners forward.
     */
    var currentData: MultilineTextSnippetDataType1? = null
    private val title1: ZTextView
    private val title2: ZTextView

    /**
     * Each shorter constructor fills the missing style values with 0 and the interaction with
     * null, then delegates to the five-argument one.
     */
    public constructor(context: Context) : this(context, null, 0, 0, null)

    public constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0, 0, null)

    public constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : this(context, attributeSet, defStyleAttr, 0, null)

    public constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : this(context, attributeSet, defStyleAttr, defStyleRes, null)

    public constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int, interaction: Interaction?) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        this.interaction = interaction
        // Inflating into this view must happen before the findViewById calls below, since they
        // look up children of the inflated layout.
        View.inflate(context, R.layout.layout_multiline_snippet_type_1, this)

        // Initialize views
        bottomButton = findViewById(R.id.bottom_button)
        bottomSeparator = findViewById(R.id.bottom_separator)
        image = findViewById(R.id.image)
        leftImage = findViewById(R.id.left_image)
        rating = findViewById(R.id.rating)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        title1 = findViewById(R.id.title1)
        title2 = findViewById(R.id.title2)

        orientation = VERTICAL

        // Set click listeners
        setOnClickListener {
            // Copying to a local lets the null check smart-cast the mutable property; a click
            // before any bind sends nothing.
            val data = currentData
            if (data != null) {
                interaction?.onMultilineTextSnippet1Clicked(data)
            }
        }

        bottomButton.setOnClickListener {
            // The button fires only when the bound model has bottomButtonData, and it passes that
            // data's clickAction together with the whole model.
            val buttonData = currentData?.bottomButtonData
            if (buttonData != null) {
                interaction?.onMultilineButtonClicked(buttonData.clickAction, currentData)
            }
        }
    }

    override fun setData(data: MultilineTextSnippetDataType1?) {
        // A null model returns at once, leaving the previous content and currentData as they were.
        if (data == null) return
        currentData = data

        ViewUtils2.setLayoutConfig(this, data.layoutConfigData)

        ViewUtils2.setTextData(
            title1,
            ZTextData.Companion.create(
                extraType = 22,
                textData = data.titleData,
                textColor = R.color.sushi_black
            )
        )
        // Alignment from the model wins; without one, the title rows default to START and the
        // subtitle rows to END, so title1 and subtitle1 sit at opposite edges.
        title1.gravity = data.titleData?.alignment?.let { ViewUtils2.gravityFromAlignment(it) } ?: Gravity.START

        ViewUtils2.setTextData(
            subtitle1,
            ZTextData.Companion.create(
                extraType = 22,
                textData = data.subtitleData,
                textColor = R.color.sushi_black
            )
        )
        subtitle1.gravity = data.subtitleData?.alignment?.let { ViewUtils2.gravityFromAlignment(it) } ?: Gravity.END

        // The second row is offset: title2 shows subtitle2Data and the subtitle2 view shows
        // subtitle3Data, both in grey rather than black.
        ViewUtils2.setTextData(
            title2,
            ZTextData.Companion.create(
                extraType = 22,
                textData = data.subtitle2Data,
                textColor = R.color.sushi_grey_700
            )
        )
        title2.gravity = data.subtitle2Data?.alignment?.let { ViewUtils2.gravityFromAlignment(it) } ?: Gravity.START

        ViewUtils2.setTextData(
            subtitle2,
            ZTextData.Companion.create(
                extraType = 22,
                textData = data.subtitle3Data,
                textColor = R.color.sushi_grey_700
            )
        )
        subtitle2.gravity = data.subtitle3Data?.alignment?.let { ViewUtils2.gravityFromAlignment(it) } ?: Gravity.END

        if (image != null) {
            ViewUtils2.loadImage(image, data.imageData, null)
        }
        if (leftImage != null) {
            ViewUtils2.loadImage(leftImage, data.leftImage, null)
        }

        // The separator is shown only when both the bottom separator config and its separator type
        // exist; otherwise it is hidden.
        val bottomSeparatorConfig = data.snippetConfig?.bottomSeparator
        val separatorDataHolder = bottomSeparatorConfig?.snippetConfigSeparatorType
        if (bottomSeparatorConfig == null || separatorDataHolder == null) {
            bottomSeparator.visibility = View.GONE
        } else {
            val separatorType = separatorDataHolder.type
            // Type strings map to separator codes: "dashed" gives 4, "thick" gives 5, and any
            // other or null type gives 0.
            bottomSeparator.separatorType = when (separatorType) {
                "dashed" -> 4
                "thick" -> 5
                else -> 0
            }

            // Fall back to the separator's own color when the type has none
            separatorDataHolder.colorData = separatorDataHolder.colorData ?: bottomSeparatorConfig.colorData

            // The color fallback above writes into the model's own separator type, so the merged
            // color stays on the data object. Other separator settings come from
            // separatorConfigData, not from the bottom separator config.
            ViewUtils2.setSeparatorData(bottomSeparator, data.separatorConfigData)
            // The color resolves from the merged colorData, and falls back to sushi_grey_400 when
            // that gives null or the context is null. For example, with no color on either the
            // type or the config, the separator is grey_400.
            val separatorColor = bottomSeparator.context?.let {
                ViewUtils2.resolveColor(it, separatorDataHolder.colorData)
                    ?: ContextCompat.getColor(bottomSeparator.context, R.color.sushi_grey_400)
            } ?: ContextCompat.getColor(bottomSeparator.context, R.color.sushi_grey_400)
            bottomSeparator.setSeparatorColor(separatorColor)
            bottomSeparator.visibility = View.VISIBLE
        }

        // The rating item decides its own visibility from ratingSnippet.
        rating.setRatingSnippetItemWithVisibility(data.ratingSnippet)

        // Only the button's prefix icon is bound here; whether its click does anything still
        // depends on bottomButtonData being present.
        ViewUtils2.setIconData(bottomButton, data.bottomButtonData?.prefixIcon)
    }

    /**
     * Implemented by the host: onMultilineTextSnippet1Clicked fires for taps on the whole view,
     * and onMultilineButtonClicked for the bottom button.
     */
    interface Interaction {
        fun onMultilineButtonClicked(actionItemData: ActionItemData?, data: MultilineTextSnippetDataType1?)
        fun onMultilineTextSnippet1Clicked(data: MultilineTextSnippetDataType1?)
    }
}
