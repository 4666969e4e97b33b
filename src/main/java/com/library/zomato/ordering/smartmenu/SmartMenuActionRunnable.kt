/*
 * Runs one of many unrelated UI actions chosen by kind, each treating owner as a different type.
 * Callers supply the owner object and the matching kind, and the owner is cast inside run, so a
 * mismatched pair throws ClassCastException when the runnable executes. Kinds 0 through 18 each
 * have their own branch, and any other value falls into the view pager branch.
 */
package com.library.zomato.ordering.smartmenu

import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.dialogs.ZBlurDialogFragment
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleController
import com.zomato.chatsdk.activities.fragments.ImagePreviewFragment
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.gamification.handcricket.gameplay.HCGameDemoRepo
import com.zomato.gamification.trivia.TriviaHelper
import com.zomato.gamification.trivia.quiz.TriviaQuizController
import com.zomato.gamification.trivia.quiz.TriviaQuizFragment
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.ZButtonViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetType24View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetType35View
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2View2

class SmartMenuActionRunnable(
    val owner: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val helper = owner as SmartMenuARViewHelper
                // Replays the helper's error-state animation only if its lottie view exists.
                helper.errorStateLottie?.playAnimation()
            }
            1 -> {
                val dialog = owner as ZBlurDialogFragment
                // Limit the list to 60% of the screen height
                val maxHeight = (ViewUtils2.getScreenHeight() * 0.6).toInt()
                // This branch only ever shrinks the dialog list. On a 2000 px tall screen the cap
                // is 1200, and a list measured at 900 keeps its height.
                if (dialog.rv.measuredHeight > maxHeight) {
                    val layoutParams = dialog.rv.getLayoutParams()
                    layoutParams.height = maxHeight
                    dialog.rv.setLayoutParams(layoutParams)
                }
            }
            2 -> {
                val pillView = owner as HorizontalPillView
                // Scrolls the pill list back to its first item. If the lookup returns null,
                // nothing scrolls.
                pillView.findViewById<ZTouchInterceptRecyclerView>(R.id.pillRv)?.smoothScrollToPosition(0)
            }
            3 -> {
                val goldToggle = owner as GoldToggleController
                goldToggle.updateState()
            }
            4 -> {
                val previewFragment = owner as ImagePreviewFragment
                // Passing false jumps straight to the page instead of scrolling through the pages
                // in between.
                previewFragment.viewPager.setCurrentItem(previewFragment.currentIndex, false)
            }
            5 -> {
                val crystalFragment = owner as CrystalFragmentV2
                crystalFragment.refreshView()
            }
            6 -> {
                val demoRepo = owner as HCGameDemoRepo
                demoRepo.advanceToNextState()
            }
            7 -> {
                val quizController = owner as TriviaQuizController
                // The buffering event is sent before the low internet config is handled and the
                // progress data is pushed back through setData.
                EventRecord.EventRecordBuilder().apply {
                    eventName = "trivia_low_internet_config_shown"
                    var1 = "lic_source_buffering"
                }.build().also { Jumbo.sendEvent(it) }

                val lowInternetConfig = quizController.quizProgressData?.videoConfig?.lowInternetConfig
                TriviaHelper.handleLowInternetConfig(lowInternetConfig, null)
                // The flag is set on the same progress data object that setData then receives. If
                // quizProgressData is null, setData gets null.
                quizController.quizProgressData?.shouldShowLowInternetConfig = true
                quizController.setData(quizController.quizProgressData)
            }
            8 -> {
                val quizFragment = owner as TriviaQuizFragment
                // This branch acts only while the fragment is attached and its activity is neither
                // finishing nor destroyed, so a delayed run after the screen is gone does nothing.
                if (quizFragment.isAdded() && quizFragment.getActivity() != null && !quizFragment.getActivity()!!.isFinishing() && !quizFragment.getActivity()!!
                        .isDestroyed()) {
                    // The quiz controller is the fragment's progress view; leaving the low
                    // internet state and re-syncing the clock resumes the quiz.
                    quizFragment.quizProgressView?.setLowInternetConfigState(false)
                    quizFragment.viewModel.fetchSyncTime()
                }
            }
            9 -> {
                // Kinds 9 and 10 do the same thing for two different activities: they hide the
                // shimmer layout if the activity has one.
                val activity = owner as RestaurantActivity
                val shimmerView = activity.findViewById<ShimmerView?>(R.id.res_shimmer_layout)
                if (shimmerView != null) {
                    shimmerView.setVisibility(View.GONE)
                }
            }
            10 -> {
                val activity = owner as ReviewActivity
                val shimmerView = activity.findViewById<ShimmerView?>(R.id.res_shimmer_layout)
                if (shimmerView != null) {
                    shimmerView.setVisibility(View.GONE)
                }
            }
            11 -> {
                val drawable = owner as RippleDrawable
                // An empty state set drops any pressed or focused state from the ripple.
                drawable.state = IntArray(0)
            }
            12 -> {
                val holder = owner as ZButtonViewHolder
                holder.zButton.setPressed(false)
            }
            13 -> {
                ZTagLayout5.updateLayoutAndShadow(owner as ZTagLayout5)
            }
            14 -> {
                val viewHolder = owner as ImageTextSnippetType24View.ImageTextSnippetType24ViewHolder
                // The click is forwarded only when both snippetData and interaction are non-null.
                viewHolder.snippetData?.let { viewHolder.interaction?.onSnippetClicked(it) }
            }
            15 -> {
                (owner as V3ImageTextSnippetType35View).updateOverflowOffset()
            }
            16 -> {
                val inputText = owner as ZInputTextType4
                inputText.bottomButton?.setClickable(true)
                // Re-enables the bottom button and sets the grey text colour, passing true for the
                // strike flag.
                inputText.setTextColorWithStrike(ContextCompat.getColor(inputText.getContext(), R.color.sushi_grey_500), true)
            }
            17 -> {
                val lottieView = owner as ZLottieAnimationView
                lottieView.playAnimation()
            }
            18 -> {
                val videoVM = owner as BaseVideoVM
                videoVM.handlePendingPlayback()
            }
            else -> {
                // Any kind outside 0 to 18 lands here. The root view shrinks to 96% over 75 ms,
                // and proceedCtaClick runs only when that animation ends, so with no root view no
                // click happens.
                val itemView = owner as ViewPagerSnippetType2View2
                itemView.rootView?.animate()?.scaleX(0.96f)?.scaleY(0.96f)?.setDuration(75)
                    ?.withEndAction { itemView.proceedCtaClick() }?.start()
            }
        }
    }
}
