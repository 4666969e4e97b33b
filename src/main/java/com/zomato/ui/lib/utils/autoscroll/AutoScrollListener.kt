package com.zomato.ui.lib.utils.autoscroll

/**
 * Marks a screen whose lists may page by themselves.
 */
interface AutoScrollListener
