/*
 * Rx filter that lets a class plan list response through only when its data is non-null.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.ClassPlanListResp

import rx.functions.Func1

object ClassPlansHasDataFilter : Func1<ClassPlanListResp, Boolean> {

    override fun call(resp: ClassPlanListResp): Boolean {
        return resp.data != null
    }

}
