/*
 * Wraps a string error code and optional message in a throwable.
 */
package com.ry.cdpf.teacher.net.exceptions

/**
 * Throwable's own message stays null, so read errCode and errMsg directly.
 */
class ResponseError(val errCode: String, val errMsg: String? = null) : Throwable()
