package com.zomato.ui.atomiclib.utils.rv.interfaces

/**
 * The attach/detach listener of view renderers, also reachable from this package.
 */
typealias WindowAttachListener = com.zomato.ui.atomiclib.utils.rv.viewrenderer.WindowAttachListener
