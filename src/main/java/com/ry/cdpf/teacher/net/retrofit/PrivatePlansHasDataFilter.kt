/*
 * Rx filter that lets a private plan list response through only when its data is non-null.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.PrivatePlanListResp

import rx.functions.Func1

object PrivatePlansHasDataFilter : Func1<PrivatePlanListResp, Boolean> {

    override fun call(resp: PrivatePlanListResp): Boolean {
        return resp.data != null
    }

}
