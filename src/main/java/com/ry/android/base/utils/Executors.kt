/*
 * Runs submitted work in order on one shared background thread.
 */
package com.ry.android.base.utils

import java.util.concurrent.Executors

val IO_EXECUTOR = Executors.newSingleThreadExecutor()

fun ioThread(f: () -> Unit) {
    IO_EXECUTOR.execute(f)
}
