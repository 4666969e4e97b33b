/*
 * Exposes the fetchAccessToken helper as a suspend function, so it can only be called from a
 * coroutine.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.utils.helpers.fetchAccessToken

suspend fun fetchAccessTokenJob() = fetchAccessToken()
