package com.zomato.ui.lib.utils.rv.viewrenderer

/**
 * A partial rebind that carries one flag.
 */
class BooleanPayload(val value: Boolean)
