/*
 * Document screen contract: with loading support, it receives a contact document (possibly null)
 * or a failure signal.
 */
package com.ry.cdpf.teacher.iview

import com.brarotix.base.iview.IView
import com.ry.cdpf.teacher.net.model.resp.ContactDocumentResp

interface DocumentView: IView, LoadingView {

    fun receiveDoc(doc: ContactDocumentResp?)

    fun receiveFailed()
}
