package com.ry.cdpf.teacher.net.model.resp.data;

import com.ry.cdpf.teacher.net.model.base.AppBody;

/**
 * One class monthly plan of an operator; no field of it is read, so every key is skipped.
 */
public class ClassMonthPlan extends AppBody {
}
