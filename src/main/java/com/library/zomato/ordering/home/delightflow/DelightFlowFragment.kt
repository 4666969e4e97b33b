/*
 * Runs a full-screen delight sequence. bindInitModel draws the opening screen from the view
 * model's init model and, after a delay, asks the view model to advance. From then on, five
 * LiveData streams from DelightFlowViewModel drive each stage. A start stage shows a header,
 * title, image or Lottie and a button that reports back to the view model. An animate stage chains
 * Lottie steps across two views, a gift-card stage scales and slides the list into place, an items
 * stage swaps the list content, and a dismiss stage shrinks the list toward a passed rectangle or
 * finishes the activity. The fragment owns one AnimatorSet, replaced by every fade or gift-card
 * animation, plus the dismiss animator and the Lottie listeners, and onDestroyView releases them
 * all.
 */
package com.library.zomato.ordering.home.delightflow

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.bindText
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.finishSafely
import com.zomato.ui.atomiclib.utils.getAppScreenHeight
import com.zomato.ui.atomiclib.utils.getAppScreenWidth
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.setTrackedClickListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.action.AnimateDelightFlowActionData
import com.zomato.ui.lib.data.action.DelightAnimationData
import com.zomato.ui.lib.data.action.StartDelightFlowActionData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type48.ZV3ImageTextSnippetDataType48
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.createInitialItems
import kotlin.math.roundToInt

class DelightFlowFragment : BaseFragment() {

    /**
     * View references are found in onViewCreated, so they are null before it runs; every use goes
     * through a safe call.
     */
    var recyclerView: RecyclerView? = null
    var titleText: StaticTextView? = null
    var headerTitle: StaticTextView? = null
    var headerImage: ZRoundedImageView? = null
    var image: ZRoundedImageView? = null
    var lottieView1: ZLottieAnimationView? = null
    var lottieView2: ZLottieAnimationView? = null
    var lottieView3: ZLottieAnimationView? = null
    var topRightIcon: ZIconFontTextView? = null
    var button: ZButton? = null
    var viewModel: DelightFlowViewModel? = null
    var adapter: UniversalAdapter? = null

    /**
     * Shared by fadeInView and the gift-card stage; each of them swaps in a fresh set rather than
     * reusing this one.
     */
    var animatorSet: AnimatorSet = AnimatorSet()
    /**
     * Holds the dismiss animation from animateDismiss so that onDestroyView can cancel it.
     */
    var currentAnimator: ViewPropertyAnimator? = null

    /**
     * Fades view from transparent to opaque linearly over duration ms; alpha is zeroed first so
     * the view doesn't show at full opacity before the first frame.
     */
    fun fadeInView(view: View?, duration: Long) {
        view?.alpha = 0f

        val animator = ObjectAnimator.ofFloat(
            view,
            View.ALPHA,
            0f, 1f
        )

        // Listeners are removed before cancel, because cancel reports to them; otherwise a running
        // gift-card set's GiftCardAnimatorListener would receive the cancel and end callbacks.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.duration = duration
        animatorSet.play(animator)
        animatorSet.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_delight_flow, container, false)
    }

    /**
     * Stops everything that could call back after the views are gone: the shared set, the dismiss
     * animator, and on all three Lottie views both the composition-loaded listeners from
     * playLottie and the animator listeners that chain playLottieSequence steps.
     */
    override fun onDestroyView() {
        animatorSet.cancel()
        animatorSet.removeAllListeners()
        currentAnimator?.cancel()
        lottieView1?.removeAllLottieOnCompositionLoadedListener()
        lottieView2?.removeAllLottieOnCompositionLoadedListener()
        lottieView3?.removeAllLottieOnCompositionLoadedListener()
        lottieView1?.removeAllAnimatorListeners()
        lottieView2?.removeAllAnimatorListeners()
        lottieView3?.removeAllAnimatorListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory is given this fragment, and ViewModelProvider keeps one DelightFlowViewModel
        // per fragment scope across configuration changes.
        viewModel = ViewModelProvider(
            this,
            DelightFlowViewModelFactory(this),
        )[DelightFlowViewModel::class.java]

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(context)

            // The fragment's adapter is built from createInitialItems only when the view model
            // exists; inside apply a bare adapter means the RecyclerView's, hence the qualified
            // name.
            viewModel?.let {
                this@DelightFlowFragment.adapter = UniversalAdapter(createInitialItems(it))
            }
            adapter = this@DelightFlowFragment.adapter

            // Type48 snippets get a bottom gap of size_68, and other items get sushi_spacing_base.
            // Top padding applies only at position 0 and only when the first item is a Type48,
            // which then gets size_48 instead of sushi_spacing_extra. Items are read at decoration
            // time, so spacing follows replaceItems.
            addItemDecoration(
                SpacingItemDecoration(
                    BaseSpacingConfigurationProvider(
                        conditionalBottomSpacing = {
                            val currentItem = this@DelightFlowFragment.adapter?.getItemOrNull(it)
                            when (currentItem) {
                                is ZV3ImageTextSnippetDataType48 -> {
                                    dimenToPixels(R.dimen.size_68, context)
                                }
                                else -> dimenToPixels(R.dimen.sushi_spacing_base, context)
                            }
                        },
                        shouldApplyTopPadding = {
                            it == 0 && getSafely(0, this@DelightFlowFragment.adapter?.items) is ZV3ImageTextSnippetDataType48
                        },
                        betweenSpacing = {
                            dimenToPixels(R.dimen.size32, context)
                        },
                        conditionalTopSpacing = {
                            if (it == 0 && getSafely(0, this@DelightFlowFragment.adapter?.items) is ZV3ImageTextSnippetDataType48) {
                                dimenToPixels(R.dimen.size_48, context)
                            } else {
                                dimenToPixels(R.dimen.sushi_spacing_extra, context)
                            }
                        },
                    ),
                ),
            )
            addItemDecoration(BackgroundDecoration(DelightFlowDataProvider(this@DelightFlowFragment, this)))
        }

        headerTitle = view.findViewById<StaticTextView?>(R.id.header_title)
        headerImage = view.findViewById<ZRoundedImageView?>(R.id.header_image)
        titleText = view.findViewById<StaticTextView?>(R.id.title)
        button = view.findViewById<ZButton?>(R.id.button)
        image = view.findViewById<ZRoundedImageView?>(R.id.image)
        topRightIcon = view.findViewById<ZIconFontTextView?>(R.id.top_right_icon)
        lottieView1 = view.findViewById<ZLottieAnimationView?>(R.id.lottie_view_1)
        lottieView2 = view.findViewById<ZLottieAnimationView?>(R.id.lottie_view_2)
        lottieView3 = view.findViewById<ZLottieAnimationView?>(R.id.lottie_view_3)

        // Start stage: a null emission is ignored. The root fades in over 750 ms, the Lottie views
        // and list are hidden, and then either the image's animation plays on lottieView1 or the
        // static image is sized and loaded.
        viewModel?.startDelightFlowLD?.observe(viewLifecycleOwner) { startDelightFlowActionData ->
            if (startDelightFlowActionData == null) {
                return@observe
            }

            fadeInView(this@DelightFlowFragment.view, 750L)
            lottieView1?.visibility = View.GONE
            lottieView2?.visibility = View.GONE
            lottieView3?.visibility = View.GONE
            recyclerView?.visibility = View.GONE

            if (startDelightFlowActionData.imageData?.animationData != null) {
                playLottie(
                    lottieView1,
                    startDelightFlowActionData.imageData?.animationData,
                )
            } else {
                // Height is screen width divided by aspectRatio, which defaults to 0.5: on a 1080
                // px wide screen with no ratio, 1080 / 0.5 = 2160 px. Reassigning layoutParams to
                // itself triggers requestLayout so the new height applies.
                image?.apply {
                    layoutParams.height =
                        getAppScreenWidth().div(
                            startDelightFlowActionData.imageData?.aspectRatio ?: 0.5f,
                        ).roundToInt()
                    layoutParams = layoutParams
                }
                image?.loadImageOrHide(startDelightFlowActionData.imageData, null)
            }

            headerTitle?.bindText(
                ZTextData.create(
                    36,
                    startDelightFlowActionData.headerData?.title,
                    colorResId = R.color.sushi_white,
                    alignment = "center",
                ),
            )
            headerImage?.loadImageOrHide(startDelightFlowActionData.headerData?.bgImage, null)

            titleText?.bindText(
                ZTextData.create(36, startDelightFlowActionData.title),
            )

            button?.setDataAndVisibility(startDelightFlowActionData.button, R.dimen.dimen_0)
            // Clicking the button sends this stage's successAction back to the view model.
            button?.setTrackedClickListener(startDelightFlowActionData.button) {
                viewModel?.handleStartDelightFlowAction(
                    startDelightFlowActionData.successAction,
                )
            }

            // Any tap on the root is forwarded to the button, so the whole screen acts as it; the
            // animate stage clears this listener.
            this@DelightFlowFragment.view?.setOnClickListener {
                button?.performClick()
            }

            // An impression is sent each time this observer runs with data, so a redelivered start
            // stage is tracked again.
            UIKitTrackingDispatcher.dispatchAllTrackingData(
                startDelightFlowActionData,
                "impression",
                null,
                null,
                null,
            )
        }

        // Animate stage: everything from earlier stages is hidden. Root click forwarding is
        // removed so a tap can't re-trigger the start button. The root then fades in over 500 ms,
        // and the step chain starts on lottieView3 at index 0.
        viewModel?.animateDelightFlowLD?.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }

            lottieView1?.visibility = View.GONE
            lottieView2?.visibility = View.GONE
            lottieView3?.visibility = View.GONE
            image?.visibility = View.GONE
            headerTitle?.visibility = View.GONE
            headerImage?.visibility = View.GONE
            titleText?.visibility = View.GONE
            topRightIcon?.visibility = View.GONE
            button?.visibility = View.GONE
            recyclerView?.visibility = View.GONE
            this@DelightFlowFragment.view?.setOnClickListener(null)
            fadeInView(this@DelightFlowFragment.view, 500L)
            playLottieSequence(lottieView3, 0, it.animations)
        }

        viewModel?.animateGiftCardLD?.observe(viewLifecycleOwner) {
            // Gift-card stage: it proceeds only with a non-null data field, which is wrapped in a
            // one-element list, curated, and shown in the list at wrap-content height.
            val giftCardData = it?.data ?: return@observe

            adapter?.replaceItems(CurationHelper.getCurationOrEmpty(listOf(giftCardData)))
            recyclerView?.visibility = View.VISIBLE
            recyclerView?.layoutParams?.run {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val giftCardAppearAnimatorX = ObjectAnimator.ofFloat(
                recyclerView,
                View.SCALE_X,
                0f,
                1f,
            )
            val giftCardAppearAnimatorY = ObjectAnimator.ofFloat(
                recyclerView,
                View.SCALE_Y,
                0f,
                1f,
            )
            // Slides up from below the middle: the start is half the screen height minus size_48
            // in pixels, and the end is minus size_48. With a 2400 px tall screen and size_48 of
            // 144 px, translationY goes from 1056 to -144 while both scales grow from 0 to 1.
            val giftCardTransitionAnimationY = ObjectAnimator.ofFloat(
                recyclerView,
                View.TRANSLATION_Y,
                getAppScreenHeight().div(2f) - (
                    context?.let { context ->
                        dimenToPixels(R.dimen.size_48, context)
                    } ?: 0
                    ),
                (context?.resources?.getDimension(R.dimen.size_48)?.times(-1) ?: 0f),
            )
            // Old listeners are dropped before the set is replaced; all three animators run
            // together for 650 ms with GiftCardAnimatorListener attached.
            animatorSet.removeAllListeners()
            animatorSet = AnimatorSet()
            animatorSet.duration = 650L
            animatorSet.addListener(GiftCardAnimatorListener(this@DelightFlowFragment))
            animatorSet.playTogether(
                giftCardAppearAnimatorX,
                giftCardAppearAnimatorY,
                giftCardTransitionAnimationY,
            )
            animatorSet.start()
        }

        // Each emission replaces the list with its curated items and shows the list; a null
        // emission is still passed through getCurationOrEmpty.
        viewModel?.showDelightItemsLD?.observe(viewLifecycleOwner) {
            adapter?.replaceItems(CurationHelper.getCurationOrEmpty(it?.items))
            recyclerView?.visibility = View.VISIBLE
        }

        // Any emission, null included, starts the dismiss animation.
        viewModel?.dismissPageLD?.observe(viewLifecycleOwner) {
            animateDismiss()
        }

        // Bound last, once the views are found and every observer is registered.
        bindInitModel(viewModel?.initModel)
    }

    /**
     * Plays dataList[currentIndex] on targetView and, when another step follows, starts the next
     * one from this animation's end. Views alternate by index parity: with three steps, step 0
     * plays on lottieView3, its end starts step 1 on lottieView2, and step 1's end starts step 2
     * on lottieView3, which gets no listener.
     */
    fun playLottieSequence(
        targetView: ZLottieAnimationView?,
        currentIndex: Int,
        dataList: List<DelightAnimationData>?,
    ) {
        // With a null list the bound falls to Int.MIN_VALUE, so every index returns here; an index
        // at or past the end also ends the chain.
        if (currentIndex >= (dataList?.size ?: Int.MIN_VALUE)) {
            return
        }

        val data = getSafely(currentIndex, dataList) ?: return
        // playLottie clears targetView's animator listeners, so the chaining listener must be
        // added after this call.
        playLottie(targetView, data)

        // No listener is attached for the last step, so its successAction is not dispatched from
        // here.
        if ((currentIndex + 1) < (dataList?.size ?: 0) && targetView != null) {
            targetView.addAnimatorListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The listener removes itself, then the step's successAction goes to the
                        // view model before the next step begins.
                        targetView.removeAllAnimatorListeners()
                        viewModel?.handleStartDelightFlowAction(data.successAction)

                        if (currentIndex % 2 == 0) {
                            playLottieSequence(lottieView2, currentIndex + 1, dataList)
                        } else {
                            playLottieSequence(lottieView3, currentIndex + 1, dataList)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                },
            )
        }
    }

    /**
     * A null view does nothing, and null data hides the view. Height is screen width divided by
     * heightRatio (default 1), so 1080 px with heightRatio 1.5 gives 720 px; repeatCount defaults
     * to 0. Old listeners are cleared before the new ones are added, then the composition is
     * fetched from data.url.
     */
    fun playLottie(targetView: ZLottieAnimationView?, data: AnimationData?) {
        if (targetView == null) {
            return
        }
        if (data == null) {
            targetView.visibility = View.GONE
            return
        }
        UiViewUtils.setViewHeightIfPresent(
            getAppScreenWidth().div(data.heightRatio ?: 1f).roundToInt(),
            targetView,
        )
        targetView.repeatCount = data.repeatCount ?: 0
        targetView.visibility = View.VISIBLE
        targetView.removeAllAnimatorListeners()
        targetView.removeAllLottieOnCompositionLoadedListener()
        targetView.addLottieOnCompositionLoadedListener(PlayAnimationRunnable(targetView, 0))
        LottieCompositionFactory.fromUrl(context, data.url).addListener(CompositionLoadedListener(targetView, 0))
    }

    /**
     * Binds the opening screen. Without a model or its data, it logs and finishes the activity,
     * but only while the fragment is added and the activity is neither finishing nor destroyed.
     */
    fun bindInitModel(initModel: DelightFlowInitModel?) {
        val data = initModel?.data
        if (initModel == null || data == null) {
            ExceptionLogger.logMessage(
                "Open Delight flow data is null.",
            )
            (
                takeIf { isAdded }?.activity?.takeIf {
                    !it.isFinishing and !it.isDestroyed
                }
                )?.let {
                finishSafely(it)
            }
            return
        }
        // Only a StartDelightFlowActionData success action is read here. Its start animation URL
        // and each step URL of an AnimateDelightFlowActionData button go to LottieCompositionFactory.fromUrl with the
        // application context, before the flow reaches them.
        val successActionData = (data.successAction?.actionData as? StartDelightFlowActionData)
        successActionData?.let {
            it.imageData?.animationData?.url?.let { url ->
                LottieCompositionFactory.fromUrl(context?.applicationContext, url)
            }
            // The plain let also runs on a null actionData; the is check then skips it.
            it.button?.clickAction?.actionData.let { button ->
                if (button is AnimateDelightFlowActionData) {
                    button.animations?.forEachIndexed { _, delightAnimationData ->
                        delightAnimationData.url?.let { url ->
                            LottieCompositionFactory.fromUrl(
                                context?.applicationContext,
                                url,
                            )
                        }
                    }
                }
            }
        }

        // The window background comes from data.bgColor; with no context or an unresolvable color,
        // DelightFlowActivity.backgroundColor is used.
        activity?.window?.decorView?.setBackgroundColor(
            context?.let {
                val bgColor = resolveColorWithTransparency(it, data.bgColor)
                bgColor ?: DelightFlowActivity.backgroundColor
            } ?: DelightFlowActivity.backgroundColor,
        )

        recyclerView?.visibility = View.GONE
        headerTitle?.bindText(
            ZTextData.create(
                39,
                data.headerData?.title,
                colorResId = R.color.sushi_white,
                alignment = "center",
            ),
        )
        titleText?.bindText(
            ZTextData.create(
                49,
                data.title,
                colorResId = R.color.sushi_white,
                alignment = "center",
            ),
        )
        headerImage?.loadImageOrHide(data.headerData?.bgImage, null)

        // Same sizing as the start stage, from data.bgImage: screen width divided by aspectRatio,
        // 0.5 by default.
        image?.apply {
            layoutParams.height =
                getAppScreenWidth().div(data.bgImage?.aspectRatio ?: 0.5f).roundToInt()
            layoutParams = layoutParams
        }
        image?.loadImageOrHide(data.bgImage, null)

        topRightIcon?.bindIconData(data.headerData?.rightIcon)
        // The top-right icon's click action goes to the same view model handler as the other
        // actions.
        topRightIcon?.setOnClickListener {
            viewModel?.handleStartDelightFlowAction(data.headerData?.rightIcon?.clickAction)
        }

        // After actionDelayTime ms (0 when absent), the view model is asked to advance with this
        // data; nothing is posted if the view is already gone.
        view?.postDelayed(
            {
                viewModel?.onButtonClick(data)
            },
            data.actionDelayTime ?: 0L,
        )

        UIKitTrackingDispatcher.dispatchAllTrackingData(
            data,
            "impression",
            null,
            null,
            null,
        )
    }

    /**
     * Shrinks the list into target_rect from the arguments, if one was passed. Without it, the
     * activity is finished under the same checks, yet the rest still runs: the window turns
     * transparent, the Lottie views and icon hide, and the list animates for 500 ms with no scale
     * or move, only DismissAnimatorListener attached.
     */
    fun animateDismiss() {
        val targetRect =
            (arguments?.getParcelable("target_rect") as? Rect)
        if (targetRect == null) {
            (
                takeIf { isAdded }?.activity?.takeIf {
                    !it.isFinishing and !it.isDestroyed
                }
                )?.let {
                finishSafely(it)
            }
        }

        activity?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        lottieView1?.visibility = View.GONE
        lottieView2?.visibility = View.GONE
        lottieView3?.visibility = View.GONE
        topRightIcon?.visibility = View.GONE

        // Pivoting at the top-left corner keeps that corner fixed while scaling, so x and y below
        // place it exactly at the rectangle's corner.
        if (targetRect != null) {
            recyclerView?.pivotX = 0f
            recyclerView?.pivotY = 0f
        }

        currentAnimator = recyclerView?.animate()?.apply {
            interpolator = DecelerateInterpolator()
            duration = 500L

            if (targetRect != null) {
                recyclerView?.let {
                    // Scale is the rectangle's size over the list's current size: a 1080 px wide
                    // list going into a 270 px wide rectangle gives scaleX 0.25.
                    scaleX(targetRect.width().toFloat() / it.width)
                    scaleY(targetRect.height().toFloat() / it.height)
                }

                x(targetRect.left.toFloat())
                y(targetRect.top.toFloat())
            }

            setListener(DismissAnimatorListener(this@DelightFlowFragment))
        }
        currentAnimator?.start()
    }

    companion object
}
