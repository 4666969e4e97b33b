/*
 * Renders image-text type 1 snippets and sizes each item from the screen width before binding.
 * createViewHolder gives a first size from a resource. Each bindView then recomputes width and
 * height for the item, writes them into the item's image dimension and into the view's layout
 * params, and only then lets the base class bind, so the view sees the final size.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DefaultViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextType1ClickListener

class ImageTextSnippetType1VR(
    private val interaction: ImageTextType1ClickListener,
    viewType: Int = 1,
) : BaseRebindableVR<ImageTextSnippetDataType1>(ImageTextSnippetDataType1::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ImageTextSnippetView(context = parent.context, interaction = interaction)
        ViewUtils2.setViewDimensionFromResource(view, R.dimen.items_per_screen_image_text_type_1, getViewWidth())
        return DefaultViewRenderer<ImageTextSnippetDataType1>(view, view)
    }

    // Sizes the item from the screen width, split by grid section count or by items per screen
    private fun setImageSize(holder:BaseTypedViewRenderer<ImageTextSnippetDataType1>?, item: ImageTextSnippetDataType1){
        val isGrid = item.spanLayoutConfig?.let{ item.spanLayoutConfig?.layoutType == "grid" } ?: false
        val sideSpacing = holder?.itemView?.context?.let { ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_page_side, it) } ?: 0
        var parentWidth = 0
        if(isGrid){
                // The section count from the config wins; otherwise the items-per-screen resource
                // is truncated to an integer, falling back to 1 when there is no context.
                val spanCount = item.spanLayoutConfig?.layoutSectionCount
                ?: holder?.itemView?.context?.let { com.zomato.commons.helpers.ResourceUtils.getFloat(R.dimen.items_per_screen_image_text_type_1).toInt() } ?: 1
            val screenWidth =  ViewUtils2.getScreenWidth(holder!!.itemView.context)

             // Spacing is counted once more than the columns, covering the gaps at both edges;
             // e.g. a 1080 screen, 3 columns and spacing 16 give (1080 - 64) / 3 = 338.
             parentWidth = (screenWidth - (spanCount + 1) * sideSpacing) / spanCount

        }
        else{
            val itemsPerScreen = holder?.itemView?.context?.let { context ->
                context.let { com.zomato.commons.helpers.ResourceUtils.getFloat(R.dimen.items_per_screen_image_text_type_1) }
            } ?: 1f

            val screenWidth = ViewUtils2.getScreenWidth(holder!!.itemView.context)
            // Only whole items contribute spacing, but the division uses the fractional count;
            // e.g. 1080, 2.5 items and spacing 16 give (1080 - 32) / 2.5 = 419.
            parentWidth = ((screenWidth - (itemsPerScreen.toInt() * sideSpacing)) / itemsPerScreen).toInt()

        }

        // Height follows the image aspect ratio and defaults to a square; e.g. a width of 338 at a
        // ratio of 1.5 gives 225.
        var imageHeight = (parentWidth / (item.imageData?.aspectRatio ?: 1.0f)).toInt()
        item.imageData?.imageDimensionInterface = SimpleImageDimension(width = parentWidth, height = imageHeight)
            val layoutParams = holder.itemView.layoutParams
            layoutParams.height = imageHeight
            layoutParams.width = parentWidth
            holder.itemView.layoutParams = layoutParams
    }

    override fun bindView(item: ImageTextSnippetDataType1, holder: BaseTypedViewRenderer<ImageTextSnippetDataType1>?) {
        setImageSize(holder, item)
        super.bindView(item, holder)
    }
}
