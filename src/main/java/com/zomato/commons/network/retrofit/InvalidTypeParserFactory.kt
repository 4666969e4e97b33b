/*
 * Wraps the adapter Gson would otherwise use for a type, so a failure while reading never escapes.
 * The throwable is classified and reported, then the value at the reader's position is skipped and
 * null is returned, so the enclosing object or array keeps parsing. Transport-looking failures
 * send one PARSING_NETWORK_EXCEPTION event. Other failures send an AppErrorMetric and a
 * PARSING_EXCEPTION event, which carry a reflective snapshot of the reader's private state when
 * response-body logging is on. Writing is delegated unchanged.
 */
package com.zomato.commons.network.retrofit

import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import com.google.net.cronet.okhttptransport.CronetTimeoutException
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.StackTrace
import com.zomato.commons.network.AppContextProvider
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.AdapterFactoryTypes
import com.zomato.commons.network.utils.NetworkUtils
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.util.Arrays
import javax.net.ssl.SSLException
import okhttp3.internal.http2.StreamResetException

/**
 * The type appears in events only by its name, and the tag selects the Gson instance and network
 * config used while building the error metric.
 */
open class InvalidTypeParserFactory(
    val type: AdapterFactoryTypes,
    val tag: String
) : TypeAdapterFactory {

    /**
     * Checks whether the exception should be reported as a parsing exception.
     * Returns false for network, I/O and cancellation failures.
     */
    private fun isLoggableException(exception: Throwable, message: String?) = when {
        // Exceptions that arise from parsing cannot be handled if it seems problem of response from server. therefore, return true which will log the exceptions.
        exception is MalformedJsonException -> true
        // EOFException, like MalformedJsonException above it, is an IOException. Keeping both
        // ahead of the IOException message checks further down means they always count as parsing
        // failures.
        exception is EOFException -> true
        exception is JsonSyntaxException -> true
        exception is IllegalStateException -> true
        exception is NumberFormatException -> true
        exception is IllegalArgumentException -> true

        // Irrecoverable or expected scenarios or HTTPs exception - return false here and don't report these as parsing exceptions
        exception is SSLException -> false
        // SocketTimeoutException is an InterruptedIOException, so read timeouts end here as not
        // loggable.
        exception is InterruptedIOException -> false
        exception is SocketException -> false
        exception is CronetTimeoutException -> false
        exception is StreamResetException -> false
        exception is OutOfMemoryError -> false
        // A plain IOException is non-loggable only when its message contains one of these three
        // fragments; any other message falls to the else branch and is logged. A null message
        // becomes empty and matches nothing.
        exception is IOException && message.orEmpty().contains("The request was canceled!") -> false
        exception is IOException && message.orEmpty().contains("Brotli stream decoding failed") -> false
        exception is IOException && message.orEmpty().contains("Exception in CronetUrlRequest") -> false
        // JsonIOException is a Gson runtime exception, not an IOException, so wrapped transport
        // errors need their own message checks. For example, a message ending in "timeout" matches
        // the timeout check and returns false.
        exception is JsonIOException && message.orEmpty().contains("The request was canceled!") -> false
        exception is JsonIOException && message.orEmpty().contains("Brotli stream decoding failed") -> false
        exception is JsonIOException && message.orEmpty().contains("Exception in CronetUrlRequest") -> false
        exception is JsonIOException && message.orEmpty().contains("CronetTimeoutException") -> false
        exception is JsonIOException && message.orEmpty().contains("timeout") -> false
        exception is JsonIOException && message.orEmpty().contains("Connection reset") -> false
        exception is JsonIOException && message.orEmpty().contains("Software caused connection abort") -> false
        exception is JsonIOException && message.orEmpty().contains("stream was reset") -> false

        // else return true which will log the exceptions
        else -> true
    }

    /**
     * getDelegateAdapter skips this factory, so the wrapper calls the next adapter without looping
     * back into itself. The factory never returns null, so it wraps every type it is asked about.
     */
    override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T> {
        val delegate: TypeAdapter<T> = gson.getDelegateAdapter(this, typeToken)

        return object : TypeAdapter<T>() {
            @Throws(IOException::class)
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            @Throws(IOException::class)
            override fun read(reader: JsonReader): T? {
                // Catching Throwable means Errors such as OutOfMemoryError are also swallowed and
                // turned into null; the classifier only picks which event is sent.
                return try {
                    delegate.read(reader)
                } catch (e: Throwable) {
                    try {
                        // This is the cause's class name, or an empty string when e has no cause.
                        // canonicalName can itself be null for local or anonymous classes, hence
                        // the nullable type.
                        val rootCause: String? = e.cause.let { if (it != null) it.javaClass.canonicalName else "" }
                        // Failures classed as network problems stop at this one event and skip the
                        // metric and the JSON snapshot below.
                        if (!isLoggableException(e, e.message)) {
                            // Log the exception under a separate event name for network failures
                            val eventRecodBuilder = EventRecord.EventRecordBuilder().apply {
                                eventName = "PARSING_NETWORK_EXCEPTION"
                                var1 = e.localizedMessage
                                var2 = e.message
                                var3 = type.name
                                var4 = Log.getStackTraceString(e)
                                var5 = e.javaClass.canonicalName
                                var6 = rootCause
                                setVar(7, NetworkConfigHolder.communicator?.t())
                            }
                            Jumbo.logEvent(eventRecodBuilder.build())
                        } else {
                            var ioErrorMessage: String? = ""
                            // Comparing with true treats a missing communicator or a null answer
                            // as disabled, so a snapshot is attempted only on an explicit true.
                            if (true != NetworkConfigHolder.communicator
                                    ?.isResponseBodyLoggingEnabled()
                            ) {
                                val eventRecodBuilder = EventRecord.EventRecordBuilder().apply {
                                    eventName = "PARSING_EXCEPTION_JSON_LOGGING"
                                    var1 = reader.javaClass.name
                                    var2 = "json_logging_disabled"
                                }
                                Jumbo.logEvent(eventRecodBuilder.build())

                                // With logging disabled the snapshot stays empty, so var 8 is an
                                // empty string and var 9 is "0".
                                ioErrorMessage =
                                    ""
                            } else {
                                // Read the reader's internal state via reflection to log the JSON being parsed
                                try {
                                    val clazz = reader.javaClass
                                    if (reader is JsonTreeReader) {

                                        val eventRecodBuilder = EventRecord.EventRecordBuilder().apply {
                                            eventName = "PARSING_EXCEPTION_JSON_LOGGING"
                                            var1 = "JsonTreeReader"
                                        }
                                        Jumbo.logEvent(eventRecodBuilder.build())

                                        // If the field is absent, NoSuchFieldException goes to the
                                        // catch below with ioErrorMessage still empty.
                                        val field = clazz.getDeclaredField("stack")
                                        field.isAccessible = true
                                        // The whole stack is first rendered with Arrays.toString
                                        // and then replaced by its first slot when the array is
                                        // non-empty. A null array leaves the text "null".
                                        ioErrorMessage =
                                            Arrays.toString(field[reader] as Array<*>?)
                                        val stack = field[reader] as Array<*>?
                                        if (stack != null && stack.isNotEmpty()) {
                                            ioErrorMessage = stack[0].toString()
                                        }
                                    } else {
                                        val eventRecodBuilder = EventRecord.EventRecordBuilder().apply {
                                            eventName = "PARSING_EXCEPTION_JSON_LOGGING"
                                            var1 = "JsonReader"
                                        }
                                        Jumbo.logEvent(eventRecodBuilder.build())

                                        // getDeclaredField looks only at the runtime class itself,
                                        // not its superclasses, so a reader class that does not
                                        // itself declare buffer throws here and ends in the catch
                                        // below.
                                        val field = clazz.getDeclaredField("buffer")
                                        field.isAccessible = true
                                        // The snapshot is whatever characters the reader's buffer
                                        // holds at the failure, not necessarily the whole response
                                        // body.
                                        ioErrorMessage =
                                            String(field[reader] as CharArray)
                                    }
                                } catch (ex1: Exception) {
                                    val eventRecodBuilder = EventRecord.EventRecordBuilder().apply {
                                        eventName = "PARSING_EXCEPTION_JSON_LOGGING"
                                        var1 = reader.javaClass.name
                                        var2 = Log.getStackTraceString(ex1)
                                        var3 = ex1.message
                                        var4 = e.javaClass.canonicalName
                                    }
                                    Jumbo.logEvent(eventRecodBuilder.build())

                                    NetworkConfigHolder.communicator
                                        ?.logAndPrintException(ex1)
                                }
                            }

                            // Log parsing errors here
                            val parsingErrorMetric =
                                AppErrorMetric.Builder().apply {
                                    eventName = AppErrorMetric.ErrorType.PARSING_ERROR.name
                                    appType =
                                        NetworkConfigHolder.communicator?.I()
                                    pageName = NetworkConfigHolder.communicator?.t()
                                    appVersion =
                                        tag.let { NetworkConfigHolder.getConfig(it).appVersion.toString() }
                                    deviceName = String.format(
                                        "%s %s",
                                        Build.MANUFACTURER,
                                        Build.MODEL
                                    )
                                    osVersion =
                                        Build.VERSION.SDK_INT.toString()
                                    networkType = NetworkUtils.getCurrentNetworkTypeName()
                                    networkOperator = NetworkUtils.getCurrentOperatorName()
                                    errorMessage =
                                        e.message
                                    errorContext = BaseGsonParser.getGson(tag)
                                        .toJson(StackTrace(Log.getStackTraceString(e), "", 0))
                                    // If appContext is null this throws, the outer catch logs that
                                    // exception, and the PARSING_EXCEPTION event below is not
                                    // sent.
                                    isConnected =
                                        NetworkUtils.isNetworkAvailable(AppContextProvider.appContext!!)
                                    errorType = AppErrorMetric.ErrorType.PARSING_ERROR
                                }
                            Jumbo.logAppError(parsingErrorMetric.build(), null)

                            val eventRecodBuilder = EventRecord.EventRecordBuilder().apply {
                                eventName = "PARSING_EXCEPTION"
                                var1 = e.localizedMessage
                                var2 = e.message
                                var3 = type.name
                                var4 = Log.getStackTraceString(e)
                                var5 = e.javaClass.canonicalName
                                var6 = rootCause
                                setVar(7, NetworkConfigHolder.communicator?.t())
                                setVar(8, ioErrorMessage)
                                // Var 9 stores the snapshot length as text; a 37-character
                                // snapshot gives "37".
                                setVar(9, ioErrorMessage?.length?.toString() ?: "null")
                            }
                            Jumbo.logEvent(eventRecodBuilder.build())

                            NetworkConfigHolder.communicator?.z()
                        }
                    } catch (ex: Exception) {
                        NetworkConfigHolder.communicator?.logAndPrintException(ex)
                    }
                    NetworkConfigHolder.communicator?.logAndPrintException(e)
                    // Skipping starts at the reader's current position, which may be partway into
                    // the value if the delegate had already consumed part of it. An exception
                    // thrown while skipping is not caught and leaves read.
                    skipValue(reader)
                    null
                }
            }

            // This consumes the value at the current position. For an array or object it reads the
            // opening bracket, every nested value, then the closing bracket.
            private fun skipValue(reader: JsonReader) {
                // At the end of an array, object or document, hasNext is false and nothing is
                // consumed, so the closing bracket is left for the caller.
                if (!reader.hasNext()) return
                when (reader.peek()) {
                    JsonToken.STRING -> {
                        reader.nextString()
                    }
                    JsonToken.BEGIN_ARRAY -> {
                        reader.beginArray()
                        while (reader.hasNext()) skipValue(reader)
                        reader.endArray()
                    }
                    JsonToken.BEGIN_OBJECT -> {
                        reader.beginObject()
                        while (reader.hasNext()) skipValue(reader)
                        reader.endObject()
                    }
                    JsonToken.END_ARRAY -> {
                        reader.endArray()
                    }
                    JsonToken.END_OBJECT -> {
                        reader.endObject()
                    }
                    JsonToken.NUMBER -> {
                        // nextString accepts a number token of any size, so a value too large for
                        // nextInt or nextLong is still skipped without a NumberFormatException.
                        reader.nextString()
                    }
                    JsonToken.BOOLEAN -> {
                        reader.nextBoolean()
                    }
                    JsonToken.NAME -> {
                        reader.nextName()
                        // A name is consumed together with its value. For {"a":[1,2]}, the object
                        // loop takes name a, then the whole array, then reaches the closing brace.
                        skipValue(reader)
                    }
                    JsonToken.NULL -> {
                        reader.nextNull()
                    }
                    JsonToken.END_DOCUMENT -> return
                }
            }
        }
    }

}
