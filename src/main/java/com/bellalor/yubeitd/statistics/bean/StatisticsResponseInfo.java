/*
 * Outcome of a statistics call: a success flag plus separate lists of error and warning items.
 */
package com.bellalor.yubeitd.statistics.bean;

import java.util.List;

public class StatisticsResponseInfo {

    /**
     * Gson leaves this false when the key is absent, so a missing flag makes isSuccess return
     * false.
     */
    private boolean success;

    /**
     * Both lists stay null, not empty, when the JSON omits them.
     */
    private List<StatisticsExceptionItem> errors;

    private List<StatisticsExceptionItem> warnings;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<StatisticsExceptionItem> getErrors() {
        return errors;
    }

    public void setErrors(List<StatisticsExceptionItem> errors) {
        this.errors = errors;
    }

    public List<StatisticsExceptionItem> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<StatisticsExceptionItem> warnings) {
        this.warnings = warnings;
    }
}
