package com.zomato.ui.atomiclib.data.action

/**
 * Told that the action data of a snippet was tapped.
 */
interface ActionDataClickedInteraction
