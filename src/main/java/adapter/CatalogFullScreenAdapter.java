/*
 * Supplies the pages of a swipeable full-screen catalog viewer, one zoomable image per catalog
 * entry. instantiateItem inflates a page, loads the entry's image URL into it with Picasso,
 * attaches it to the container and returns the page view itself as the key object.
 * isViewFromObject and destroyItem both depend on that key being the view. The close button on
 * each page finishes the hosting activity.
 */
package adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenratia.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.Cataloge;

import utils.TouchImageView;

public class CatalogFullScreenAdapter extends PagerAdapter {

    private Activity mActivity;
    /**
     * Replaced by the caller's list in the constructor; the pager reads that list directly.
     */
    private ArrayList<Cataloge> catalogeArrayList=new ArrayList<>();

    public CatalogFullScreenAdapter(Activity mActivity, ArrayList<Cataloge> catalogeArrayList) {
        this.mActivity = mActivity;
        this.catalogeArrayList = catalogeArrayList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return catalogeArrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the inflated view as the page key.
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // below.
        View view=LayoutInflater.from(mActivity).inflate(R.layout.item_catelog_full_screen,container,false);
        TouchImageView ivZoomImage=view.findViewById(R.id.ivZoomImage);
        // Limits zoom to four times the image's fitted size.
        ivZoomImage.setMaxZoom(4f);
        Picasso.with(mActivity).load(catalogeArrayList.get(position).getImageUrl()).into(ivZoomImage);
        ImageButton ibClose=view.findViewById(R.id.ibClose);
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole viewer activity, not just this page.
                mActivity.finish();
            }
        });
        container.addView(view);
        return view;
    }


    /**
     * Left empty, and saveState returns null, so the adapter keeps no state across a restore.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
