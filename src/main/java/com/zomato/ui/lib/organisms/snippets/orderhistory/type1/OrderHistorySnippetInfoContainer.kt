package com.zomato.ui.lib.organisms.snippets.orderhistory.type1

import java.io.Serializable

/**
 * Server payload of the snippet's info section; nothing reads its fields yet.
 */
class OrderHistorySnippetInfoContainer : Serializable
