package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;

/**
 * Envelope only; the document payload is not read by the app.
 */
public class ContactDocumentResp extends AppData {
}
