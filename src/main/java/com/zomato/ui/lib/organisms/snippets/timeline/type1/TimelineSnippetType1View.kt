package com.zomato.ui.lib.organisms.snippets.timeline.type1

/**
 * TimelineType1View under the name its callers use.
 */
typealias TimelineSnippetType1View = TimelineType1View
