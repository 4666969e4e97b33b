/*
 * Hands value and the parent's context, weakly referenced, to
 * ResCardCarouselCacheHelper.createViews, with null passed where a parent could go.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardCarouselCacheHelper
import java.lang.ref.WeakReference

fun createAndCacheViews1(parent: ViewGroup, value: Int){
    ResCardCarouselCacheHelper.createViews(WeakReference(parent.context), value, null)
}
