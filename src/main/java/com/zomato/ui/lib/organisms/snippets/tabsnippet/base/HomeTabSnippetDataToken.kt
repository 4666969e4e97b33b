/*
 * Subclasses TypeToken to capture the HomeTabSnippetData type for Gson.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.tab.HomeTabSnippetData

class HomeTabSnippetDataToken : TypeToken<HomeTabSnippetData>()
