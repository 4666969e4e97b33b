/*
 * Pre-builds snippet views off the main thread so that lists can use them later. cacheCustomViews
 * takes (count, ContextViewCallback) pairs and launches one coroutine per positive count, and each
 * coroutine calls bindView. createAndCacheViews maps snippet-type keys to numbered builder
 * functions that run against a Container. Both paths launch on Dispatchers.Default inside a
 * lifecycle scope with the shared exceptionHandler, so the work stops when that lifecycle ends and
 * failures are logged instead of crashing. releaseViews is the counterpart that tells each
 * callback to let go of what it holds.
 */
package com.zomato.ui.lib.utils

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

object SnippetViewCacheHelper {
    /**
     * Every launched job shares this handler. It logs the "Job cancelled" line for any uncaught
     * exception, whatever its type, and then reports the exception unless it is a cancellation. On
     * the JVM, kotlinx's CancellationException is this same java.util.concurrent type.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log("SnippetViewCacheHelper", listOf("Job cancelled"))
        if (exception !is CancellationException) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(exception)
        }
    }

    /**
     * Counts are truncated with toInt, so 0.9 and negative values are filtered out. Each remaining
     * pair gets its own coroutine, so entries build in parallel with no order between them.
     */
    fun cacheCustomViews(cacherHolderList: List<Pair<Number, ContextViewCallback<*>>>, parent: RecyclerView, lifecycleCoroutineScope: LifecycleCoroutineScope) {

        cacherHolderList.filter { it.first.toInt() > 0 }.forEach { contextViewCallback ->
            lifecycleCoroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                // The work runs on a background thread, so the context is passed through a
                // WeakReference. This means the job does not keep the context alive on its own.
                cacheCustomViewsBlock(contextViewCallback, parent)
            }
        }
    }

    /**
     * Builds the entry's views on the parent's context; the count is truncated to Int.
     */
    private fun cacheCustomViewsBlock(holder: Pair<Number, ContextViewCallback<*>>, parent: RecyclerView) {
        holder.second.bindView(WeakReference(parent.context), holder.first.toInt(), parent)
    }

    /**
     * This runs synchronously on the calling thread and calls release on every pair, including
     * zero-count pairs that cacheCustomViews skipped. release must therefore cope with a callback
     * that never bound anything.
     */
    fun releaseViews(cacherHolderList: List<Pair<Number, ContextViewCallback<*>>>) {

        cacherHolderList.forEach {
            it.second.release()
        }
    }

    // Each snippet type may be pre-created at most 9 times; unknown types are rejected
    fun createAndCacheViews(configMap: HashMap<String, Number>, parent: Container, lifecycleOwner: LifecycleOwner) {

        // lifecycleScope ties every build to lifecycleOwner, so destroying the owner cancels any
        // builds still running.
        val coroutineScope = lifecycleOwner.lifecycleScope
        // HashMap iteration order is not defined, so when an entry throws, any subset of the other
        // entries may already have launched.
        configMap.forEach {
            // Non-positive counts are skipped before the key is checked, so an unknown key with a
            // count of 0 does not throw. For example, 2.7 becomes 2 and launches, while 0.4
            // becomes 0 and is skipped.
            if(it.value.toInt() > 0) {
                // The builder numbers do not follow the key order: type_16 uses 4, type_4 uses 5
                // and type_13 uses 6. Keep each key paired with its builder.
                when (it.key) {
                    "v2_res_snippet_type_3_carousel" -> {
                        // A count of 10 or more throws here on the caller's thread, outside any
                        // coroutine. exceptionHandler never sees it, and the exception reaches the
                        // caller.
                        if(it.value.toInt() < 10) {
                            coroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                                createAndCacheViews1(parent, it.value.toInt())
                            }
                        } else {
                            // IllegalAccessException is a checked Java exception, but Kotlin lets
                            // it escape without a throws declaration, so Java callers are not
                            // forced to catch it.
                            throw IllegalAccessException("Please improve your code")
                        }
                    }

                    "v2_res_snippet_type_3_video" -> {
                        if(it.value.toInt() < 10) {
                            coroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                                createAndCacheViews2(parent, it.value.toInt())
                            }
                        } else {
                            throw IllegalAccessException("Please improve your code")
                        }
                    }

                    "video_text_snippet_type_1" -> {
                        if(it.value.toInt() < 10) {
                            coroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                                createAndCacheViews3(parent, it.value.toInt())
                            }
                        } else {
                            throw IllegalAccessException("Please improve your code")
                        }
                    }

                    "image_text_snippet_type_13" -> {
                        if(it.value.toInt() < 10) {
                            coroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                                createAndCacheViews6(parent, it.value.toInt())
                            }
                        } else {
                            throw IllegalAccessException("Please improve your code")
                        }
                    }

                    "v2_res_snippet_type_4" -> {
                        if(it.value.toInt() < 10) {
                            coroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                                createAndCacheViews5(parent, it.value.toInt())
                            }
                        } else {
                            throw IllegalAccessException("Please improve your code")
                        }
                    }

                    "v2_image_text_snippet_type_16" -> {
                        if(it.value.toInt() < 10) {
                            coroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                                createAndCacheViews4(parent, it.value.toInt())
                            }
                        } else {
                            throw IllegalAccessException("Please improve your code")
                        }
                    }

                    "v2_image_text_snippet_type_19" -> {
                        if(it.value.toInt() < 10) {
                            coroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                                createAndCacheViews7(parent, it.value.toInt())
                            }
                        } else {
                            throw IllegalAccessException("Please improve your code")
                        }
                    }

                    "v2_res_snippet_type_11_carousel" -> {
                        if(it.value.toInt() < 10) {
                            coroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                                createAndCacheViews8(parent, it.value.toInt())
                            }
                        } else {
                            throw IllegalAccessException("Please improve your code")
                        }
                    }

                    "v2_res_snippet_type_11_video" -> {
                        if(it.value.toInt() < 10) {
                            coroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                                createAndCacheViews9(parent, it.value.toInt())
                            }
                        } else {
                            throw IllegalAccessException("Please improve your code")
                        }
                    }

                    "v2_res_snippet_type_15_carousel" -> {
                        if(it.value.toInt() < 10) {
                            coroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                                createAndCacheViews10(parent, it.value.toInt())
                            }
                        } else {
                            throw IllegalAccessException("Please improve your code")
                        }
                    }

                    "v2_res_snippet_type_15_video" -> {
                        if(it.value.toInt() < 10) {
                            coroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                                createAndCacheViews11(parent, it.value.toInt())
                            }
                        } else {
                            throw IllegalAccessException("Please improve your code")
                        }
                    }

                    "v2_image_text_snippet_type_33" -> {
                        if(it.value.toInt() < 10) {
                            coroutineScope.launch(kotlinx.coroutines.Dispatchers.Default + exceptionHandler) {
                                createAndCacheViews12(parent, it.value.toInt())
                            }
                        } else {
                            throw IllegalAccessException("Please improve your code")
                        }
                    }

                    else -> throw IllegalAccessException("Please improve your code")
                }
            }
        }
    }
}
