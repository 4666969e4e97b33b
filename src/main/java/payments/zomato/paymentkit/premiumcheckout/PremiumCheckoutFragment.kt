/*
 * Shows the premium checkout animation screen: a title, two subtitles, either a remote Lottie
 * animation or a static image, and an optional overlay animation, all taken from the per-state
 * entries of the serialized config. onViewCreated reads the config and renders the order-success
 * state. setData picks the matching entry, and renderAnimationData binds it and starts a Lottie
 * load guarded by a 3-second timeout on the main-thread handler. Failures, timeouts and the
 * static-image path invoke the state's result callback; for order success, that callback posts an
 * EventBus event. In the crystal polling state, a failure marks the Lottie side complete, and
 * checkCompletionAndTrack reports "ended" only once both completion flags are set.
 */
package payments.zomato.paymentkit.premiumcheckout

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.application.zomato.R
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking.AnimationStateStatus.ANIMATION_STATE_ENDED
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking.AnimationStateStatus.ANIMATION_STATE_FAILED
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking.AnimationStateStatus.ANIMATION_STATE_UNSPECIFIED
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking.EventName.CRYSTAL_POLLING_ANIMATION_STATE
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking.EventName.EVENT_NAME_UNSPECIFIED
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking.EventName.ORDER_SUCCESS_ANIMATION_STATE
import com.library.zomato.ordering.utils.AddressEventKey
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.tracking.PaymentTracker

class PremiumCheckoutFragment : Fragment() {

    companion object {
        /**
         * These state keys are matched against each animation state's type and are also posted as
         * EventBus payloads.
         */
        const val ORDER_SUCCESS_STATE = "order_success_state"
        const val CRYSTAL_POLLING_STATE = "crystal_polling_state"

        /**
         * The config is stored under "init_data", the same key that onViewCreated reads back.
         */
        fun newInstance(config: PremiumCheckoutConfig): PremiumCheckoutFragment {
            val fragment = PremiumCheckoutFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("init_data", config)
            }
            return fragment
        }
    }

    /**
     * Stays null until onViewCreated. Every tracking call passes its fields as nullable values.
     */
    var config: PremiumCheckoutConfig? = null

    /**
     * Set by setData. Both getEventName and handleLottieFailure branch on it.
     */
    var currentState: String? = null

    var centerTitle: ZTextView? = null
    var centerSubtitle1: ZTextView? = null
    var centerSubtitle2: ZTextView? = null
    var centerLottie: ZLottieAnimationView? = null
    var centerImage: ZRoundedImageView? = null
    var overlayLottieView: ZLottieAnimationView? = null

    init {
        ResourceUtils.getDimension(R.dimen.size_220)
    }

    /**
     * Set only when a Lottie animation is rendered, so it keeps its last value when a later state
     * shows an image instead. The overlay offset uses it.
     */
    var lottieHeight: Int? = null

    /**
     * Both flags must be true before checkCompletionAndTrack reports "ended". In this class,
     * isLottieCompleted is set only by a failure in the polling state.
     */
    var isLottieCompleted = false
    var isPollingCompleted = false

    /**
     * Holds the latest remote load. The timeout task removes its listeners from whichever task is
     * stored here when the task runs.
     */
    var lottieTask: LottieTask<LottieComposition>? = null

    /**
     * Each render clears this handler before posting, so at most one timeout or fallback runnable
     * is pending at a time.
     */
    var handler = Handler(Looper.getMainLooper())

    // Set by the cart before it calls refresh(); refresh renders the current state again once.
    var shouldRefresh = false

    /**
     * Re-rendering restarts the load, the listeners and the 3-second timer for the current state.
     * A second call without setting the flag again does nothing.
     */
    fun refresh() {
        if (!shouldRefresh) return
        shouldRefresh = false
        currentState?.let { setData(it) }
    }

    /**
     * Example: Lottie done but polling not done, so only an "unspecified" state is tracked, with
     * both flags in responseData. When both are true, "ended" is tracked and the polling event is
     * posted, but only if PaymentsSdk.sdkComponent is non-null.
     */
    fun checkCompletionAndTrack() {
        if (isLottieCompleted && isPollingCompleted) {
            trackAnimationEnded()
            PaymentsSdk.sdkComponent?.let {
                EventBus.post(
                    EventMessage(
                        AddressEventKey,
                        CRYSTAL_POLLING_STATE
                    )
                )
            }
        } else {
            PaymentTracker.trackAnimationState(
                getEventName(),
                ANIMATION_STATE_UNSPECIFIED,
                config?.orderId,
                config?.resId,
                config?.amount,
                networkStatusEnabled = true,
                responseData = "isPostOrderLottieCompleted = $isLottieCompleted\tisPostOrderPollingApiCompleted = $isPollingCompleted"
            )
        }
    }

    /**
     * A null or unrecognised state maps to the unspecified event name.
     */
    fun getEventName() = when {
        currentState == ORDER_SUCCESS_STATE -> ORDER_SUCCESS_ANIMATION_STATE
        currentState == CRYSTAL_POLLING_STATE -> CRYSTAL_POLLING_ANIMATION_STATE
        else -> EVENT_NAME_UNSPECIFIED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.payments_fragment_premium_checkout, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending timeout or image-path callback so neither runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val topTitle: ZTextView? = view.findViewById(R.id.top_title)
        val topImage: ZRoundedImageView? = view.findViewById(R.id.top_image)
        overlayLottieView = view.findViewById(R.id.overlay_animation_view)
        centerTitle = view.findViewById(R.id.center_title)
        centerImage = view.findViewById(R.id.center_image)
        centerLottie = view.findViewById(R.id.center_lottie)
        centerSubtitle1 = view.findViewById(R.id.center_subtitle1)
        centerSubtitle2 = view.findViewById(R.id.center_subtitle2)
        val confirmationDataTitle: ZTextView? = view.findViewById(R.id.confirmation_data_title)
        val confirmationDataSubtitle: ZTextView? =
            view.findViewById(R.id.confirmation_data_subtitle)
        val cancelButton: ZButton? = view.findViewById(R.id.cancel_button)

        // The config must be read before setData. If the arguments are missing or of the wrong
        // type, config stays null and the screen renders with null data.
        config = arguments?.getSerializable("init_data") as? PremiumCheckoutConfig

        // The screen always starts in the order-success state.
        setData(ORDER_SUCCESS_STATE)
    }

    /**
     * Tracks a failed state with the throwable's message, stack trace and class name; the
     * throwable may be null. Only in the polling state does a failure count as Lottie completion.
     * The result callback is invoked in every state.
     */
    fun handleLottieFailure(throwable: Throwable?, resultCallback: (() -> Unit)?) {
        PaymentTracker.trackAnimationState(
            getEventName(),
            ANIMATION_STATE_FAILED,
            config?.orderId,
            config?.resId,
            config?.amount,
            true,
            responseData = throwable?.message,
            stackTrace = Log.getStackTraceString(throwable),
            errorClassName = throwable?.javaClass?.canonicalName
        )

        when (currentState) {
            CRYSTAL_POLLING_STATE -> {
                isLottieCompleted = true
                checkCompletionAndTrack()
            }
        }

        resultCallback?.invoke()
    }

    /**
     * The data is null when no entry has this type or the entry's data has another class. A state
     * other than the two known keys is stored but renders nothing.
     */
    fun setData(currentState: String) {
        this.currentState = currentState

        val data = config?.animationStates?.firstOrNull { it.type == currentState }?.data
            as? PremiumCheckoutAnimationStateData

        when (currentState) {
            ORDER_SUCCESS_STATE -> {
                // This callback runs when the Lottie fails, times out, or after the static-image
                // delay, and posts the order-success event only when the SDK component exists.
                renderAnimationData(data) {
                    PaymentsSdk.sdkComponent?.let {
                        EventBus.post(
                            EventMessage(
                                AddressEventKey,
                                ORDER_SUCCESS_STATE
                            )
                        )
                    }
                }
            }
            CRYSTAL_POLLING_STATE -> {
                // The polling state has no result callback, so its completion is signalled only
                // through checkCompletionAndTrack.
                renderAnimationData(data, null)
            }
        }
    }

    fun renderAnimationData(
        data: PremiumCheckoutAnimationStateData?,
        resultCallback: (() -> Unit)?
    ) {
        // The texts are bound even when the data is null; the binding helper then receives null
        // text data.
        centerTitle?.let {
            ViewUtils2.bindMarkdownTextWithDefaults(
                it,
                ZTextData.create(
                    58,
                    data?.centerContainerData?.titleData,
                    colorId = R.color.sushi_grey_900
                )
            )
        }

        centerSubtitle1?.let {
            ViewUtils2.bindMarkdownTextWithDefaults(
                it,
                ZTextData.create(
                    4,
                    data?.centerContainerData?.subtitle1Data,
                    colorId = R.color.sushi_grey_600
                )
            )
        }

        centerSubtitle2?.let {
            ViewUtils2.bindMarkdownTextWithDefaults(
                it,
                ZTextData.create(
                    23,
                    data?.centerContainerData?.subtitle2Data,
                    colorId = R.color.sushi_grey_700
                )
            )
        }

        // A Lottie is attempted only when a non-empty URL is present.
        val animationData =
            data?.centerContainerData?.imageData?.animationData?.takeIf { !it.url.isNullOrEmpty() }

        // Null when there is no lottie to show, so the static image is shown instead
        val lottieView = if (animationData != null) {
            // Fresh flags are created on each render, so callbacks from different renders never
            // share state.
            val isLottieLoaded = Ref.BooleanRef()
            val isLottieTimeout = Ref.BooleanRef()

            val failureListener =
                LottieFailureCallback(isLottieLoaded, this, resultCallback)

            val successListener =
                LottieSuccessCallback(
                    isLottieTimeout,
                    this,
                    animationData,
                    resultCallback,
                    isLottieLoaded,
                    failureListener
                )

            // A configured width is density-scaled. Otherwise the animation takes the screen width
            // minus the loose spacing on both sides.
            val lottieWidth =
                animationData.width?.let { ViewUtils2.scaleByDensity(it.toInt()) }
                    ?: (ViewUtils2.getAppScreenWidth() - 2 * ResourceUtils.getDimensionPixelOffset(
                        R.dimen.sushi_spacing_loose
                    ))
            // Example: a width of 600 and a heightRatio of 1.5 give a height of 400. A missing
            // ratio makes the view square.
            lottieHeight = (lottieWidth / (animationData.heightRatio ?: 1f)).roundToInt()

            centerLottie?.also {
                ViewUtils2.setViewSize(it, lottieWidth, lottieHeight ?: 0)

                // A missing count falls back to -1, Lottie's value for repeating indefinitely.
                it.setRepeatCount(animationData.repeatCount ?: -1)

                // Clears listeners left by an earlier render so a previous state's callbacks do
                // not fire for this animation.
                it.removeAllAnimatorListeners()
                it.removeAllLottieOnCompositionLoadedListener()

                // Starts an asynchronous network load whose result reaches the success or failure
                // listener added next.
                lottieTask = LottieCompositionFactory.fromUrl(it.context, animationData.url)
                lottieTask?.addListener(successListener)
                lottieTask?.addFailureListener(failureListener)

                // Failures reported by the view itself also go through handleLottieFailure with
                // the same callback.
                it.setFailureListener(LottieFailureListener(this, resultCallback))
                it.addAnimatorListener(LottieAnimationEndListener(this, resultCallback))

                centerImage?.visibility = View.GONE

                // Cancels any earlier timeout before arming a new one that fires after 3000 ms.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(
                    LottieTimeoutTask(
                        isLottieTimeout,
                        this,
                        successListener,
                        failureListener,
                        it,
                        isLottieLoaded,
                        animationData,
                        resultCallback
                    ),
                    3000
                )
            }
        } else {
            null
        }

        // This path also runs when centerLottie is null, because the also-block then yields null.
        if (lottieView == null) {
            centerImage?.visibility = View.VISIBLE

            UiViewUtils.setImageViewSize(
                centerImage,
                data?.centerContainerData?.imageData,
                R.dimen.size_100,
                R.dimen.size_100
            )

            ViewUtils2.loadImageOrHide(centerImage, data?.centerContainerData?.imageData, null)

            centerLottie?.visibility = View.GONE

            handler.removeCallbacksAndMessages(null)
            // The image path has no load to wait for, so the callback simply fires after the same
            // 3-second delay.
            handler.postDelayed({ resultCallback?.invoke() }, 3000)
        }

        // Example: a screen height of 2000, a spacing of 24 and a lottieHeight of 400 give 100 -
        // 24 - 200 = -124, shifting the overlay upward. Half the height uses integer division.
        val topMarginRatio = 0.05f
        val translationY =
            topMarginRatio * ViewUtils2.getAppScreenHeight() - ResourceUtils.getDimensionPixelOffset(
                R.dimen.sushi_spacing_loose
            ) - (lottieHeight ?: 0) / 2

        // The overlay is bound only with a non-empty URL; otherwise it is hidden. The let-block
        // yields Unit, so the hide branch runs only when the URL check fails.
        data?.overlayAnimationData?.takeIf { !it.url.isNullOrEmpty() }?.let {
            overlayLottieView?.bindAnimationData(it)
            overlayLottieView?.translationY = translationY
        } ?: kotlin.run {
            overlayLottieView?.visibility = View.GONE
        }
    }

    /**
     * Reached only from checkCompletionAndTrack, once both completion flags are set.
     */
    fun trackAnimationEnded() {
        PaymentTracker.trackAnimationState(
            getEventName(),
            ANIMATION_STATE_ENDED,
            config?.orderId,
            config?.resId,
            config?.amount,
            true
        )
    }
}
