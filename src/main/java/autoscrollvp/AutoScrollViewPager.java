/*
 * Advances the pager on a main-looper Handler: startAutoScroll schedules the nextPage runnable
 * after interval ms, and each run moves one page forward and then schedules itself again. Calling
 * startAutoScroll a second time first removes the pending run, so only one loop is active.
 * setAutoScrollDurationFactor uses reflection to replace ViewPager's private scroller with
 * FactorScroller, which stretches or shortens every page-change animation by durationFactor.
 */
package autoscrollvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that, once startAutoScroll() is called, moves to the next page every interval ms;
 * with cycle on it wraps from the last page to the first.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Bound to the main looper so nextPage, and the setCurrentItem call inside it, run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean cycle;
    private double durationFactor = 1;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter the count is 0, so the page never moves, but the loop keeps
            // rescheduling itself.
            int count = adapter == null ? 0 : adapter.getCount();
            int page = getCurrentItem() + 1;
            // Example: with 3 pages on page 2, page becomes 3; with cycle on it wraps to 0, and
            // without cycle 3 < 3 fails, so the pager stays on the last page.
            if (page >= count && cycle) {
                page = 0;
            }
            if (page < count) {
                setCurrentItem(page, true);
            }
            // Runs even when the page did not change, so the loop keeps polling; the interval is
            // read here on each run.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing the pending run first stops repeated calls from starting parallel loops that
        // would skip pages.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /**
     * Scales the duration of each page-change scroll (1 = ViewPager's own duration) by putting a
     * scaling Scroller, with ViewPager's interpolator, in place of its private one.
     */
    public void setAutoScrollDurationFactor(double factor) {
        // Stored before the reflection step because FactorScroller reads the field on every
        // scroll, so a later call changes the factor without a new scroller.
        durationFactor = factor;
        try {
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FactorScroller((Interpolator) interpolator.get(null)));
        } catch (ReflectiveOperationException e) {
            // If the field lookup fails, ViewPager keeps its own scroller and the factor has no
            // effect.
            e.printStackTrace();
        }
    }

    private class FactorScroller extends Scroller {
        FactorScroller(Interpolator interpolator) {
            super(getContext(), interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The scaled duration is truncated to int: a 250 ms scroll with factor 1.5 becomes 375
            // ms, and factor 0 makes the move instant.
            super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
        }
    }
}
