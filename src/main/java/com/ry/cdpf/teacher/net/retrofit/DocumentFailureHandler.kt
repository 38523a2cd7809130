/*
 * Error callback that hides the view's loading indicator, then reports a failed document fetch;
 * the throwable is ignored.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.iview.DocumentView

import rx.functions.Action1

internal class DocumentFailureHandler(private val iView: DocumentView) : Action1<Throwable> {

  override fun call(e: Throwable?) {
    iView.dismissLoad()
    iView.receiveFailed()
  }
}
