package com.zomato.android.zcommons.aerobar

import java.io.Serializable

/**
 * One entry of a saved-cart aerobar's "redirection_templates" list; nothing reads its contents.
 */
class AerboarRedirectionData : Serializable
