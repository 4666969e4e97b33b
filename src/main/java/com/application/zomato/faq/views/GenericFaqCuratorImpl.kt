/*
 * Declares GenericFaqCuratorImpl as an empty class with no members.
 */
package com.application.zomato.faq.views

class GenericFaqCuratorImpl
