package com.zomato.ui.atomiclib.utils.rv.viewrenderer

/**
 * A view holder that observes its view being attached to and detached from the window.
 */
interface ObservingViewAttachAndDetach : WindowAttachListener
