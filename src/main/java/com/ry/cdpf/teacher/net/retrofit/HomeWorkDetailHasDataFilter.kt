/*
 * Rx filter that lets a homework detail response through only when its data is non-null.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.HomeWorkDetailResp

import rx.functions.Func1

object HomeWorkDetailHasDataFilter : Func1<HomeWorkDetailResp, Boolean> {

    override fun call(resp: HomeWorkDetailResp): Boolean {
        return resp.data != null
    }

}
