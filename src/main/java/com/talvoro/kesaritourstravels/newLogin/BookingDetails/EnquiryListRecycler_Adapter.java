/*
 * Binds enquiry history items into rowlayout_enquirylist rows showing tour name, passenger total
 * and the travel date range. Each item must carry an Enquiry object, from which the total and
 * dates come; rows have no click action.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.IOUtils;

import java.util.List;

public class EnquiryListRecycler_Adapter extends RecyclerView.Adapter<EnquiryListRecycler_Adapter.RecyclerViewHolder> {

    private List<GetEnquiryHistoryItem> OrdersListReView;
    private Context context;
    private String TAG = this.getClass().getSimpleName();

    public EnquiryListRecycler_Adapter(List<GetEnquiryHistoryItem> OrdersListReView, Context context) {
        this.OrdersListReView = OrdersListReView;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.OrdersListReView.size();
    }

    /**
     * Every step sits in one try block, so an exception stops binding for that row and is only
     * printed.
     */
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {

        try {

            String tMDT1 = "", tMDT2 = "";


            // A null name is shown as an empty string so a reused row does not keep the previous
            // name.
            if (OrdersListReView.get(position).getTOURNAME() != null) {
                holder.tourName.setText("" + OrdersListReView.get(position).getTOURNAME());
            } else {
                holder.tourName.setText("");
            }

            // Shows the total with a suffix, e.g. 3 gives "3 pax". A null Enquiry throws here,
            // leaving pax and date unbound for this row.
            holder.pax.setText(OrdersListReView.get(position).getEnquiry().getTotalPax() + " pax");

            if (OrdersListReView.get(position).getEnquiry().getTravelFromDate() != null) {
                tMDT1 = OrdersListReView.get(position).getEnquiry().getTravelFromDate();
            }

            if (OrdersListReView.get(position).getEnquiry().getTravelToDate() != null) {
                tMDT2 = OrdersListReView.get(position).getEnquiry().getTravelToDate();
            }

            // tour dates
            holder.date.setText(IOUtils.parseDateFormat(tMDT1, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MMM/yyyy") + " - " + IOUtils.parseDateFormat(tMDT2, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MMM/yyyy"));



        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public EnquiryListRecycler_Adapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_enquirylist, parent, false);

        return new RecyclerViewHolder(v);
    }

    /**
     * Looks up the three text views once when the row is inflated.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tourName, date, pax;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            this.tourName = itemView.findViewById(R.id.tourName);
            this.pax = itemView.findViewById(R.id.pax);
            this.date = itemView.findViewById(R.id.date);

        }
    }
}
