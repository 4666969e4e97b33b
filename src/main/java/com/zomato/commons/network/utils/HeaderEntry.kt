package com.zomato.commons.network.utils

/**
 * One request header as it goes into a curl command.
 */
internal class HeaderEntry(val name: String, val value: String)
