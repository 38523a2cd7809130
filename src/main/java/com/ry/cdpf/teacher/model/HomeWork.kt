/*
 * Plain data holder for one homework assignment and its details.
 */
package com.ry.cdpf.teacher.model

/**
 * Only id, title and date have empty-string defaults, so every other field must be passed to the
 * constructor.
 */
data class HomeWork(
    var id: String = "",
    var title: String = "",
    var date: String = "",
    var creator: String,
    var finishRatio: String,
    var aim: String,
    var className: String,
    var createTime:String,
    var completeTime:String,
    var attachmentUrl: String
)
