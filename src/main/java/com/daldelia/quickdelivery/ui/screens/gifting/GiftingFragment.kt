package com.daldelia.quickdelivery.ui.screens.gifting

import com.calvizo.commonWidgetizedUiKit.ui.view.CommonWidgetizedFragment

/**
 * The gifting page: a widgetized page loaded from the "pageUrl" argument GiftingActivity sets.
 */
class GiftingFragment : CommonWidgetizedFragment()
