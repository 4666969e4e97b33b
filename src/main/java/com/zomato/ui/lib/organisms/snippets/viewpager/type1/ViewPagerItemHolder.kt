/*
 * Binds one page of the pager snippet by looking up the page's title, subtitle, image and spacer
 * views, sizing the background image from the screen width and building the title text. The pager
 * adapter sets item and bitmap, and TitleImageLoadCallback later fills bitmap and asks for the
 * title again.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type44.MultiSnippetClickListener

class ViewPagerItemHolder(itemView: View, val interaction: ItemClickListener?) : RecyclerView.ViewHolder(itemView) {

    var bitmap: Bitmap? = null
    var item: ViewPagerSnippetType1ItemData? = null

    val titleView: ZTextView? = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView? = itemView.findViewById(R.id.subtitle)
    val headerImageView: ImageView? = itemView.findViewById(R.id.image)
    val bgImageView: ImageView? = itemView.findViewById(R.id.bg_image)
    val bottomSpace: Space? = itemView.findViewById(R.id.bottom_space)

    init {
        itemView.setOnClickListener(MultiSnippetClickListener(this, 28))
        bgImageView?.apply {
            val params = layoutParams
            if (params != null) {
                val ratio = 0.8f
                // Height is 0.8 of the screen width, so a 1080 px wide screen gives a 1080 x 864
                // px background.
                params.height = (ViewUtils2.getScreenWidth(context) * ratio).toInt()
                params.width = ViewUtils2.getScreenWidth(context)
            }
            // Reassigning the params makes the view apply the changed size.
            layoutParams = params
        }
    }

    fun getTitleText(): CharSequence {
        return if (bitmap == null) {
            // Without a bitmap the title is plain text, or an empty string when the item or its
            // title is missing.
            ListUtils2.orEmptyString(item?.title?.text)
        } else {
            // The image span covers one space, and two plain spaces then separate it from the
            // title: the title Offers gives the image, two spaces and Offers, nine characters in
            // all.
            val imagespan = ImageSpan(itemView.context, bitmap!!)
            val spannable = SpannableString(" ")
            spannable.setSpan(imagespan, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            SpannableStringBuilder(spannable).apply {
                append("  ")
                append(ListUtils2.orEmptyString(item?.title?.text))
            }
        }
    }


    interface ItemClickListener {
        fun onZViewPagerSnippetType1ItemClicked(actionItemData: ActionItemData?)
    }
}
