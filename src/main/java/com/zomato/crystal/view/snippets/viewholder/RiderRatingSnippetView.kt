/*
 * Renders a rider rating snippet with either a star bar or a row of rate items, plus a flex list
 * of tags for the chosen rating. setData picks the mode from the rating type and wires the bar or
 * the rate view so that every new rating goes through bindRating. bindRating stores the value on
 * the data, sets the subtitle and reloads the tag adapter. The tag renderer receives this view,
 * and submitFeedback gathers the selected tags and reports them to the FeedbackInteraction
 * together with selectedRating, which bindRating must have set first.
 */
package com.zomato.crystal.view.snippets.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.zomato.crystal.util.RatingTagFilter
import com.zomato.crystal.view.snippets.viewrenderer.RatingTagRenderer
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import com.zomato.ui.atomiclib.utils.FlexBoxManager
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackRateItem
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingTagData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderRatingSnippetData

class RiderRatingSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<RiderRatingSnippetData>, Recyclable {
    
    /**
     * One adapter serves every rating; bindRating replaces its items instead of creating a new
     * adapter.
     */
    private val adapter = UniversalAdapter(listOf(RatingTagRenderer(this)))
    private var title: ZTextView? = null
    private var ratingBar: FeedbackRatingBar? = null
    private var tagRecyclerView: ZTouchInterceptRecyclerView? = null
    private var rateView: FeedbackRateView? = null
    private var subtitle: ZTextView? = null
    /**
     * Holds the last rating passed to bindRating, or 0 after a rate item is deselected;
     * submitFeedback reports it alongside the tags.
     */
    private var selectedRating: Int = 0
    var interaction: FeedbackInteraction? = null

    companion object {}

    init {
        View.inflate(context, R.layout.layout_crystal_rider_rating_v2, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.title)
        ratingBar = findViewById(R.id.start_rating_bar)
        tagRecyclerView = findViewById(R.id.riderFeedbackFlexLayout)
        rateView = findViewById(R.id.ratingView)
        subtitle = findViewById(R.id.subtitle)
        // Flex layout settings for the tag list
        val layoutManager = FlexBoxManager(context).apply {
            flexWrap = 1
            justifyContent = 1
        }
        tagRecyclerView?.setLayoutManager(layoutManager)
        tagRecyclerView?.adapter = adapter

        // The bar starts empty; setData later updates it from the stored rating.
        ratingBar?.data = FeedbackRatingBarData(0, spacing = R.dimen.sushi_spacing_page_side)

    }

    /**
     * Writes the value into data.rating, creating a RatingData when there is none. A later setData
     * on the same data therefore reads it back from rating.value and restores this choice.
     */
    fun bindRating(
        data: RiderRatingSnippetData,
        ratingValue: Int,
        tagRecyclerView: ZTouchInterceptRecyclerView?,
        subtitle: ZTextView?
    ) {
        if (data.rating != null) {
            data.rating?.value = ratingValue
        } else {
            data.rating = RatingData(ratingValue)
        }

        // Ratings 1–5 pick the matching entry from titleMap; any other value, including 0, gives a
        // null subtitle text.
        val ratingTitle = when (ratingValue) {
            1 -> data.rating?.titleMap?.ratingTitle1
            2 -> data.rating?.titleMap?.ratingTitle2
            3 -> data.rating?.titleMap?.ratingTitle3
            4 -> data.rating?.titleMap?.ratingTitle4
            5 -> data.rating?.titleMap?.ratingTitle5
            else -> null
        }
        subtitle?.let { 
            ViewUtils.bindTextOrHide(it, ZTextData.create(
                type = 24,
                textData = ratingTitle,
                textColor = R.color.sushi_grey_900
            ))
        }
        tagRecyclerView?.visibility = VISIBLE
        selectedRating = ratingValue
        // Reports the new rating with no tags and null text first, because the tag list is
        // replaced just below and earlier selections no longer apply.
        interaction?.onFeedbackChanged(null, arrayListOf<Int>(), ratingValue)
        val tagList = RatingTagFilter.getTagsForRating(ratingValue, data.rating)
        adapter.setItems(list = tagList)
    }

    /**
     * Appends each selected tag title followed by ", ", so selected tags Late and Cold give "Late,
     * Cold, ". With no selection it reports null text and an empty ID list. Items that are not
     * RatingTagData map to null and are skipped, and a selected tag without an id adds text but no
     * ID.
     */
    override fun submitFeedback() {
        val feedback = StringBuilder()
        val data = adapter.items.map {
            it as? RatingTagData
        }
        val selectedTagIds = arrayListOf<Int>()
        data.forEach {
            if (it?.isSelected == true) {
                feedback.append(it.title?.text)
                    .append(", ")
                it.id?.let { id -> selectedTagIds.add(id) }
            }
        }
        interaction?.onFeedbackChanged(
            if (feedback.isEmpty()) null else feedback.toString(),
            selectedTagIds,
            selectedRating
        )

    }

    override fun setData(data: RiderRatingSnippetData?) {
        if (data == null) return
        // Set title
        title?.let {
            ViewUtils.bindTextOrHide(it, ZTextData.create(
                type = 24,
                textData = data.title,
                textColorAttr = android.R.attr.textColorPrimary
            ))
        }

        // Only a rating type of exactly "star" uses the bar; any other or missing type shows the
        // rate view instead.
        val isStarRating = data.rating?.type == "star"
        if (isStarRating) {
            ratingBar?.visibility = VISIBLE
            rateView?.visibility = GONE

            val currentRating = data.rating?.value?.toInt()
            // A stored value of 0 or none leaves the bar empty and skips bindRating, so no tags
            // load. A stored 4 shows four on the bar and loads the tags for 4.
            if (currentRating != null && currentRating > 0) {
                ratingBar?.updateRatingData(currentRating)
                bindRating(data, currentRating, tagRecyclerView, subtitle)

            } else {
                ratingBar?.updateRatingData(0)

            }
            // The listener is set again on every setData and captures this data, so later bar
            // changes write into the most recently bound item.
            ratingBar?.setOnRatingChangeListener(object : FeedbackRatingBar.OnRatingChangeListener {
                override fun onRatingChanged(rating: Int) = bindRating(data, rating, tagRecyclerView, subtitle)
            })
        } else {
            ratingBar?.visibility = GONE
            rateView?.visibility = VISIBLE
            rateView?.setData(data.rateItems)
            rateView?.setInteraction(object : FeedbackRateView.FeedbackRateInteraction {
                override fun onRateItemSelected(rateItem: FeedbackRateItem) {
                    // Deselecting a rate item hides the tags and subtitle with a transition on the
                    // tag list, resets selectedRating to 0 and reports a zero rating with no tags.
                    if (!rateItem.selected) {
                        tagRecyclerView?.let { TransitionManager.beginDelayedTransition(it, null) }
                        tagRecyclerView?.visibility = GONE
                        subtitle?.visibility = GONE
                        selectedRating = 0
                        interaction?.onFeedbackChanged(null, arrayListOf<Int>(), 0)
                        return
                    }
                    val postKey = rateItem.postKey
                    // postKey carries the rating as text: "3" or "3.0" both give 3, while a
                    // missing or non-numeric key is ignored.
                    val ratingValue = postKey?.toFloatOrNull()?.toInt()
                    if (ratingValue != null) {
                        bindRating(data, ratingValue, tagRecyclerView, subtitle)
                    }
                }
            })
            val selectedRating = data.rating?.value
            if (selectedRating != null) {
                rateView?.let {
                    // Maps the stored value to a child position, so value 3 clicks the child at
                    // index 2. Values below 1 or beyond the child count click nothing.
                    val index = selectedRating.toInt() - 1
                    if (index >= 0 && index < it.childCount) {
                        it.getChildAt(index).callOnClick()
                    }
                }
            }
        }
        // isTracked on the data makes the impression fire once per data object, even if setData
        // runs again. var4 holds the rating value as text, or an empty string when there is none.
        if (data.isTracked.not()) {
            val trackingData = HashMap<String, String>()
            trackingData["var4"] = data.rating?.value?.toString() ?: ""
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(data, "impression", trackingData)
            data.isTracked = true
        }
    }
}
