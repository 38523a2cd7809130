/*
 * Rx filter that lets a CommResp through only when its data is non-null.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.CommResp

import rx.functions.Func1

object MenusHasDataFilter : Func1<CommResp, Boolean> {

    override fun call(resp: CommResp): Boolean {
        return resp.data != null
    }

}
