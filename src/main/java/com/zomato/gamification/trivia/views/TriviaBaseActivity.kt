/*
 * Declares an open activity base with no members for trivia screens, built on
 * BaseAppCompactActivity.
 */
package com.zomato.gamification.trivia.views

import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity

open class TriviaBaseActivity : BaseAppCompactActivity()
