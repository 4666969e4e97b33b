/*
 * Feeds a ViewPager with one ImageSwipeItemView per ImageData in imageList. Each page wraps its
 * image and index in a ZImageViewSnippetTypeData. A click on a page goes through an
 * ImageIndexListener to the adapter's itemSelectedListener, which is looked up at click time, so
 * it can be replaced after pages already exist.
 */
package com.zomato.ui.lib.organisms.snippets.imageswipe

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ListUtils2

class ZImageCarouselAdapter(
    var imageList: List<ImageData?> = ArrayList(),
    var itemSelectedListener: OnItemSelectedListener? = null,
    var currentPosition: Int = 0
) : PagerAdapter() {

    override fun getCount(): Int {
        return getItemCount()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page's key object is the view itself, so this is an identity check.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Wraps the position into the list, so position 7 with 5 images gives index 2.
        // currentPosition records the last page built, which is not necessarily the page on
        // screen.
        val index = position % getItemCount()
        currentPosition = index
        val imageData = ListUtils2.getOrNull(index, imageList)
        val snippetData = ZImageViewSnippetTypeData(mediaImage = imageData, index = index)
        val momsLayout = ImageSwipeItemView(container.context, clickListener = ImageIndexListener(snippetData, this))
        momsLayout.setData(snippetData)
        container.addView(momsLayout)
        return momsLayout
    }

    fun getItemCount(): Int {
        return imageList.size
    }

    class ImageIndexListener(
        private val snippetData: ZImageViewSnippetTypeData,
        private val adapter: ZImageCarouselAdapter
    ) : ImageSwipeItemView.OnImageClickListener {
        override fun onImageClicked(data: ZImageViewSnippetTypeData?) {
            // Copies the clicked item's index into the captured data before passing it to the
            // selection listener.
            snippetData.index = data?.index
            adapter.itemSelectedListener?.onItemSelected(snippetData)
        }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(data: ZImageViewSnippetTypeData)
    }
}
