package com.zomato.chatsdk.chatuikit.init

class ChatUiKitInitializationException(message: String): Exception(message)
