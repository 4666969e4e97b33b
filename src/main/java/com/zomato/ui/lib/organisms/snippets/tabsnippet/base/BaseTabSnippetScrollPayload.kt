/*
 * Carries an optional horizontal scroll offset, which is null when none is given.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

class BaseTabSnippetScrollPayload(val scrollX: Int? = null)
