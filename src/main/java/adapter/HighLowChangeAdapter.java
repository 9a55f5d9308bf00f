/*
 * Lists instruments with name, ask price, change, high and low, colouring the price cell by the
 * item's flag. getView sets the shared holder field, initView fills it for new rows, and the
 * holder is stored as the view tag for reuse. When built with isShowChart true, tapping a row
 * calls onGraphClick on the hosting context, so that context must then be a HomeActivity or the
 * cast fails.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.fenratia.HomeActivity;
import com.fenratia.R;

import java.util.ArrayList;

import model.HighLowChange;

import utils.CTextView;
import utils.K;

public class HighLowChangeAdapter extends BaseAdapter {

    /**
     * Set once in the constructor; decides whether row taps open a chart.
     */
    private boolean isShowChart=false;
    private Context mContext;
    private LayoutInflater inflater;
    private ViewHolder holder;
    private ArrayList<HighLowChange> productList=new ArrayList<>();

    public HighLowChangeAdapter(Activity mActivity, ArrayList<HighLowChange> productList,boolean isShowChart) {
        // The activity is kept as a Context; the click handler casts it back to HomeActivity.
        this.mContext = mActivity;
        this.productList = productList;
        this.isShowChart=isShowChart;
        inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Starts HomeActivity with the K.IsGold extra set to the given flag.
     */
    private void goToHome(boolean isGOLD){
        Intent intent=new Intent(mContext, HomeActivity.class);
        intent.putExtra(K.IsGold,isGOLD);
        mContext.startActivity(intent);
    }

    /**
     * Mapped UI elements to the code objects.
     */
    private void initView(View v)
    {
        // Fills the holder field that getView has just assigned.
        holder.productName = v.findViewById(R.id.txtProductName);
        holder.bidPrice = v.findViewById(R.id.txtBPrice);
        holder.change = v.findViewById(R.id.txtChange);
        holder.highPrice = v.findViewById(R.id.txtHPrice);
        holder.lowPrice = v.findViewById(R.id.txtLPrice);
        holder.itemLayout = v.findViewById(R.id.llItem);
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Replaced by the tagged holder when a recycled view is passed in.
        holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_symbol_rate, null);
            initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HighLowChange highLowChange=productList.get(position);
        holder.productName.setText(highLowChange.getName());
        // The view named bidPrice is filled with the ask value.
        holder.bidPrice.setText(highLowChange.getAsk());
        // Case-insensitive match; white with dark text, red with white, or dark blue with white,
        // and an unmatched flag keeps the view's previous colours.
        if (highLowChange.getFlag().equalsIgnoreCase(K.nochange)) {
            holder.bidPrice.setBackgroundColor(Color.parseColor("#ffffff")); // Background
            holder.bidPrice.setTextColor(Color.parseColor("#23201F"));
        } else if (highLowChange.getFlag().equalsIgnoreCase(K.down)) {
            holder.bidPrice.setBackgroundColor(Color.parseColor("#D33732")); // Background
            holder.bidPrice.setTextColor(Color.parseColor("#ffffff"));
        } else if (highLowChange.getFlag().equalsIgnoreCase(K.up)) {
            holder.bidPrice.setBackgroundColor(Color.parseColor("#363481")); // Background
            holder.bidPrice.setTextColor(Color.parseColor("#ffffff"));
        }
        holder.change.setText(highLowChange.getChange());

        // When false, no listener is set during this bind.
        if(isShowChart){
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chart name depends on position alone, not on the item: position 0 sends
                    // "GOLD 1ST" and any other position "SILVER 1ST", so a row at position 2 also
                    // sends "SILVER 1ST".
                    String name="";
                    if(position==0)
                        name="GOLD 1ST";
                    else
                        name="SILVER 1ST";
                    ((HomeActivity)mContext).onGraphClick(name);
                }
            });
        }
        // High and low get "H " and "L " prefixes, e.g. "H 100" for a high of 100.
        holder.highPrice.setText("H "+highLowChange.getHigh());
        holder.lowPrice.setText("L "+highLowChange.getLow());
        return convertView;
    }

    /**
     * ViewHolder for products
     */
    public class ViewHolder
    {
        protected CTextView productName;
        protected CTextView bidPrice;
        protected CTextView change;
        protected CTextView highPrice;
        protected CTextView lowPrice;
        protected LinearLayout itemLayout;
    }
}
