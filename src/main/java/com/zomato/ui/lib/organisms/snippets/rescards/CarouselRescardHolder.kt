package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Restaurant card data that shows a media carousel.
 */
interface CarouselRescardHolder : CarouselPagerState
