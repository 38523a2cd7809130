/*
 * Empty base class that gives body models the IResp marker and its Jackson setting.
 */
package com.ry.cdpf.teacher.net.model.base;

public abstract class AppBody implements IResp {
}
