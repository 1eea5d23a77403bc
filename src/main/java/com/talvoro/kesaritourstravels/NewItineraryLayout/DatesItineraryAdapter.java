/*
 * Shows each DatePojo as a card in the horizontal date strip, with its from date, to date and
 * category. Tapping a card stores its position in the static selected_position and asks
 * ItineraryDetailsActivity to fetch the itinerary for that departure's id. It then redraws every
 * card, so only the selected one shows dark red with white text. The activity also writes
 * selected_position: it sets it from the "pos" extra in onCreate and resets it to -1 in onDestroy.
 */
package com.talvoro.kesaritourstravels.NewItineraryLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;

import java.util.List;

public class DatesItineraryAdapter extends RecyclerView.Adapter<DatesItineraryAdapter.ViewHolder> {

    /**
     * Static, so the activity can set it before this adapter exists. Rows start at 0, so -1
     * highlights no card.
     */
    public static int selected_position;
    private List<DatePojo> doctorCatList;
    private Context context;

    public DatesItineraryAdapter(List<DatePojo> doctorCatList, Context context) {
        super();
        this.doctorCatList = doctorCatList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return doctorCatList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        String valid_from = doctorCatList.get(position).getValid_from();
        String id = doctorCatList.get(position).get_id();
        String valid_to = doctorCatList.get(position).getValid_to();
        String category_type = doctorCatList.get(position).getCategory_type();
        String Todate = IOUtils.parseDateFormat(valid_to, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy");
        String fromdate = IOUtils.parseDateFormat(valid_from, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy");
        // Joins the two dates and the category with single spaces and no separator between the
        // dates, for example "<from> <to> <category>".
        holder.textView.setText(fromdate + " " + Todate + " " + category_type);
        holder.maincard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_position = position;
                final String id = doctorCatList.get(position).get_id();
                // Uses the activity's static request path. It depends on onCreate having already
                // set up that activity's static views and Realm; this adapter is only built there.
                ItineraryDetailsActivity.getItineraryDetails(Constants.ItineraryResult + id);
                // Rebinding every row is what clears the old highlight. With only the tapped row
                // updated, the previously selected card would stay red.
                notifyDataSetChanged();
            }
        });

        // Both branches must set colours because holders are recycled. Otherwise a reused card
        // could keep the red background of an earlier selected row.
        if (selected_position == position) {
            holder.maincard.setBackgroundColor(context.getResources().getColor(R.color.DarkRed));
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.maincard.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.row_date_itinerary_layout, parent, false);

        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        CardView maincard;

        public ViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.dateTv);
            maincard = v.findViewById(R.id.maincard);
        }
    }
}
