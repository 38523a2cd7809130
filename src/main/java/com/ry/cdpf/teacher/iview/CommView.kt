/*
 * Delivers the menu list (possibly null) with a completion signal, and separately delivers the
 * online-status response.
 */
package com.ry.cdpf.teacher.iview

import com.ry.cdpf.teacher.model.Comm
import com.ry.cdpf.teacher.net.model.resp.OnlineStatusResp

interface CommView : CustomIView {

    fun onReceiveMenus(datas: List<Comm>?)

    fun onMenuComplete()

    fun onReceiveOnlineStatus(onlineStatus: OnlineStatusResp?)

}
