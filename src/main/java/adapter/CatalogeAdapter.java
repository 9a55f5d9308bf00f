/*
 * Shows catalog entries in a list, each row an image loaded by Picasso with a serial number
 * caption. getView sets the shared holder field, initView fills it for new rows, and the holder is
 * kept in the view tag for reuse. Tapping a row's image starts the full-screen catalog activity.
 * The whole list and the tapped position go with it as intent extras, so the pager there can open
 * at that entry.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenratia.CatalogFullScreenActivity;
import com.fenratia.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.Cataloge;

import utils.CTextView;
import utils.K;

public class CatalogeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity mActivity;
    private ViewHolder holder;
    /**
     * Replaced by the caller's list in the constructor, so the adapter and the caller share one
     * list.
     */
    private ArrayList<Cataloge> catalogList=new ArrayList<>();

    public CatalogeAdapter(Activity mActivity, ArrayList<Cataloge> catalogList) {
        this.mActivity = mActivity;
        this.catalogList = catalogList;
        inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Mapped UI elements to the code objects.
     */
    private void initView(View v)
    {
        // Fills the holder field, which getView assigns right before this call.
        holder.image = v.findViewById(R.id.ivCataloge);
        holder.serialNo = v.findViewById(R.id.txtSerialNo);
    }

    @Override
    public int getCount() {
        return catalogList.size();
    }

    @Override
    public Object getItem(int position) {
        return catalogList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Overwritten by the tagged holder when a recycled view is passed in.
        holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_catalog, null);
            initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Cataloge cataloge=catalogList.get(position);
        Picasso.with(mActivity).load(cataloge.getImageUrl()).into(holder.image);
        // The listener is set again on every bind, so a recycled image opens at its current
        // position, not the one it was first shown for.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mActivity,CatalogFullScreenActivity.class);
                // An ArrayList passed here uses the Serializable overload of putExtra, so each
                // Cataloge in it must be serializable.
                intent.putExtra(K.CatalogList,catalogList);
                // Index the full-screen pager is given to start on.
                intent.putExtra(K.CURRENT_PAGE,position);
                mActivity.startActivity(intent);
            }
        });
        // Caption with a fixed prefix, e.g. a serial number 5 shows as "Sr.No.: 5".
        holder.serialNo.setText("Sr.No.: "+cataloge.getSrNo());

        return convertView;
    }

    /**
     * ViewHolder for catalog
     */
    public class ViewHolder
    {
        protected ImageView image;
        protected CTextView serialNo;
    }
}
