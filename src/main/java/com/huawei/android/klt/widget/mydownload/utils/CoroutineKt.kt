/*
 * Launches coroutines that catch exceptions inside the job, log them and pass them to a handler;
 * both shortcuts supply an empty finally block.
 */
package com.huawei.android.klt.widget.mydownload.utils

import com.huawei.android.klt.core.log.LogTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val TAG = "CoroutineKtx"

fun CoroutineScope.launchWithError(
    tryBlock: suspend CoroutineScope.() -> Unit,
    catchBlock: suspend CoroutineScope.(Throwable) -> Unit
) = tryCatch(
    tryBlock = tryBlock,
    catchBlock = catchBlock,
    finallyBlock = {}
)

/**
 * Exceptions here are logged twice: once inside tryCatch and again by this catch block.
 */
fun CoroutineScope.launchWithoutError(
    block: suspend CoroutineScope.() -> Unit
) = tryCatch(
    tryBlock = block,
    catchBlock = { e -> LogTool.error(TAG, "error: ", e) },
    finallyBlock = {}
)

fun CoroutineScope.tryCatch(
    tryBlock: suspend CoroutineScope.() -> Unit,
    catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
    finallyBlock: suspend CoroutineScope.() -> Unit
): Job {
    return launch {
        try {
            tryBlock()
        } catch (e: Exception) {
            LogTool.error(
                TAG,
                "error: ",
                e
            )
            catchBlock(e)
        } finally {
            finallyBlock()
        }
    }
}
