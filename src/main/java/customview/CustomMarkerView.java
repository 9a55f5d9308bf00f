package customview;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * The graph's marker, built from the given layout.
 */
public class CustomMarkerView extends MarkerView {

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
