package com.ry.cdpf.teacher.rx.action

import com.fasterxml.jackson.core.JsonProcessingException
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.rx.error.ErrorConstants
import rx.functions.Action1
import java.io.IOException

/**
 * Error callback for Observable.subscribe: turns whatever ended the stream into a ResponseError.
 * A ResponseError passes through with its code and message, a network failure becomes
 * ErrorConstants.ERROR_NET, and anything else ERROR_OTHER with its message.
 */
abstract class OnError : Action1<Throwable> {

    override fun call(t: Throwable?) {
        // Exceptions.propagate wraps a checked throwable (ResponseError is one) in a RuntimeException
        // whose message is the cause's toString(); unwrap it so the original error is seen.
        val e = if (t is RuntimeException && t.cause != null && t.message == t.cause.toString()) t.cause else t
        val error = when (e) {
            is ResponseError -> e
            // Jackson's parse errors are IOExceptions too, but the network did answer.
            is JsonProcessingException -> ResponseError(ErrorConstants.ERROR_OTHER, e.message)
            is IOException -> ResponseError(ErrorConstants.ERROR_NET)
            else -> ResponseError(ErrorConstants.ERROR_OTHER, e?.message)
        }
        onError(error)
    }

    abstract fun onError(error: ResponseError?)
}
