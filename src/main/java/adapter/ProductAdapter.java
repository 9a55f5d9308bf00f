/*
 * Lists company products, each row showing a name, a wastage text and an image loaded by Picasso.
 * getView sets the shared holder field, initView fills it for new rows, and the holder rides on
 * the view tag for reuse. Tapping the image or the name writes a navigation flag and the product
 * ID through SharedPreferenceUtil and then starts CatalogActivity. The product is passed only
 * through those stored values; the intent carries no extras.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenratia.CatalogActivity;
import com.fenratia.HomeActivity;
import com.fenratia.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.COMPANYPRODUCT;

import storage.SharedPreferenceUtil;

import utils.CTextView;
import utils.K;
import utils.RoundedImageView;

public class ProductAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private ViewHolder holder;
    /**
     * Replaced by the caller's list in the constructor, so both share the same list.
     */
    private ArrayList<COMPANYPRODUCT> productList=new ArrayList<COMPANYPRODUCT>();
    public ProductAdapter(Activity mActivity, ArrayList<COMPANYPRODUCT> productList) {
        this.mContext = mActivity;
        this.productList = productList;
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
        holder.productDetails = v.findViewById(R.id.txtProductDETAILS);
        holder.productImage = v.findViewById(R.id.ivProduct);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Replaced by the tagged holder when a recycled view is passed in.
        holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_company_product, null);
            initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final COMPANYPRODUCT product=productList.get(position);
        holder.productName.setText(product.getProductName());
        // The details line is filled with the product's wastage value.
        holder.productDetails.setText(product.getWastage());
        // The image is fetched from the product's URL into the row's image view.
        Picasso.with(mContext).load(product.getImageUrl()).into(holder.productImage);
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are written before startActivity is called, so they are stored
                // before the catalog screen is launched.
                SharedPreferenceUtil.putValue(K.isNavigateToCatalogue, true);
                SharedPreferenceUtil.putValue(K.productid, product.getProductId());
                mContext.startActivity(new Intent(mContext, CatalogActivity.class));
            }
        });
        // Repeats the image tap's action so the name is a second target; both listeners use the
        // final product captured for this bind.
        holder.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferenceUtil.putValue(K.isNavigateToCatalogue, true);
                SharedPreferenceUtil.putValue(K.productid, product.getProductId());
                mContext.startActivity(new Intent(mContext, CatalogActivity.class));
            }
        });

        return convertView;
    }

    /**
     * ViewHolder for products
     */
    public class ViewHolder
    {
        protected CTextView productName;
        protected CTextView productDetails;
        protected RoundedImageView productImage;
    }
}
