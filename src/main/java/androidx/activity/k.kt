/*
 * Runs one of many small UI, lifecycle or concurrency tasks as a Runnable, chosen by an integer
 * code and applied to one untyped target object. Callers build an instance with the target and the
 * code, then hand it to something that later calls run(), such as a handler post or an executor.
 * Each run() reads only the two fields, and no state is shared between instances. Most branches
 * cast the target, touch a view, fragment or future, and return. The assisted-buying branch builds
 * and starts a chain of animator sets, one branch ends the process, and another always throws.
 */
package androidx.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.HandlerThread
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.camera.camera2.internal.z
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.application.zomato.R
import com.application.zomato.login.LoginTracker
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.widgets.floating.ZFloatingBarContentLayout
import com.application.zomato.npsreview.NpsReviewActivity
import com.application.zomato.pro.common.snippets.assistedBuying.ChecksumAnimatorListener
import com.application.zomato.pro.common.snippets.assistedBuying.CollapseAnimatorListener
import com.application.zomato.pro.common.snippets.assistedBuying.DotsAnimationUpdateListener
import com.application.zomato.pro.common.snippets.assistedBuying.FadeInAnimatorListener
import com.application.zomato.pro.common.snippets.assistedBuying.ImpressionAnimatorListener
import com.application.zomato.pro.common.snippets.assistedBuying.MultiViewAnimatorUpdateListener
import com.application.zomato.pro.common.snippets.assistedBuying.OutlineAnimatorListener
import com.application.zomato.pro.common.snippets.assistedBuying.OverlayAnimationListener
import com.application.zomato.pro.common.snippets.assistedBuying.SnippetAnimatorUpdateListener
import com.application.zomato.pro.common.snippets.assistedBuying.TextVisibilityAnimatorListener
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAFragment
import com.application.zomato.utils.LanguageChangeActivity
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays.StickyHeaderOverlay
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.dine.paymentStatus.view.TopLottieAnimatorListener
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewTabFragment
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.IndexedTab
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.crystal.view.CrystalUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.util.concurrent.atomic.AtomicReference

/**
 * The value of kind picks which task runs, and target is cast to the type that task expects. A
 * mismatched pair therefore throws ClassCastException only when run() is called, not when the
 * object is built. Any kind outside 0..28 falls through to the FilterV14Fragment task.
 */
class k(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Work happens on whatever thread invokes run(). Branches that touch views must be invoked on
     * the thread that owns those views, as Android requires.
     */
    override fun run() {

        // Codes 1, 2, 5, 17, 19 to 22 and 24 have no branch of their own, so they also land in the
        // final else and cast the target to FilterV14Fragment.
        when (kind) {

            0 -> {

                (target as OnBackPressedDispatcher).onBackPressed()
            }

            3 -> {

                // The reference must already hold a completer, because a null from get() makes the
                // set call throw NullPointerException. Setting null completes the completer's
                // future with a null Void result.
                val cameraCloseFuture = target as AtomicReference<CallbackToFutureAdapter.Completer<Void>>
                cameraCloseFuture.get().set(null)
            }

            // Passing true asks for the future's task to be interrupted if it is running.
            // Cancelling a future that has already finished has no effect.
            4 -> {

                (target as com.google.common.util.concurrent.ListenableFuture<*>).cancel(true)
            }

            6 -> {

                val activity = (target as ZomatoActivity.EmailHintListener).outer

                // The hint picker is offered only while shouldShowEmailHint is set; otherwise this
                // run does nothing.
                if (activity.shouldShowEmailHint) {
                    try {

                        // The event is tracked before the request is built, so it is logged even
                        // when building or launching the picker fails below.
                        LoginTracker.trackEvent("EmailPopOpened", "login_page")

                        // The request asks for email identifiers and turns on the add-account
                        // button in the credential picker.
                        val builder = HintRequest.Builder()
                        val pickerConfigBuilder = CredentialPickerConfig.Builder()
                        pickerConfigBuilder.setShowAddAccountButton(true)
                        builder.setHintPickerConfig(pickerConfigBuilder.build())
                        builder.setEmailAddressIdentifierSupported(true)
                        builder.setAccountTypes("https://accounts.google.com")
                        val hintRequest = builder.build()

                        // The picker result reaches the activity's onActivityResult under request
                        // code 23. If googleApiClient is null, the !! throws, and that exception
                        // lands in the catch below.
                        activity.startIntentSenderForResult(
                            Auth.CredentialsApi.getHintPickerIntent(activity.googleApiClient!!, hintRequest).intentSender,
                            23, null, 0, 0, 0
                        )

                    } catch (e: Exception) {

                        // Any failure to build or launch the picker falls back to focusing the
                        // email field and raising the keyboard. Each ?. step passes null through
                        // when a view is missing.
                        activity.focusAndShowKeyboard(activity.viewHolder?.loginPage?.emailInput?.editText)
                    }
                }
            }

            7 -> {

                // The local named binding holds the activity itself, and its binding property is
                // the view binding. If that property is null, all three visibility changes are
                // skipped.
                val binding = target as ResMenuCartActivity

                binding.binding?.searchBar?.editText?.visibility = View.GONE
                binding.binding?.searchBar?.getEditTextFrameLayout()?.visibility = View.GONE
                binding.binding?.searchBar?.viewFlipper?.visibility = View.VISIBLE
                // A follow-up Runnable built from the activity is posted to the activity's handler
                // 2500 ms later. Nothing here cancels it, so it fires even if the search bar
                // changes in between.
                binding.handler.postDelayed(z(binding, 10), 2500L)
            }

            8 -> {

                // The value read is discarded, so when the property is set this branch changes
                // nothing.
                val floatingListener = target as ZFloatingBarContentLayout

                // Throws if the lateinit listener has not been set yet
                floatingListener.floatingListener
            }

            9 -> {

                val binding = (target as NpsReviewActivity).binding

                // Only reveals the container; nothing in this branch hides it again.
                binding.contentContainer.visibility = View.VISIBLE
            }

            10 -> {

                // The local named activity holds the fragment. Its assistedBuyingSnippet supplies
                // every view, size and data field the animation below reads.
                val activity = target as ProPlanPageV2Fragment

                // The flag is set and then read back. The value read back is what shouldCollapse
                // is compared with later to decide whether the collapse runs.
                activity.autoRefreshEnabled = true

                val autoRefresh = activity.autoRefreshEnabled

                val context = activity.assistedBuyingSnippet

                // Nothing animates when the snippet or its data is missing, or when shouldShow is
                // false. A null shouldShow counts as show, because only false fails the check.
                if (context != null && context.assistedBuyingData != null && context.assistedBuyingData?.shouldShow != false) {

                    // Pill and its background slide up while the pill fades in
                    val pillView = context.pillView
                    val pillView2 = context.pillView2
                    val pillView1Background = context.pillView1Background

                    // All three pill views must exist; if any of them is null, the whole animation
                    // is skipped.
                    if (pillView != null && pillView2 != null && pillView1Background != null) {

                        // Lifts the first pill by one pill height; for example, pillSize 40 gives
                        // translationY -40f.
                        val slideUpAnimator = ObjectAnimator.ofFloat(pillView, "translationY", -context.pillSize.toFloat())
                        val slideFirstPillBackgroundDownAnimator = ObjectAnimator.ofFloat(pillView1Background, "translationY", -(context.pillGap/2).toFloat())
                        val pillViewFadeAnimator = ObjectAnimator.ofFloat(context.pillView, "alpha", 0.0f, 1.0f)
                        val bgAlphaAnimator = context.createBackgroundAlphaAnimator()

                        // The four animators run together for 500 ms with OverlayAnimationListener
                        // attached, as the first step of the launch sequence.
                        val slideUpAnimatorSet = AnimatorSet()
                        slideUpAnimatorSet.addListener(OverlayAnimationListener(context))
                        slideUpAnimatorSet.playTogether(slideUpAnimator, slideFirstPillBackgroundDownAnimator, pillViewFadeAnimator, bgAlphaAnimator)
                        slideUpAnimatorSet.duration = 500L
                        slideUpAnimatorSet.interpolator = FastOutSlowInInterpolator()

                        val pillTranslationAnimator = context.createPillTranslationAnimator()
                        val cardTranslationAnimator = context.createCardTranslationAnimator()

                        // The width grows from pillSize to cardWidth, both Int values. Each
                        // animated value is delivered to DotsAnimationUpdateListener.
                        val widthAnimator = ValueAnimator.ofInt(context.pillSize, context.cardWidth).apply {
                            addUpdateListener(DotsAnimationUpdateListener(context, 0))
                        }

                        val secondPillFadeInAnimator = ObjectAnimator.ofFloat(pillView2, "alpha", 0.0f, 1.0f)

                        // The pill move, the card move, the width growth and the second-pill fade
                        // run together for 900 ms as one nested set.
                        val mSecondPillTransitionAnimatorSet = AnimatorSet()
                        mSecondPillTransitionAnimatorSet.playTogether(pillTranslationAnimator, cardTranslationAnimator, widthAnimator, secondPillFadeInAnimator)
                        mSecondPillTransitionAnimatorSet.duration = 900L

                        val titleFadeInAnimator = ObjectAnimator.ofFloat(context.titleView, "alpha", 0.0f, 1.0f)
                        val subtitleFadeInAnimator = ObjectAnimator.ofFloat(context.subtitleView, "alpha", 0.0f, 1.0f)

                        val textFadeInAnimatorSet = AnimatorSet()
                        textFadeInAnimatorSet.playTogether(titleFadeInAnimator, subtitleFadeInAnimator)
                        textFadeInAnimatorSet.duration = 500L

                        // Timeline from this set's start: the 900 ms nested set begins at 0 and
                        // the 500 ms text fade begins at 700. Title and subtitle therefore fade in
                        // during the last 200 ms of the move and finish at 1200 ms. The
                        // interpolator set here is applied to the child animators.
                        val secondPillTransitionAnimatorSet = AnimatorSet()
                        secondPillTransitionAnimatorSet.addListener(TextVisibilityAnimatorListener(context))
                        secondPillTransitionAnimatorSet.play(mSecondPillTransitionAnimatorSet)
                        secondPillTransitionAnimatorSet.play(textFadeInAnimatorSet).after(700L)
                        secondPillTransitionAnimatorSet.interpolator = AccelerateDecelerateInterpolator()

                        // Collapse of the card into the floating pill
                        val collapseTranslationX = ObjectAnimator.ofFloat(
                            context.pillView,
                            "translationX",
                            (context.cardWidth / 2f - context.pillSize / 2) + context.cardOffsetX
                        )

                        // Uses the same end value as the pill's own collapse move, so pill and
                        // background stay aligned. For example, cardWidth 300, pillSize 40 and
                        // cardOffsetX 10 give 150 - 20 + 10 = 140. pillSize / 2 is integer
                        // division, so an odd size such as 41 contributes 20.
                        val pillViewBgTranslationX = ObjectAnimator.ofFloat(
                            pillView1Background,
                            "translationX",
                            (context.cardWidth / 2f - context.pillSize / 2) + context.cardOffsetX
                        )

                        // The second pill ends one pill width short of the card's right edge,
                        // shifted by cardOffsetX. With cardWidth 300, pillSize 40 and cardOffsetX
                        // 10, it moves to 270.
                        val secondPillTranslationX = ObjectAnimator.ofFloat(
                            pillView2,
                            "translationX",
                            (context.cardWidth.toFloat() - context.pillSize) + context.cardOffsetX
                        )

                        // Second pill fades out
                        val secondPillFadeOutAnimator = ObjectAnimator.ofFloat(pillView2, "alpha", 1.0f, 0.0f)

                        // Card and pill background alpha transition
                        val cardCollapseAlpha = ObjectAnimator.ofPropertyValuesHolder(
                            context.itemView.background,
                            PropertyValuesHolder.ofInt("alpha", 255, 0)
                        )
                        // Drawable alpha runs over the integer range 0..255. The pill background
                        // goes from transparent to opaque while the card background, above, does
                        // the reverse.
                        val containerExpandAlpha = ObjectAnimator.ofPropertyValuesHolder(
                            pillView1Background.background,
                            PropertyValuesHolder.ofInt("alpha", 0, 255)
                        )

                        // Each colour falls back to its default resource when the configured
                        // colour data is null. The colours are resolved against the snippet item's
                        // context.
                        val startColor = ZColorData.create(context.assistedBuyingData?.floatingPillWidget?.expandedConfig?.bgColor1, defaultColorRes = R.color.sushi_white).getColor(context.itemView.context)
                        val endColor = ZColorData.create(context.assistedBuyingData?.floatingPillWidget?.collapsedConfig?.bgColor1, defaultColorRes = R.color.sushi_red_500).getColor(context.itemView.context)
                        // ofArgb interpolates between the two ARGB colours. Each frame goes to
                        // MultiViewAnimatorUpdateListener, and OutlineAnimatorListener receives
                        // the animator's lifecycle events.
                        val mGradientAnimatorWithOutline = ValueAnimator.ofArgb(startColor, endColor).apply {
                            addListener(OutlineAnimatorListener(context))
                            addUpdateListener(MultiViewAnimatorUpdateListener(context, 0))
                        }

                        // The icon's defaults are the background's two resources in reverse order,
                        // so by default icon and background swap colours between the expanded and
                        // collapsed states.
                        val startIconColor = ZColorData.create(context.assistedBuyingData?.floatingPillWidget?.icon?.color, defaultColorRes = R.color.sushi_red_500).getColor(context.itemView.context)
                        val endIconColor = ZColorData.create(context.assistedBuyingData?.floatingPillWidget?.collapsedConfig?.iconColor, defaultColorRes = R.color.sushi_white).getColor(context.itemView.context)

                        val mIconColorAnimator = ValueAnimator.ofArgb(startIconColor, endIconColor).apply {
                            addUpdateListener(SnippetAnimatorUpdateListener(context, 0))
                        }

                        // The eight collapse animators below play together for 400 ms with
                        // CollapseAnimatorListener attached.
                        val mCollapseAnimatorSet = AnimatorSet()
                        mCollapseAnimatorSet.addListener(CollapseAnimatorListener(context))
                        mCollapseAnimatorSet.playTogether(
                            collapseTranslationX,
                            mGradientAnimatorWithOutline,
                            mIconColorAnimator,
                            pillViewBgTranslationX,
                            containerExpandAlpha,
                            secondPillTranslationX,
                            secondPillFadeOutAnimator,
                            cardCollapseAlpha
                        )
                        mCollapseAnimatorSet.duration = 400L
                        mCollapseAnimatorSet.interpolator = AccelerateDecelerateInterpolator()

                        // Launch plays the slide-up group first and then the second-pill
                        // transition.
                        val mLaunchAnimatorSet = AnimatorSet()
                        mLaunchAnimatorSet.playSequentially(slideUpAnimatorSet, secondPillTransitionAnimatorSet)

                        val mHideSequenceAnimatorSet = AnimatorSet()
                        // The collapse starts only after the launch set has ended and after a
                        // delay counted from this set's start. The delay is slideUpAnimatorSet's
                        // 500 ms, plus the duration read from secondPillTransitionAnimatorSet,
                        // plus animationHoldTime, or 3000 ms when that is null. Because the launch
                        // set is nested here, starting this set also plays the launch.
                        mHideSequenceAnimatorSet.play(mCollapseAnimatorSet).after(mLaunchAnimatorSet).after(
                            slideUpAnimatorSet.duration +
                                    secondPillTransitionAnimatorSet.duration +
                                    (context.assistedBuyingData?.animationHoldTime ?: 3000L)
                        )

                        // The stored checksum is compared with the one in the current data to
                        // decide whether this content has already been shown.
                        val previousChecksum = BasePreferencesManager.getString("zpro_assisted_buying_checksum", "")

                        if (previousChecksum == context.assistedBuyingData?.checksum) {

                            // Already shown before: jump to the expanded state and fade the card in
                            pillView2.layoutParams = pillView2.layoutParams.apply { width = context.cardWidth }

                            // On the already-seen path, a zero-duration set puts the pill and its
                            // background straight at their end positions, so no slide is visible.
                            val slideUpAnimator = ObjectAnimator.ofFloat(context.pillView, "translationY", -context.pillSize.toFloat())
                            val slideFirstPillBackgroundDownAnimator = ObjectAnimator.ofFloat(pillView1Background, "translationY", -(context.pillGap/2).toFloat())
                            val borderAlignAnimator = context.createPillTranslationAnimator()
                            val pillCornersAlignAnimator = context.createCardTranslationAnimator()

                            val slideUpAnimatorSet = AnimatorSet()
                            slideUpAnimatorSet.playTogether(slideUpAnimator, borderAlignAnimator, pillCornersAlignAnimator, slideFirstPillBackgroundDownAnimator)
                            slideUpAnimatorSet.duration = 0

                            // The whole card then fades in over 900 ms together with the
                            // background alpha.
                            val cardFadeInAnimator = ObjectAnimator.ofFloat(context.itemView, "alpha", 0.0f, 1.0f)
                            val bgAlphaAnimator = context.createBackgroundAlphaAnimator()

                            val cardFadeInAnimatorSet = AnimatorSet()
                            cardFadeInAnimatorSet.addListener(FadeInAnimatorListener(context))
                            cardFadeInAnimatorSet.playTogether(cardFadeInAnimator, bgAlphaAnimator)
                            cardFadeInAnimatorSet.duration = 900L
                            cardFadeInAnimatorSet.interpolator = AccelerateDecelerateInterpolator()

                            val mLaunchAnimatorSet = AnimatorSet()
                            // The card fade is ordered after the instant placement, so it starts
                            // from the final layout.
                            mLaunchAnimatorSet.play(cardFadeInAnimatorSet).after(slideUpAnimatorSet)

                            // The collapse is added only when shouldCollapse equals the value read
                            // back into autoRefresh. Its delay is 900 ms plus the hold time, for
                            // example 900 + 3000 = 3900 ms from the set's start when
                            // animationHoldTime is null.
                            if (context.assistedBuyingData?.shouldCollapse == autoRefresh) {
                                mLaunchAnimatorSet.play(mCollapseAnimatorSet).after(cardFadeInAnimatorSet).after(
                                    cardFadeInAnimatorSet.duration +
                                            (context.assistedBuyingData?.animationHoldTime ?: 3000L)
                                )
                            }

                            context.animatorSet = mLaunchAnimatorSet
                            // ImpressionAnimatorListener is attached only on this already-seen
                            // path; the first-time path gets ChecksumAnimatorListener instead.
                            mLaunchAnimatorSet.addListener(ImpressionAnimatorListener(context))
                            mLaunchAnimatorSet.start()

                        } else {

                            // On the first-time path, collapse-enabled content gets the hide
                            // sequence, which contains the launch; other content gets the launch
                            // alone.
                            if (context.assistedBuyingData?.shouldCollapse == autoRefresh) {
                                context.animatorSet = mHideSequenceAnimatorSet
                            } else {
                                context.animatorSet = mLaunchAnimatorSet
                            }

                            context.animatorSet?.apply {

                                // The listener is attached to whichever set was chosen above, so
                                // it receives that set's events.
                                addListener(ChecksumAnimatorListener(context))

                                start()

                            }
                        }
                    }
                }
            }

            11 -> {

                // A null result from getOrNull makes ?.apply skip both the focus request and the
                // delayed post.
                val activity = target as QrCaptureActivity

                (ListUtils2.getOrNull(0, activity.inputFields) as ZTextInputField?)?.apply {

                    requestFocus()

                    // A follow-up Runnable built from the activity is posted on the field's own
                    // queue 150 ms after focus is requested.
                    postDelayed(androidx.activity.b(activity, 12), 150L)
                }
            }

            12 -> {

                // Restart the app from its launch activity
                val router = target as DeepLinkRouter

                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity.
                val launchIntent = router.packageManager.getLaunchIntentForPackage(router.packageName)

                // Every activity in this task is finished before the launch intent is started.
                router.finishAffinity()

                router.startActivity(launchIntent)

                // exit terminates the process, so no code after this call runs.
                System.exit(0)
            }

            13 -> {

                val fragment = target as SubscriptionFragment

                // Tab pages take their bottom padding from the host activity. Nothing changes if
                // that activity is not an IndexedTab.
                if (fragment.isTabPage()) {

                    val tab = fragment.activity as? IndexedTab

                    if (tab != null) {

                        // The value returned by getTabIndex() is used directly as the bottom
                        // padding in pixels.
                        val tabBarHeight = tab.getTabIndex()

                        fragment.contentRecyclerView?.setPadding(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.zerodp),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            tabBarHeight
                        )
                    }

                } else {

                    // A non-null bottomButton2Data selects size_100 of bottom padding instead of
                    // size_40.
                    val isBottomButtonsVisible = fragment.viewModel?.footerContentLD?.value?.bottomButton2Data != null

                    fragment.contentRecyclerView?.setPadding(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.zerodp),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        if (isBottomButtonsVisible) {
                            ResourceUtils.getDimensionPixelOffset(R.dimen.size_100)
                        } else {
                            ResourceUtils.getDimensionPixelOffset(R.dimen.size_40)
                        }
                    )

                    // The button area gets no bottom padding when the footer has bgMedia, and
                    // sushi_spacing_extra otherwise.
                    fragment.bottomButtonLayout?.setPadding(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        if (fragment.viewModel?.footerContentLD?.value?.bgMedia != null)
                            ResourceUtils.getDimensionPixelOffset(R.dimen.zerodp)
                        else
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                    )
                }
            }

            14 -> {

                // A null binding passes null on to showKeyboard.
                KeyboardUtils.showKeyboard((target as Otp2FAFragment).binding?.otpEditText)
            }

            15 -> {

                // Finishes the activity that getActivity resolves from the target; a null result
                // skips finish.
                ViewUtils2.getActivity(target as LanguageChangeActivity)?.finish()
            }

            16 -> {

                (target as StickyHeaderOverlay).let { it.applyPageLevelPadding(it) }
            }

            // quit() stops the thread's Looper at once and drops its pending messages, unlike
            // quitSafely().
            18 -> {

                (target as HandlerThread).quit()
            }

            23 -> {

                // Every path through this branch throws, so the Runnable raises the error on
                // whichever thread runs it.
                val throwable = target as Throwable

                // An OutOfMemoryError stays an Error, rewrapped with a message and the original as
                // its cause, so handlers that catch Exception do not catch it.
                if (throwable is OutOfMemoryError) {

                    val cloudFSMemoryError = OutOfMemoryError("Firestore (24.5.0) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");

                    cloudFSMemoryError.initCause(throwable);

                    throw cloudFSMemoryError;
                }

                // Any other throwable is wrapped in a RuntimeException that keeps it as the cause.
                throw RuntimeException("Internal error in Cloud Firestore (24.5.0).", throwable);
            }

            25 -> {

                val fragment = target as DinePaymentStatusFragment

                val lottieView = fragment.topContainerLottieView

                // Listeners are cleared first, so each run leaves exactly one
                // TopLottieAnimatorListener even when this branch runs more than once.
                lottieView.removeAllAnimatorListeners()
                lottieView.addAnimatorListener(TopLottieAnimatorListener(fragment))
                lottieView.playAnimation()
            }

            26 -> {

                (target as DineTableReviewTabFragment).callback.checkToShowBlockingError()
            }

            27 -> {

                (target as ConfirmLocationRepo).loadState.setValue(LoadState.LOADED)
            }

            28 -> {

                (target as SearchV14Fragment).viewModel.triggerShowItemWithDelay()
            }

            else -> {

                val fragment = target as FilterV14Fragment

                // Cap the sheet height at the dialog height
                val peekHeight = if ((fragment.view?.height ?: 0) > fragment.getDialogHeight()) {
                    // For example, a view height of 1200 with a dialog height of 900 gives 900,
                    // and a view height of 600 gives 600. With no view, the else branch yields
                    // null unless getDialogHeight() is negative, and nothing is resized.
                    fragment.getDialogHeight()
                } else {
                    fragment.view?.height
                }

                if (peekHeight != null) {
                    val rootView = fragment.view
                    if (rootView != null) {
                        // The cast throws if the root view has no parent. BottomSheetBehavior.from
                        // throws IllegalArgumentException when the parent's layout params carry no
                        // BottomSheetBehavior.
                        BottomSheetBehavior.from(rootView.parent as View).setPeekHeight(peekHeight)
                    }
                    // The root view's own height is set to the same value as the peek height.
                    ViewUtils.setHeight(peekHeight, fragment.view)
                }

                // Applied separately to each view; a view that is null is skipped.
                fragment.paramDataRecyclerView?.let { CrystalUtils.applyToView(0, it) }
                fragment.rangeBarLayout?.let { CrystalUtils.applyToView(0, it) }
            }
        }
    }
}
