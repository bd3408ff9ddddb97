/*
 * Value object for a single request or received frame, fixed at construction and read through
 * getters. Constructors chain so each adds one field: the path form sets id, params, type and
 * path; the host form adds the host; the child form adds childId on top; the progress forms add
 * showProgress last. The frame constructor instead sets only id, type and messageData, leaving
 * params, host and path null and showProgress false.
 */
package com.bellalor.yubeitd.bean;

import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;

import java.util.Map;

/**
 * One unit of work: an HTTP request for Requester (params, GET/POST type or "stream", host, path,
 * whether to show progress) or a received socket frame for ForeExchgRecv (taskId + messageData).
 */
public class Task {
	private int taskId;
	/**
	 * Set only by the two constructors that take it and never read through a getter; 0 otherwise.
	 */
	private int childId;
	/**
	 * Stored as the caller's map reference, and getTaskParams returns that same reference, so
	 * changes on either side affect the task.
	 */
	private Map<String, String> taskParams;
	private String taskType;
	private String taskHost;
	private String taskPath;
	private boolean showProgress;
	private MessageData messageData;

	/**
	 * Frame form: messageData is set while params, host and path stay null.
	 */
	public Task(int taskId, String taskType, MessageData messageData) {
		this.taskId = taskId;
		this.taskType = taskType;
		this.messageData = messageData;
	}

	/**
	 * Base HTTP form that the others delegate to; host stays null and showProgress false.
	 */
	public Task(int taskId, Map<String, String> taskParams, String taskType, String taskPath) {
		this.taskId = taskId;
		this.taskParams = taskParams;
		this.taskType = taskType;
		this.taskPath = taskPath;
	}

	public Task(int taskId, Map<String, String> taskParams, String taskType, String taskHost, String taskPath) {
		this(taskId, taskParams, taskType, taskPath);
		this.taskHost = taskHost;
	}

	/**
	 * Progress without a host, so taskHost stays null.
	 */
	public Task(int taskId, Map<String, String> taskParams, String taskType, String taskPath, boolean showProgress) {
		this(taskId, taskParams, taskType, taskPath);
		this.showProgress = showProgress;
	}

	public Task(int taskId, int childId, Map<String, String> taskParams, String taskType, String taskHost,
			String taskPath) {
		this(taskId, taskParams, taskType, taskHost, taskPath);
		this.childId = childId;
	}

	public Task(int taskId, Map<String, String> taskParams, String taskType, String taskHost, String taskPath,
			boolean showProgress) {
		this(taskId, taskParams, taskType, taskHost, taskPath);
		this.showProgress = showProgress;
	}

	/**
	 * Fullest form: chains through the child and host constructors, then sets showProgress.
	 */
	public Task(int taskId, int childId, Map<String, String> taskParams, String taskType, String taskHost,
			String taskPath, boolean showProgress) {
		this(taskId, childId, taskParams, taskType, taskHost, taskPath);
		this.showProgress = showProgress;
	}

	public int getTaskId() {
		return taskId;
	}

	public Map<String, String> getTaskParams() {
		return taskParams;
	}

	public String getTaskType() {
		return taskType;
	}

	public String getTaskHost() {
		return taskHost;
	}

	public String getTaskPath() {
		return taskPath;
	}

	public boolean isShowProgress() {
		return showProgress;
	}

	public MessageData getMessageData() {
		return messageData;
	}
}
