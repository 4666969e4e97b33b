package com.application.zomato.tabbed.home

/**
 * Retry and failure handler of the no-content views, the overlays and the location settings
 * check; kind picks the target exactly as in [HomeDispatchListener], whose dispatch it uses.
 */
class RetryClickListener(target: Any, kind: Int) : HomeDispatchListener(target, kind)
