package com.library.zomato.ordering.home

/**
 * Snippet data of a toggle group (such as the home sub tabs), whose items are selected one at a time.
 */
interface GeneralToggleGroupItem
