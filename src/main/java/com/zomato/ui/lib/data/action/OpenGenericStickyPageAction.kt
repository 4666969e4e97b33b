package com.zomato.ui.lib.data.action

import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Opens the generic sticky listing page; the click handler passes it on as the data of an
 * "open_generic_sticky_listing" action.
 */
class OpenGenericStickyPageAction : ActionData
