package com.ry.cdpf.teacher.net.retrofit

import android.util.Log

import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.model.base.AppData

import rx.exceptions.Exceptions
import rx.functions.Func1

// Lets through only responses with code "100"; any other code is raised as a ResponseError.
object DataFilter : Func1<AppData, Boolean> {

    override fun call(data: AppData?): Boolean {
        // A null response is raised as a plain Throwable, carrying no server code or message.
        if (data == null) {
            throw Exceptions.propagate(Throwable("返回数据异常"))
        }
        // Never returns false: any other code throws, ending the stream with an error.
        if ("100" == data.code) {
            return "100" == data.code
        } else {
            Log.e("ResponseFilter", "请求失败，code=${data.code}")
            throw Exceptions.propagate(ResponseError(data.code, data.message))
        }
    }
}
