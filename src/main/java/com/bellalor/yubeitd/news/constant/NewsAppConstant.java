/*
 * Gives the four news list requests consecutive task ids that can be matched against NewsBaseEvent
 * task ids.
 */
package com.bellalor.yubeitd.news.constant;

public class NewsAppConstant {
    /**
     * 任务ID
     */
    private static int TASKID = 101;
    /**
     * Post-increment in declaration order yields 101, 102, 103 and 104, so reordering these lines
     * renumbers the tasks.
     */
    public static final int INFO_IMPORTANT_NEWS_TASK = TASKID++;
    public static final int INFO_GOLD_COMMENT_TASK = TASKID++;
    public static final int INFO_RESEARCH_REPORT_TASK = TASKID++;
    public static final int INFO_SPECIAL_SUBJECT_TASK = TASKID++;
}
