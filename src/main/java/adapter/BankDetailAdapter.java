/*
 * Feeds a list view with one row per bank detail record, each row showing seven labelled text
 * fields. getView inflates the row layout only when no recycled view is offered. For a new row it
 * fills a ViewHolder through initView and stores it as the view's tag; on reuse it reads that
 * holder back from the tag. The holder field is shared state between getView and initView, so
 * initView must run only after getView has assigned a fresh holder.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenratia.R;

import java.util.ArrayList;

import model.BankDetailModel;

import utils.CTextView;

public class BankDetailAdapter extends BaseAdapter {
    /**
     * Created once in the constructor from the activity and reused for every inflated row.
     */
    private LayoutInflater inflater;
    private Activity mActivity;
    private ViewHolder holder;
    /**
     * The constructor replaces this with the caller's list, so the adapter reads the caller's list
     * directly and changes to it show on the next refresh.
     */
    private ArrayList<BankDetailModel> bankDetailModels=new ArrayList<>();
    public BankDetailAdapter(Activity mActivity, ArrayList<BankDetailModel> bankDetailModels) {
        this.mActivity = mActivity;
        this.bankDetailModels = bankDetailModels;
        inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Mapped UI elements to the code objects.
     */
    private void initView(View v)
    {
        // Writes into the holder field, which getView sets just before calling this method.
        holder.companyName = v.findViewById(R.id.txtCompanyName);
        holder.bankName = v.findViewById(R.id.txtBankName);
        holder.nameInBank = v.findViewById(R.id.txtNameInBank);
        holder.branchName = v.findViewById(R.id.txtBranchName);
        holder.accountNumber = v.findViewById(R.id.txtAccountNumber);
        holder.ifscCode = v.findViewById(R.id.txtIFSCCode);
        holder.note = v.findViewById(R.id.txtNote);
    }

    @Override
    public int getCount() {
        return bankDetailModels.size();
    }

    @Override
    public Object getItem(int position) {
        return bankDetailModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row ID, so IDs follow list order rather than the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call; for a recycled view it is replaced by the tagged one
        // below.
        holder = new ViewHolder();
        if (convertView == null) {
            // With no parent passed, the row root's layout parameters are not applied against the
            // list.
            convertView = inflater.inflate(R.layout.item_bank_detail, null);
            initView(convertView);
            // The tag lets a recycled row skip the findViewById lookups in initView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BankDetailModel bankDetailModel = bankDetailModels.get(position);

        // Each field gets a fixed label prefix; string concatenation turns a null getter result
        // into text, e.g. "Note: null".
        holder.companyName.setText("Company Name: "+bankDetailModel.getCompanyname());
        holder.bankName.setText("Name: "+bankDetailModel.getBankname());
        holder.nameInBank.setText("Name In Bank: "+bankDetailModel.getNameinbank());
        holder.branchName.setText("Branch: "+bankDetailModel.getBranchname());
        holder.accountNumber.setText("Account Number: "+bankDetailModel.getAccountno());
        holder.ifscCode.setText("IFSC Code: "+bankDetailModel.getIfsccode());
        holder.note.setText("Note: "+bankDetailModel.getNote());

        return convertView;
    }

    /**
     * ViewHolder for Bank detail
     */
    public class ViewHolder
    {
        protected CTextView companyName;
        protected CTextView bankName;
        protected CTextView nameInBank;
        protected CTextView branchName;
        protected CTextView accountNumber;
        protected CTextView ifscCode;
        protected CTextView note;
    }
}
