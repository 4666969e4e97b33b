package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

/**
 * Renders MediaSnippetType1Data (no other renderer does) on the restaurant page. Worked out: built
 * with the page's interaction and a span count. Guess: a plain image row showing the media when it
 * is an image (hidden otherwise); a tap hands the snippet's click action to the interaction.
 */
class MediaSnippetVR(private val interaction: Any? = null, spanCount: Int = 1) :
    ViewRenderer<MediaSnippetType1Data, MediaSnippetVR.MediaViewHolder>(MediaSnippetType1Data::class.java, spanCount) {

    class MediaViewHolder(val imageView: ImageView) : BaseViewHolder(imageView)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return MediaViewHolder(imageView)
    }

    override fun bindView(item: MediaSnippetType1Data, holder: MediaViewHolder?) {
        super.bindView(item, holder)
        val imageView = holder?.imageView ?: return
        ViewUtils2.setImageData(imageView, item.mediaContent?.mediaData as? ImageData)
        val clickAction = item.clickAction
        if (clickAction == null) {
            imageView.setOnClickListener(null)
            imageView.isClickable = false
        } else {
            imageView.setOnClickListener { PlainTextSnippetHolder.dispatchClick(interaction, clickAction) }
        }
    }
}
