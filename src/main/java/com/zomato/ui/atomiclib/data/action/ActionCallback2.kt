package com.zomato.ui.atomiclib.data.action

/**
 * Told how an action went.
 */
interface ActionCallback2
