package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * List data that shows a media carousel gallery.
 */
interface CarouselGalleryHolder : CarouselPagerState
