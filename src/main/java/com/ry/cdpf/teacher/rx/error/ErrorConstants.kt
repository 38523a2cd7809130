/*
 * Holds string error codes that only the companion itself can reassign.
 */
package com.ry.cdpf.teacher.rx.error

class ErrorConstants {
    companion object {
        var ERROR_NET = "-404"//网络连接错误(手机没有网)
            private set
        var ERROR_OTHER = "-999"
            private set
    }
}
