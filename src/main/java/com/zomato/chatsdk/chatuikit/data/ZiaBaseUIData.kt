package com.zomato.chatsdk.chatuikit.data

/**
 * Marks the data classes of the bot's interactive UI (options, cards, buttons).
 */
interface ZiaBaseUIData
