/*
 * Bundles unrelated deferred UI and camera actions into one Runnable: the constructor stores an
 * integer selector, a target and an argument, and run() switches on the selector, casts both
 * values to the types that branch expects and performs that action. Selectors 4 and 5 pass a
 * camera surface request or transformation info to a listener, and 8 rethrows a strict-mode
 * violation. The others scroll views, size images, show fragments, start a location search, build
 * a tooltip overlay or restyle a floating button. Any selector not listed opens the add-on
 * recommendation sheet. A target or argument of the wrong type throws ClassCastException only when
 * run() executes, not at construction.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.npsreview.view.NpsReviewPageItemsFragment
import com.application.zomato.tabbed.data.HeaderData
import com.application.zomato.user.drawer.DrawerFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.rv.data.cart.MakeOrderCancelDialogV2
import com.library.zomato.ordering.menucart.rv.viewholders.DismissOnTouchListener
import com.library.zomato.ordering.menucart.rv.viewholders.DismissOverlayClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.TooltipInfo
import com.library.zomato.ordering.menucart.rv.viewholders.TooltipLayoutListener
import com.library.zomato.ordering.menucart.views.AddOnRecommendationFragment
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.MenuTabFragment
import com.library.zomato.ordering.menucart.views.OosSheetCallback
import com.zomato.android.locationkit.utils.LocationBundleUtils
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipDrawable
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.views.ReviewItemView
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ItemSnapHelper
import com.zomato.ui.lib.utils.FadeAnimation
import com.zomato.ui.lib.utils.UiViewUtils

import kotlin.jvm.internal.Ref

/**
 * Runs one of several small tasks, picked by [taskType], on [target] with [argument].
 */
class o(val taskType: Int, val target: Any?, val argument: Any?): Runnable {

    /**
     * Reached from the default branch. The sheet is shown as a child of the MenuTabFragment only
     * while that fragment is added and its activity is neither finishing nor destroyed. The cast
     * of the argument still happens when the fragment is not added.
     */
    private fun showAddOnRecommendation() {
        // takeIf yields null when the fragment is detached, which makes the rest a no-op, but the
        // cast throws first if target is some other type.
        val fragment = (target as MenuTabFragment).takeIf { it.isAdded }
        val model = argument as OpenAddOnRecommendationModel
        if (fragment != null) {
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // The tag lets the child fragment manager find this sheet again by name.
                AddOnRecommendationFragment.newInstance(model).show(fragment.childFragmentManager, "AddOnRecommendationFragment")
            }
        }
    }

    /**
     * Each branch reads target and argument through unchecked casts chosen by taskType. The
     * explicit returns only end run early: nothing follows the when, so leaving one out changes
     * nothing.
     */
    override fun run() {
        when (taskType) {
            4 -> {
                val onSurfaceReadyListener = target as Preview.SurfaceProvider
                val cameraSurfaceRequest = argument as SurfaceRequest
                // The provider callback runs on whatever thread executes this Runnable, so the
                // caller picks the thread by choosing where it posts this task.
                onSurfaceReadyListener.onSurfaceRequested(cameraSurfaceRequest)
                return
            }
            5 -> {
                val transformationInfoListener = target as SurfaceRequest.TransformationInfoListener
                val result = argument as SurfaceRequest.TransformationInfo
                transformationInfoListener.onTransformationInfoUpdate(result)
                return
            }
            8 -> {
                // Throwing here raises the violation on the thread that runs this task rather than
                // in the code that detected it.
                throw argument as Violation
            }
            9 -> {
                val fragment = target as NpsReviewPageItemsFragment
                val view = argument as ReviewItemView
                // binding is read without a null check, so this must run while the fragment's view
                // exists.
                NpsReviewPageItemsFragment.scrollToView(fragment.binding.scrollView, view)
                return
            }
            10 -> {
                val fragment = target as DrawerFragment
                val headerData = argument as HeaderData?
                // Size the header image to the background image's aspect ratio
                fragment.binding?.drawerBody?.imageLeft?.let { image ->
                    val width = image.measuredWidth.toFloat()
                    // A missing header or ratio falls back to 1.0, which gives a square image. For
                    // example, a width of 300 px and a ratio of 1.5 give a height of 200. A ratio
                    // of 0 gives Infinity, which toInt clamps to Int.MAX_VALUE.
                    val aspectRatio = headerData?.bgImage?.aspectRatio ?: 1.0f
                    val intHeight = (width / aspectRatio).toInt()
                    // measuredWidth is 0 before the first measure pass, which would give a height
                    // of 0. The height is written only when it differs from the current value.
                    if (image.layoutParams != null && image.layoutParams.height != intHeight) {
                        image.layoutParams.height = intHeight
                    }
                }
                // Loads the header's background image into the same view, or null when no header
                // data was passed.
                fragment.binding?.drawerBody?.imageLeft?.let { image ->
                    ViewUtils2.setImageData(image, headerData?.bgImage, null)
                }
                return
            }
            21 -> {
                val mActivity = target as LocationSearchActivity
                val config = argument as LocationSearchActivityStarterConfig
                // Lifts the mapless save-address container by a small dimension on the z axis so
                // it draws above its siblings.
                mActivity.binding.maplessSaveAddressContainer.translationZ =
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)

                // Turning the config into fragment arguments lets the search fragment read it
                // again after it is recreated.
                val bundle = LocationBundleUtils.toBundle(config)
                val fragment = LocationSearchFragment()
                fragment.arguments = bundle
                ActivityUtils.showFragment(
                    fragment,
                    mActivity.binding.changeLocationContainer.id,
                    mActivity.supportFragmentManager,
                    "ChangeLocationFragment"
                )

                // The change-location container replaces the save-address container when that one
                // is visible, and the add-address container otherwise.
                if (mActivity.binding.saveAddressContainer.visibility == View.VISIBLE) {
                    mActivity.swapSheetContainers(
                        mActivity.binding.changeLocationContainer,
                        mActivity.binding.saveAddressContainer,
                        config
                    )
                } else {
                    mActivity.swapSheetContainers(
                        mActivity.binding.changeLocationContainer,
                        mActivity.binding.addAddressContainer,
                        config
                    )
                }
                // Dims the background and passes the full-screen flag on to the status-bar
                // dimming.
                mActivity.setDimVisible(true)
                mActivity.setStatusBarDim(config.isLocationFullScreen)
            }
            22 -> {
                val viewModel = target as LocationSearchViewModel
                val query = argument as String
                viewModel.repo.search(query)
                // The counter is cleared only after the query has been handed to the repository.
                viewModel.searchRequestCount = 0
            }
            23 -> {
                val recyclerView = target as RecyclerView?
                val data = argument as RecommendedItemScrollData
                // Reads the holder two positions past data.position; for example, position 3 looks
                // up adapter position 5. The result is null when that position is not currently
                // laid out.
                val holder = recyclerView?.findViewHolderForAdapterPosition(data.position + 2)
                (holder?.itemView as? RecyclerView)?.setOnFlingListener(null)
                ItemSnapHelper().attachToRecyclerView(holder?.itemView as? RecyclerView)
            }
            24 -> {
                (target as MakeOrderCancelDialogV2).startProgressAnimation(argument as FadeAnimation)
                return
            }
            25 -> {
                val anchorView = target as View
                val message = argument as String

                // Builds a tooltip overlay: an arrow drawable above a rounded message bubble,
                // stacked in a vertical LinearLayout inside a FrameLayout. The FrameLayout is
                // added to the activity's decor view and starts out GONE.
                val mTooltipInfo = TooltipInfo(anchorView, message)

                // Initialize views
                val context: Context = mTooltipInfo.anchorView.context
                val tooltipIcon = NitroTooltipDrawable(
                    context.getResources().getColor(R.color.sushi_green_500),
                    1
                )

                val drawable = ZRoundedImageView(context)
                drawable.setLayoutParams(
                    LinearLayout.LayoutParams(
                        context.getResources()
                            .getDimensionPixelOffset(R.dimen.dimen_14),
                        context.getResources().getDimensionPixelOffset(R.dimen.dimen_12)
                    )
                )
                // Shifts the arrow right by the size20 dimension, away from the bubble's left
                // edge.
                drawable.setTranslationX(context.getResources().getDimension(R.dimen.size20))
                drawable.setImageDrawable(tooltipIcon)
                val tooltipLayout = View.inflate(
                    context,
                    R.layout.menu_filter_tooltip, null
                )
                val color = context.getResources().getColor(R.color.sushi_green_500)
                ViewUtils2.setRoundedBackground(
                    context.getResources().getDimension(R.dimen.sushi_spacing_mini),
                    color,
                    tooltipLayout
                )

                val itemView: TextView = tooltipLayout.findViewById<ZTextView>(com.appsflyer.R.id.message)
                itemView.setText(mTooltipInfo.message)
                // Caps the message width at a fraction of the screen width given by the tooltip's
                // opacity field. For example, a 1080 px screen and 0.8 allow 864 px.
                itemView.setMaxWidth((ViewUtils.getScreenWidth() * mTooltipInfo.opacity).toInt())

                val contentDrawContainerLayout = LinearLayout(context)
                contentDrawContainerLayout.setOrientation(LinearLayout.VERTICAL)
                contentDrawContainerLayout.addView(drawable)
                // -2 is WRAP_CONTENT in both dimensions.
                contentDrawContainerLayout.addView(tooltipLayout, LinearLayout.LayoutParams(-2, -2))

                val activity = UiViewUtils.findActivity(context)
                // Only a ViewGroup decor view can host the overlay. Anything else, or no activity
                // at all, yields null.
                val rootLayout: ViewGroup? =
                    if (activity?.getWindow()?.getDecorView() is ViewGroup) activity?.getWindow()
                        ?.getDecorView() as ViewGroup? else null
                val tooltipOverlayLayout = FrameLayout(context)
                tooltipOverlayLayout.addView(contentDrawContainerLayout)
                tooltipOverlayLayout.setVisibility(View.GONE)

                // -1 is MATCH_PARENT, so the overlay covers the whole decor view. When rootLayout
                // is null the overlay is never attached.
                rootLayout?.addView(tooltipOverlayLayout, ViewGroup.LayoutParams(-1, -1))
                val onGlobalLayoutListener = TooltipLayoutListener(
                    mTooltipInfo,
                    contentDrawContainerLayout,
                    tooltipOverlayLayout
                )
                // The touch handler on the overlay and the click handler on the bubble both
                // receive the same root, overlay, tooltip info and layout listener.
                tooltipOverlayLayout.setOnTouchListener(
                    DismissOnTouchListener(
                        rootLayout,
                        tooltipOverlayLayout,
                        mTooltipInfo,
                        onGlobalLayoutListener
                    )
                )
                tooltipLayout.setOnClickListener(
                    DismissOverlayClickListener(
                        rootLayout,
                        tooltipOverlayLayout,
                        mTooltipInfo,
                        onGlobalLayoutListener
                    )
                )
                // Registered last, once the overlay and both handlers exist, so the first layout
                // callback on the anchor finds them all in place.
                mTooltipInfo.anchorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
                return
            }
            26 -> {
                val fragment = target as CartOosRecommendationFragment
                val selectedTabIndex = argument as Ref.IntRef
                // Nothing happens when the tabs layout is missing.
                if (fragment.tabsLayout != null) {
                    val count = selectedTabIndex.element
                    var offsetSum = 0
                    // Sums the measured widths of the tabs before the selected index; a missing
                    // tab or view adds 0.
                    for (i in 0 until count) {
                        offsetSum += fragment.tabsLayout?.getTabAt(i)?.view?.measuredWidth ?: 0
                    }
                    // Backs off by the size50 dimension so the selected tab does not sit flush
                    // against the left edge. For example, tabs of 120 and 140 px, index 2 and a 50
                    // px dimension scroll to 210. Index 0 gives a negative offset.
                    val scrollOffset = offsetSum - fragment.getResources()
                        .getDimensionPixelSize(R.dimen.size50)
                    fragment.tabsLayout?.scrollTo(scrollOffset, 0)
                }
                return
            }
            27 -> {
                val view = target as View
                val fragment = argument as CartOosRecommendationFragment

                // The cast fails when the view has no parent. BottomSheetBehavior.from throws
                // IllegalArgumentException unless that parent's layout params hold a
                // BottomSheetBehavior, so the view must sit directly inside the sheet.
                val sheet = view.parent.let { it as View }.let { BottomSheetBehavior.from(
                    it
                ) }
                if (sheet is BottomSheetBehavior<*>) {
                    // Sheet state changes now reach an OosSheetCallback bound to the fragment.
                    sheet.addBottomSheetCallback(OosSheetCallback(fragment))
                }
                return
            }
            28 -> {
                val menuFragment = target as MenuFragment
                val goldElementData = argument as GoldElementData?
                menuFragment.goldFabController?.let { controller ->
                    val stateData = goldElementData?.takeIf { it.showFab == true }?.stateData
                    controller.fabData = stateData?.stateData?.fabData
                    controller.label = stateData?.stateData?.savePrice

                    val fabData = controller.fabData
                    // Non-null fabData styles the button and animates it in; otherwise it animates
                    // out.
                    if (fabData != null) {
                        controller.fabButton?.let { tv ->
                            val defaultTextColor = ResourceUtils.getColor(R.color.sushi_pink_400)
                            fabData.titleData?.let { titleData ->
                                val text = titleData.tagText?.text
                                val saveAmountString = ListUtils2.getNonNullString(controller.label)
                                // Every "@@" in the tag text is replaced by the label, or by
                                // ListUtils2's non-null string when the label is null. For
                                // example, "Save @@" with label "50" becomes "Save 50".
                                tv.setText(text?.replace("@@", saveAmountString, false))

                                // Falls back to pink 400 when the item view has no context.
                                tv.setTextColor(
                                    controller.itemView.context?.let { context ->
                                        ViewUtils2.getColorFromData(context, titleData.tagText?.color)
                                    } ?: defaultTextColor
                                )

                                // Falls back to white when the button has no context.
                                val backgroundColor = tv.context?.let { context ->
                                    ViewUtils2.getColorFromData(context, titleData.tagColorData)
                                } ?: ResourceUtils.getColor(R.color.sushi_white)

                                // The text colour is passed again alongside the border colour, and
                                // each falls back to pink 400 without a context.
                                ViewUtils.setBackgroundWithBorder(
                                    tv,
                                    backgroundColor,
                                    ResourceUtils.getDimension(R.dimen.menu_fab_corner_radius),
                                    controller.itemView.context?.let { ViewUtils2.getColorFromData(it, titleData.tagText?.color) } ?: defaultTextColor,
                                    controller.itemView.context?.let { ViewUtils2.getColorFromData(it, titleData.borderColor) } ?: defaultTextColor
                                )
                                tv.setTextDrawableStart(titleData.tagText?.prefixIcon?.code)
                                tv.setTextDrawableEnd(titleData.tagText?.suffixIcon?.code)
                                // The prefix icon's colour wins when set. Otherwise the suffix
                                // icon's colour is used when a suffix icon exists, and otherwise
                                // null.
                                val drawableColor = when {
                                    titleData.tagText?.prefixIcon?.color != null -> titleData.tagText?.prefixIcon?.color
                                    titleData.tagText?.suffixIcon != null -> titleData.tagText?.suffixIcon?.color
                                    else -> null
                                }
                                tv.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_between))
                                // The chosen icon colour goes through the same lookup, with the
                                // pink fallback when the item view has no context.
                                tv.setCompoundDrawableColor(controller.itemView.context?.let { context ->
                                    ViewUtils2.getColorFromData(context, drawableColor)
                                } ?: defaultTextColor)
                            }
                        }
                        controller.animateVisibility(true)
                    } else {
                        controller.animateVisibility(false)
                    }
                }
                return
            }
            else -> {
                // Every selector not matched above ends up here.
                this.showAddOnRecommendation()
                return
            }
        }

    }
}
