// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): keeps what it is given, no charting engine.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/** The chart's value axis: its limit lines, and style settings that are only kept. */
public class YAxis {
    private final List<LimitLine> limitLines = new ArrayList<>();
    private float gridDashLineLength;
    private float gridDashSpaceLength;
    private float gridDashPhase;
    private boolean drawZeroLine;
    private boolean drawLimitLinesBehindData;

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashLineLength = lineLength;
        gridDashSpaceLength = spaceLength;
        gridDashPhase = phase;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public void setDrawLimitLinesBehindData(boolean drawLimitLinesBehindData) {
        this.drawLimitLinesBehindData = drawLimitLinesBehindData;
    }
}
