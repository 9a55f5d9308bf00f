/*
 * Holds one rate line inside a COMPANY: a script name, a rate and a flag, all strings stored as
 * given.
 */
package model;

public class PRODUCT {

    private String ScriptName;
    private String Rate;
    private String flag;

    /**
     * Arguments go in the order script name, rate, flag. Since all are strings, swapping two still
     * compiles.
     */
    public PRODUCT(String scriptName, String rate, String flag) {
        ScriptName = scriptName;
        Rate = rate;
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public String getRate() {
        return Rate;
    }

    public String getScriptName() {
        return ScriptName;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public void setScriptName(String scriptName) {
        ScriptName = scriptName;
    }
}
