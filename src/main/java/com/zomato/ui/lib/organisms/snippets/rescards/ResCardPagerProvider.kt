package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data that keeps its carousel's pager state.
 */
interface ResCardPagerProvider : CarouselPagerState
