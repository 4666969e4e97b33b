/*
 * A horizontally scrolling row of tip pills that tracks which pill is highlighted and passes pill
 * events on to a TipOptionListener. setTipPills rebuilds the row through setTipOptions, which
 * gives each data item its position as viewindex and makes this view every pill's listener, so
 * pill taps arrive at onTipPillSelected and onRightButtonClicked. Those handlers toggle a pill's
 * input field or highlight it through selectPill, notify the listener, and then post a
 * ScrollToPillRunnable on one shared main-thread handler. Each post first clears that handler, so
 * only the latest scroll runs, and detaching from the window clears it as well.
 */
package com.calvizo.calvizoCommonsKit.ui.crystal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.molecules.ZTipPillView

class CartRiderTipOptionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0,
) :
  HorizontalScrollView(context, attrs, defStyleAttr), ZTipPillView.TipPillListener {
  private val handler = Handler(Looper.getMainLooper())
  var selectedBgColor: ColorData = ColorData("red", "100")
  var selectedBgBorderColour: ColorData = ColorData("red", "400")
  /**
   * The scroll view's only child; pills are added here and looked up by their viewindex.
   */
  private val container = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
  /**
   * While this is true (the default), selectPill does nothing, so highlighting happens only
   * through the applyCardColors calls in the field-toggle paths.
   */
  private var isIncrementTipLogicEnable = true
  /**
   * Index of the pill highlighted by selectPill, or -1 for none; setTipOptions resets it on every
   * rebuild.
   */
  var lastSelectedChildIndex = -1

  init {
    addView(container)
    setHorizontalScrollBarEnabled(false)
  }

  interface TipOptionListener {

    fun onTipClicked(tipData: ZTipPillViewData?)

    fun onSelectionCleared()

    fun onTipSelected(view: View) {
      // do nothing
    }
  }

  var listener: TipOptionListener? = null

  override fun onTipPillSelected(tipViewData: ZTipPillViewData?) {
    if (tipViewData == null) {
      return
    }
    // viewindex was set to the pill's position in setTipOptions, so this finds the pill that
    // raised the event; an index outside the row gives null.
    val tipView: ZTipPillView? = container.getChildAt(tipViewData.viewindex) as? ZTipPillView
    // Pills with a textfield toggle their input field instead of being selected: opening it
    // highlights the pill, and closing it restores the card style only when ListUtils2.isNonZero
    // accepts the amount.
    if (tipViewData.textfield != null) {
      if (tipView != null) {
        val currentlyVisible = tipView.isContainerVisible()
        val newVisibility = !currentlyVisible
        tipView.setFieldVisible(newVisibility)

        if (newVisibility) {
          tipView.applyCardColors(selectedBgColor, selectedBgBorderColour)
        } else {
          if (ListUtils2.isNonZero(tipViewData.amount))
            tipView.applyCardStyle()
        }

        listener?.onTipSelected(tipView)
        listener?.onSelectionCleared()
      }
    } else {
      // Plain pills close every open field first, then report the tap and apply the highlight.
      deselectAll()
      listener?.onTipClicked(tipViewData)
      selectPill(tipViewData)
    }

    // x and measuredWidth are read inside runOnView. If no pill was found, both stay 0, and
    // ScrollToPillRunnable then scrolls the row back to its start.
    ViewUtils2.runOnView(this) {
      var pillLeft = 0
      var pillWidth = 0

      tipView?.let {
        pillLeft = it.x.toInt()
        pillWidth = it.measuredWidth
      }

      handler.removeCallbacksAndMessages(null)
      handler.postDelayed(ScrollToPillRunnable(this, pillLeft, pillWidth), 100)
    }
  }

  /**
   * Hides the input field on every pill but leaves card colors unchanged.
   */
  fun deselectAll() {
    for (view in container.children) {
      (view as? ZTipPillView)?.setFieldVisible(false)
    }
  }

  override fun onRightButtonClicked(tipData: ZTipPillViewData?) {
    // A null tipData falls back to index 0 for the lookup.
    val tipView: ZTipPillView? = container.getChildAt(tipData?.viewindex ?: 0) as? ZTipPillView

    if (tipData != null && tipView != null) {
      // A right button marked dismiss closes the field; any other right-button tap commits the tip
      // in the same way as tapping a plain pill.
      val isDismissClicked = tipData.textfield?.rightButton?.dismiss == true
      if (isDismissClicked) {
        tipView.setFieldVisible(false)
        if (ListUtils2.isNonZero(tipData.amount)) {
          tipView.applyCardStyle()
        }
        listener?.onSelectionCleared()
      } else {
        selectPill(tipData)
        deselectAll()
        listener?.onTipClicked(tipData)
      }
    } else {
      // Reached when tipData is null or no pill matches; selectPill and the listener still receive
      // the data, which may be null.
      selectPill(tipData)
      deselectAll()
      listener?.onTipClicked(tipData)
    }

    // Passes the whole row as the view, whereas onTipPillSelected passes the pill.
    listener?.onTipSelected(this)
  }

  override fun onTipToggled(
    tipData: ZTipPillViewData?,
    isVisible: Boolean
  ) {
  }

  override fun onCustomTipSubmitted(tipViewData: ZTipPillViewData?) {
  }

  fun onTipInputCancelled(tipData: ZTipPillViewData?) {
  }

  /**
   * Single selection, used only when increment logic is off. The previous highlight is reset
   * first. Tapping the same index, or data whose viewindex is -1, leaves nothing selected.
   * Example: with last 2, tapping 2 gives -1, while tapping 3 colors pill 3 and stores 3.
   */
  fun selectPill(tipData: ZTipPillViewData?) {
    if (!isIncrementTipLogicEnable) {
      if (lastSelectedChildIndex != -1) {
        (container.getChildAt(lastSelectedChildIndex) as? ZTipPillView)?.applyCardStyle()
      }
      val alreadySelectedSameView = tipData != null && lastSelectedChildIndex == tipData.viewindex
      var viewIndexUnavailable = true
      if (tipData != null && tipData.viewindex == -1) {
        viewIndexUnavailable = false
      }

      if (alreadySelectedSameView || !viewIndexUnavailable) {
        lastSelectedChildIndex = -1
      } else {
        (container.getChildAt(tipData?.viewindex?: 0) as? ZTipPillView)?.applyCardColors(selectedBgColor, selectedBgBorderColour)
        lastSelectedChildIndex = tipData?.viewindex ?: -1
      }
    }
  }

  override fun onDetachedFromWindow() {
    // Dropping pending scrolls keeps a queued runnable from scrolling a view that is no longer
    // attached.
    handler.removeCallbacksAndMessages(null)
    super.onDetachedFromWindow()
  }

  /** Builds the pills and highlights the one at selectedIndex (-1 selects none). */
  fun setTipPills(tipButtons: List<ZTipPillViewData>?, selectedIndex: Int) {
    // A null list gives an empty row. An out-of-range selectedIndex, including -1, selects nothing
    // because of getOrNull.
    val buttons = ArrayList(tipButtons.orEmpty())
    setTipOptions(this, buttons)
    buttons.getOrNull(selectedIndex)?.let { selectPill(it) }
  }

  fun setCartRiderTipOptionViewListener(tipOptionListener: TipOptionListener?) {
    this.listener = tipOptionListener
  }

  fun setIncrementLogicActive(active: Boolean) {
    this.isIncrementTipLogicEnable = active
  }

  /**
   * Has the same effect as setIncrementLogicActive.
   */
  fun setIsIncrementTipLogicEnabled(enable: Boolean) {
    this.isIncrementTipLogicEnable = enable
  }

  companion object {
    const val DEFAULT_SCROLL_X: Int = 0

    @JvmStatic
    fun setTipOptions(view: CartRiderTipOptionView, tipButtons: ArrayList<ZTipPillViewData>) {
      val currentSelectedIndex = -1
      view.lastSelectedChildIndex = -1
      view.container.removeAllViews()

      if (tipButtons.isNotEmpty()) {
        tipButtons.forEachIndexed { index, data ->
          data.viewindex = index
          data.textfield?.let {
            if (it.rightButton?.dismissText == null) {
              // A right button with no dismissText gets the shared close label.
              it.rightButton?.dismissText = ResourceUtils.getString(R.string.ordersdk_close)
            }
          }
          // The first pill has no start margin; each later pill gets the macro spacing.
          val spacing = if (index > 0) R.dimen.sushi_spacing_macro else null
          val pillView = ZTipPillView(view.context)
          pillView.setData(data)
          pillView.setTipToggleClickListener(view)
          pillView.setAsEnlarged(data.isEnlarged ?: false)
          view.container.addView(pillView)
          ViewUtils2.setMargins(pillView, startMargin = spacing?.let { ResourceUtils.getDimensionPixelSize(it) })
        }
      }

      ViewUtils2.runOnView(view) {
        var tipView: ZTipPillView? = null

        if (currentSelectedIndex != -1) {
          val selectedData = tipButtons[currentSelectedIndex]
          val selectedView = view.container.getChildAt(currentSelectedIndex) as? ZTipPillView
          if (selectedData.textfield != null && ListUtils2.isNonZero(selectedData.amount) && selectedView != null) {
            selectedView.setFieldVisible(true)
          }
          tipView = selectedView
        }

        // First tip whose input field is visible, or -1 if there is none
        var enlargedIndex = -1
        for ((index, tip) in tipButtons.withIndex()) {
          if (tip.textfield?.isVisible == true) {
            enlargedIndex = index
            break
          }
        }

        if (enlargedIndex >= 0) {
          val selectedView = view.container.getChildAt(enlargedIndex) as? ZTipPillView
          selectedView?.applyCardColors(view.selectedBgColor, view.selectedBgBorderColour)
          selectedView?.setFieldVisible(true)
          tipView = selectedView
        }

        // The scroll target's position is read in a second runOnView, after its field was opened
        // above.
        ViewUtils2.runOnView(view) {
          tipView?.let {
            val pillLeft = it.x.toInt()
            val pillWidth = it.measuredWidth
            view.handler.removeCallbacksAndMessages(null)
            view.handler.postDelayed(ScrollToPillRunnable(view, pillLeft, pillWidth), 100)
          }
        }
      }
    }
  }
}
