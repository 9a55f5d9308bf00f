/*
 * Loads bid history for the instrument named by the K.scripname extra and draws it as a line chart
 * with a dashed line at the latest bid. onCreate sets up the toolbar and progress dialog, the
 * banner and interstitial ads and the chart, then requests the 1 hour range. Each range button
 * shows the interstitial if one is loaded and requests its range through getGraph. getGraph posts
 * the name and range on a new thread with this activity as its callback. onResponse then rebuilds
 * the chart from the JSON reply, or puts a message where the chart would be. lastBid and
 * lastUpdateText carry values from the parse to the drawing step.
 */
package com.fenratia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import customview.CustomMarkerView;

import http.HttpCallback;
import http.HttpPostRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

/**
 * Line chart of bids for the K.scripname extra of the launching intent, with 1 hour, 24 hour and
 * 1 month ranges.
 */
public class GraphActivity extends AppCompatActivity implements HttpCallback {
    LineChart lineChart;
    private Activity mActivity = this;
    private ProgressDialog mPd;
    /**
     * Bid from index 0 of the most recent successful parse. A reply with an empty list leaves the
     * previous value (0 before any load), and the limit line is still drawn at it.
     */
    float lastBid;
    /**
     * Becomes the data set's label, so it appears in the chart legend after each successful load.
     */
    String lastUpdateText = "";

    private InterstitialAd mInterstitialAd;

    Button oneHourButton;

    Button twentyFourHourButton;

    Button oneMonthButton;
    /**
     * Range values sent under K.type. graphType keeps the last one requested.
     */
    private static final String type1hour = "1hour";
    private static final String type24hour = "24hour";
    private static final String type1month = "1month";
    String graphType;


    /**
     * Reads the scripname extra on every call, so each range request uses the name the activity
     * was launched with. A missing extra is put into the map as null.
     */
    private void getGraph(String type) {
        if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> param = new HashMap<>();
            param.put(K.scripname, getIntent().getStringExtra(K.scripname));
            param.put(K.type, type);
            HttpPostRequest httpPostRequest = new HttpPostRequest(Urls.GraphApi, param, 1, this, mActivity);
            Thread thread = new Thread(httpPostRequest);
            thread.start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void initToolBar() {
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Graph");
    }

    /**
     * Loads the next interstitial. It is called once in onCreate and again after each close, so a
     * fresh ad can be ready for a later button press.
     */
    private void requestInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        initToolBar();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_app_id));
        requestInterstitial();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                requestInterstitial();
            }
        });


        String scripName = getIntent().getStringExtra(K.scripname);
        lineChart = findViewById(R.id.linechart);

        // Shown until the first successful response. A non-success status replaces it with the
        // server's message, and a failed request or unreadable reply with the timeout text.
        lineChart.setNoDataText("Loading Please Wait...");
        lineChart.setDescription(scripName);
        lineChart.setDescriptionTextSize(11);
        lineChart.setDrawMarkerViews(true);
        CustomMarkerView customMarkerView = new CustomMarkerView(this, R.layout.custom_marker_view_layout);
        lineChart.setMarkerView(customMarkerView);
        lineChart.setTouchEnabled(true);

        oneHourButton = findViewById(R.id.btn1Hour);
        twentyFourHourButton = findViewById(R.id.btn24Hours);
        oneMonthButton = findViewById(R.id.btn1Month);

        graphType = type1hour;
        getGraph(graphType);


        oneHourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown only when it is loaded, and the graph request goes out either
                // way, so a range change never waits on the ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                graphType = type1hour;
                getGraph(graphType);
            }
        });
        twentyFourHourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                graphType = type24hour;
                getGraph(graphType);
            }
        });
        oneMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                graphType = type1month;
                getGraph(graphType);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onResponse(String httpResponse, int requestCode) {
        Utility.log("GRAPH response " + httpResponse);
        Utility.dialogDismiss(mActivity, mPd);
        // The lists are filled in parallel, one label per entry, so x position i pairs Bid i with
        // Time i.
        ArrayList<Entry> valsComp1 = new ArrayList<Entry>();
        ArrayList<String> labels = new ArrayList<String>();
        lineChart.invalidate();
        // Clearing first means a failed reply leaves only the no-data text, not the previous
        // range's line.
        lineChart.clear();

        try {
            JSONObject json = new JSONObject(httpResponse);
            // A status other than "1" shows the server's Message in the empty chart and skips
            // drawing.
            if (json.optString("Status").equalsIgnoreCase("1")) {
                lastUpdateText = "Last update " + json.optString("LastUpdateDate");
                JSONArray jsonArray = new JSONArray(json.optString("SpotBullionGraphA"));
                int yLabel = 0;
                // Walks the array from its last element to its first while x counts up from 0, so
                // the element at index 0 is plotted rightmost. With [a, b, c], c is at x 0, b at x
                // 1 and a at x 2, and lastBid takes a's Bid.
                for (int graphIndex = jsonArray.length() - 1; graphIndex >= 0; graphIndex--) {
                    JSONObject jsonItem = jsonArray.getJSONObject(graphIndex);
                    valsComp1.add(new Entry(Float.valueOf(jsonItem.optString("Bid")), yLabel++));
                    labels.add(jsonItem.optString("Time"));
                    if (graphIndex == 0) {
                        lastBid = Float.valueOf(jsonItem.optString("Bid"));
                    }
                }
            } else {
                lineChart.setNoDataText(json.optString("Message"));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            lineChart.setNoDataText(Utility.TIMEOUT);
            return;
        }

        LineDataSet set1;
        set1 = new LineDataSet(valsComp1, lastUpdateText);

        // Only the line is drawn: values are hidden, and the area under the line is filled with
        // partial transparency.
        set1.setFillAlpha(110);
        set1.setDrawValues(false);
        set1.setColor(Color.BLACK);
        set1.setCircleColor(Color.BLACK);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // The Time strings become the x-axis labels, one for each entry.
        LineData data = new LineData(labels, dataSets);
        lineChart.setData(data);
        // Dashed horizontal line at the latest bid, with an empty label, so the current price
        // stands out against the history.
        final LimitLine currentPriceLimitLine = new LimitLine(lastBid, "");
        currentPriceLimitLine.setLineWidth(4f);
        currentPriceLimitLine.enableDashedLine(10f, 10f, 0f);
        currentPriceLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        currentPriceLimitLine.setTextSize(10f);


        // For chart left side current price limit line
        YAxis yAxis = lineChart.getAxisLeft();
        // Old limit lines are removed first, so repeated loads keep exactly one current-bid line
        // on the left axis.
        yAxis.removeAllLimitLines();
        yAxis.addLimitLine(currentPriceLimitLine);
        yAxis.enableGridDashedLine(10f, 10f, 0);
        yAxis.setDrawZeroLine(false);
        // Puts the limit line behind the plotted line, so it never covers the data.
        yAxis.setDrawLimitLinesBehindData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}
