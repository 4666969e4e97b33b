package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Restaurant card data whose media is a carousel.
 */
interface ResCardCarouselData : CarouselPagerState
