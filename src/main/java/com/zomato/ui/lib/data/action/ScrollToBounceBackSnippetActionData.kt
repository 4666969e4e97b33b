/*
 * Scroll-to-item action as its own type, with every inherited field unchanged.
 */
package com.zomato.ui.lib.data.action

class ScrollToBounceBackSnippetActionData : ScrollToItemActionData()
