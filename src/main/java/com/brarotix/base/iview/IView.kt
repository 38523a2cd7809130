/*
 * Declares one error callback; the throwable may be null.
 */
package com.brarotix.base.iview

interface IView {
    fun onError(throwable: Throwable?)
}
