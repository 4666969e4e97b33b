package com.zomato.ui.lib.utils.rv.pulltorefresh

/**
 * A parameterless predicate object whose every invocation yields true.
 */
object PullToRefreshHelperImplAttachPtrToRecycleView2 : Function0<Boolean> {
  override fun invoke(): Boolean {
    return true
  }
}
