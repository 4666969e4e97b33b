/*
 * Binds story bubble data to a frame that holds one progressive image view, created and attached
 * during construction. setData keeps the bound item in snippetData and passes its image data to
 * ViewUtils2.loadImageOrHide.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type18

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zomato.reviewsFeed.feed.ui.activity.FeedActivityClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Snippet of one progressive image (V2ImageTextSnippetDataType17, a story-like circle drawn by
 * ProgressiveImageView). A tap reports the bound data to clickListener (FeedActivityClickListener
 * kind 26).
 */
class V2ImageTextSnippetType17View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var clickListener: V2ImageTextSnippetType17ClickListener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType17> {

    interface V2ImageTextSnippetType17ClickListener {
        fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?)
    }

    /**
     * Replaced on every setData call, including with null, so it always holds the item bound last.
     */
    var snippetData: V2ImageTextSnippetDataType17? = null

    /**
     * Added as the only child during construction, full width and wrapping its height; it is never
     * replaced, so each rebind reuses this same view.
     */
    val imageView: ProgressiveImageView = ProgressiveImageView(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    init {
        setOnClickListener(FeedActivityClickListener(this, 26))
    }

    override fun setData(data: V2ImageTextSnippetDataType17?) {
        snippetData = data
        ViewUtils2.loadImageOrHide(imageView, data?.progressiveImageData)
    }
}
