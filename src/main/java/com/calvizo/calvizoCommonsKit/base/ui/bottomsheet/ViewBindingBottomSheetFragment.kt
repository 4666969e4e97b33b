/*
 * Adds view binding and dialog window setup to BaseBottomSheetFragment. onCreateView inflates the
 * binding through the subclass's lambda and keeps it until onDestroyView. onViewCreated runs the
 * base tracking setup and then initViews, so subclasses build their views there because these
 * lifecycle methods are final. The dialog sends back presses through dismissDialog.
 */
package com.calvizo.calvizoCommonsKit.base.ui.bottomsheet

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfigExtProvider
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

abstract class ViewBindingBottomSheetFragment<VB : ViewBinding> : BaseBottomSheetFragment() {

  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  private var _binding: VB? = null

  abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

  /**
   * Reading this outside that window throws NullPointerException.
   */
  val binding: VB
    get() = _binding!!

  fun getSpacingConfigProvider(adapter: UniversalAdapter) =
      SpacingConfigExtProvider(adapter, createSpacingHelper(adapter))

  /**
   * Subclasses override this to change the helper that getSpacingConfigProvider pairs with an
   * adapter.
   */
  open fun createSpacingHelper(adapter: UniversalAdapter) = SpacingHelper()

  /**
   * Request params of the sheet's page; null when the sheet loads no page.
   */
  open fun getApiParams(): ApiParams? = null

  final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog =
        object : BottomSheetDialog(requireActivity(), theme) {
          // Back presses go through dismissDialog, so an override of it also changes back
          // behaviour.
          override fun onBackPressed() {
            dismissDialog()
          }
        }

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
      val w: Window? = dialog.window
      if (w != null) {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        w.windowManager.defaultDisplay.getMetrics(metrics)
        // choosing nav bar color
        val navBar = GradientDrawable()
        navBar.shape = GradientDrawable.RECTANGLE
        val navBarColor = activity?.window?.navigationBarColor ?: Color.WHITE
        navBar.setColor(navBarColor)
        // The first layer draws no fill. The second is inset from the top by the display height,
        // so only the area below it shows the nav-bar colour; with heightPixels 2000 the colour
        // starts 2000px down. The colour falls back to white without an activity.
        val layers = arrayOf<Drawable>(GradientDrawable(), navBar)
        val layerDrawable = LayerDrawable(layers)
        layerDrawable.setLayerInsetTop(1, metrics.heightPixels)
        w.setBackgroundDrawable(layerDrawable)
      }
    }
    return dialog
  }

  final override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    // attachToRoot is false because the fragment manager adds the returned root itself.
    _binding = getBindingInflater().invoke(inflater, container, false)
    return requireNotNull(_binding).root
  }

  final override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()
  }

  abstract fun initViews()

  open fun dismissDialog() {
    this.dialog?.dismiss()
  }

  fun isActivityAlive(): Boolean {
    // The result is true only with an attached, non-finishing activity, a non-detached fragment
    // and a lifecycle of at least CREATED.
    activity?.let {
      val isActivityFinishing = it.isFinishing
      return !(isActivityFinishing) &&
          !this.isDetached &&
          lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }

    return false
  }
}
