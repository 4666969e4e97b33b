package com.application.zomato.faq.models

import java.io.Serializable

/**
 * One entry of the FAQ list sent under "faqs"; the list is handed on whole.
 */
class GenericFaqSnippetData : Serializable
