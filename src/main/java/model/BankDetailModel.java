/*
 * Mutable holder for one set of bank details: account number, bank, branch, company, IFSC code,
 * name in bank and a note, all kept as strings. It has only the implicit no-argument constructor,
 * so every value starts null until its setter is called.
 */
package model;

public class BankDetailModel {
    /**
     * Each field name equals a lowercase key constant in K, such as K.accountno, K.ifsccode and
     * K.nameinbank.
     */
    private String accountno;
    private String bankname;
    private String branchname;
    private String companyname;
    private String ifsccode;
    private String nameinbank;
    private String note;

    public String getAccountno() {
        return accountno;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBranchname() {
        return branchname;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getIfsccode() {
        return ifsccode;
    }

    public String getNameinbank() {
        return nameinbank;
    }

    public String getNote() {
        return note;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setIfsccode(String ifsccode) {
        this.ifsccode = ifsccode;
    }

    public void setNameinbank(String nameinbank) {
        this.nameinbank = nameinbank;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
