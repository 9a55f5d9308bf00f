/*
 * Drives a RecyclerView that shows notification texts with their dates. Each holder looks up its
 * two text views once at creation, and onBindViewHolder fills them from the item at that position.
 * A null list is counted as empty by getItemCount, so no binding is requested for it.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.R;

import java.util.List;

import model.PartyNotificationDetailsA;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    View inflatedView;
    /**
     * The caller's list, read directly without copying.
     */
    private List<PartyNotificationDetailsA> partyNotificationDetailsAs;
    private Activity mActivity;

    public NotificationAdapter(Activity mActivity, List<PartyNotificationDetailsA> partyNotificationDetailsAs) {
        this.mActivity = mActivity;
        this.partyNotificationDetailsAs = partyNotificationDetailsAs;
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of zero instead of failing.
        if (partyNotificationDetailsAs != null)
            return partyNotificationDetailsAs.size();
        else
            return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder holder, int i) {
        PartyNotificationDetailsA item = partyNotificationDetailsAs.get(i);
        // Prefixing an empty string makes the value a String, so a null notification or date shows
        // as "null".
        holder.tvNotifications.setText("" + item.getNotification());
        holder.tvDate.setText("" + item.getDate());
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notifications, parent, false);
        return new ViewHolder(inflatedView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNotifications, tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNotifications = itemView.findViewById(R.id.tvNotifications);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
