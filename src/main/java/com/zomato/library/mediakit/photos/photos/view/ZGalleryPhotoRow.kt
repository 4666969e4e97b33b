/*
 * Draws a custom row for picking review photos: an add-photo tile, a gallery tile and a horizontal
 * RecyclerView of chosen photos. Every tap goes to the optional InteractionListener, including
 * photo taps and removals relayed from each GalleryItemSnippetVR tile, so with no listener the row
 * does nothing when tapped. setData stores the row data and replaces or clears the adapter's
 * items. The two visibility setters let the owner hide either tile.
 */
package com.zomato.library.mediakit.photos.photos.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.photos.photos.snippets.viewholders.GalleryItemViewHolder
import com.zomato.library.mediakit.photos.photos.snippets.viewrenderers.GalleryItemSnippetVR
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZGalleryPhotoRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: InteractionListener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ZGalleryPhotoRowData> {

    companion object {
        const val VIEW_TYPE = 0
    }

    @set:JvmName("setDataValue")
    var data: ZGalleryPhotoRowData = ZGalleryPhotoRowData()
    private val addPhotoContainer: FrameLayout
    private val galleryContainer: LinearLayout
    var adapter: UniversalAdapter

    interface InteractionListener {
        fun onAddPhotoClick()
        fun onGalleryClick()
        fun onPhotoClick(photo: Photo, position: Int)
        fun onPhotoRemove(photo: Photo, position: Int)
    }

    init {
        inflate(context, R.layout.gallery_photo_row_layout, this)
        addPhotoContainer = findViewById(R.id.add_photo_container)
        galleryContainer = findViewById(R.id.gallery_container)

        // Sets the row to fill its parent's width and wrap its content's height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val recyclerview = findViewById<RecyclerView>(R.id.photos_recyclerview)
        // A single renderer handles every Photo item, and its listener relays to interaction at
        // tap time, so a listener assigned after construction still receives photo taps and
        // removals.
        adapter = UniversalAdapter(listOf(GalleryItemSnippetVR(object : GalleryItemViewHolder.GalleryItemListener {
            override fun onPhotoClick(photo: Photo, position: Int) {
                interaction?.onPhotoClick(photo, position)
            }

            override fun onPhotoRemove(photo: Photo, position: Int) {
                interaction?.onPhotoRemove(photo, position)
            }
        })))
        recyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerview.adapter = adapter


        addPhotoContainer.setOnClickListener {
            interaction?.onAddPhotoClick()
        }

        galleryContainer.setOnClickListener {
            interaction?.onGalleryClick()
        }

        // Square size so that the tiles and the gaps between them fill the screen width
        val width =
            ViewUtils.getScreenWidth() - (3 * ResourceUtils.getDimension(R.dimen.sushi_spacing_base)) -
                    (WriteReviewFragment.photoGapCount * ResourceUtils.getDimension(R.dimen.nitro_padding_8))
        // This is the same formula the photo tiles use, so both fixed tiles match them; with the
        // sample numbers from GalleryItemViewHolder each tile is 252 px square.
        val size = (width / (WriteReviewFragment.photoGapCount + 1)).toInt()

        val params = addPhotoContainer.layoutParams
        params?.height = size
        params?.width = size
        addPhotoContainer.requestLayout()


        val galleryParams = galleryContainer.layoutParams
        galleryParams?.height = size
        galleryParams?.width = size
        galleryContainer.requestLayout()


        // The add tile gets a blue fill and border and the gallery tile a grey one, both with the
        // same corner radius and half-dp border width.
        addPhotoContainer.background = ViewUtils.getRoundedRectDrawable(
            ResourceUtils.getColor(R.color.sushi_blue_050),
            ResourceUtils.getColor(R.color.sushi_blue_200),
            ResourceUtils.getDimension(R.dimen.corner_radius_base),
            ResourceUtils.getDimension(R.dimen.half_dp).toInt()
        )

        galleryContainer.background = ViewUtils.getRoundedRectDrawable(
            ResourceUtils.getColor(R.color.sushi_grey_100),
            ResourceUtils.getColor(R.color.sushi_color_disabled2),
            ResourceUtils.getDimension(R.dimen.corner_radius_base),
            ResourceUtils.getDimension(R.dimen.half_dp).toInt()
        )
    }

    fun setAddPhotoContainerVisibility(visibility: Int) {
        addPhotoContainer.visibility = visibility
    }

    fun setGalleryContainerVisibility(visibility: Int) {
        galleryContainer.visibility = visibility
    }

    override fun setData(data: ZGalleryPhotoRowData?) {
        // A null argument is ignored, leaving the previous data and items in place.
        data ?: return
        this.data = data
        // A null or empty photoList clears the adapter; otherwise the list replaces all current
        // items.
        if (ListUtils2.isNullOrEmpty(data.photoList)) {
            adapter.clearItems()
        } else {
            adapter.replaceItems(data.photoList)
        }
    }


}
