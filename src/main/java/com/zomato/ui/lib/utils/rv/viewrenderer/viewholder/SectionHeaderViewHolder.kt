/*
 * Section header holder that inflates its own layout. It keeps references to the header's views,
 * and four optional views start null because nothing here looks them up. A click on the right
 * image calls the listener with the current sectionData. onBottomButtonClicked is not wired up in
 * this class.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.lib.organisms.snippets.pancake.PancakeView
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * The parent is passed so layout params resolve, and attachToRoot is false because RecyclerView
 * adds item views itself.
 */
class SectionHeaderViewHolder(
    viewGroup: ViewGroup,
    val listener: SectionHeaderListener?,
) : RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(
            R.layout.layout_section_header,
            viewGroup,
            false,
        ),
    ) {
    interface SectionHeaderListener {
        fun onRightActionClicked(data: SectionHeaderVR.Data)

        fun onBottomButtonClicked(data: SectionHeaderVR.Data)
    }

    /**
     * Must be set while binding; until then, clicks on the right image do nothing.
     */
    var sectionData: SectionHeaderVR.Data? = null
    val title: ZTextView = itemView.findViewById(com.appsflyer.R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subTitle)
    val subtitle2: ZTextView = itemView.findViewById(R.id.subTitle2)
    val rightImage: ZRoundedImageView = itemView.findViewById(R.id.rightImage)
    val centerImage: ZRoundedImageView = itemView.findViewById(R.id.centerImage)
    val bottomButton: ZButton = itemView.findViewById(R.id.bottom_button)
    val pancakeView: PancakeView = itemView.findViewById(R.id.pancake_view)
    val titleSubtitleContainer: LinearLayout = itemView.findViewById(R.id.title_subtitle_container)
    val topContainerStub: ViewStub = itemView.findViewById(R.id.topContainerStub)
    /**
     * None of these are assigned here, so callers must null-check them before use.
     */
    var iconText: ZIconFontTextView? = null
    var ratingItem: RatingSnippetItem? = null
    var tag: ZTag? = null
    var flowLayout: FlowLayout? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        // The listener fires only when both sectionData and listener are non-null at click time.
        rightImage?.setOnClickListener { sectionData?.let { listener?.onRightActionClicked(it) } }
    }
}
