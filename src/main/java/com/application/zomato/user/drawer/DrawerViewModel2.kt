/*
 * Exposes the drawer header's state as LiveData for a view to observe: image, size, title,
 * subtitle, content description, button alignment, several visibility values, selected tab,
 * menu-item flag and bottom button. The view reports header and bottom-button taps back through
 * the two callbacks.
 */
package com.application.zomato.user.drawer

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The drawer header: its image, title, subtitle and bottom button, and the header and button
 * clicks.
 */
interface DrawerViewModel2 {
  fun getBottomButton(): LiveData<ButtonData?>

  fun getSelectedTab(): LiveData<LayoutConfigData?>

  fun getMenuItems(): LiveData<Boolean>

  fun getHeaderImage(): LiveData<ImageData?>

  fun getContentDescription(): LiveData<String?>

  fun getHeaderTitle(): LiveData<TextData?>

  fun getImageSize(): LiveData<Int>

  fun getButtonAlignment(): LiveData<ButtonAlignment>

  fun getRightButtonsVisibility(): LiveData<Int>

  fun getIconVisibility(): LiveData<Int>

  fun getDetailVisibility(): LiveData<Int>

  fun getHeaderSubtitle(): LiveData<TextData?>

  /**
   * Neither callback takes arguments, so the implementation acts on its own held state.
   */
  fun onBottomButtonClicked()

  fun onHeaderClicked()
}
