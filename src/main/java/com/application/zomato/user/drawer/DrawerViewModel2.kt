package com.application.zomato.user.drawer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Only headerTitle declares its element type; the other streams are star-projected, so consumers
 * must cast the values they read.
 */
interface DrawerViewModel2 {
  val avatar: MediatorLiveData<*>

  val subtitle: MediatorLiveData<*>

  val contentDescription: MediatorLiveData<*>

  val headerTitle: LiveData<TextData>

  val badge: MediatorLiveData<*>

  val menuItems: MediatorLiveData<*>

  val footer: MediatorLiveData<*>

  val selectedTab: MediatorLiveData<*>

  val visibility: MediatorLiveData<*>

  val loginState: MediatorLiveData<*>

  fun refresh()

  fun hide()
}
