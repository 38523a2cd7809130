/*
 * Completion action that notifies the observers of the shared UserInfo instance.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.event.UserInfo

import rx.functions.Action0

internal object RefreshNotifier : Action0 {

  override fun call() {
    UserInfo.get()
        .notifyObservers()
  }
}
