package com.zomato.ui.atomiclib.utils.rv.viewrenderer

/**
 * A view or view holder told when it is attached to or detached from the window.
 */
interface ViewAttachListener : WindowAttachListener
