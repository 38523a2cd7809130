/*
 * Turns a work-log list response into an Observable that emits a single List of WorkLog. Each
 * entry's numeric type code becomes a text label. Its HTML content is parsed into a styled
 * Spanned, which is stored next to the raw string.
 */
package com.ry.cdpf.teacher.net.retrofit

import android.os.Build
import android.text.Html

import com.ry.cdpf.teacher.model.WorkLog
import com.ry.cdpf.teacher.net.model.resp.WorkLogListResp

import rx.Observable
import rx.functions.Func1

internal object WorkLogListMapper : Func1<WorkLogListResp, Observable<List<WorkLog>>> {
    override fun call(listResp: WorkLogListResp): Observable<List<WorkLog>> {
        val logs = ArrayList<WorkLog>(listResp.data.size)
        listResp.data.let {
            for (data in it) {
                // Codes 1, 2 and 3 get their own labels; any other value falls through to the last
                // label.
                val type = when (data.workLogType) {
                    1 -> "笔记"
                    2 -> "经验"
                    3 -> "个案"
                    else -> "未知"
                }
                // On API 24 and above, the flag puts a single line break after headings; older
                // devices use the single-argument overload.
                val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(data.workLogContent, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                else Html.fromHtml(data.workLogContent)
                val log = WorkLog(
                    data.esWorkLogId, data.workLogTitle, data.workLogContent, html,
                    data.createDate, type
                )
                logs.add(log)
            }
        }
        // The whole list is emitted in one item, so an empty data list yields one empty list.
        return Observable.just(logs)
    }
}
