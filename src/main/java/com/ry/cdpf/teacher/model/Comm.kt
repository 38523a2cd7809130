/*
 * Pairs a code with a title; as a data class, equality compares both.
 */
package com.ry.cdpf.teacher.model

data class Comm(var code: String, var title: String)
