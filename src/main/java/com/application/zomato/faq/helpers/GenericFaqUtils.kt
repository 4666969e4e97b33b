package com.application.zomato.faq.helpers

class GenericFaqUtils {
    companion object {
    }

}
