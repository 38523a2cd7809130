/*
 * Joins the login and IM login callbacks into one contract, so an implementer must handle all four
 * outcomes.
 */
package com.ry.cdpf.teacher.iview

interface SplashView : CustomIView, LoginView, IMLoginView{

}
