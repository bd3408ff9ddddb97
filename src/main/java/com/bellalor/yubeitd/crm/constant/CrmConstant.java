/*
 * Gives task IDs in order from a post-incremented static counter: TASK_INIT is 0, TASK_AFTER_LOGIN
 * is 1, TASK_AFTER_REGISTER is 2.
 */
package com.bellalor.yubeitd.crm.constant;

/**
 * Crm常量
 *
 */
public class CrmConstant {
    private static int TASKID = 0;

    /**
     * Static initializers run in source order, so moving these lines changes the IDs.
     */
    public static final int TASK_INIT = TASKID++;
    public static final int TASK_AFTER_LOGIN = TASKID++;
    public static final int TASK_AFTER_REGISTER = TASKID++;

}
