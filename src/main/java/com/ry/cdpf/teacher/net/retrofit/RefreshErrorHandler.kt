/*
 * Error handler for a refresh call whose onError ignores the response error.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.rx.action.OnError

internal class RefreshErrorHandler : OnError() {

  override fun onError(error: ResponseError?) {
    // nothing to do
  }
}
