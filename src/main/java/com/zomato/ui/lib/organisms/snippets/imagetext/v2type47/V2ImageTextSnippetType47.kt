/*
 * A vertical card that inflates a fixed layout once and then, on each setData call, binds a top
 * header, a list of child ZV2ImageTextSnippetType2 cards and an optional bottom button from one
 * V2ImageTextSnippetDataType47. Impressions are sent through the global tracking provider, and
 * each tracked object is marked with isTracked so that rebinding the same object does not send it
 * again. Child cards are kept as a pool that only grows: surplus children are hidden rather than
 * removed. Clicks go to the listener given at construction, if there is one.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type47

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.ZV2ImageTextSnippetType2

class V2ImageTextSnippetType47 constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val listener: V2ImageTextSnippetType47Config? = null
) : LinearLayout(context, attrs, defStyle), DataHolder<V2ImageTextSnippetDataType47> {

    companion object

    /**
     * Callbacks receive the snippet data that was bound when the click listener was set, or, for a
     * card click, the individual item.
     */
    interface V2ImageTextSnippetType47Config {
        fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?)
        fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?)
        fun onZV2ImageTextSnippetType47ResCardClick(item: V2ImageTextSnippetDataType2?)
    }

    private val bottomButton: ZButton
    private val bottomButtonContainer: FrameLayout
    private val resCardsContainer: LinearLayout
    val topContainer: FrameLayout
    private val topContainerHeader: LinearLayout
    private val topContainerSubtitle: ZTextView
    private val topContainerTitle: ZTextView
    private val topImage: ZRoundedImageView

    var viewModel: V2ImageTextSnippetDataType47? = null

    /**
     * The layout is inflated into this view, so every findViewById below searches the inflated
     * children.
     */
    init {
        val view = View.inflate(context, R.layout.layout_v2_image_text_snippet_type_47, this)
        bottomButton = findViewById(R.id.bottom_button)
        bottomButtonContainer = findViewById(R.id.bottom_button_container)
        resCardsContainer = findViewById(R.id.res_cards_container)
        topContainer = findViewById(R.id.top_container)
        topContainerHeader = findViewById(R.id.top_container_header)
        topContainerSubtitle = findViewById(R.id.top_container_subtitle)
        topContainerTitle = findViewById(R.id.top_container_title)
        topImage = findViewById(R.id.top_image)

        orientation = VERTICAL
        // Clips the inflated view's outline using the sushi_spacing_extra dimension, alongside the
        // elevation and scale animator set below.
        ViewUtils2.setOutlineClipped(
            ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_extra, context),
            0,
            view
        )
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        elevation = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_mini, context).toFloat()
        background = ContextCompat.getDrawable(context, R.color.sushi_white)
    }

    override fun setData(viewModel: V2ImageTextSnippetDataType47?) {
        // A null model returns at once, so the views keep showing the previous binding.
        viewModel ?: return
        this.viewModel = viewModel
        // The image is loaded only when the media type is exactly "image"; any other type, or
        // missing media, hides topImage.
        val image = viewModel.topContainer?.media?.takeIf { it.type == "image" }
        if (image != null) {
            ViewUtils2.loadImageOrHide(topImage, image.mediaData as? ImageData, null)
        } else {
            topImage.visibility = View.GONE
        }

        ViewUtils2.setOutlineClipped(
            ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_base, context),
            0,
            topContainerHeader
        )
        ViewUtils2.bindTextOrHide(
            topContainerTitle,
            ZTextData.Companion.create(21, viewModel.topContainer?.titleData, textColorRes = R.color.sushi_grey_500)
        )
        ViewUtils2.bindTextOrHide(
            topContainerSubtitle,
            ZTextData.Companion.create(46, viewModel.topContainer?.subtitleData, textColorRes = R.color.sushi_black)
        )

        viewModel.topContainer?.let {
            // The top container is checked against its own disableImpressionTracking flag,
            // separately from the items below.
            if (!it.disableImpressionTracking() && !it.isTracked) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(it)
                it.isTracked = true
            }
        }

        // Items are checked against the snippet-level flag, not their own, and only items not
        // already marked are sent.
        viewModel.takeIf { !it.disableImpressionTracking() }?.items
            ?.filter {
                it.isTracked.not()
            }
            ?.forEach {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(it)
                it.isTracked = true
            }

        topContainer.setOnClickListener {
            listener?.onZV2ImageTextSnippetType47TopContainerClick(viewModel)
        }
        // Example: with 3 existing children and 5 items, diff is 2, so two hidden cards are added
        // and max becomes 5. With 5 children and 2 items, diff is -3; repeat runs zero times, and
        // children 4, 3 and 2 are hidden.
        val totalItems = viewModel.items?.size ?: 0
        val diff = totalItems - resCardsContainer.childCount
        repeat(diff) {
            resCardsContainer.addView(ZV2ImageTextSnippetType2(context).apply {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                visibility = View.GONE
            })
        }
        val max = resCardsContainer.childCount
        // Hide surplus cards left over from a previous bind
        if (diff < 0) {
            for (i in 1..-diff) {
                resCardsContainer.getChildAt(max - i)?.visibility = View.GONE
            }
        }
        // Only the first totalItems children are made visible and rebound; later children stay
        // hidden from the step above.
        for (i in 0 until totalItems) {
            (resCardsContainer.getChildAt(i) as? ZV2ImageTextSnippetType2)?.run {
                visibility = View.VISIBLE
                val data = viewModel.items?.let { ListUtils2.getItemSafely(i, it) }
                // Every card except the last shows a separator. This writes to the shared item
                // object before it is passed to setData.
                data?.shouldShowSeparator = i != totalItems - 1
                setData(data)
                // The listener is replaced on each bind, so a reused card reports the item it
                // currently shows.
                setOnClickListener {
                    data?.let { itemData -> listener?.onZV2ImageTextSnippetType47ResCardClick(itemData) }
                }
            }
        }

        // The button is shown and bound only when bottomButton is non-null; otherwise it is set to
        // GONE.
        bottomButton.takeIf { viewModel.bottomButton != null }
            ?.let {
                it.visibility = View.VISIBLE
                val data = viewModel.bottomButton
                it.compoundDrawablePadding = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_micro, it.context)
                it.applyData(data)
                it.setPadding(0, ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_macro, context), 0, ViewUtils2.dimenToPixels(R.dimen.size14, context))
                // A tap on the button itself reaches the listener, while the surrounding
                // container's listener below only sends a tracking event for the button data.
                it.setOnClickListener {
                    listener?.onZV2ImageTextSnippetType47BottomButtonClick(viewModel)
                }
                bottomButtonContainer.setOnClickListener {
                    data?.let {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(data)
                    }
                }
            } ?: run { bottomButton.visibility = View.GONE }
    }
}
