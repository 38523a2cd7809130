/*
 * Reply model adding nothing to the AppData envelope of code, message, paging and other.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;

public class DefaultResp extends AppData {
}
