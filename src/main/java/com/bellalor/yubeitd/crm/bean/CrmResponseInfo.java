/*
 * Status block shared by every CRM response via CrmResponseBase, carrying a success flag plus
 * separate error and warning item lists.
 */
package com.bellalor.yubeitd.crm.bean;

import java.util.List;

public class CrmResponseInfo {

    /**
     * A primitive field, so Gson leaves it false when the JSON has no success key.
     */
    private boolean success;
    /**
     * Both lists stay null rather than empty when the JSON omits the key, so callers must check
     * for null before iterating.
     */
    private List<CrmResponseInfoExceptionItem> errors;
    private List<CrmResponseInfoExceptionItem> warnings;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<CrmResponseInfoExceptionItem> getErrors() {
        return errors;
    }

    public void setErrors(List<CrmResponseInfoExceptionItem> errors) {
        this.errors = errors;
    }

    public List<CrmResponseInfoExceptionItem> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<CrmResponseInfoExceptionItem> warnings) {
        this.warnings = warnings;
    }
}
