package com.zomato.ui.lib.data.action

/**
 * Marks a screen or page that takes part in click-action handling; it declares no members of its
 * own.
 */
interface ActionConsumer
