/*
 * Has no body and only adds the CustomIView type.
 */
package com.ry.cdpf.teacher.iview

interface WebIView:CustomIView
