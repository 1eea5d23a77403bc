/*
 * Shows a reservation's hotel stays as a scrolling list of cards, one per HotelList entry. The
 * constructor copies the given list twice: one copy drives the row count and every bind, and
 * getDataSet returns the other. setDataSet later points both fields at one new list and redraws.
 * onCreateViewHolder inflates a card, and its holder looks up the card's views once.
 * onBindViewHolder then fills those views from the entry at the row's position, reformats the
 * check-in and check-out times, and wires the share button to send the hotel's address as plain
 * text.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo.Hotel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotelList_RecyclerViewAdapter extends RecyclerView.Adapter<HotelList_RecyclerViewAdapter.RecyclerViewHolder> {

    /**
     * Backs getItemCount and every bind, and starts as its own copy of the list passed to the
     * constructor.
     */
    private List<HotelList> TourModelListReView;
    /**
     * Returned by getDataSet. It is a separate list from TourModelListReView after construction,
     * and the same list after setDataSet.
     */
    private ArrayList<HotelList> items;
    private Context myContext;

    public HotelList_RecyclerViewAdapter(List<HotelList> tourModelList_re_view, Context context) {
        this.TourModelListReView = new ArrayList(tourModelList_re_view);
        this.myContext = context;
        this.items = new ArrayList(tourModelList_re_view);
    }

    public ArrayList<HotelList> getDataSet() {
        return this.items;
    }

    public int getItemCount() {
        return this.TourModelListReView.size();
    }

    /**
     * An exception thrown at any step is caught at the end and logged, so the row keeps whatever
     * was set before the failing step. The share listener captures i, so a click reads the entry
     * at the position the row had when it was bound.
     */
    public void onBindViewHolder(RecyclerViewHolder holder, final int i) {
        String checkin = "";
        String CheckOut = "";
        try {
            holder.nights.setText(((HotelList) this.TourModelListReView.get(i)).getF_NIGHTS());

            holder.hotelName.setText(((HotelList) this.TourModelListReView.get(i)).getF_NAME());

            holder.placeTxt.setText(((HotelList) this.TourModelListReView.get(i)).getF_PLACE());

            holder.state.setText(((HotelList) this.TourModelListReView.get(i)).getF_STATE());

            holder.supp_no.setText(((HotelList) this.TourModelListReView.get(i)).getF_SUPPNO());

            holder.trans_no.setText(((HotelList) this.TourModelListReView.get(i)).getF_TRANNO());

            String check_in = ((HotelList) this.TourModelListReView.get(i)).getF_CHKIN();
            String check_out = ((HotelList) this.TourModelListReView.get(i)).getF_CHKOUT();

            // Both formats use the default time zone and locale, so the time is only re-printed,
            // not shifted. The 24-hour HH field becomes a 12-hour hh field with an AM/PM marker,
            // so hour 14 shows as 02 PM. parse reads from the start of the string and may leave
            // trailing text unread.
            DateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            DateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a");

            // A null value, or one that does not match oldFormat, leaves the view empty and the
            // rest of the row is still bound.
            if (check_in != null && !check_in.equalsIgnoreCase("")) {
                try {
                    Date oDate = oldFormat.parse(check_in);
                    checkin = newFormat.format(oDate);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
                holder.checkin.setText(checkin);
            } else {
                holder.checkin.setText(checkin);
            }

            if (check_out != null && !check_out.equalsIgnoreCase("")) {
                try {
                    Date Date = oldFormat.parse(check_out);
                    CheckOut = newFormat.format(Date);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
                holder.checkout.setText(CheckOut);
            } else {
                holder.checkout.setText(CheckOut);
            }

            holder.rooms.setText(((HotelList) this.TourModelListReView.get(i)).getF_ROOMA());

            // String concatenation prints a null address line as the text null, and the comma is
            // added even when a part is empty.
            holder.addressTxt.setText(TourModelListReView.get(i).getF_ADD1() + "," + TourModelListReView.get(i).getF_ADD2());

            holder.pin.setText(TourModelListReView.get(i).getF_PIN());

            holder.countryTxt.setText(TourModelListReView.get(i).getF_COUNTRY());

            holder.mobilenoTxt.setText(TourModelListReView.get(i).getF_MOBILE());

            holder.telTxt.setText(TourModelListReView.get(i).getF_TEL());

            holder.faxTxt.setText(TourModelListReView.get(i).getF_FAX());

            holder.emailTxt.setText(TourModelListReView.get(i).getF_EMAIL());

            holder.websiteTxt.setText(TourModelListReView.get(i).getF_WEBSITE());


            holder.share.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Joins name, three address lines, place, pin, state and country with commas.
                    // The third address line is shared here but is not shown in the row.
                    final String text = TourModelListReView.get(i).getF_NAME() + "," + TourModelListReView.get(i).getF_ADD1() + "," + TourModelListReView.get(i).getF_ADD2() + "," + TourModelListReView.get(i).getF_ADD3() + "," + TourModelListReView.get(i).getF_PLACE() + "," + TourModelListReView.get(i).getF_PIN() + "," + TourModelListReView.get(i).getF_STATE() + "," + TourModelListReView.get(i).getF_COUNTRY();

                    Context context = v.getContext();
                    Intent Shareintent = new Intent();
                    Shareintent.setAction(android.content.Intent.ACTION_SEND);
                    Shareintent.setType("text/plain");
                    Shareintent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hotel Address");
                    Shareintent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                    // The chooser is started from the clicked view's context, not from the one
                    // stored in myContext.
                    context.startActivity(Intent.createChooser(Shareintent, "Choose sharing method"));
                }
            });

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout's parameters are resolved against it.
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hotellist_layout, parent, false));
    }

    /**
     * Stores the given list without copying it, so later changes the caller makes to that list
     * appear at the next redraw. notifyDataSetChanged rebinds every visible row.
     */
    public void setDataSet(ArrayList<HotelList> newItems){
        this.items = newItems;
        this.TourModelListReView = newItems;
        notifyDataSetChanged();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView nights, hotelName, state, placeTxt, checkin, checkout,
                supp_no, trans_no, rooms, addressTxt, pin, countryTxt, mobilenoTxt, emailTxt, websiteTxt, faxTxt, telTxt;
        Button share;

        /**
         * Looks each view up once per inflated card, so binding does no searching.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);

            this.nights = itemView.findViewById(R.id.nights);
            this.hotelName = itemView.findViewById(R.id.hotelName);
            this.placeTxt = itemView.findViewById(R.id.placeTxt);
            this.state = itemView.findViewById(R.id.state);
            this.checkin = itemView.findViewById(R.id.checkin);
            this.checkout = itemView.findViewById(R.id.checkout);
            this.supp_no = itemView.findViewById(R.id.supp_no);
            this.trans_no = itemView.findViewById(R.id.trans_no);
            this.rooms = itemView.findViewById(R.id.rooms);
            this.addressTxt = itemView.findViewById(R.id.addressTxt);
            this.pin = itemView.findViewById(R.id.pin);
            this.countryTxt = itemView.findViewById(R.id.countryTxt);
            this.mobilenoTxt = itemView.findViewById(R.id.mobilenoTxt);
            this.telTxt = itemView.findViewById(R.id.telTxt);
            this.faxTxt = itemView.findViewById(R.id.faxTxt);
            this.emailTxt = itemView.findViewById(R.id.emailTxt);
            this.websiteTxt = itemView.findViewById(R.id.websiteTxt);
            this.share = itemView.findViewById(R.id.share);
        }
    }
}
