/*
 * Builds a HomeWork from each entry of the response data and emits the whole list as one value.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.model.HomeWork
import com.ry.cdpf.teacher.net.model.resp.HomeWorkListResp

import rx.Observable
import rx.functions.Func1

internal object HomeWorkListToHomeWorks : Func1<HomeWorkListResp, Observable<List<HomeWork>>> {

  override fun call(resp: HomeWorkListResp): Observable<List<HomeWork>> {
    val works = resp.data.map {
      // Missing text fields default to empty strings, but finishRatio defaults to "0.00%";
      // createTime is passed twice, first as is and then with an empty-string default.
      HomeWork(it.homeworkId, it.homeworkTitle, it.createTime, it.createUserName ?: "",
          it.finishRatio ?: "0.00%", it.homeworkAim, it.className ?: "", it.createTime ?: "",
          it.timeLimit ?: "", it.extend1 ?: "")
    }
    return Observable.just(works)
  }
}
