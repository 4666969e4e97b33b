package com.zomato.ui.atomiclib.utils

/**
 * A view that follows its screen's lifecycle (start, pause, resume, stop, destroy), so a screen can
 * register it as a LifecycleEventHandler.
 */
interface LifecycleAware : LifecycleEventHandler
