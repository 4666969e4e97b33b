/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

class ClearEditTextFocus
