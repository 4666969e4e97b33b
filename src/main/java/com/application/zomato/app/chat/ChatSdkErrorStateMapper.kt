package com.application.zomato.app.chat

/**
 * Stateless singleton, exposed by ChatSdkInitImpl as errorStateMapper.
 */
object ChatSdkErrorStateMapper {}
