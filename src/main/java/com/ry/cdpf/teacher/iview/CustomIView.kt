/*
 * Base view contract that adds ResponseError handling to IView. Its empty default onError means
 * implementations do not need to override it.
 */
package com.ry.cdpf.teacher.iview

import android.content.Context
import com.brarotix.base.iview.IView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.utils.showToast
import com.ry.cdpf.teacher.utils.toLogin

interface CustomIView : IView {

    fun handleError(error: ResponseError?)

    @Deprecated(
        message = "根据应用当前架构，本接口不再使用"
    )
    /**
     * This is left empty because errors reach views through handleError and processError instead.
     */
    override fun onError(throwable: Throwable?) {

    }

    /**
     * 请求和解析异常
     * @param context
     * @param throwable
     */
    fun processError(context: Context?, throwable: ResponseError) {
        val errMsg = throwable.errMsg
        // Code "-404" shows the message, or a generic network-failure text, and returns. Code
        // "8000" opens login without a toast. Any other code falls through to the service-error
        // toast. A null context shows nothing.
        when (throwable.errCode) {
            ("-404") -> {   // 预处理 404 错误
                context?.let { it.showToast(errMsg ?: "网络请求异常") }
                return
            }
            ("8000") -> {   // 转登陆
                context?.let { it.toLogin() }
                return
            }
            else -> { }
        }
        context?.let { it.showToast(errMsg ?: "服务异常") }
    }

}
