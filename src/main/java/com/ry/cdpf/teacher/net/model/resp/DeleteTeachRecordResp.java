package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;

/**
 * Envelope only; the reply to a delete carries nothing else that is read.
 */
public class DeleteTeachRecordResp extends AppData {
}
