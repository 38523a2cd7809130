/*
 * Rx filter that lets an upload token response through only when its data is non-null.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.UploadTokenResp

import rx.functions.Func1

object UploadTokenHasDataFilter : Func1<UploadTokenResp, Boolean> {

    override fun call(resp: UploadTokenResp): Boolean {
        return resp.data != null
    }

}
