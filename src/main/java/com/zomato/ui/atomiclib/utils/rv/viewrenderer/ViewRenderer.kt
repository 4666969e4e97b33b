package com.zomato.ui.atomiclib.utils.rv.viewrenderer

/**
 * A row (holder or view) told when it is attached to or detached from the window; both
 * callbacks default to nothing.
 */
interface ViewRenderer : WindowAttachListener
