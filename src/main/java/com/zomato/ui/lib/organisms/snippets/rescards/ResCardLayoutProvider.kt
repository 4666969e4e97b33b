package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data that shows a media carousel.
 */
interface ResCardLayoutProvider : CarouselGalleryHolder, CarouselRescardHolder, ResCardCarouselData
