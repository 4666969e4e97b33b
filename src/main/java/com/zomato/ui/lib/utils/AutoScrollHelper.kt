package com.zomato.ui.lib.utils

/**
 * An AutoScroller driven by a helper owned by a screen; the name used by screens that keep the
 * helper privately.
 */
interface AutoScrollHelper : AutoScroller
