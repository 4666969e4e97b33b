/*
 * Receives the result of loading one title image for one page holder and refreshes that page's
 * title text.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zomato.zimageloader.ZImageLoader

internal class TitleImageLoadCallback(private val url: String, private val holder: ViewPagerItemHolder) : ZImageLoader.ImageLoadCallback {
    override fun onStart() {
    }

    override fun onResourceReady(view: ImageView?, bitmap: Bitmap?) {
        // Keeps the bitmap only if the holder still shows the item whose URL was loaded, so a late
        // result for an earlier item is dropped, though the title is still rewritten.
        if (url == holder.item?.titleImage?.url) {
            holder.bitmap = bitmap
        }
        holder.titleView?.text = holder.getTitleText()
    }

    override fun onError(view: View?, exception: java.lang.Exception?, causes: List<Throwable>?) {

    }
}
