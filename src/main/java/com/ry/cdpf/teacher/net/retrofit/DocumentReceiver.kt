/*
 * Success callback that hides the view's loading indicator first, then hands the received contact
 * document response to the view.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.iview.DocumentView
import com.ry.cdpf.teacher.net.model.resp.ContactDocumentResp

import rx.functions.Action1

internal class DocumentReceiver(private val iView: DocumentView) : Action1<ContactDocumentResp> {

  override fun call(resp: ContactDocumentResp) {
    iView.dismissLoad()
    iView.receiveDoc(resp)
  }
}
