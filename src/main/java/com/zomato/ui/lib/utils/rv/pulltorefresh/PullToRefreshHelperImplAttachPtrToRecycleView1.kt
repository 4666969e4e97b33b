package com.zomato.ui.lib.utils.rv.pulltorefresh

/**
 * A zero-argument Boolean function object whose every call returns true.
 */
object PullToRefreshHelperImplAttachPtrToRecycleView1 : Function0<Boolean> {
  override fun invoke(): Boolean {
    return true
  }
}
