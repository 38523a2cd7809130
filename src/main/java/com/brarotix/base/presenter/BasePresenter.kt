/*
 * Base for presenters: a class-name tag and a teardown hook that the base screens call.
 */
package com.brarotix.base.presenter

abstract class BasePresenter {
    protected open val TAG: String = javaClass.simpleName

    abstract fun onDestroy()
}
