/*
 * Builds an app URL by appending the given path after the hash-route prefix.
 */
package com.ry.android.base.utils

fun makeUrl(append: String): String {
    return "https://www.app-host.example/app/#/hearservice/$append"
}
