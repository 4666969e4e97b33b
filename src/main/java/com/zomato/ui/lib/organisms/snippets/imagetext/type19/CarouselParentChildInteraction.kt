package com.zomato.ui.lib.organisms.snippets.imagetext.type19

/**
 * Marker for the host that owns a carousel gallery inside another list; the adapter only holds it.
 */
interface CarouselParentChildInteraction
