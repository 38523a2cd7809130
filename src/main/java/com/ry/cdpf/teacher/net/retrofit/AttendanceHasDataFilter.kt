/*
 * Rx filter that lets an attendance list response through only when its data is non-null.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.AttendanceListResp

import rx.functions.Func1

object AttendanceHasDataFilter : Func1<AttendanceListResp, Boolean> {

    override fun call(resp: AttendanceListResp): Boolean {
        return resp.data != null
    }

}
