/*
 * Reply model with only the AppData envelope and no data field of its own.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;

public class SaveHomeWorkResp extends AppData {
}
