/*
 * Runs the splash delay and then starts login. init waits three seconds and then, on the main
 * thread, checks that both credentials are non-blank. It then either reports loginFailed or hands
 * the credentials to the shared Retrofit wrapper, which reports back to the same view.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.SplashView
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.exceptions.Exceptions

class SplashPresenter(val mView: SplashView) : BasePresenter() {

    /**
     * Kept so that onDestroy can cancel a pending delay before login starts.
     */
    private var subscription: Subscription? = null

    override fun onDestroy() {
        subscription?.unsubscribe()
    }

    fun init(userName: String, password: String) {
        subscription = Observable.just("")
                .delay(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    if (userName.isBlank() || password.isBlank()) {
                        // This throws out of the filter, so Rx delivers the error to the onError
                        // branch below and completion never runs.
                        Exceptions.propagate(Throwable("账号或密码为空"))
                    }
                    true
                }
                .subscribe({
                    // 无用
                }, {
                    mView.loginFailed()
                }, {
                    // Login starts only on completion, which happens only after the check has
                    // passed.
                    toLogin(userName, password)
                })

    }

    private fun toLogin(userName: String, password: String) {
        RuiyunRetrofit.get().login(userName, password, mView)
    }

}
