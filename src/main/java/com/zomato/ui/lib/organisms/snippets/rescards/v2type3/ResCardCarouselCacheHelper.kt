/*
 * Builds type 3 carousel card views ahead of time and keeps them in a shared list for later reuse.
 * createViews fills carouselCache, and clear empties it and resets createdCount to zero.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import android.content.Context
import android.view.ViewGroup

import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.lib.utils.SnippetCacheCreator

import java.lang.ref.WeakReference
import java.util.ArrayList

object ResCardCarouselCacheHelper : SnippetCacheCreator<ZV2ResCardCarouselType3> {
  @JvmField
  val carouselCache: ArrayList<ZV2ResCardCarouselType3> = arrayListOf()
  @JvmField
  var createdCount = 0

  override fun createViews(context: WeakReference<Context>, count: Int, parent: ViewGroup?) {
    // If the context is already collected, nothing is built or logged.
    context.get() ?: return
    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log("SnippetViewCacheHelper", listOf("Res cards type 3 carousel - Started"))
    for (i in 0..count) {
      // The context is read again on every pass, so if it is collected partway through, the
      // remaining passes add nothing.
      val ctx = context.get()
      if (ctx != null) {
        val view = ZV2ResCardCarouselType3(ctx)
        // For example, a screen height of 2000 px gives a minimum height of 1400.
        view.minimumHeight = (ViewUtils2.getScreenHeight() * 0.7).toInt()
        ShimmerInflateLayout.inflateDefault(view)
        carouselCache.add(view)
      }
    }
    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log("SnippetViewCacheHelper", listOf("Res cards type 3 carousel - Ended"))
  }

  override fun clear() {
    carouselCache.clear()
    createdCount = 0
  }
}
