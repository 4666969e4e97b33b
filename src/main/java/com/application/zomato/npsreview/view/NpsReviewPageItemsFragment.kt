/*
 * Builds one page of a survey from a serialized list of section items, turning each item into a
 * view inside the binding's container and wiring it to a NpsReviewViewModel2 created from the
 * fragment arguments. Tag views report back through the listener callbacks: selections and
 * finished layouts trigger a delayed smooth scroll of the host's dialog_scroll view, taps and
 * searches send tracking events, and edits rebuild the page's item states. onChange reads the
 * container's children again each time, so the view order set up in onCreateView is what decides
 * the order of the states passed to the view model. A touch on the root forwards a click to the
 * transparent dismiss button.
 */
package com.application.zomato.npsreview.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.databinding.NpsReviewPageItemsFragmentBinding
import com.application.zomato.npsreview.tracking.NpsTracker
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel2
import com.application.zomato.npsreview.viewmodel.PageItemState
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.api.model.LabelData
import com.zomato.library.mediakit.reviews.api.model.LottieLargeImageData
import com.zomato.library.mediakit.reviews.api.model.RatingPageItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTextData
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagOption
import com.zomato.library.mediakit.reviews.writereview.view.TagSelectionLayout
import com.zomato.library.mediakit.reviews.writereview.view.TagSelectionViewInteraction
import com.zomato.library.mediakit.reviews.writereview.view.ReviewEventListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * Both tag view kinds built here receive this fragment as their callback target, which is how
 * onSelection, onLayoutReady, onTagTapped, onTagSearch and onChange get called.
 */
class NpsReviewPageItemsFragment : BaseFragment(),
    ReviewEventListener,
    TagSelectionViewInteraction {

    /**
     * Assigned only inside onCreateView when arguments are present; the tag callbacks and the
     * progress check read it afterwards.
     */
    lateinit var viewModel: NpsReviewViewModel2
    lateinit var binding: NpsReviewPageItemsFragmentBinding
    /**
     * Starts true, so the focus branch in onCreateView runs only after something has set it to
     * false, and it is reset to true there.
     */
    var needsFocus = true

    companion object {
        /**
         * Walks up from child, adding each view's left and top to offset until the parent is
         * level, so the result is child's position within level's content; for example, a child at
         * top 40 inside a layout at top 100 in the scroll view gives y = 140. level must be an
         * ancestor, because every parent on the way is cast to ViewGroup.
         */
        fun accumulateOffset(level: ViewGroup, view: ViewParent, child: View, offset: Point) {
            val parent = view as ViewGroup
            offset.x += child.left
            offset.y += child.top
            if (parent == level) return;
            accumulateOffset(level, parent.parent, parent, offset)
        }

        /**
         * Animates scrollY from its current value to the view's offset over 300 ms, putting the
         * view's top at the top of the scroll view.
         */
        fun scrollToView(scrollView: ScrollView, view: LinearLayout) {
            val point = Point()
            accumulateOffset(scrollView, view.parent, view, point)

            val objectAnimator: ObjectAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", point.y)
            objectAnimator.setDuration(300).start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.nps_review_page_items_fragment, container, false)

        arguments?.let { args ->
            val surveyId = args.getString("survey_id") ?: "consumer"
            val pageNumber = args.getInt("page_number")
            val footerButtonEnabled = args.getBoolean("footer_button_enabled")
            viewModel = NpsReviewViewModel2(surveyId, pageNumber, footerButtonEnabled, NpsReviewPageItemsFragmentBridge(this))
            binding.progress = viewModel
            val sectionItems = args.getSerializable("page_items") as List<ReviewSectionItem>

            viewModel.sectionItems = sectionItems
            // i counts every item, including those of unknown type that add no view, so
            // showSpacing is false only for the first item in the list.
            var i = 0
            var isTagShowing = false
            sectionItems.forEach { item ->

                val showSpacing = i > 0
                val view = when (item.type) {
                    "TAG_QUESTION" -> {
                        isTagShowing = true
                        // With child items, the question becomes a multi-select tag layout built
                        // from the children of type "TAG"; without them, it becomes a single text
                        // option.
                        if (item.items != null) {
                            val tagQuestion = item.getData() as TagQuestionItemData?
                            val tags = arrayListOf<ReviewTagItemData>()
                            item.items?.forEach {
                                if ("TAG" == it.type) {
                                    tags.add(it.getData() as ReviewTagItemData)
                                }
                            }
                            tagQuestion?.let {
                                val tagViewData = ReviewTagSelectionData(it, tags)
                                TagSelectionLayout(activity, showSpacing, this).apply {
                                    setData(tagViewData)
                                    if (!needsFocus) {
                                        needsFocus = true
                                        setFocus(false)
                                    }
                                    KeyboardUtils.hideKeyboard(activity)
                                }
                            }
                        } else {
                            (item.getData() as? TagQuestionItemData)?.let {
                                val textData = ReviewTextData(it)
                                context?.let { ctx ->
                                    ReviewTagOption(ctx, showSpacing, this).apply {
                                        setData(textData)
                                        KeyboardUtils.hideKeyboard(activity)
                                    }
                                }
                            }
                        }
                    }
                    "LOTTIE_IMAGE" -> {
                        val data = item.getData() as LottieLargeImageData?
                        val inflater = LayoutInflater.from(activity)
                        val view = inflater.inflate(R.layout.lottie_nps_large_image, binding.container, false)
                        // The width is a fraction of the device width, defaulting to 0.5, and the
                        // height is that width times heightRatio, defaulting to 1; with a device
                        // width of 1080, width 0.6 and heightRatio 0.5, the image is 648 by 324,
                        // and with no data it is 540 by 540.
                        val width = (ViewUtils.getDeviceWidth() * (data?.width ?: 0.5f)).toInt()
                        val height = (width * (data?.heightRatio ?: 1.0f)).toInt()
                        val animatedImage = view.findViewById(R.id.animatedImage) as ZLottieAnimationView
                        (animatedImage.layoutParams as FrameLayout.LayoutParams).apply {
                            this.width = width
                            this.height = height
                            gravity = Gravity.CENTER_HORIZONTAL
                            animatedImage.layoutParams = this
                        }
                        data?.let {
                            // A null or empty name becomes "nps_complete", used as is; any other
                            // name without a ".json" suffix gets one, so "done" becomes
                            // "done.json".
                            var imgName = it.imageName ?: "nps_complete"
                            if (TextUtils.isEmpty(imgName)) {
                                imgName = "nps_complete"
                            } else if (!imgName.endsWith(".json")) {
                                imgName += ".json"
                            }
                            animatedImage.setAnimation(imgName)
                            if(it.animate){
                                animatedImage.repeatMode = ValueAnimator.RESTART
                                if(it.repeat) {
                                    // A positive count is reduced by one since the first run is not a repeat
                                    val repeatCountValue = if (it.repeatCount > 0) {
                                        it.repeatCount-1
                                    } else {
                                        it.repeatCount
                                    }
                                    animatedImage.repeatCount = repeatCountValue
                                }
                                else{
                                    animatedImage.repeatCount = 0
                                }
                                animatedImage.playAnimation()
                            }
                            else {
                                animatedImage.pauseAnimation()
                            }
                        }
                        view
                    }
                    "RATING_SCALE" -> {
                        val data = item.getData() as RatingPageItemData
                        RatingScaleItemView(requireActivity()).apply {
                            setData(data)
                            setInteraction(this@NpsReviewPageItemsFragment.viewModel)
                            // Registers a global layout listener on the whole container, so it is
                            // called on each layout pass of the container and not only of this
                            // view.
                            this@NpsReviewPageItemsFragment.binding.container.viewTreeObserver.addOnGlobalLayoutListener(RatingScaleLayoutListener(this@NpsReviewPageItemsFragment, this))
                            // Turning off clipping lets the rating view's children draw outside
                            // its bounds.
                            clipChildren = false
                            clipToPadding = false
                        }
                    }
                    "LABEL" -> {
                        val data = item.getData() as LabelData?
                        val view = LayoutInflater.from(activity).inflate(R.layout.nps_label_text, binding.container, false)
                        (view.findViewById(R.id.text) as ZTextView).setTextData(ZTextData.create(data = data))
                        view
                    }
                    else -> {
                        null
                    }
                }

                val layoutParams = LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                )
                // Every item starts with a loose top margin and no bottom or side margins; a
                // Lottie image adds a bottom margin, tag questions and labels use a smaller top
                // margin, labels also get base side margins, and rating scales keep the defaults.
                layoutParams.topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                layoutParams.bottomMargin = 0
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
                if ("LOTTIE_IMAGE" == item.type) {
                    layoutParams.bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
                } else if ("RATING_SCALE" == item.type) {
                    layoutParams.leftMargin = 0
                    layoutParams.rightMargin = 0
                } else if ("TAG_QUESTION" == item.type) {
                    layoutParams.topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                } else if ("LABEL" == item.type) {
                    layoutParams.topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    layoutParams.leftMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    layoutParams.rightMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
                // Unknown types give null and add nothing, though they still advance i.
                view?.let {
                    binding.container.addView(it, layoutParams)
                }
                i++
            }
            if(isTagShowing) {
                // Ends the list with empty space a quarter of the device height tall, so the last
                // tag view can be scrolled further up the screen.
                binding.container.addView(Space(context), LinearLayout.LayoutParams(MATCH_PARENT, ViewUtils.getDeviceHeight() / 4))
            }
            (args.getSerializable("footer_button") as? ButtonData)?.let {
                binding.footerButton.setButtonData(it)
            }
            // The footer sends the page's picked tags on; the screen loads the next page with them.
            binding.footerButton.setOnClickListener { NpsReviewPageItemsFragmentBridge(this).onTagsSelected(HashMap()) }
        }
        // The progress indicator follows the view model listener's shouldShowProgress at creation
        // time only.
        binding.loadingProgress.visibility = if(!viewModel.listener.shouldShowProgress()) View.GONE else View.VISIBLE
        binding.rootContainer.setOnTouchListener(object : View.OnTouchListener{
            // Tracks whether a DOWN was seen, so an UP is handled only once after a press began.
            var pressed = false;
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when(event?.action){
                    MotionEvent.ACTION_UP -> {
                        if(pressed) {
                            // On release, the transparent dismiss button is clicked as well as the
                            // root, and the event is consumed; every other event returns false.
                            binding.dismissTransparentButton.performClick()
                            v?.performClick()
                            pressed = false
                            return true
                        }
                    }

                    MotionEvent.ACTION_DOWN -> {
                        pressed = true
                    }
                }
                return false
            }

        })
        return binding.root
    }

    override fun onSelection(tag: ReviewTagOption) {
        // Handler() binds to the calling thread's looper, so the scroll runs 200 ms later on that
        // thread.
        Handler().postDelayed({
            // The scroll view is looked up in the activity, and when it is not found nothing
            // happens.
            val scrollView = activity?.findViewById<ScrollView>(R.id.dialog_scroll)
            if (scrollView != null) {
                val point = Point()
                accumulateOffset(scrollView, tag.parent, tag, point)
                ObjectAnimator.ofInt(scrollView, "scrollY", point.y).setDuration(300).start()
            }
        }, 200)
    }
    /**
     * Called by a TagSelectionLayout once its layout is ready, and scrolls it to the top of the
     * dialog after the same 200 ms delay as onSelection.
     */
    override fun onLayoutReady(tagView: TagSelectionLayout) {
        Handler().postDelayed({
            val scrollView = activity?.findViewById<ScrollView>(R.id.dialog_scroll)
            if (scrollView != null) {
                scrollToView(scrollView, tagView)
            }
        }, 200)

    }

    /**
     * Sends one "NpsTagRemoved" event carrying the survey id, page number, type, question, tag id
     * and tag text.
     */
    override fun onTagTapped(
        tagId: Int,
        question: String,
        type: String,
        tagText: String
    ) {
        val surveyId = viewModel.surveyId
        val pageNum = viewModel.pageNumber.toString()
        val tagIdText = tagId.toString()
        NpsTracker.trackEvent(
            "NpsTagRemoved",
            surveyId,
            pageNum,
            type,
            question,
            tagIdText,
            tagText
        )

    }

    override fun onTagSearch(quest: String, tagName: String, searchText: String, type: String, tagId: Int, tagTapped: Boolean) {
        // A tapped existing tag is tracked by its id, while a newly created tag is tracked by its
        // name.
        if(tagTapped){
            NpsTracker.trackEvent("NpsTagTapped", viewModel.surveyId, viewModel.pageNumber.toString(), type, quest, tagId.toString())
        } else {
            NpsTracker.trackEvent("NpsTagcreated", viewModel.surveyId, viewModel.pageNumber.toString(), type, quest, tagName)

        }
    }

    override fun onChange() {
        // Builds one state per tag view in container order; labels, images, rating scales and the
        // trailing Space add nothing.
        val items = arrayListOf<PageItemState>()
        val childCount = binding.container.childCount
        (0 until childCount).forEach {
            val child =  binding.container.getChildAt(it)
            if(child is  TagSelectionLayout) {
                // A tag layout reports its selected tag count against its maximum allowed count.
                items.add(PageItemState(child.selectedTags.size, child.getMaximumSelectedTagsCount(), 0))
            }
            else if(child is ReviewTagOption) {
                // A text option counts as 1 when its input is non-empty and 0 when it is null or
                // empty, always with a limit of 2.
                val value = if((child.inputText ?: "") != "") 1 else 0
                items.add(PageItemState(value, 2, 0))
            }
        }
        viewModel.setStates(items)
        // hasInvalidState is read after setStates has been given the new list.
        viewModel.listener.onStatesChanged(items, viewModel.hasInvalidState)
    }

    override fun onTextChanged(text: String) {

    }
}
