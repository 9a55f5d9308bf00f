/*
 * Drives a RecyclerView of live rate rows, each showing name, ask price, change, high and low from
 * a HighLowChange item. onCreateViewHolder inflates the row and the holder's constructor looks up
 * its views once; onBindViewHolder fills them and colours the price by the item's flag. Each row
 * tap calls onGraphClick on the hosting activity with the item's name, so the activity passed in
 * must be a HomeActivity. The list is the caller's and is read directly, so the caller must notify
 * the adapter after changing it.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.HomeActivity;
import com.fenratia.R;

import java.util.List;

import model.HighLowChange;

import utils.K;

public class MCXLiveRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The single view type this adapter reports.
     */
    private int CONTENT_TYPE = 1;
    private List<HighLowChange> linkDataArrayList;
    private Activity mActivity;

    public MCXLiveRateAdapter(Activity mActivity, List<HighLowChange> linkDataArrayList) {
        // Not copied; getItemCount and onBindViewHolder read the caller's list.
        this.linkDataArrayList = linkDataArrayList;
        this.mActivity = mActivity;
    }

    @Override
    public int getItemCount() {
        return linkDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same type for every position, so onCreateViewHolder never needs to check viewType.
        return CONTENT_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only creates ContentTypeViewHolder instances.
        ContentTypeViewHolder contentTypeViewHolder = (ContentTypeViewHolder) holder;

        final HighLowChange highLowChange = linkDataArrayList.get(position);
        contentTypeViewHolder.productName.setText(highLowChange.getName());
        contentTypeViewHolder.bidPrice.setText(highLowChange.getAsk());
        // Case-insensitive match; white with dark text, red with white, or dark blue with white,
        // and an unmatched flag keeps the colours from the holder's previous item.
        if (highLowChange.getFlag().equalsIgnoreCase(K.nochange)) {
            contentTypeViewHolder.bidPrice.setBackgroundColor(Color.parseColor("#ffffff")); // Background
            contentTypeViewHolder.bidPrice.setTextColor(Color.parseColor("#23201F"));
        } else if (highLowChange.getFlag().equalsIgnoreCase(K.down)) {
            contentTypeViewHolder.bidPrice.setBackgroundColor(Color.parseColor("#D33732")); // Background
            contentTypeViewHolder.bidPrice.setTextColor(Color.parseColor("#ffffff"));
        } else if (highLowChange.getFlag().equalsIgnoreCase(K.up)) {
            contentTypeViewHolder.bidPrice.setBackgroundColor(Color.parseColor("#363481")); // Background
            contentTypeViewHolder.bidPrice.setTextColor(Color.parseColor("#ffffff"));
        }
        // The change gets a "C " prefix, e.g. a change of 12 shows as "C 12".
        contentTypeViewHolder.change.setText("C " + highLowChange.getChange());

        // A new listener on each bind replaces the one from the holder's previous item.
        contentTypeViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) mActivity).onGraphClick(highLowChange.getName());
            }
        });
        // High and low get "H " and "L " prefixes.
        contentTypeViewHolder.highPrice.setText("H " + highLowChange.getHigh());
        contentTypeViewHolder.lowPrice.setText("L " + highLowChange.getLow());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mcx_live_rate, parent, false);
        return new ContentTypeViewHolder(view);
    }

    /**
     * ViewHolder for products
     */
    public static class ContentTypeViewHolder extends RecyclerView.ViewHolder {

        protected AppCompatTextView productName;
        protected AppCompatTextView bidPrice;
        protected AppCompatTextView change;
        protected AppCompatTextView highPrice;
        protected AppCompatTextView lowPrice;
        protected LinearLayout itemLayout;

        /**
         * The views are looked up once per holder, so binds only set values.
         */
        ContentTypeViewHolder(View v) {
            super(v);
            productName = v.findViewById(R.id.txtProductName);
            bidPrice = v.findViewById(R.id.txtBPrice);
            change = v.findViewById(R.id.txtChange);
            highPrice = v.findViewById(R.id.txtHPrice);
            lowPrice = v.findViewById(R.id.txtLPrice);
            itemLayout = v.findViewById(R.id.llItem);
        }
    }

}
