/*
 * Binds a V2ImageTextSnippetType60Data item into a bordered card with an image, a title, a
 * subtitle, two tags, a right-hand text pair and an optional right button with a loader. setData
 * stores the item in currentData before filling the child views, because both click listeners and
 * setRightButton read that field rather than a parameter. Card and button clicks are passed to the
 * optional interaction, and the button click also carries a loading callback built over the button
 * and its loader. Impressions and button clicks are reported to the global tracking provider.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type60

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * The interaction is fixed at construction, and when it is null a tap still runs click tracking
 * but reaches no listener.
 */
class V2ImageTextSnippetType60View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG,
    defStyleRes: Int = DEFAULT_FLAG,
    val interaction: V2ImageTextSnippetType60Interaction? = null
): ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<V2ImageTextSnippetType60Data> {

    /**
     * Holds the last item given to setData and stays null until the first call, so a tap before
     * binding passes null to the card click.
     */
    var currentData: V2ImageTextSnippetType60Data? = null

    interface V2ImageTextSnippetType60Interaction {
        fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?)

        fun onV2ImageTextSnippetType60RightButtonClicked(
            data: ButtonData?,
            loadingCallback: ActionCallback?
        )
    }

    /**
     * strokeWidth and cornerRadius are the border width and corner radius that setData uses for
     * the rounded background.
     */
    val strokeWidth: Int = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    val cornerRadius: Float = resources.getDimension(R.dimen.sushi_spacing_extra)
    /**
     * Read through a safe call, so these are nullable, and setData falls back to 0 padding when
     * either is null.
     */
    val tagSidePadding = resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
    val tagVerticalPadding = resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)


    private val imageView: ZRoundedImageView
    private val secondaryTagView: ZTag
    private val subtitle1View: ZTextView
    private val subtitle2View: ZTextView
    private val tagView: ZTag
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val rightButtonContainer: FrameLayout
    private val rightButton: ZButton
    private val rightButtonLoader: ZProgressView

    init {
        // Inflating into this view attaches the layout's children, so this must run before the
        // findViewById calls below.
        inflate(context, R.layout.layout_v2_image_text_snippet_type_60, this)

        imageView = findViewById(R.id.image)
        secondaryTagView = findViewById(R.id.secondary_tag_view)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        tagView = findViewById(R.id.tag_view)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        rightButtonContainer = findViewById(R.id.right_button_container)
        rightButton = findViewById(R.id.right_button)
        rightButtonLoader = findViewById(R.id.right_button_loader)
        ViewUtils2.setPaddingDimens(this, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base)
        setOnClickListener {
            interaction?.onV2ImageTextSnippetType60Clicked(currentData)
        }

        // Gives the button a press-scale animation that does not depend on the data.
        rightButton.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        rightButton.setOnClickListener(object: DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                // The listener is called only when both the data and the interaction are present,
                // so the loading callback is never built for an unbound view.
                currentData?.let { data ->
                    interaction?.let { listener ->
                        // The callback lets the listener toggle the button and its loader
                        val loadingCallback = TimelineViewHelper.getLoadingCallback(
                            rightButton, rightButtonLoader, data
                        )
                        listener.onV2ImageTextSnippetType60RightButtonClicked(currentData?.rightButton, loadingCallback)
                    }
                }
                // The comparison with false fires tracking only when a right button exists and its
                // disableClickTracking() returns false; a null button makes the expression null
                // and skips tracking.
                if (currentData?.rightButton?.disableClickTracking() == false) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(currentData?.rightButton)
                }
            }
        })
    }

    private fun setRightButton(buttonData: ButtonData?) {
        buttonData?.let {
            rightButtonContainer.visibility = View.VISIBLE
            rightButton.setButtonData(buttonData)
            // The loader and the button are mutually exclusive: isLoading true shows only the
            // loader, while false or null shows only the button; this reads currentData, so
            // setData must assign it before calling here.
            rightButtonLoader.visibility = if (currentData?.isLoading == true) View.VISIBLE else View.GONE
            rightButton.visibility = if (currentData?.isLoading == true) View.GONE else View.VISIBLE
        } ?: run {
            // With no button data the whole container is hidden, loader included.
            rightButtonContainer.visibility = View.GONE
        }
    }

    override fun setData(currentData: V2ImageTextSnippetType60Data?) {
        this.currentData = currentData
        ViewUtils2.setImageData(imageView, currentData?.imageData, 1f)
        UiViewUtils.setImageViewSize(
            imageView,
            currentData?.imageData,
            R.dimen.size_48,
            R.dimen.size_48
        )
        ViewUtils2.setTextData(
            titleView,
            ZTextData.Companion.create(
                type = 34,
                textData = currentData?.titleData,
                defaultTextColor = R.color.sushi_black
            )
        )
        ViewUtils2.setTextData(
            subtitleView,
            ZTextData.Companion.create(
                type = 23,
                textData = currentData?.subtitleData,
                defaultTextColor = R.color.sushi_grey_600
            )
        )
        // The primary tag appears whenever tagData is non-null, and its padding is set again on
        // every bind.
        currentData?.tagData?.apply {
            tagView.visibility = View.VISIBLE
            tagView.setTagSize(2)
            tagView.setZTagDataWithVisibility(
                ZTagData.Companion.create(
                    tagData = currentData?.tagData,
                    tagColorRes = R.color.sushi_red_600
                )
            )
            tagView.setPadding(tagSidePadding ?: 0, tagVerticalPadding ?: 0, tagSidePadding ?: 0, tagVerticalPadding ?: 0)
        } ?: run {
            tagView.visibility = View.GONE
        }
        // The secondary tag checks tagData2.tagText rather than tagData2 itself, so a tagData2
        // with null text keeps this view hidden.
        currentData?.tagData2?.tagText?.apply {
            secondaryTagView.visibility = View.VISIBLE
            secondaryTagView.setTagSize(2)
            secondaryTagView.setZTagDataWithVisibility(
                ZTagData.Companion.create(
                    tagData = currentData?.tagData2,
                    tagColorRes = R.color.sushi_red_600
                )
            )
            secondaryTagView.setPadding(tagSidePadding ?: 0, tagVerticalPadding ?: 0, tagSidePadding ?: 0, tagVerticalPadding ?: 0)
        } ?: kotlin.run {
            secondaryTagView.visibility = View.GONE
        }
        // The right container's title and subtitle share text type 22 but have different default
        // colors, grey 700 for the title and black for the subtitle.
        ViewUtils2.setTextData(
            subtitle1View,
            ZTextData.Companion.create(
                type = 22,
                textData = currentData?.rightContainer?.titleData,
                defaultTextColor = R.color.sushi_grey_700
            )
        )

        ViewUtils2.setTextData(
            subtitle2View,
            ZTextData.Companion.create(
                type = 22,
                textData = currentData?.rightContainer?.subtitleData,
                defaultTextColor = R.color.sushi_black
            )
        )

        // Runs after currentData is assigned, because setRightButton reads isLoading from that
        // field.
        setRightButton(currentData?.rightButton)

        // When a color is missing or cannot be resolved to a value, the card falls back to white
        // and the border to grey 100.
        val cardColor = ViewUtils2.getColorFromData(context, currentData?.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
        val strokeColor = ViewUtils2.getColorFromData(context, currentData?.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
        // Only an explicit true for shouldHideShadow removes the shadow; false or null keeps the
        // half-point elevation.
        elevation = if (currentData?.shouldHideShadow == true) {
            0f
        } else {
            resources.getDimension(R.dimen.dimen_point_five)
        }
        ViewUtils2.setRoundedRectBackground(
            this,
            cardColor,
            cornerRadius,
            strokeColor,
            strokeWidth,
            null
        )
        // The press animation is set only when the click action has action data; otherwise it is
        // cleared, so an animator from an earlier bind does not carry over to a card with no
        // action.
        val actionData = currentData?.clickAction?.actionData
        if (actionData != null) {
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        } else {
            stateListAnimator = null
        }
        // Depends on the tag visibility set above, so it must come after the tag binding; for
        // example, with both tags hidden the title gets only the femto top margin.
        ViewUtils2.setMarginDimens(
            titleView,
            null,
            if (tagView.isVisible || secondaryTagView.isVisible) R.dimen.snippets_between_spacing else R.dimen.sushi_spacing_femto,
            null,
            null
        )
        // Impression is tracked once per data item
        if (currentData?.isTracked == false) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(currentData)
        }
        // This is set to true even when isTracked was null, so such an item is marked tracked
        // without any impression being sent.
        currentData?.isTracked = true
    }

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes when the caller gives neither.
         */
        private const val DEFAULT_FLAG = 0
    }
}
