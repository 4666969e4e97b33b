package com.zomato.ui.atomiclib.data.action

/**
 * Told when an api call action starts, and how it ends.
 */
interface ApiCallActionListener : ActionCallback
