package com.application.zomato.location.address.snippets.locationsnippettype2

/**
 * Returns the subtitle items whose id maps to a non-empty value other than "false" in the model map,
 * or null when there are no subtitle items.
 */
fun LocationSnippetType2Data.getActiveSubtitleItems(): ArrayList<LocationSnippetType2Data.SubtitleListItem>? =
  subtitleItemsData?.filterTo(ArrayList()) { subtitle ->
    modelMap.containsKey(subtitle.id) &&
      !modelMap[subtitle.id].isNullOrEmpty() &&
      modelMap[subtitle.id] != "false"
  }
