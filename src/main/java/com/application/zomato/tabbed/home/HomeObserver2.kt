/*
 * Reacts to LiveData emissions on the home activity, with mode choosing how the untyped value is
 * read. Mode 0 ignores the value and re-runs location handling, mode 1 expects a Triple that shows
 * or removes the aero bar, and any other mode rebuilds the floating view from TabFloatingViewData.
 * The floating branch writes its results back into HomeActivity's binding and into fields such as
 * goldToggleData and goldToggleHelper, so it relies on the activity's binding being ready when the
 * observer fires.
 */
package com.application.zomato.tabbed.home

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.CheckedChangeListener
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleViewHolder
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.Triple

class HomeObserver2(val activity: HomeActivity, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> activity.handleLocation(false)
            1 -> {
                // The triple is read as (show, second flag, third flag), and the two flags are
                // passed straight to showAeroBar. A null value leaves the aero bar as it is.
                val triple = value as Triple<*, *, *>?
                if (triple != null) {
                    if (triple.first as Boolean) {
                        AeroBarHelper.showAeroBar(activity, triple.second as Boolean, triple.third as Boolean)
                    } else {
                        AeroBarHelper.removeAeroBar(activity)
                    }
                }
            }
            else -> {
                val data = value as TabFloatingViewData?
                activity.binding.floatingViewContainer.removeAllViews()
                activity.binding.floatingViewContainer.visibility = View.GONE
                val floatingViewData = data?.floatingViewData
                // The toggle is bound into goldToggleContainer rather than the floating container,
                // so the floating container stays hidden in this case. The activity keeps both the
                // data and the view holder for later updates.
                if (floatingViewData is ToggleData) {
                    activity.goldToggleData = floatingViewData
                    val goldToggleContainer = activity.binding.goldToggleContainer
                    val toggleViewHolder = GoldToggleViewHolder(goldToggleContainer)
                    activity.goldToggleHelper = toggleViewHolder
                    toggleViewHolder.bind(
                        floatingViewData,
                        CheckedChangeListener(2, floatingViewData, activity)
                    )
                    // Each time this branch runs, it registers a HomeLiveDataObserver in mode 3 on
                    // the gold toggle live data, scoped to the activity's lifecycle.
                    activity.getGoldToggleLiveData().observe(activity, HomeLiveDataObserver(activity, 3))
                } else if (floatingViewData is ButtonData) {
                    activity.binding.floatingViewContainer.visibility = View.VISIBLE
                    val container = activity.binding.floatingViewContainer
                    val button = ZButton(activity)
                    button.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    button.setButtonData(floatingViewData, R.dimen.dimen_0)
                    button.setOnClickListener(ClickDispatchListener(4, activity, floatingViewData))
                    container.addView(button)
                } else if (floatingViewData is ImageData) {
                    activity.binding.floatingViewContainer.visibility = View.VISIBLE
                    val container = activity.binding.floatingViewContainer
                    val view = ZRoundedImageView(activity)
                    view.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    ViewUtils2.setImageData(view, floatingViewData, 2.15f, R.dimen.size_52)
                    ViewUtils2.applyImageStyle(view, floatingViewData, null)
                    view.setOnClickListener(MultiTypeClickListener(3, floatingViewData, activity))
                    val type = floatingViewData.type
                    // Types are compared by name, so only the ROUNDED style gets the rounded
                    // corners and elevation, and a null type skips both.
                    if (type?.name == ImageType.ROUNDED.name) {
                        ViewUtils2.setRoundedCorners(
                            ResourceUtils.getDimension(R.dimen.sushi_spacing_extra),
                            0,
                            view
                        )
                        view.elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                    }
                    // View.setForeground is only available from API 23
                    if (Build.VERSION.SDK_INT >= 23) {
                        view.foreground = AppCompatResources.getDrawable(
                            view.context,
                            R.drawable.feedback_ripple_white_overlay
                        )
                    }
                    // The image is added only after all styling is applied, and it becomes the
                    // container's only child because the container was cleared above.
                    container.addView(view)
                }
            }
        }
    }
}
