/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package com.ai.cdpf.teacher;

public class PrivatePlanDetailActivity extends BaseActivity{
}
