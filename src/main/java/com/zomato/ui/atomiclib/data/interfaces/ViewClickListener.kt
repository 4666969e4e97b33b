package com.zomato.ui.atomiclib.data.interfaces

/**
 * Listens to clicks on views.
 */
interface ViewClickListener
