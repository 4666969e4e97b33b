package com.zomato.chatsdk.chatuikit.data

/**
 * How a feedback question is answered: in words, or by picking one or several tags.
 */
enum class CSATQuestionType {
    TEXT,
    SINGLE_SELECT,
    MULTI_SELECT
}
