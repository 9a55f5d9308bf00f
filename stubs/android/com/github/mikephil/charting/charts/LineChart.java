// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): keeps what it is given, no charting engine.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

/**
 * Draws the no-data text while it has no data, else the first data set's entries as one
 * polyline scaled to the view, with the left axis's limit lines as horizontal lines.
 */
public class LineChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "";
    private String description;
    private float descriptionTextSize;
    private boolean drawMarkerViews;
    private MarkerView markerView;
    private boolean touchEnabled;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public String getNoDataText() {
        return noDataText;
    }

    /**
     * The description is only stored here and never drawn, whereas MPAndroidChart draws it on the
     * chart.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionTextSize(float descriptionTextSize) {
        this.descriptionTextSize = descriptionTextSize;
    }

    public void setDrawMarkerViews(boolean drawMarkerViews) {
        this.drawMarkerViews = drawMarkerViews;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    /**
     * Only stored: this stub has no touch handling at all, while in MPAndroidChart the flag turns
     * gestures and highlighting on or off.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // Only the first data set is drawn, unlike MPAndroidChart, which draws every data set in
        // the LineData.
        List<Entry> entries = data.getDataSets().get(0).getEntries();
        List<LimitLine> limitLines = axisLeft.getLimitLines();
        // The value range covers the entries and the limit lines, so both fit the view.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        int maxX = 1;
        for (Entry entry : entries) {
            min = Math.min(min, entry.getVal());
            max = Math.max(max, entry.getVal());
            maxX = Math.max(maxX, entry.getXIndex());
        }
        for (LimitLine limitLine : limitLines) {
            min = Math.min(min, limitLine.getLimit());
            max = Math.max(max, limitLine.getLimit());
        }
        float range = max > min ? max - min : 1;
        float height = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        for (LimitLine limitLine : limitLines) {
            float y = height - height * (limitLine.getLimit() - min) / range;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            float x = (float) getWidth() * entry.getXIndex() / maxX;
            float y = height - height * (entry.getVal() - min) / range;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
