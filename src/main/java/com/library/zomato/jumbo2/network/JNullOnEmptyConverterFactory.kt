/*
 * Wraps whichever Retrofit body converter follows this factory and returns null for zero-length
 * bodies. nextResponseBodyConverter skips this factory, so the wrapped converter must be
 * registered after it.
 */
package com.library.zomato.jumbo2.network

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class JNullOnEmptyConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?, retrofit: Retrofit): Converter<ResponseBody, *>? =
            NullOnEmptyConverter(retrofit.nextResponseBodyConverter(this, type!!, annotations!!))


    // Yields null for an empty body instead of handing it to the next converter.
    class NullOnEmptyConverter(private val converter: Converter<ResponseBody, Any>) : Converter<ResponseBody, Any> {
        @Throws(IOException::class)
        override fun convert(value: ResponseBody): Any? =
                if (value.contentLength() == 0L) {
                    // An unknown length reports -1, so only an explicit zero skips the delegate.
                    null
                } else converter.convert(value)
    }

}
