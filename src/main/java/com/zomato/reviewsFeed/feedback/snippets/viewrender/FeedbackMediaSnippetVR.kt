/*
 * Renders the feedback media snippet inside a shared base frame. createViewHolder inflates the
 * base view, puts the media layout into its child container and hands the root to a
 * FeedbackMediaViewHolder with the interaction callback. bindView fills the heading, the add-photo
 * button and the photo row, and stores the item on the holder. rebindView handles
 * SelectedMediaPayload updates by replacing the selected list on that stored item and redrawing
 * only the photo row. If no full bind has stored an item, the item's list update is skipped but
 * the row is still redrawn.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRowData
import com.zomato.reviewsFeed.feedback.data.SelectedMediaPayload
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackMediaSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackMediaViewHolder
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedbackMediaSnippetVR(
    private val interaction: FeedbackMediaViewHolder.MediaInteraction?
) : ViewRenderer<FeedbackMediaSnippetData, FeedbackMediaViewHolder>(FeedbackMediaSnippetData::class.java) {

    /**
     * Reassigned on every createViewHolder call, so it refers to the container of the most
     * recently created holder.
     */
    private lateinit var childContainer: FrameLayout

    override fun createViewHolder(parent: ViewGroup): FeedbackMediaViewHolder {
        // The view is inflated against the parent for its layout params but not attached, because
        // the recycler attaches holder views itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.feedback_journey_base_view, parent, false)

        childContainer = v.findViewById(R.id.child_container)
        val inflater = LayoutInflater.from(parent.context)
        // Inflated against childContainer so it gets FrameLayout params, then added by hand.
        val childView = inflater.inflate(R.layout.feedback_media_layout, childContainer, false)
        childContainer.addView(childView)
        return FeedbackMediaViewHolder(v, interaction)
    }

    override fun bindView(
        item: FeedbackMediaSnippetData,
        holder: FeedbackMediaViewHolder?
    ) {
        super.bindView(item, holder)
        holder?.let { h ->
            h.bindData(item)
            h.data = item
            h.heading?.bindTextData(item.heading)

            // apply changes the icon size on the item's own button data, so the new size stays in
            // the item for later binds.
            val addPhotoButtonData = item.addPhotosBtnData?.apply {
                prefixIcon?.size = 50
            }
            h.addPhotoButton.setButtonData(
                addPhotoButtonData,
                R.dimen.sushi_spacing_macro
            )

            // Setup photo row
            val photos = ArrayList(item.selectedPhotoList)
            // The copy gives the row its own list, so later edits to item.selectedPhotoList don't
            // reach it.
            h.photoRow.setData(ZGalleryPhotoRowData(photos))

            h.updatePhotoRowPadding()
        }
    }

    override fun rebindView(
        item: FeedbackMediaSnippetData,
        holder: FeedbackMediaViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Payloads that are not SelectedMediaPayload are ignored. If several arrive, the last one
        // decides what the row shows.
        for (payload in payloads) {
            if (payload is SelectedMediaPayload && holder != null) {
                if (payload is SelectedMediaPayload) {
                    val updatedPhotos = ArrayList(payload.selectedList)
                    // The list is written back to the item held by the holder, so a later full
                    // bind of that item shows the same selection.
                    holder.data?.selectedPhotoList = updatedPhotos

                    // A second copy keeps the row's list separate from the one now stored on the
                    // item.
                    holder.photoRow.setData(
                        ZGalleryPhotoRowData(ArrayList(updatedPhotos))
                    )

                    holder.updatePhotoRowPadding()
                }
            }
        }
    }
}
