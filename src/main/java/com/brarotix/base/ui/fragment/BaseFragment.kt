/*
 * Holds off onFragmentFirstVisible until both activity creation and the first visible hint have
 * arrived; whichever comes first only marks the state prepared. The presenter is built lazily in
 * onCreateView and torn down in onDestroyView, so it follows the view lifecycle rather than the
 * fragment's.
 */
package com.brarotix.base.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.brarotix.base.presenter.BasePresenter

abstract class BaseFragment<Presenter : BasePresenter> : Fragment() {
    var presenter: Presenter? = null
    protected open val TAG = javaClass.simpleName
    var mIsFirstVisible = true
    var mIsPrepared = false

    @Suppress("DEPRECATION")
    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onPrepareStates()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    fun onVisible() {
        if (mIsFirstVisible) {
            mIsFirstVisible = false
            onPrepareStates()
        }
    }

    fun onInvisible() {
    }

    /**
     * Every call after the first fires onFragmentFirstVisible. onVisible adds at most one call
     * through mIsFirstVisible, while each onActivityCreated adds another. Example: a true hint
     * marks the state prepared, then activity creation fires the callback.
     */
    @Synchronized
    private fun onPrepareStates() {
        if (mIsPrepared) {
            onFragmentFirstVisible()
        } else {
            mIsPrepared = true
        }
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built before inflation so that initView can use it.
        if (presenter == null) {
            presenter = getPresenterInstance()
        }
        return inflater.inflate(getResourceId(), container, false).also { initView(it) }
    }

    @CallSuper
    override fun onDestroyView() {
        presenter?.onDestroy()
        presenter = null
        Log.d(TAG, "destroyed $TAG in presenter")
        super.onDestroyView()
    }

    abstract fun getResourceId(): Int

    abstract fun initView(view: View)

    protected abstract fun getPresenterInstance(): Presenter

    protected abstract fun onFragmentFirstVisible()

    fun handleError(error: Throwable?) {}
}
