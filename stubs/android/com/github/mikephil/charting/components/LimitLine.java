// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): keeps what it is given, no charting engine.
package com.github.mikephil.charting.components;

/** A horizontal line at a value; the style setters only keep their values. */
public class LimitLine {
    private final float limit;
    private final String label;
    private float lineWidth;
    private float dashLineLength;
    private float dashSpaceLength;
    private float dashPhase;
    private LimitLabelPosition labelPosition;
    private float textSize;

    public enum LimitLabelPosition {
        RIGHT_TOP
    }

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashLineLength = lineLength;
        dashSpaceLength = spaceLength;
        dashPhase = phase;
    }

    public void setLabelPosition(LimitLabelPosition labelPosition) {
        this.labelPosition = labelPosition;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
