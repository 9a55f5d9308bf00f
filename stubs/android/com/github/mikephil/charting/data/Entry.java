// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): keeps what it is given, no charting engine.
package com.github.mikephil.charting.data;

/** One point: a value at an x index. */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
