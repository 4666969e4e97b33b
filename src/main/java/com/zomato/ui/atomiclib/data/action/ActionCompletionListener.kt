package com.zomato.ui.atomiclib.data.action

/**
 * Told that an action completed.
 */
interface ActionCompletionListener
