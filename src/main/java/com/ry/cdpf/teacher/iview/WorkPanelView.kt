/*
 * Work panel callbacks for a nullable menu list, a nullable online status, and the success or
 * failure of loading the menus.
 */
package com.ry.cdpf.teacher.iview

import com.ry.cdpf.teacher.net.model.resp.data.CommData

interface WorkPanelView:CustomIView{

    fun onReceiveMenus(menus: List<CommData>?)
    fun onChangeOnlineStatus(status: String?)
    fun receiveMenuFailed()
    fun receiveMenuSuccess()
}
