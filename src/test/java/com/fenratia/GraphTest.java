/*
 * Checks the graph screen. A live rate row opens it for its scrip, the chart fills from the
 * portal, and the range buttons reload it. Wider ranges give more points, and going back to one
 * hour gives the first count again. Two tests start the screen directly for a scrip the portal
 * does not know, one through the network and one by handing onResponse a reply directly.
 */
package com.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GraphTest extends AppTestBase {

    private static int points(LineChart chart) {
        // Counts the entries of the first data set, giving 0 while the chart has no data, so waits
        // can poll it before the reply.
        return chart.getData() == null ? 0 : chart.getData().getDataSets().get(0).getEntries().size();
    }

    @Test
    public void rateRowsOpenTheGraphOfTheirScripWithWiderRangesShowingMorePoints() throws Exception {
        HomeActivity home = HomeTest.openHome();
        RecyclerView live = home.findViewById(R.id.rvMCXLiveRate);
        String rate = text(live.getChildAt(0), R.id.txtBPrice);
        live.getChildAt(0).findViewById(R.id.llItem).performClick();
        GraphActivity graph = next(home, GraphActivity.class);
        assertEquals("GOLD", graph.getIntent().getStringExtra("scripname"));
        LineChart chart = graph.findViewById(R.id.linechart);
        waitFor(() -> points(chart) > 0);
        // The newest point is the current rate; the dashed line marks it.
        assertEquals(Float.parseFloat(rate), chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0.001);
        int hour = points(chart);
        graph.findViewById(R.id.btn24Hours).performClick();
        // Each wait compares with the previous range's count, so the new range's reply has arrived
        // before the next click.
        waitFor(() -> points(chart) > hour);
        int day = points(chart);
        graph.findViewById(R.id.btn1Month).performClick();
        waitFor(() -> points(chart) > day);
        graph.findViewById(R.id.btn1Hour).performClick();
        // Returning to one hour must give exactly the first count, so points are replaced, not
        // added.
        waitFor(() -> points(chart) == hour);

        // First-target rows open the graph by position, and so does the gold heading.
        ((ViewGroup) home.findViewById(R.id.lvMCXRate)).getChildAt(1).findViewById(R.id.llItem).performClick();
        assertEquals("SILVER 1ST", next(home, GraphActivity.class).getIntent().getStringExtra("scripname"));
        home.findViewById(R.id.linearCityGOLDTarget).performClick();
        assertEquals("GOLD 1ST", next(home, GraphActivity.class).getIntent().getStringExtra("scripname"));
    }

    @Test
    public void unknownScripShowsThePortalsMessageInPlaceOfTheGraph() throws Exception {
        signIn();
        Intent intent = new Intent().putExtra("scripname", "PLATINUM");
        LineChart chart = Robolectric.buildActivity(GraphActivity.class, intent).setup().get().findViewById(R.id.linechart);
        // The no-data text begins with "Loading" until the reply arrives, and is then replaced by
        // the portal's message.
        waitFor(() -> !chart.getNoDataText().startsWith("Loading"));
        assertEquals("Unknown scrip: PLATINUM", chart.getNoDataText());
        assertTrue(chart.getData() == null);
    }

    @Test
    public void aSuccessfulReplyWithoutPointsLeavesAnEmptyChart() throws Exception {
        signIn();
        // An unknown scrip, so no earlier reply has set a current bid.
        Intent intent = new Intent().putExtra("scripname", "PLATINUM");
        GraphActivity graph = Robolectric.buildActivity(GraphActivity.class, intent).setup().get();
        // Called directly on the test thread with request code 1, without the network; Status 1
        // with an empty point list must leave the chart with no data.
        graph.onResponse("{\"Status\":\"1\",\"LastUpdateDate\":\"\",\"SpotBullionGraphA\":[]}", 1);
        assertEquals(0, points(graph.findViewById(R.id.linechart)));
    }
}
