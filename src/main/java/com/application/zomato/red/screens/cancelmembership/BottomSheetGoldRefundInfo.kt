package com.application.zomato.red.screens.cancelmembership

import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment

/**
 * Refund info sheet of the cancel-membership flow; its close click only dismisses it.
 */
class BottomSheetGoldRefundInfo : BaseBottomSheetProviderFragment()
