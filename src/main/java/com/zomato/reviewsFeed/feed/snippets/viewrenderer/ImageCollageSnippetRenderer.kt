/*
 * Lays out a post's photos as a collage in one of two prebuilt layouts: layout1 for one or two
 * photos, layout2 for three or more, with an overflow count on the third image. Padding and a
 * click handler on the container come from layoutConfigData. Images are fetched by index through
 * the holder's getImageData. Every visibility, aspect ratio and tint is set again on each bind
 * because the holder is recycled across items.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.snippets.models.ImageCollageSnippetData
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageSnippetViewHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ImageCollageSnippetRenderer(val listener: ImageCollageSnippetViewHolder.ImageCollageListener) :
    ViewRenderer<ImageCollageSnippetData, ImageCollageSnippetViewHolder>(
        ImageCollageSnippetData::class.java) {

    override fun bindView(item: ImageCollageSnippetData, holder: ImageCollageSnippetViewHolder?) {
        super.bindView(item, holder)
        holder?.run {
            // Setting data on the holder must come first, since getImageData and the click handler
            // read through it.
            this.data = item
            // The click listener is attached inside this block, so it is only set when
            // layoutConfigData is non-null.
            this.data?.layoutConfigData?.let {
                container.run {
                    setPaddingRelative(ViewUtils2.toPx(it.paddingStart, context),
                        ViewUtils2.toPx(it.paddingTop, context),
                        ViewUtils2.toPx(it.paddingEnd, context),
                        ViewUtils2.toPx(it.paddingBottom, context))
                    setOnClickListener {
                        // data is read when the click happens, not at bind time, so the click
                        // reports whichever item the holder holds by then; a null postId sends
                        // nothing.
                        data?.postId?.let { listener?.onCollageImageLayoutClicked(it, data?.feedPostTrackingDataList) }
                    }
                }
            }
            // A null photo list changes nothing. An empty list shows layout1 but matches no when
            // branch, so its image views keep their previous content.
            this.data?.photos?.let { snippetPhotos ->
                if (snippetPhotos.size <= 2) {
                    layout1.visibility = View.VISIBLE
                    layout2.visibility = View.GONE
                    when(snippetPhotos.size) {
                        2 -> {
                            ViewUtils2.loadImageData(layout1Image1, getImageData(0))
                            // Two photos use square images, while a single photo gets a wider 1.35
                            // ratio.
                            layout1Image1.setAspectRatio(1f)
                            val image2 = getImageData(1)
                            // Shown again here because the single-photo branch hides it.
                            layout1Image2.visibility = View.VISIBLE
                            ViewUtils2.loadImageData(layout1Image2, image2)
                        }
                        1 -> {
                            ViewUtils2.loadImageData(layout1Image1, getImageData(0))
                            layout1Image1.setAspectRatio(1.35f)
                            layout1Image2.visibility = View.GONE
                        }
                    }
                } else {
                    layout2.visibility = View.VISIBLE
                    layout1.visibility = View.GONE
                    // Only three images collage structure
                    val image1 = getImageData(0)
                    val image2 = getImageData(1)
                    val image3 = getImageData(2)
                    ViewUtils2.loadImageData(layout2Image1, image1)
                    ViewUtils2.loadImageData(layout2Image2, image2)
                    layout2Image2.setAspectRatio(1f)
                    ViewUtils2.loadImageData(layout2Image3, image3)
                    layout2Image3.setAspectRatio(1f)
                    if (snippetPhotos.size > 3){
                        // Extra photos are signalled by tinting the third image and writing the
                        // hidden count: 5 photos give "2+".
                        layout2Image3.setColorFilter(ContextCompat.getColor(itemView.context,
                            R.color.transparent_overlay_background_color))
                        overflowText.run {
                            visibility = View.VISIBLE
                            text = "${snippetPhotos.size - 3}+"
                        }
                    }else{
                        // A zero (fully transparent) colour filter removes the tint left by an
                        // earlier item that had more than three photos.
                        layout2Image3.setColorFilter(0)
                        overflowText.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): ImageCollageSnippetViewHolder =
        ImageCollageSnippetViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_image_collage_snippet, parent, false),
            listener)

}
