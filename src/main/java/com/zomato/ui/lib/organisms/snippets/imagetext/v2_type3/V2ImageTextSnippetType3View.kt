/*
 * Shows a clickable card that binds a V2ImageTextSnippetDataType3 into an inflated layout with an
 * image, a title, a subtitle, an optional list of stacked subtitles, a toggle button and a rating.
 * setData fills each part, shows or hides it, and saves the data last. The saved snippetData is
 * the value that the click listener and the interaction callback later read.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3

import android.animation.AnimatorInflater
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.utils.UiViewUtils

class V2ImageTextSnippetType3View @JvmOverloads constructor(
    context: Context,
    attri: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextSnippetType3Interaction? = null
) : LinearLayout(context, attri, defStyleAttr), DataHolder<V2ImageTextSnippetDataType3> {

    /**
     * Each child view is looked up once in init, so the inflate call must come before these
     * assignments are made.
     */
    private val imageContainer: ZRoundedImageView
    private val ratingSnippet: RatingSnippetItem
    private val rightAction: ZButton
    private val subtitle: ZTextView
    private val title: ZTextView
    private val verticalSubtitles: ZTextView

    var snippetData: V2ImageTextSnippetDataType3? = null

    /**
     * Reused across binds; setData clears it first, so subtitles from an earlier item never build
     * up when the view is bound again.
     */
    private val verticalSubtitleText = SpannableStringBuilder()

    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_v2_image_text_snippet_type_3, this)
        imageContainer = findViewById(R.id.imageContainer)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        rightAction = findViewById(R.id.rightAction)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(R.id.title)
        verticalSubtitles = findViewById(R.id.verticalSubtitiles)

        // Clicks and presses scale this view through the state animator; with clipChildren off,
        // children may draw outside this view's bounds.
        stateListAnimator= AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        clipChildren = false
    }

    private fun setUpRatingView(snippetDataType3: V2ImageTextSnippetDataType3?) {
        if (snippetDataType3?.ratingData != null) {
            ratingSnippet.visibility = View.VISIBLE
            // The rating row is shown only when ratingData is present and is otherwise GONE, so a
            // rebind never keeps an old rating.
            ratingSnippet.setRatingData(null, snippetDataType3.ratingData)
        } else {
            ratingSnippet.visibility = View.GONE
        }
    }

    private fun setUpToggleActionView(snippetDataType3: V2ImageTextSnippetDataType3) {
        // If interaction does not implement SnippetInteraction2, the safe cast gives null and the
        // toggle is bound without a callback.
        SnippetHelper.bindToggleButton(
            rightAction,
            snippetDataType3.rightToggleButton,
            interaction as? SnippetInteraction2,
        )
    }

    override fun setData(data: V2ImageTextSnippetDataType3?) {
        // A null bind returns early and leaves every view showing the previous item's data.
        if (data == null) {
            return
        }
        verticalSubtitleText.clear()
        ViewUtils2.loadImageWithAspect(
            imageContainer,
            data.imageData,
            1.0f
        )

        // Empty title or subtitle data hides that text view instead of leaving stale text.
        ViewUtils2.bindTextOrHide(title, ZTextData.create(33, data.titleData))
        ViewUtils2.bindTextOrHide(subtitle, ZTextData.create(22, data.subtitleData))

        // An empty or null list takes the elvis branch and hides the stacked subtitles.
        data.verticalSubtitles?.takeIf { it.isNotEmpty() }?.let {
            verticalSubtitles.context?.apply {
                verticalSubtitles.visibility = View.VISIBLE
                UiViewUtils.appendSubtitles(
                    spannableStringBuilder = verticalSubtitleText,
                    context = this,
                    subtitles = it
                )
                verticalSubtitles.setText(verticalSubtitleText)
            }
        } ?: verticalSubtitles.setVisibility(View.GONE)

        // No bgColor gives the default background, and a color that cannot be resolved gives
        // transparent.
        data.bgColor?.let {
            ViewUtils2.getColorFromData(imageContainer.context, it)?.let { bgColor ->
                setBackgroundColor(bgColor)
            } ?: setBackgroundColor(
                ContextCompat.getColor(imageContainer.context, R.color.color_transparent)
            )
        } ?: setBackgroundColor(ContextCompat.getColor(imageContainer.context, R.color.z_color_background))

        setUpToggleActionView(data)

        data.actionitemData?.let {
            // The listener reads snippetData when the click happens, not when it is set, so it
            // always reports the item that was bound last.
            setOnClickListener {
                interaction?.onImageTextType3V2Click(snippetData)
            }
        } ?: run {
            // setOnClickListener makes the view clickable, so only this branch turns clicking off.
            isClickable = false
        }
        setUpRatingView(data)
        // This is assigned after every view is bound, so the stored data matches what is on
        // screen.
        snippetData = data
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
