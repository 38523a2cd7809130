/*
 * Adds no methods, so implementers satisfy only what CustomIView requires.
 */
package com.ry.cdpf.teacher.iview

interface PersonalView : CustomIView {

}
