/*
 * Completion action for a first-finish check that does nothing when called.
 */
package com.ry.cdpf.teacher.net.retrofit

import rx.functions.Action0

internal object FirstFinishNoOp : Action0 {

  override fun call() {
    // nothing to do
  }
}
