/*
 * Adds no methods of its own and only inherits CustomIView.
 */
package com.ry.cdpf.teacher.iview

interface MainView : CustomIView {
}
