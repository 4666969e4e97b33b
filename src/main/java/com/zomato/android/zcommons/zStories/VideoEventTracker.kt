package com.zomato.android.zcommons.zStories

import com.google.android.exoplayer2.analytics.v

/**
 * Implements the analytics listener interface v; only U does work, and every other callback is an
 * empty override required by the interface.
 */
class VideoEventTracker(private val storyFragment: ZStoryFragmentType3) : v {
    override fun U(eventTime: v.a, playbackPositionMs: Long) {
        // Tracking is skipped unless the fragment is attached and its activity is neither
        // finishing nor destroyed; a null activity also fails these checks, since null == false is
        // false.
        storyFragment.takeIf { it.isAdded }
            ?.takeIf { it.activity?.isFinishing == false && it.activity?.isDestroyed == false }
            ?.apply {
                // Nothing is sent when there is no current story.
                currentStoryData?.let { storyData ->
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                        storyData,
                        "event2",
                        mapOf(
                            "var3" to (playbackPositionMs / 1000).toString(),
                            "var8" to sessionId
                        )
                    )
                }
            }
    }

    /**
     * The empty overrides exist only to satisfy the interface; their events are ignored.
     */
    override fun A() {
    }

    override fun B() {
    }

    override fun C() {
    }

    override fun D(eventTime: v.a?, output: Any?) {
    }

    override fun E() {
    }

    override fun F() {
    }

    override fun G() {
    }

    override fun H() {
    }

    override fun I() {
    }

    override fun J() {
    }

    override fun K() {
    }

    override fun L() {
    }

    override fun M() {
    }

    override fun N() {
    }

    override fun O() {
    }

    override fun P() {
    }

    override fun Q() {
    }

    override fun R() {
    }

    override fun S() {
    }

    override fun T() {
    }

    override fun V() {
    }

    override fun W() {
    }

    override fun X() {
    }

    override fun Y() {
    }

    override fun Z() {
    }

    override fun a() {
    }

    override fun a0() {
    }

    override fun b() {
    }

    override fun b0() {
    }

    override fun c() {
    }

    override fun c0() {
    }

    override fun d() {
    }

    override fun d0() {
    }

    override fun e0() {
    }

    override fun f() {
    }

    override fun f0() {
    }

    override fun g() {
    }

    override fun g0() {
    }

    override fun h() {
    }

    override fun h0() {
    }

    override fun i() {
    }

    override fun i0() {
    }

    override fun j() {
    }

    override fun j0() {
    }

    override fun k() {
    }

    override fun k0() {
    }

    override fun l() {
    }

    override fun l0() {
    }

    override fun m() {
    }

    override fun m0() {
    }

    override fun n() {
    }

    override fun n0() {
    }

    override fun o() {
    }

    override fun o0() {
    }

    override fun onSeekProcessed() {
    }

    override fun p() {
    }

    override fun p0() {
    }

    override fun q() {
    }

    override fun q0() {
    }

    override fun r() {
    }

    override fun r0() {
    }

    override fun s() {
    }

    override fun s0() {
    }

    override fun t() {
    }

    override fun t0() {
    }

    override fun u() {
    }

    override fun v() {
    }

    override fun w() {
    }

    override fun x() {
    }

    override fun y() {
    }

    override fun z() {
    }
}
