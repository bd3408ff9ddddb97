/*
 * Holds five balance and account values as Strings with one setter and getter each, and no checks
 * or conversion.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbResponseGetBalanceBody {
    /**
     * Not numeric, so the balance must be parsed before comparison; as text "900" sorts after
     * "1000".
     */
    private String accountBalance;
    private String webAccount;
    private String accountOpenBankCode;
    /**
     * Account numbers stay as text so leading zeros survive: "0012" parsed as a number would
     * become 12 and no longer match.
     */
    private String bindAccountNo;
    private String accountStatus;

    public String getWebAccount() {
        return webAccount;
    }

    public void setWebAccount(String webAccount) {
        this.webAccount = webAccount;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAccountOpenBankCode() {
        return accountOpenBankCode;
    }

    public void setAccountOpenBankCode(String accountOpenBankCode) {
        this.accountOpenBankCode = accountOpenBankCode;
    }

    public String getBindAccountNo() {
        return bindAccountNo;
    }

    public void setBindAccountNo(String bindAccountNo) {
        this.bindAccountNo = bindAccountNo;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }
}
