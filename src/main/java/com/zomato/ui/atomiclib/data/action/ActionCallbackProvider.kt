package com.zomato.ui.atomiclib.data.action

/**
 * A screen that follows the api call actions started from it; it is told as an ActionCallback.
 */
interface ActionCallbackProvider : ActionCallback
