/*
 * Declares the names of two custom app permissions as string constants for use in code.
 */
package com.ai.cdpf.teacher;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.ai.cdpf.teacher.chat.permission.C2D_MESSAGE";
        public final static String MIPUSH_RECEIVE = "com.ai.cdpf.teacher.chat.permission.MIPUSH_RECEIVE";
    }
}
