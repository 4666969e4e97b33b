/*
 * Binds a ZDineTimelineHeaderData to an inflated timeline header layout: an image, three
 * horizontal subtitles, an optional vertical title block, a row of user entries and a caption
 * under them. The caller passes data in through setData, which stores it in headerData and pushes
 * each field into its child view through ViewUtils2. User entries are UserItemView children of a
 * FlowLayout, matched by position across calls, so rebinding updates existing views instead of
 * rebuilding the whole row. Clicks on the boundary container go to a ViewClickDispatcher built
 * with this view.
 */
package com.library.zomato.ordering.dine.commons.snippets.timelineHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.collections.v14.views.ViewClickDispatcher
import com.library.zomato.ordering.dine.commons.snippets.userItemView.UserItemView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TimelineHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
    val interaction: TimelineInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    DataHolder<ZDineTimelineHeaderData> {

    init {
        // Inflation has to run before the findViewById property initializers below, because Kotlin
        // runs initializers and init blocks in declaration order; otherwise those lookups would
        // find no children.
        View.inflate(context, R.layout.layout_dine_timeline, this)
    }

    /**
     * Holds the last non-null data passed to setData; a null call leaves it unchanged.
     */
    var headerData: ZDineTimelineHeaderData? = null

    private val boundary = findViewById<LinearLayout>(R.id.boundary)
    private val image = findViewById<ZRoundedImageView>(R.id.image)
    private val title = findViewById<ZTextView>(R.id.title)
    private val subtitle = findViewById<ZTextView>(R.id.subtitle)
    private val subtitle2 = findViewById<ZTextView>(R.id.subtitle2)
    private val subtitle3 = findViewById<ZTextView>(R.id.subtitle3)

    private val titleVertical = findViewById<ZTextView>(R.id.titleVertical)
    private val subtitle1Vertical = findViewById<ZTextView>(R.id.subtitle1Vertical)
    private val subtitle2Vertical = findViewById<ZTextView>(R.id.subtitle2Vertical)

    private val userContainer = findViewById<FlowLayout>(R.id.timelineUserContainer)
    private val usersSubtitle = findViewById<ZTextView>(R.id.usersSubtitle)

    init {
        orientation = VERTICAL
        boundary.setOnClickListener(ViewClickDispatcher(this, 25))
    }

    override fun setData(data: ZDineTimelineHeaderData?) {
        data ?: return
        headerData = data

        // A null isCardView skips both branches, so the boundary keeps whatever padding,
        // background and click state it already has.
        data.isCardView?.let {
            if (it) {
                // Card style: page-side padding on the left, top and right, and only the smaller
                // femto spacing at the bottom.
                boundary.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto))
            } else {
                // Flat style: the boundary loses its background, click handling and animation, and
                // keeps only a femto-sized elevation.
                boundary.background = null
                boundary.isClickable = false
                boundary.animation = null
                boundary.elevation = resources.getDimension(R.dimen.sushi_spacing_femto)
            }
        }

        ViewUtils2.setImageData(image, data.image, null)

        ViewUtils2.setTextData(title, data.title)
        ViewUtils2.setTextData(subtitle, data.subtitle)
        ViewUtils2.setTextData(subtitle2, data.subtitle2)
        ViewUtils2.setTextData(subtitle3, data.subtitle3)

        // Without verticalSubtitles these three views are not touched, so they keep whatever text
        // they already show.
        data.verticalSubtitles?.let { verticalSubtitles ->
            ViewUtils2.setTextData(titleVertical, verticalSubtitles.title)
            ViewUtils2.setTextData(subtitle1Vertical, verticalSubtitles.subtitle1)
            ViewUtils2.setTextData(subtitle2Vertical, verticalSubtitles.subtitle2)
        }

        // Reuse the existing user views and add new ones where none exist yet
        data.userData?.forEachIndexed { index, userItemData ->
            val userItem = userContainer.getChildAt(index) as? UserItemView
            // An existing child is rebound in place. Only when there is no UserItemView at this
            // index is a new one created and inserted. Children beyond the new list's length are
            // removed after the loop.
            userItem?.setData(userItemData) ?: UserItemView(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                setData(userItemData)
            }.also {
                userContainer.addView(it, index)
            }
        }
        // Worked case: with five children and three users, removeViews(3, 2) drops indices 3 and
        // 4. A null userData gives a count of zero and clears every child.
        val userCount = data.userData?.size ?: ZERO
        if (userContainer.childCount > userCount) {
            userContainer.removeViews(userCount, userContainer.childCount - userCount)
        }

        ViewUtils2.setTextData(usersSubtitle, data.userSubtitle)
    }

    interface TimelineInteraction {
        fun onActionClick(actionItemData: ActionItemData)
    }

    companion object {
        /**
         * Fallback user count when userData is null.
         */
        const val ZERO = 0
    }
}
