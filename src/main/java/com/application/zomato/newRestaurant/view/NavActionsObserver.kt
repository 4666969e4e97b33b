/*
 * Applies LiveData emissions to a ResMenuCartActivity, with the constructor's type choosing how
 * each value is read: type 0 marks every story as clicked in the activity's adapter, and any other
 * type treats the value as NavigationActions for the toolbar header. For navigation actions it
 * sets the header row visibility, the toolbar minimum height and the icon padding, and stores the
 * actions on the activity. After a 100 ms delay it binds up to five header buttons from whatever
 * the activity holds at that moment. Last, it shows or hides the header image and sets the toolbar
 * icon colour. It writes shared activity state, navigationActions and canAnimateSearchBar, and
 * calls updateToolbarState.
 */
package com.application.zomato.newRestaurant.view

import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.data.NavigationActions
import com.zomato.android.zcommons.zStories.StoriesHelper
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Any type other than 0 takes the navigation-actions branch, so a value of 1 and a value of 7
 * behave the same.
 */
class NavActionsObserver(val activity: ResMenuCartActivity, val type: Int) : Observer<Any?> {
    override fun onChanged(eventMessage: Any?) {
        when (type) {
            0 -> {
                // This cast throws ClassCastException when a non-null value of another class
                // arrives, so a type 0 observer must only watch EventMessage data.
                val nav = eventMessage as EventMessage?
                for (id in StoriesHelper.storyIds) {
                    // Ids are passed through a safe cast, so any id that is not a String reaches
                    // the helper as null instead of failing the loop.
                    StoriesHelper.updateStoryImageState(
                        activity.adapter,
                        ProgressiveImageView.Status.CLICKED,
                        id as? String,
                        false
                    )
                }
            }
            else -> {
                // As above, a non-null value of any other class makes this cast throw.
                val navActions = eventMessage as NavigationActions?
                val actions = navActions?.buttons
                // A null payload and a payload whose buttons are null both take this path, but a
                // non-null payload still reaches the header image and icon colour code below,
                // which sits outside this if/else.
                if (navActions == null || actions == null) {
                    // The 42 minimum height is set only when nothing was stored before, so once
                    // actions have been stored the zero height set further down stays in place.
                    if (activity.navigationActions == null) {
                        activity.binding?.toolbarContainer?.minHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_42)
                    }
                    activity.updateToolbarState()
                } else {
                    // The promo button check comes first, so while it holds the header row stays
                    // hidden whatever the app bar state is.
                    activity.binding?.includedHeader?.root?.visibility = if (activity.shouldShowPromoButton()) {
                        View.GONE
                    } else {
                        // A collapsed bar with a search title hides the action buttons
                        if (activity.appBarState == AppBarStateChangeListener.State.COLLAPSED &&
                            !(navActions.searchConfig?.titleData?.text.isNullOrEmpty())
                        ) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                    // With buttons present the container drops its minimum height to zero, undoing
                    // the 42 height from the null path.
                    activity.binding?.toolbarContainer?.minHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)

                    activity.navigationActions = navActions
                    // This is the same non-empty search title test that hides the buttons on a
                    // collapsed bar above.
                    activity.canAnimateSearchBar =
                        !navActions.searchConfig?.titleData?.text.isNullOrEmpty()
                    // Sides use the femto spacing, the top size3 and the bottom size7, and every
                    // icon gets these values before the delayed binding.
                    val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                    val paddingBottom = ResourceUtils.getDimensionPixelSize(R.dimen.size7)
                    val paddingTop = ResourceUtils.getDimensionPixelSize(R.dimen.size3)
                    activity.binding?.includedHeader?.let { buttonsBinding ->
                        val arr = arrayOf(
                            buttonsBinding.firstItem,
                            buttonsBinding.secondItem,
                            buttonsBinding.thirdItem,
                            buttonsBinding.fourthItem,
                            buttonsBinding.fifthItem
                        )
                        // All five items are reset on every emission, so a shorter list clears
                        // what a longer one left: five buttons followed by two leaves the third to
                        // fifth items hidden.
                        for (button in arr.asList()) {
                            button.actionView.visibility = View.GONE
                            button.iconView.setPadding(padding, paddingTop, padding, paddingBottom)
                        }
                    }
                    // The delayed block reads activity.navigationActions again when it runs, so
                    // an earlier block binds the same newest list, size and items, as a later one.
                    Handler().postDelayed({
                        // If the stored actions or their buttons are null by the time the block
                        // runs, it returns and binds nothing.
                        val actions = activity.navigationActions?.buttons ?: return@postDelayed
                        // Only sizes 1 to 5 bind items; any other count, including zero, leaves
                        // every action view hidden by the loop above.
                        when (actions.size) {
                            1 -> {
                                activity.binding?.includedHeader?.firstItem?.setActionItem(actions[0], 0)
                            }
                            2 -> {
                                activity.binding?.includedHeader?.firstItem?.setActionItem(actions[0], 0)
                                activity.binding?.includedHeader?.secondItem?.setActionItem(actions[1], 0)
                            }
                            3 -> {
                                activity.binding?.includedHeader?.firstItem?.setActionItem(actions[0], 0)
                                activity.binding?.includedHeader?.secondItem?.setActionItem(actions[1], 0)
                                activity.binding?.includedHeader?.thirdItem?.setActionItem(actions[2], 0)
                            }
                            4 -> {
                                // Only a four-button list replaces the size3 and size7 top and
                                // bottom padding with femto on all sides, and it does so for all
                                // five icons, including the unused fifth.
                                val paddingFemto = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                                activity.binding?.includedHeader?.let { buttonsBinding ->
                                    val buttons = arrayOf(
                                        buttonsBinding.firstItem,
                                        buttonsBinding.secondItem,
                                        buttonsBinding.thirdItem,
                                        buttonsBinding.fourthItem,
                                        buttonsBinding.fifthItem
                                    )
                                    for (button in buttons.asList()) {
                                        button.iconView.setPadding(
                                            paddingFemto,
                                            paddingFemto,
                                            paddingFemto,
                                            paddingFemto
                                        )
                                    }
                                }
                                activity.binding?.includedHeader?.firstItem?.setActionItem(actions[0], 0)
                                activity.binding?.includedHeader?.secondItem?.setActionItem(actions[1], 0)
                                activity.binding?.includedHeader?.thirdItem?.setActionItem(actions[2], 0)
                                activity.binding?.includedHeader?.fourthItem?.setActionItem(actions[3], 0)
                            }
                            5 -> {
                                activity.binding?.includedHeader?.firstItem?.setActionItem(actions[0], 0)
                                activity.binding?.includedHeader?.secondItem?.setActionItem(actions[1], 0)
                                activity.binding?.includedHeader?.thirdItem?.setActionItem(actions[2], 0)
                                activity.binding?.includedHeader?.fourthItem?.setActionItem(actions[3], 0)
                                activity.binding?.includedHeader?.fifthItem?.setActionItem(actions[4], 0)
                            }
                        }
                    }, 100)

                }
                // This check runs for both outcomes of the if/else, and a null payload fails it,
                // so the image is hidden.
                if (navActions?.headerImage != null) {
                    activity.binding?.headerImageView?.visibility = View.VISIBLE
                    activity.binding?.headerImageView?.let {
                        ViewUtils2.loadImage(
                            it,
                            ZImageData.Companion.create(
                                navActions.headerImage,
                            ),
                            null
                        )
                    }
                    activity.binding?.headerImageView?.let {
                        // The image is loaded before it is sized, each call only when the binding
                        // has a header image view.
                        UiViewUtils.setAspectRatioSize(
                            it,
                            navActions.headerImage,
                            2.5f, R.dimen.size40
                        )
                    }
                } else {
                    activity.binding?.headerImageView?.visibility = View.GONE
                }
                activity.binding?.toolbarIcon?.let {
                    // When getColorFromData yields null, the colour falls back to sushi black, so
                    // the icon always gets a colour here.
                    it.setTextColor(
                        ViewUtils2.getColorFromData(
                            activity,
                            navActions?.iconColor
                        ) ?: ResourceUtils.getColor(R.color.sushi_color_black)
                    )
                }
            }
        }
    }
}
