package com.zomato.chatsdk.chatcorekit.network.service

/**
 * The location calls, created on the client whose responses may be served from the HTTP cache.
 */
interface CachedApiInterface : LocationService
