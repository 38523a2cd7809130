package com.ry.cdpf.teacher.net.retrofit

import rx.functions.Action0

/**
 * Empty Action0, so invoking it has no effect.
 */
internal object DocumentNoOp : Action0 {

  override fun call() {
    // nothing to do
  }
}
