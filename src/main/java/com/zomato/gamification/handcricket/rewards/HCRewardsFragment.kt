/*
 * Runs the hand cricket rewards screen: it builds the view, connects the view model's LiveData to
 * handler objects, and plays each reward state as a chain of animator sets. processRewardStates
 * finds the next state from the view model's currentlyProcessedStateIndex. A "STATE_1" entry fills
 * the top title, progress snippet and top image, then animates them. A "STATE_2" entry fills the
 * Lottie view, image-title container, coupon and button. Only the first animator set of each chain
 * is started here; every later set is handed to the listener of the set before it. Once the view
 * model says there are no states to process, the response's completionAction goes to the view
 * model.
 */
package com.zomato.gamification.handcricket.rewards

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.subscription.view.WindowInsetsListener
import com.library.zomato.ordering.menucart.views.AnimatedViewUpdateListener
import com.library.zomato.ordering.menucart.views.ViewAlphaAnimatorListener
import com.library.zomato.ordering.location.search.recyclerview.data.AnimationUpdateDispatcher
import com.library.zomato.ordering.utils.HandCricketKey
import com.library.zomato.ordering.views.gameButton.GameButtonType1
import com.application.zomato.pro.common.snippets.assistedBuying.DotsAnimationUpdateListener
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.genericformbottomsheet.DispatchingObserver
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.zStories.StoryLiveDataObserver
import com.zomato.cartkit.genericcartV2.CustomAlertObserver
import com.zomato.chatsdk.chatuikit.rv.viewholders.ViewHolderClickDispatcher
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.LiveDataCallbackWrapper
import com.zomato.dining.commons.ui.PollingObserverAdapter
import com.zomato.dining.trBookingFlowV2.view.DispatchingClickListener
import com.zomato.dining.zomatoPayV3.view.ViewClickDispatcher
import com.zomato.gamification.handcricket.lobby.FunctionObserver
import com.zomato.gamification.trivia.models.TriviaModelMarker
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type47.ZV3ImageTextSnippetType47
import java.util.ArrayList

class HCRewardsFragment : BaseFragment() {
    internal var viewModel: HCRewardsVM? = null

    // Makes the view visible and animates it between the given values
    fun getFadeAnimator(view: View?, from: Float, to: Float): ValueAnimator {
        view?.visibility = View.VISIBLE
        val scaleAnimator = ValueAnimator.ofFloat(from, to)
        scaleAnimator.addUpdateListener(ViewAlphaAnimatorListener(view, 1))
        return scaleAnimator
    }

    /**
     * Builds a ValueAnimator running from `from` to `to` and sends each frame to a
     * DotsAnimationUpdateListener bound to the view; unlike getFadeAnimator it leaves visibility
     * alone, and nothing runs until a caller adds it to a set and starts it.
     */
    fun getScaleAnimator(view: View?, from: Float, to: Float): ValueAnimator {
        val scaleAnimator = ValueAnimator.ofFloat(from, to)
        scaleAnimator.addUpdateListener(DotsAnimationUpdateListener(view, 9))
        return scaleAnimator
    }

    /**
     * Same shape as getScaleAnimator, but each frame goes to an AnimatedViewUpdateListener; the
     * callers pass offsets in pixels taken from dimension resources.
     */
    fun getTranslationAnimator(view: View?, from: Float, to: Float): ValueAnimator {
        val translateAnimator = ValueAnimator.ofFloat(from, to)
        translateAnimator.addUpdateListener(AnimatedViewUpdateListener(view, 1))
        return translateAnimator
    }

    /**
     * The action is sent to the view model only while the fragment is attached and its activity is
     * neither finishing nor destroyed; otherwise it is dropped without a retry.
     */
    fun handleActionItem(fragment: HCRewardsFragment, completionAction: ActionItemData?) {
        if (fragment.isAdded) {
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                fragment.viewModel?.handleActionItemData(completionAction, null)
            }
        }
    }

    /**
     * Each call handles at most one reward state; a null rewardsList falls back to the view
     * model's current rewards value.
     */
    fun processRewardStates(rewardsList: List<HCRewardStateData>?) {
        val availableRewards = rewardsList ?: viewModel?.rewards?.value

        // A null view model also lands here, because the safe call yields null and null != true;
        // in that case the completion action lookup yields null too.
        if (viewModel?.shouldProcessRewardStates() != true) {
            // `activity != null` is checked before requireActivity(), which throws when the
            // fragment has no activity.
            if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                val actionItemObj = viewModel?.currentResponse?.value?.completionAction
                handleActionItem(this, actionItemObj)
            }
            return
        }

        // The next index is one past the last processed state, or 0 when nothing has been
        // processed yet; for example, currentlyProcessedStateIndex 1 gives index 2, the third
        // state.
        val currentStateIndex = (viewModel?.currentlyProcessedStateIndex ?: -1) + 1

        // When the index equals the list size, every state has been shown and this call does
        // nothing.
        if (availableRewards != null && viewModel != null && currentStateIndex != availableRewards.size) {
            val currentState = ListUtils2.getOrNull(currentStateIndex, availableRewards)
            val state1AnimationDelay = 1000L
            val secondAnimationStartDelay = 1000L
            val stayVisibilityTime = 3000L
            if (currentState != null) {
                // Uppercasing lets "state_1" match as well; a null stateType matches neither
                // branch, and nothing animates.
                val stateType = currentState.stateType?.uppercase()
                if (stateType == "STATE_1") {
                    (currentState.stateData as? HCRewardState1Data)?.let {

                        // The progress snippet is shown and filled only when the state carries
                        // progress data.
                        if (it.progressData != null) {
                            progressView?.visibility = View.VISIBLE
                            progressView?.setData(it.progressData)
                        } else {
                            progressView?.visibility = View.GONE
                        }
                        topImage?.let { imageView ->
                            ViewUtils2.setImageData(imageView, it.image, null)
                        }
                        // The image is sized with the 1.2 aspect ratio, with R.dimen.size_200
                        // passed alongside.
                        topImage?.let { imageView ->
                            ViewUtils2.applyAspectRatio(
                                imageView,
                                it.image,
                                HC_REWARDS_STATE_1_IMAGE_ASPECT_RATIO,
                                R.dimen.size_200
                            )
                        }
                        topImage?.setOnClickListener(
                            ViewHolderClickDispatcher(
                                8,
                                this,
                                it
                            )
                        )

                        animatedTopTitle?.let { textView ->
                            ViewUtils2.setTextData(
                                textView,
                                ZTextData.create(
                                    textData = it.title,
                                    textSize = 38,
                                    textColor = R.color.sushi_white
                                )
                            )
                        }

                        // Visibility follows the data: a missing title, progress or image leaves
                        // that view GONE.
                        animatedTopTitle?.visibility = if (it.title != null) View.VISIBLE else View.GONE
                        progressView?.visibility = if (it.progressData != null) View.VISIBLE else View.GONE
                        topImage?.visibility = if (it.image != null) View.VISIBLE else View.GONE

                        // All three views start transparent, which matches the 0f start of the
                        // fade-in animators built below.
                        animatedTopTitle?.alpha = 0f
                        progressView?.alpha = 0f
                        topImage?.alpha = 0f


                        // The title's entry animators are built and played whether or not a title
                        // exists; only progress and image depend on their data.
                        val bottomTitleAnimator1 =
                            getTranslationAnimator(animatedTopTitle, ResourceUtils.f(R.dimen.size_50), 0f)
                        val progressViewAnimator1 =
                            getTranslationAnimator(progressView, ResourceUtils.f(R.dimen.size_50), 0f)
                        val imageViewAnimator1 =
                            getTranslationAnimator(topImage, ResourceUtils.f(R.dimen.size_50), 0f)

                        // Entry animators run from 0.5f up to 1f; the exit animators further down
                        // run back from lottieMaxAlpha, which is 1f, to 0.5f.
                        val bringDownAnimation1 =
                            getScaleAnimator(animatedTopTitle, 0.5f, 1f)
                        val bringDownAnimation2 =
                            getScaleAnimator(progressView, 0.5f, 1f)
                        val bringDownAnimation3 =
                            getScaleAnimator(topImage, 0.5f, 1f)

                        // These three calls make the title, progress view and image VISIBLE
                        // immediately, even those hidden just above; the else branches below hide
                        // progress and image again when their data is missing.
                        val fadeInAnimation1 = getFadeAnimator(animatedTopTitle, 0f, 1f)
                        val fadeInAnimation2 = getFadeAnimator(progressView, 0f, 1f)
                        val fadeInAnimation3 = getFadeAnimator(topImage, 0f, 1f)

                        // moveUpAnimator1 and moveUpAnimator2 both drive the title, from 0 to
                        // +size_200 and to -size_50, through two different listeners, and they run
                        // in the same set.
                        val moveUpAnimator1 =
                            getTranslationAnimator(
                                animatedTopTitle,
                                0f,
                                ResourceUtils.f(R.dimen.size_200)
                            )
                        val moveUpAnimator2 = ValueAnimator.ofFloat(
                            0f,
                            -ResourceUtils.f(R.dimen.size_50)
                        ).apply {
                            addUpdateListener(AnimationUpdateDispatcher(animatedTopTitle, 7))
                        }
                        // Takes the title from 1f down to 0.25f while fadeOutBottomTextAnimator1
                        // fades it from 1f to 0f.
                        val fadeTextToSmall =
                            getScaleAnimator(
                                animatedTopTitle,
                                lottieMaxAlpha,
                                0.25f
                            )
                        val fadeOutBottomTextAnimator1 =
                            getFadeAnimator(
                                animatedTopTitle,
                                lottieMaxAlpha,
                                0f
                            )
                        // Built unconditionally, but only finalAnim1 and finalAnim4 (the progress
                        // view) are always played; the image and title exit animators are added
                        // only when an image exists.
                        val finalAnim1 =
                            getScaleAnimator(
                                progressView,
                                lottieMaxAlpha,
                                0.5f
                            )
                        val finalAnim2 =
                            getScaleAnimator(topImage, lottieMaxAlpha, 0.5f)
                        val finalAnim3 =
                            getScaleAnimator(animatedTopTitle, lottieMaxAlpha, 0.5f)
                        val finalAnim4 = getFadeAnimator(progressView, lottieMaxAlpha, 0f)
                        val finalAnim5 = getFadeAnimator(topImage, lottieMaxAlpha, 0f)
                        val finalAnim6 = getFadeAnimator(animatedTopTitle, lottieMaxAlpha, 0f)
                        // This set is the exit step: it waits 3000 ms when an image is present and
                        // 1000 ms otherwise, then runs 400 ms.
                        val secondAnimationSet = AnimatorSet()
                        secondAnimationSet.startDelay =
                            if (it.image != null) stayVisibilityTime else state1AnimationDelay
                        val animatorList = ArrayList<Animator>()
                        animatorList.add(finalAnim1)
                        animatorList.add(finalAnim4)
                        // The three image checks test the same condition; when the image is
                        // present, all four image and title exit animators join the progress ones,
                        // six in total.
                        if (it.image != null) {
                            animatorList.add(finalAnim2)
                        }
                        if (it.image != null) {
                            animatorList.add(finalAnim5)
                        }
                        if (it.image != null) {
                            animatorList.add(finalAnim3)
                            animatorList.add(finalAnim6)
                        }
                        secondAnimationSet.playTogether(animatorList)
                        // An AnimatorSet duration overrides the duration of every child, so each
                        // exit animator lasts 400 ms.
                        secondAnimationSet.duration = 400L
                        secondAnimationSet.interpolator = FastOutSlowInInterpolator()
                        // RewardsAnimatorListener is given the fragment, so it can act on this
                        // screen once the exit set's callbacks fire.
                        secondAnimationSet.addListener(RewardsAnimatorListener(this))

                        // Middle step: after a 1000 ms delay, the title moves, shrinks and fades
                        // over 1000 ms; the image and progress view are not touched here.
                        val thirdAnimationSet = AnimatorSet()
                        thirdAnimationSet.startDelay = secondAnimationStartDelay
                        thirdAnimationSet.playTogether(
                            moveUpAnimator1,
                            moveUpAnimator2,
                            fadeTextToSmall,
                            fadeOutBottomTextAnimator1
                        )
                        thirdAnimationSet.duration = 1000L
                        thirdAnimationSet.interpolator = FastOutSlowInInterpolator()
                        // The exit set is handed to this listener, together with the state data
                        // and the fragment.
                        thirdAnimationSet.addListener(
                            RewardProgressEndListener(
                                it,
                                secondAnimationSet,
                                this
                            )
                        )

                        // Entry step, and the only set started directly in STATE_1; with all data
                        // present, nine animators start at 100 ms and end at 600 ms.
                        val firstAnimationSet = AnimatorSet()
                        val firstAnimationList = ArrayList<Animator>()
                        firstAnimationList.add(fadeInAnimation1)
                        firstAnimationList.add(bottomTitleAnimator1)
                        firstAnimationList.add(bringDownAnimation1)

                        if (it.progressData != null) {
                            firstAnimationList.add(fadeInAnimation2)
                            firstAnimationList.add(progressViewAnimator1)
                            firstAnimationList.add(bringDownAnimation2)
                        } else {
                            // Hides the progress view again after fadeInAnimation2 and finalAnim4
                            // made it visible when they were built.
                            progressView?.visibility = View.GONE
                        }
                        if (it.image != null) {
                            firstAnimationList.add(fadeInAnimation3)
                            firstAnimationList.add(imageViewAnimator1)
                            firstAnimationList.add(bringDownAnimation3)
                        } else {
                            // Same re-hiding for the image, which fadeInAnimation3 and finalAnim5
                            // made visible.
                            topImage?.visibility = View.GONE
                        }
                        firstAnimationSet.playTogether(firstAnimationList)
                        firstAnimationSet.startDelay = 100L
                        firstAnimationSet.duration = 500L
                        firstAnimationSet.interpolator = FastOutSlowInInterpolator()
                        // The listener receives both later sets, the middle one and the exit one,
                        // along with the state data.
                        firstAnimationSet.addListener(
                            RewardImageAnimationListener(
                                it,
                                thirdAnimationSet,
                                secondAnimationSet
                            )
                        )
                        firstAnimationSet.start()
                    }
                } else if (stateType == "STATE_2") {
                    (currentState.stateData as? HCRewardState2Data)?.let {
                        // The center image is filled from centerImage data and sized with the 0.7
                        // aspect ratio, with R.dimen.size_230 passed alongside.
                        centerImage?.let { imageView ->
                            ViewUtils2.setImageData(imageView, it.centerImage, null)
                        }
                        centerImage?.let { imageView ->
                            ViewUtils2.applyAspectRatio(
                                imageView,
                                it.centerImage,
                                HC_REWARDS_STATE_2_IMAGE_ASPECT_RATIO,
                                R.dimen.size_230
                            )
                        }
                        centerImage?.setOnClickListener(
                            DispatchingClickListener(1, this, it)
                        )
                        animatedTitle?.let { data ->
                            ViewUtils2.setTextData(
                                data,
                                ZTextData.create(
                                    textData = it.topTitle,
                                    textSize = 35,
                                    textColor = R.color.sushi_white
                                )
                            )
                        }
                        animatedBottomTitle?.let { data ->
                            ViewUtils2.setTextData(
                                data,
                                ZTextData.create(
                                    textData = it.title,
                                    textSize = 25,
                                    textColor = R.color.sushi_white
                                )
                            )
                        }

                        // The Lottie source comes from animatedImage.animationData.url; with no
                        // animated image the view stays GONE below.
                        animationView?.setAnimationFromUrl(
                            it.animatedImage?.animationData?.url
                        )
                        // A Lottie repeatCount of 0 plays the animation once without repeating.
                        animationView?.repeatCount = 0
                        animationView?.setOnClickListener(
                            ViewClickDispatcher(1, this, it)
                        )
                        couponView?.setData(it.couponData)
                        // The coupon's interaction provider needs a live activity, so it is set
                        // only while the fragment is attached and the activity is neither
                        // finishing nor destroyed.
                        if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                            couponView?.interaction =
                                SnippetInteractionProvider(requireActivity())
                        }
                        bottomButton?.setData(it.bottomButton)

                        // These three views are faded in later, so they start transparent even
                        // when VISIBLE.
                        animationView?.alpha = 0f
                        bottomButton?.alpha = 0f
                        imageTitleContainer?.alpha = 0f

                        // Set initial visibility for each element
                        centerImage?.visibility = if (it.centerImage != null) View.VISIBLE else View.GONE
                        couponView?.visibility = if (it.couponData != null) View.VISIBLE else View.GONE
                        animatedTitle?.visibility = if (it.topTitle != null) View.VISIBLE else View.GONE
                        animatedBottomTitle?.visibility = if (it.title != null) View.VISIBLE else View.GONE
                        animationView?.visibility = if (it.animatedImage != null) View.VISIBLE else View.GONE
                        bottomButton?.visibility = if (it.bottomButton != null) View.VISIBLE else View.GONE

                        // Set imageTitleContainer visibility based on basic conditions initially
                        imageTitleContainer?.visibility = if (it.centerImage != null || it.couponData != null || it.title != null) View.VISIBLE else View.GONE


                        // The Lottie view starts 170 dp-resource pixels above its resting place,
                        // which is the same value moveUpAnimator starts from, so it does not jump
                        // when that animator begins.
                        animationView?.translationY = -ResourceUtils.f(R.dimen.size_170)

                        // Define animations
                        val fadeInAnimation = getFadeAnimator(animationView, 0f, 1f)
                        val fadeTextAnimator = getScaleAnimator(animationView, 0.25f, 1f)
                        val moveUpAnimator = getTranslationAnimator(animationView, -ResourceUtils.f(R.dimen.size_170), 0f)

                        // The container slides from size_150 to sushi_spacing_femto, rather than
                        // to zero.
                        val imageTitleMoveUpAnimation = getTranslationAnimator(imageTitleContainer, ResourceUtils.f(R.dimen.size_150), ResourceUtils.f(R.dimen.sushi_spacing_femto))
                        val fadeInImageTitleContainer = getScaleAnimator(imageTitleContainer, 0.25f, 1f)
                        val imageTitleAlphaAnimator = getFadeAnimator(imageTitleContainer, 0f, 1f)

                        // Within its set, the button fade waits 500 ms after the set starts, then
                        // runs for the set's 500 ms duration, so it ends 1000 ms in.
                        val alphaAnimator = getFadeAnimator(bottomButton, 0f, 1f)
                        alphaAnimator.startDelay = 500L

                        val fadeOutAnimator = getScaleAnimator(animationView, 1f, 0.5f)
                        val fadeOutButton = getScaleAnimator(bottomButton, 1f, 0.5f)
                        val fadeImageTitleContainer = getScaleAnimator(imageTitleContainer, 1f, 0.5f)
                        
                        // Like the fade-in animators above, these calls force the views VISIBLE
                        // while the animators are built.
                        val elementsFadeOutAnimator1 = getFadeAnimator(animationView, 1f, 0f)
                        val elementsFadeOutAnimator2 = getFadeAnimator(bottomButton, 1f, 0f)
                        val elementsFadeOutAnimator3 = getFadeAnimator(imageTitleContainer, 1f, 0f)
                        // Recomputes visibility because the getFadeAnimator calls above made the
                        // Lottie view, button and container VISIBLE even when their data is
                        // missing.
                        animationView?.visibility = if (it.animatedImage != null) View.VISIBLE else View.GONE
                        bottomButton?.visibility = if (it.bottomButton != null) View.VISIBLE else View.GONE
                        imageTitleContainer?.visibility = if (it.centerImage != null || it.couponData != null || it.title != null) View.VISIBLE else View.GONE
                        
                        // Exit step: waits 1000 ms, then shrinks all three views to 0.5f and fades
                        // them to 0f over 300 ms; the fragment goes to RewardViewResetListener.
                        val fadeOutAnimatorSet = AnimatorSet()
                        fadeOutAnimatorSet.playTogether(fadeOutAnimator, fadeOutButton, fadeImageTitleContainer, elementsFadeOutAnimator1, elementsFadeOutAnimator2, elementsFadeOutAnimator3)
                        fadeOutAnimatorSet.startDelay = 1000L
                        fadeOutAnimatorSet.duration = 300L
                        fadeOutAnimatorSet.interpolator = FastOutSlowInInterpolator()
                        fadeOutAnimatorSet.addListener(RewardViewResetListener(this))

                        // Reveal step for the container and button: it waits 1500 ms, then runs
                        // REWARDS_WITHOUT_BG_IMAGE_ANIM_TIME (500 ms); the exit set is handed to
                        // its listener together with the state data.
                        val touchDisabledSet = AnimatorSet()
                        touchDisabledSet.playTogether(fadeInImageTitleContainer, imageTitleMoveUpAnimation, imageTitleAlphaAnimator, alphaAnimator)
                        touchDisabledSet.startDelay = 1500
                        touchDisabledSet.duration = REWARDS_WITHOUT_BG_IMAGE_ANIM_TIME
                        touchDisabledSet.interpolator = FastOutSlowInInterpolator()
                        touchDisabledSet.addListener(
                            RewardState2AnimationListener(this, it, fadeOutAnimatorSet)
                        )

                        // Slide-down step for the Lottie view, from -size_170 to 0, after a 500 ms
                        // delay and over 500 ms; the reveal set is handed to its listener.
                        val animatedImageShowCoupons = AnimatorSet()
                        animatedImageShowCoupons.startDelay = REWARDS_WITHOUT_BG_IMAGE_ANIM_TIME

                        animatedImageShowCoupons.duration = REWARDS_WITHOUT_BG_IMAGE_ANIM_TIME
                        animatedImageShowCoupons.playTogether(moveUpAnimator)
                        animatedImageShowCoupons.interpolator = FastOutSlowInInterpolator()
                        animatedImageShowCoupons.addListener(
                            RewardAnimatorStarter(touchDisabledSet)
                        )

                        // First Lottie step: after 500 ms it fades in and scales the Lottie view
                        // from 0.25f to 1f over 300 ms, ending 800 ms after start; the slide set
                        // is handed to its listener.
                        val rewardsAnimatorSet = AnimatorSet()
                        rewardsAnimatorSet.startDelay = REWARDS_WITHOUT_BG_IMAGE_ANIM_TIME
                        rewardsAnimatorSet.duration = 300L
                        rewardsAnimatorSet.playTogether(fadeInAnimation, fadeTextAnimator)
                        rewardsAnimatorSet.interpolator = FastOutSlowInInterpolator()
                        rewardsAnimatorSet.addListener(
                            RewardSecondAnimatorStarter(animatedImageShowCoupons)
                        )

                        // Without an animated image, the Lottie steps are skipped and the chain
                        // begins at the reveal set.
                        if (it.animatedImage != null) {
                            rewardsAnimatorSet.start()
                        } else {
                            touchDisabledSet.start()
                        }
                    }
                }
            }
        }
    }
    /**
     * Read from the fragment arguments in onAttach; it stays null when no model was stored or the
     * stored value has another type.
     */
    internal var initModel: HCRewardsInitModel? = null
    private var rootLayout: FrameLayout? = null
    /**
     * The view references below are assigned in onViewCreated and are null until then; the
     * internal ones are also reachable from the listener and handler classes in this package.
     */
    internal var progressView: ZV3ImageTextSnippetType47? = null

    internal var bottomButton: GameButtonType1? = null

    internal  var animatedTopTitle: ZTextView? = null

    internal  var topImage: ZRoundedImageView? = null

    private var animatedTitle: ZTextView? = null

    private var centerImage: ZRoundedImageView? = null

    private var couponView: ZV2ImageTextSnippetType40? = null

    private var animatedBottomTitle: ZTextView? = null

    var toolbar: TriviaToolbar? = null
    private var overlayContainer: FrameLayout? = null

    internal var animationView: ZLottieAnimationView? = null

    private var imageTitleContainer: LinearLayout? = null
    private var overlay: BaseNitroOverlay<NitroOverlayData>? = null
    private var overlayLottieView: ZLottieAnimationView? = null
    /**
     * Set from the attaching context; it stays null when that context does not implement
     * TriviaModelMarker.
     */
    private var triviaModelMarker: TriviaModelMarker? = null
    /**
     * The same instance is subscribed in onViewCreated and unsubscribed in onDestroyView, so the
     * bus removes exactly what it was given.
     */
    private val eventObserver = RewardsObserver(this, 0)

    /**
     * The arguments are read here, before any view exists, so initModel is ready by the time
     * onViewCreated builds the view model.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        triviaModelMarker = context as? TriviaModelMarker
        this.initModel = arguments?.getSerializable(INIT_MODEL) as? HCRewardsInitModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_fragment_hc_rewards, container, false)
    }

    /**
     * All views are looked up first and the observers registered next; getData() is called last,
     * so the fields and observers are in place before any data is requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment and built by RewardsViewModelFactory, which
        // receives the fragment itself.
        viewModel = ViewModelProvider(this, RewardsViewModelFactory(this))
            .get(HCRewardsVM::class.java)
        activity?.let {
            StatusBarHelper.setTransparentStatusBar(it)
        }
        rootLayout = view.findViewById(R.id.root)
        toolbar = view.findViewById(R.id.toolbar)
        val bgImage = view.findViewById<ZRoundedImageView>(R.id.bg_image_view)
        animationView = view.findViewById(R.id.animation_view)
        imageTitleContainer = view.findViewById(R.id.image_title_container)
        centerImage = view.findViewById(R.id.center_image)
        topImage = view.findViewById(R.id.top_image)
        animatedBottomTitle = view.findViewById(R.id.animated_bottom_title)
        progressView = view.findViewById(R.id.progress_view)
        animatedTitle = view.findViewById(R.id.animated_title)
        animatedTopTitle = view.findViewById(R.id.animated_top_title)
        bottomButton = view.findViewById(R.id.bottom_button)
        overlay = view.findViewById(R.id.hc_rewards_overlay)
        couponView = view.findViewById(R.id.coupon_view)
        overlayLottieView = view.findViewById(R.id.hc_rewards_overlay_lottie)
        overlayContainer = view.findViewById(R.id.hc_rewards_overlay_container)
        // The overlay container gets a two-stop blue gradient, shade 700 to 300, with corners of
        // sushi_spacing_femto.
        overlayContainer?.let {
            ViewUtils2.setGradientBackground(
                it,
                GradientColorData(
                    colors = listOf(
                        ColorData(
                            "blue",
                            "700"
                        ),
                        ColorData(
                            "blue",
                            "300"
                        )
                    ),
                    cornerRadius = resources.getDimension(R.dimen.sushi_spacing_femto)
                )
            )
        }

        // this.view is the view returned by onCreateView, so the insets listener sits on the same
        // root as the `view` parameter.
        this.view?.setOnApplyWindowInsetsListener(
            WindowInsetsListener(this@HCRewardsFragment, 3)
        )
        toolbar?.interaction = RewardsToolbarClickListener(this)
        // Every LiveData is observed with viewLifecycleOwner, so delivery stops when the view is
        // destroyed, even if the fragment lives on.
        viewModel?.currentResponse?.let {
            it.observe(viewLifecycleOwner, StoryLiveDataObserver(CurrentResponseHandler(this), 18))
        }
        viewModel?.rewards?.let {
            it.observe(viewLifecycleOwner, ObserverWrapper(RewardsHandler(this), 0))
        }
        viewModel?.navigationData?.let {
            it.observe(viewLifecycleOwner, LiveDataCallbackWrapper(NavigationHandler(this), 9))
        }

        viewModel?.overlayLD?.let {
            it.observe(viewLifecycleOwner, DispatchingObserver(OverlayHandler(this), 25))
        }

        viewModel?.customAlertLD?.let {
            it.observe(viewLifecycleOwner, CustomAlertObserver(CustomAlertHandler(this), 22))
        }

        viewModel?.actionItemDataLD?.let {
            it.observe(viewLifecycleOwner, FunctionObserver(ActionItemHandler(this), 1))
        }

        viewModel?.apiCallActionLD?.let {
            it.observe(viewLifecycleOwner, PollingObserverAdapter(ApiCallHandler(this), 9))
        }

        // Subscribing here pairs with the unsubscribe in onDestroyView, which keeps one
        // subscription per view lifetime.
        EventBus.subscribe(HandCricketKey, eventObserver)
        viewModel?.getData()
    }

    /**
     * Unsubscribes before calling super, while the observer's fragment still has its view.
     */
    override fun onDestroyView() {
        EventBus.unsubscribe(HandCricketKey, eventObserver)
        super.onDestroyView()
    }

    companion object {
        /**
         * Aspect ratios for the STATE_2 center image and the STATE_1 top image.
         */
        private const val HC_REWARDS_STATE_2_IMAGE_ASPECT_RATIO = 0.7f
        private const val HC_REWARDS_STATE_1_IMAGE_ASPECT_RATIO: Float = 1.2f
        private const val INIT_MODEL: String = "init_model"
        /**
         * Used as the delay and duration of several STATE_2 steps, in milliseconds.
         */
        private const val REWARDS_WITHOUT_BG_IMAGE_ANIM_TIME: Long = 500
        /**
         * Start value for the STATE_1 exit animators, so they begin from full value 1f.
         */
        private val lottieMaxAlpha: Float = 1f

        /**
         * The model travels in the arguments under INIT_MODEL; onAttach reads it back.
         */
        fun createInstance(initModel: HCRewardsInitModel?): HCRewardsFragment = HCRewardsFragment().apply {
            arguments = Bundle().apply { putSerializable(INIT_MODEL, initModel) }
        }
    }
}
