package com.zomato.ui.lib.data.video.timeDependant

/**
 * Time dependent "similar restaurants" section. It carries only the common type and playback
 * window; the rows themselves are curated by the page.
 */
class MediaSectionRestaurantModel : VideoTimeDependantItem()
