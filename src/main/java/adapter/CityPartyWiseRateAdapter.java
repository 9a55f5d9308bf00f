/*
 * Backs an expandable list where each group is a company and each child is one of that company's
 * products with its rate. Group views show the company name. Child views show the product name and
 * rate, and the rate's colours come from comparing the product's flag with K.nochange, K.down and
 * K.up. The constructor copies the given companies into the adapter's own list, so later additions
 * to the caller's list do not appear, while the company objects themselves are the same instances.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.R;

import java.util.ArrayList;

import model.COMPANY;
import model.PRODUCT;

import utils.CTextView;
import utils.K;
import utils.Utility;

public class CityPartyWiseRateAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private ArrayList<COMPANY> partyList;

    public CityPartyWiseRateAdapter(Context mContext, ArrayList<COMPANY> partyList) {
        this.mContext = mContext;
        // Shallow copy: the list is new but its elements are the caller's objects.
        this.partyList = new ArrayList<COMPANY>();
        this.partyList.addAll(partyList);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group index picks the company, then the child index picks within its product list.
        return partyList.get(groupPosition).getProductList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child ID is only the index within its group, so children in different groups share
        // IDs.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final PRODUCT product = (PRODUCT) getChild(groupPosition, childPosition);

            // A row is inflated only when no recycled one is supplied; no holder is kept, so the
            // views below are looked up on every bind.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_products_child, parent, false);
            }

            CTextView txtProductName = convertView.findViewById(R.id.txtProductName);
            // Selection is what lets a TextView scroll its text as a marquee; it only has an
            // effect if the layout sets marquee ellipsizing.
            txtProductName.setSelected(true);
            // Appending an empty string makes the value a String, so a null name shows as "null".
            txtProductName.setText(product.getScriptName()+"");

            // Logs each product's name and flag every time its row is bound.
            Utility.log("FLAG :"+product.getScriptName()+" - "+product.getFlag());

            TextView txtProductPrice = convertView.findViewById(R.id.txtProductPrice);
            txtProductPrice.setSelected(true);
            txtProductPrice.setText(product.getRate());

        // Comparison ignores case; a flag matching none of the three leaves the colours the view
        // already had, which for a recycled row are its previous product's.
        if (product.getFlag().equalsIgnoreCase(K.nochange)) {
            // Unchanged rate: white background with black text.
            txtProductPrice.setBackgroundColor(Color.parseColor("#ffffff")); // Background
            txtProductPrice.setTextColor(Color.parseColor("#000000"));
        } else if (product.getFlag().equalsIgnoreCase(K.down)) {
            // Down rate: red background with white text.
            txtProductPrice.setBackgroundColor(Color.parseColor("#D33732")); // Background
            txtProductPrice.setTextColor(Color.parseColor("#ffffff"));
        } else if (product.getFlag().equalsIgnoreCase(K.up)) {
            // Up rate: dark blue background with white text.
            txtProductPrice.setBackgroundColor(Color.parseColor("#091372")); // Background
            txtProductPrice.setTextColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is its company's product count.
        return partyList.get(groupPosition).getProductList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return partyList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return partyList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A fresh holder is built each call and never stored as a tag; it only groups the views
        // looked up below.
        ViewHolder holder = new ViewHolder();
        final COMPANY party = (COMPANY) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_party_parent, parent, false);
        }
        // Recorded on the holder but not read anywhere else in this adapter.
        holder.groupPosition = groupPosition;
        holder.companyName = convertView.findViewById(R.id.txtCompanyName);
        holder.companyLayout = convertView.findViewById(R.id.relativeCompany);

        holder.companyName.setText(party.getCompanyName());

        // Setting a listener makes the view clickable, so taps on the name or the layout are taken
        // by these empty handlers instead of reaching the list as a group click.
        holder.companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.companyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets child rows be selected and clicked.
        return true;
    }

    class ViewHolder {
        CTextView companyName;
        int groupPosition;
        RelativeLayout companyLayout;

    }

}
