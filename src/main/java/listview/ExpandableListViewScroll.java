package listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView for use inside a ScrollView: it measures to the full height of all its
 * rows, so the scroll view scrolls them all.
 */
public class ExpandableListViewScroll extends ExpandableListView {

    public ExpandableListViewScroll(Context context) {
        super(context);
    }

    public ExpandableListViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListViewScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
