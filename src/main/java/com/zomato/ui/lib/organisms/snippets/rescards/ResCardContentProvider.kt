package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data with an info title at the right.
 */
interface ResCardContentProvider : RightInfoTitleCardData
