/*
 * Builds a two-level list from cityList: each group row shows a ProductWistCity's name, and each
 * child row shows a company name from that city's getProductWistCompanies() list. Counts and
 * lookups all read cityList directly, so the list the caller passes in is the one displayed. A tap
 * on a child row casts the host activity to ProductDetailActivity and hands it the company name,
 * so the adapter must be hosted by that activity or the cast throws ClassCastException.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.ProductDetailActivity;
import com.fenratia.R;

import java.util.ArrayList;

import model.ProductWistCity;
import model.ProductWistCompany;

import utils.CTextView;

/**
 * Expandable list with one group per city and one child per company dealing the product; tapping
 * a company opens its detail through ProductDetailActivity.setOnPartyClick.
 */
public class ProductWisePartyAdapter extends BaseExpandableListAdapter {

    private Activity mActivity;
    /**
     * The list is kept by reference, not copied, so what the caller puts in it is what the adapter
     * reads on the next redraw.
     */
    private ArrayList<ProductWistCity> cityList;

    public ProductWisePartyAdapter(Activity mActivity, ArrayList<ProductWistCity> cityList) {
        this.mActivity = mActivity;
        this.cityList = cityList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the group first, then the child inside it; both positions must be in range or
        // ArrayList.get throws IndexOutOfBoundsException.
        return cityList.get(groupPosition).getProductWistCompanies().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position inside the group, so the second company of every city gets
        // id 1.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Final so the click listener below can capture this row's company.
        final ProductWistCompany company = (ProductWistCompany) getChild(groupPosition, childPosition);
        // A recycled row is reused as is; only a fresh row is inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_products_child, parent, false);
        }
        CTextView txtProductName = convertView.findViewById(R.id.txtProductName);
        // Concatenating with "" turns a null company name into the text "null" instead of
        // throwing.
        txtProductName.setText(company.getCompanyName() + "");
        TextView txtProductPrice = convertView.findViewById(R.id.txtProductPrice);
        // Cleared on every bind so a recycled row never keeps an old price.
        txtProductPrice.setText("");
        // The listener is replaced on every bind, so a recycled row always opens the company it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductDetailActivity) mActivity).setOnPartyClick(company.getCompanyName());
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each city's company list must be non-null, or this count throws NullPointerException.
        return cityList.get(groupPosition).getProductWistCompanies().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cityList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return cityList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ProductWistCity city = (ProductWistCity) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_party_parent, parent, false);
        }
        CTextView txtCompanyName = convertView.findViewById(R.id.txtCompanyName);
        // This view shows the city name even though its id says company.
        txtCompanyName.setText(city.getCity());
        // An empty listener keeps a tap on the city from collapsing its companies.
        RelativeLayout relativeCompany = convertView.findViewById(R.id.relativeCompany);
        relativeCompany.setOnClickListener(new View.OnClickListener() {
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
        return true;
    }
}
