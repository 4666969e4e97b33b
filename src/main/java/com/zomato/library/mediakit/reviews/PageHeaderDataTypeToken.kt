/*
 * Keeps PageHeaderData's type so Gson can parse PAGE_HEADER payloads.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.api.model.PageHeaderData

class PageHeaderDataTypeToken: TypeToken<PageHeaderData>() {}
