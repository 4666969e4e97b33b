/*
 * Builds a colour strip above a horizontal row of two equal columns, all in code. setData stores
 * the data, colours the strip and the row, and hands each column its own container data. The click
 * listener reads currentData when the tap happens, not when the view is bound, so it always
 * reports the data bound most recently. The interaction is fixed at construction.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.StickyContainerData
import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Sticky band with a top colour strip and two containers (image, title, subtitle) side by side.
 * A tap reports the bound data to interaction.
 */
class StickyHeaderView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: StickyHeaderInteraction? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<StickySnippetType1Data> {

    /**
     * Set on every setData call, including to null, and read only by the click listener.
     */
    private var currentData: StickySnippetType1Data? = null
    private val topStrip: LinearLayout = LinearLayout(ctx)
    private val containers: LinearLayout = LinearLayout(ctx)
    private val container1: ContainerViews = ContainerViews(ctx)
    private val container2: ContainerViews = ContainerViews(ctx)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(topStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        containers.orientation = HORIZONTAL
        // Both columns use width 0 with weight 1, so they split the row's width evenly.
        containers.addView(container1.root, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        containers.addView(container2.root, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(containers, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A tap does nothing while no data is bound or when no interaction was passed to the
        // constructor.
        setOnClickListener {
            currentData?.let { interaction?.onStickyHeaderClicked(it) }
        }
    }

    override fun setData(data: StickySnippetType1Data?) {
        // Stored before the null check, so binding null also stops taps from reporting the old
        // data.
        currentData = data
        data ?: return
        // A null colour leaves the background as it was. No colour is cleared here.
        ViewUtils2.getColorFromData(context, data.topContainerColor)?.let { topStrip.setBackgroundColor(it) }
        ViewUtils2.getColorFromData(context, data.bgColor)?.let { containers.setBackgroundColor(it) }
        container1.bind(data.container1)
        container2.bind(data.container2)
    }

    /**
     * Owns one column's image, title and subtitle, stacked vertically under root, which the outer
     * view adds to its row.
     */
    private class ContainerViews(ctx: Context) {
        val root: LinearLayout = LinearLayout(ctx)
        private val image: ImageView = ImageView(ctx)
        private val title: ZTextView = ZTextView(ctx)
        private val subtitle: ZTextView = ZTextView(ctx)

        init {
            root.orientation = LinearLayout.VERTICAL
            root.addView(image)
            root.addView(title)
            root.addView(subtitle)
        }

        /** A missing container hides its column's views. */
        fun bind(data: StickyContainerData?) {
            ViewUtils2.loadImageOrHide(image, data?.imageData)
            // For a missing container, data?.title is null, so both texts are built from null.
            ViewUtils2.setTextData(title, ZTextData.create(22, data?.title))
            ViewUtils2.setTextData(subtitle, ZTextData.create(36, data?.subtitle))
        }
    }

    /**
     * Implemented by the screen hosting the band. It receives the data that was bound when the tap
     * happened.
     */
    interface StickyHeaderInteraction {
        fun onStickyHeaderClicked(data: StickySnippetType1Data)
    }
}
