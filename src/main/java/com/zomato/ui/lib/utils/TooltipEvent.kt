package com.zomato.ui.lib.utils

/**
 * An event a tooltip reports to its listener (onEvent / onTooltipEvent). The listeners only
 * receive it; none of them reads anything from it.
 */
open class TooltipEvent
