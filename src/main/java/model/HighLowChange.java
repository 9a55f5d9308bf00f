/*
 * Carries one live-rate row: a name plus ask, high, low and change values, all kept as strings,
 * and a string flag. K holds the strings up "2", down "1" and nochange "0". This class stores
 * whatever flag it is given without checking it.
 */
package model;

public class HighLowChange {

    private String Name;
    private String Ask;
    private String High;
    private String Low;
    private String Change;
    private String flag;

    /**
     * Arguments go in the order name, ask, high, low, change, flag. All are strings, so a swapped
     * pair still compiles.
     */
    public HighLowChange(String name, String ask, String high, String low, String change, String flag) {
        Name = name;
        Ask = ask;
        High = high;
        Low = low;
        Change = change;
        this.flag = flag;
    }

    public String getAsk() {
        return Ask;
    }

    public String getChange() {
        return Change;
    }

    public String getFlag() {
        return flag;
    }

    public String getHigh() {
        return High;
    }

    public String getLow() {
        return Low;
    }

    public String getName() {
        return Name;
    }

    public void setAsk(String ask) {
        Ask = ask;
    }

    public void setChange(String change) {
        Change = change;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHigh(String high) {
        High = high;
    }

    public void setLow(String low) {
        Low = low;
    }

    public void setName(String name) {
        Name = name;
    }
}
