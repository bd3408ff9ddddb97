/*
 * Status node of a server response: a success flag plus separate lists of errors and warnings,
 * each item of the exception item type.
 */
package com.bellalor.yubeitd.crm.chat.bean;

import java.util.List;

/**
 * 服务器响应节点信息
 */
public class ChatResponseInfo {
    /**
     * 返回是否成功
     */
    private boolean success;
    /**
     * 错误信息
     */
    private List<ChatExceptionItem> errors;
    /**
     * 警告信息
     */
    private List<ChatExceptionItem> warnings;

    /**
     * A boolean field, so it reads false until set; the error and warning lists stay null rather
     * than empty until their setters run.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ChatExceptionItem> getErrors() {
        return errors;
    }

    public void setErrors(List<ChatExceptionItem> errors) {
        this.errors = errors;
    }

    public List<ChatExceptionItem> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<ChatExceptionItem> warnings) {
        this.warnings = warnings;
    }
}
