package com.zomato.ui.lib.data.checkbox

/**
 * The options of a radio snippet.
 */
interface RadioSnippetItemsData : CheckBoxGroupData
