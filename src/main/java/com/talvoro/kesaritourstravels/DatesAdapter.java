/*
 * Fills a RecyclerView with one card per departure of a single tour. Every value comes from
 * tours.get(0), whose lists are indexed by adapter position, and getItemCount takes the row count
 * from its departure dates. So every other per-departure list (prices, discounts, currencies,
 * regions, fin types, offers, days, tour codes and the rest) must be at least as long as the dates
 * list and in the same order. Each bind resets a recycled card and then fills it. Tapping the card
 * opens TourPrice, and Book Now opens BookingFromActivity with the zone, the category and this
 * departure's row from tourJson.
 */
package com.talvoro.kesaritourstravels;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.BookingFrom.BookingFromActivity;
import com.talvoro.kesaritourstravels.model.TourItem;
import com.talvoro.kesaritourstravels.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DatesAdapter extends RecyclerView.Adapter<DatesAdapter.DatesViewHolder> {
    private List<TourItem> tours;
    private String tourType;
    Context context;
    /**
     * datePattern, rawDate and displayDate are shared by all rows. Each bind overwrites them, so
     * afterwards they hold the last bound row's values, not any particular card's.
     */
    private String datePattern = "";
    private String rawDate = "";
    String displayDate;
    /**
     * The departures' TOURMAS0 rows as Gson wrote their JSONArray, the tour's zone and its
     * category, which the booking form of a departure reads.
     */
    private String tourJson, tmZone, tourCategory;
    /**
     * Keeps the list and the strings by reference, and tourCode, agentCode and agentPwd land in
     * tourJson, tmZone and tourCategory in that order. The tours list needs at least one element,
     * since getItemCount and every bind read tours.get(0).
     */
    public DatesAdapter(List<TourItem> tours, int bookingId, String tourType, String tourCode, String agentCode, String agentPwd,Context context) {
        GregorianCalendar calendar = new GregorianCalendar();
        this.tours = tours;
        this.tourType = tourType;
        this.context=context;
        this.tourJson = tourCode;
        this.tmZone = agentCode;
        this.tourCategory = agentPwd;
    }

    /**
     * Holds a card's views, looked up once per inflated card and reused across binds. cost and
     * priceFormat are scratch values that the price code rewrites on each bind.
     */
    public static class DatesViewHolder extends RecyclerView.ViewHolder {
        TextView txtDepDate;
        TextView txtPrice;
        TextView price2;
        TextView txtRegion;
        TextView days;
        String cost;
        DecimalFormat priceFormat;
        TextView bonanzaCost;
        TextView offer;
        TextView LMDOffers;
        TextView seatStatus;
        CardView itemCard;
        ImageView flight;
        Button bookNow;

        public DatesViewHolder(View itemView) {
            super(itemView);
            txtDepDate = itemView.findViewById(R.id.txtDepDate);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtRegion = itemView.findViewById(R.id.txtRegion);
            bonanzaCost = itemView.findViewById(R.id.bonanzaCost);
            offer = itemView.findViewById(R.id.offer);
            bookNow = itemView.findViewById(R.id.bookNowBTN);
            LMDOffers = itemView.findViewById(R.id.LMD_Offers);
            seatStatus = itemView.findViewById(R.id.seatStatus);
            flight = itemView.findViewById(R.id.flight);
            ImageView back_arrow= itemView.findViewById(R.id.back_arrow_dates);
            price2=itemView.findViewById(R.id.txtPrice2);
            days=itemView.findViewById(R.id.days);
            itemCard = itemView.findViewById(R.id.subItemCard_view);




        }
    }

    @Override
    public DatesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself, while parent
        // still supplies the layout params for the card's root.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dates_cardlayout, parent, false);
        return new DatesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DatesViewHolder holder, final int position) {
        // Any exception in here (an index out of range, a null value, a bad number or date) stops
        // filling the rest of the row. The fields not yet reached stay blank or hidden, while the
        // click listener below is still attached.
        holder.txtDepDate.setText("");
        holder.txtPrice.setText("");
        holder.price2.setText("");
        holder.txtRegion.setText("");
        holder.days.setText("");
        // The four optional labels start hidden and are shown below only when their value is
        // present. Without this reset, a recycled card would keep the previous departure's labels.
        holder.bonanzaCost.setVisibility(View.GONE);
        holder.offer.setVisibility(View.GONE);
        holder.seatStatus.setVisibility(View.GONE);
        holder.LMDOffers.setVisibility(View.GONE);
        try {
            tours.get(0).getCountries();
            String date = tours.get(0).getDepartureDates().get(position);

            // A null or empty date leaves txtDepDate blank.
            if (date != null && !date.isEmpty()) {
                rawDate = date;
                datePattern = "yyyy-MMM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
                // The source is parsed as yyyy-MM-dd'T'HH:mm:ss and shown as dd-MMM-yyyy, both in
                // the default time zone, so the day does not shift. parse(String) ignores any text
                // after the seconds, such as fractional seconds, while a shorter string throws
                // ParseException. MMM uses the default locale's month abbreviations.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date result = null;
                result = formatter.parse(rawDate);
                formatter = new SimpleDateFormat("dd-MMM-yyyy");
                displayDate = formatter.format(result);
                holder.txtDepDate.setText(
                       displayDate);
            }

            // A recycled row may hold the strike-through of a priced row; only a price is struck.
            holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if (tours.get(0).getPrices().get(position) != null) {
                if (!tours.get(0).getPrices().get(position).isEmpty()) {
                    // The net price is the list price minus the discount at the same position, for
                    // example "45000" - "5000" = 40000, which priceFormat turns into "40,000". A
                    // missing or non-numeric discount throws NumberFormatException here.
                    int val= Integer.parseInt(tours.get(0).getPrices().get(position))- Integer.parseInt(tours.get(0).getDiscounts().get(position));
                    holder.cost=String.valueOf(val);
                    String currency=tours.get(0).getCurrencies().get(position);
                    MyLog.d("currency_EFFV",currency);
                    holder.priceFormat=new DecimalFormat("##,##,###");
                    holder.cost=holder.priceFormat.format(val);
                    MyLog.d("holder.cost",holder.cost.toString());
                    holder.txtPrice.setText(tours.get(0).getCurrencySymbol() + " "+    holder.priceFormat.format(Integer.parseInt(tours.get(0).getPrices().get(position))));
                    // The list price is struck through; the discounted price shows beside it.
                    holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);

                    // The branch below sets txtPrice again from the raw price string, so the
                    // struck list price shows unformatted, for example the Rs text plus " 45000*",
                    // while price2 gets the formatted net price. Any currency other than USD, in
                    // any letter case, takes the Rs text. In the USD branch, no space separates
                    // the symbol text from the list price.
                    String Cost;
                    if(currency.equalsIgnoreCase("USD")){
                        Cost= context.getString(R.string.us) + " "+ holder.cost+"*";
                        holder.price2.setText(Cost);
                        String p1= context.getString(R.string.us) +tours.get(0).getPrices().get(position) +"*";
                        holder.txtPrice.setText(p1);
                    }else {
                        Cost= context.getString(R.string.Rs) + " "+ holder.cost+"*";
                        holder.price2.setText(Cost);
                        String p1= context.getString(R.string.Rs) +" "+tours.get(0).getPrices().get(position) +"*";
                        holder.txtPrice.setText(p1);
                    }
                    MyLog.d("RUPPE",Cost.toString());
                    MyLog.d("TxtPrice", tours.get(0).getPrices().get(position).toString());
                    MyLog.d("currency_currency",currency);
                }
                else {
                    // An empty price shows "Not Available" without strike-through, since the flag
                    // was cleared above, and it leaves price2 blank.
                    holder.txtPrice.setText("Not Available");
                }
            } else {
                // A null price is treated the same as an empty one.
                holder.txtPrice.setText("Not Available");
            }
            if (tours.get(0).getRegions().get(position) != null) {
                // A null region leaves the region text blank.
                String region=tours.get(0).getRegions().get(position).toString();

                // keep only the part before the first '-'
                if(region.indexOf('-')>-1){
                    // For example, "North-2" becomes "North", and a region that starts with '-'
                    // becomes empty.
                    region=region.substring(0,region.indexOf('-'));
                }

                Log.i("departurelistss", tours.get(0).getRegions().get(position).toString());
                holder.txtRegion.setText(region);
            }
            // holder.flight is not reset at the top, so with a null fin type it keeps the previous
            // row's visibility unless the tourType check below sets it. Only the exact,
            // case-sensitive "A2A" shows the icon; any other value makes it INVISIBLE, which keeps
            // its space in the layout.
            if(tours.get(0).getFinTypes().get(position) != null){
                MyLog.d("Fin......",tours.get(0).getFinTypes().get(position).toString());
                if(tours.get(0).getFinTypes().get(position).equals("A2A")){
                    holder.flight.setVisibility(View.VISIBLE);
                }
                else{
                    holder.flight.setVisibility(View.INVISIBLE);
                }
            }
            // For tourType "I" the icon shows whatever the fin type is. A null tourType throws
            // here, so the labels below stay hidden.
            if (tourType.equals("I")) {
                holder.flight.setVisibility(View.VISIBLE);
            }

            if (tours.get(0).getBonanzaCosts().get(position) != null) {
                if (!tours.get(0).getBonanzaCosts().get(position).isEmpty()) {
                    // A bonanza cost such as "2500" shows as "Bonanza " plus the Rs text and
                    // "2,500". It always uses the Rs text, whatever the row's currency, and a
                    // non-numeric value ends the filling here.
                    int b= Integer.parseInt(tours.get(0).getBonanzaCosts().get(position));

                    holder.priceFormat=new DecimalFormat("##,##,###");
                    String bonanza=holder.priceFormat.format(b);

                    holder.bonanzaCost.setText("Bonanza " + context.getResources().getString(R.string.Rs) + " "  +  bonanza);
                    holder.bonanzaCost.setVisibility(View.VISIBLE);
                } else {
                    holder.bonanzaCost.setVisibility(View.GONE);

                    holder.bonanzaCost.setText("");
                }
            } else {
                holder.bonanzaCost.setVisibility(View.GONE);

                holder.bonanzaCost.setText("");
            }
            if (tours.get(0).getOffers().get(position) != null) {
                // Offers and seat statuses are shown as their raw text, and both empty and null
                // hide the label.
                if (!tours.get(0).getOffers().get(position).isEmpty()) {
                    String c= String.valueOf(tours.get(0).getOffers().get(position));
                    holder.offer.setText(c);
                    holder.offer.setVisibility(View.VISIBLE);
                } else {
                    holder.offer.setVisibility(View.GONE);

                    holder.offer.setText("");
                }
            } else {
                holder.offer.setVisibility(View.GONE);
                holder.offer.setText("");
            }

            if (tours.get(0).getSeatStatuses().get(position) != null) {
                if (!tours.get(0).getSeatStatuses().get(position).isEmpty()) {
                    String s= String.valueOf(tours.get(0).getSeatStatuses().get(position));
                    holder.seatStatus.setText(s);
                    holder.seatStatus.setVisibility(View.VISIBLE);
                } else {
                    holder.seatStatus.setVisibility(View.GONE);
                    holder.seatStatus.setText("");
                }
            } else {
                holder.seatStatus.setVisibility(View.GONE);
                holder.seatStatus.setText("");
            }
            if (tours.get(0).getLmdOffers().get(position) != null) {
                if (!tours.get(0).getLmdOffers().get(position).isEmpty()) {
                    // Only the exact string "0" hides a present LMD value, so "00" or "0.0" would
                    // still show. The value is appended unformatted, with no space after the Rs
                    // text.
                    if (!tours.get(0).getLmdOffers().get(position).equalsIgnoreCase("0")) {
                        holder.LMDOffers.setText("LMD " + context.getResources().getString(R.string.Rs) +  tours.get(0).getLmdOffers().get(position));
                        holder.LMDOffers.setVisibility(View.VISIBLE);
                    } else {
                        holder.LMDOffers.setText("");
                        holder.LMDOffers.setVisibility(View.GONE);
                    }
                } else {
                    holder.LMDOffers.setText("");
                    holder.LMDOffers.setVisibility(View.GONE);
                }
            } else {
                holder.LMDOffers.setText("");
                holder.LMDOffers.setVisibility(View.GONE);
            }
            // Nights are days minus one, so "7" gives "6N/7D". A null or non-numeric days value
            // throws, and because this is the last step, only this text is left blank.
            holder.days.setText( (Integer.parseInt(tours.get(0).getDays().get(position))-1)+"N"+"/"+tours.get(0).getDays().get(position)+"D");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These listeners sit outside the try, so both are set even when filling failed. Each bind
        // replaces the card's previous listener, and the captured position and the lists are read
        // at tap time. TourPrice gets empty CountryName and TourName values, with Pos set to the
        // adapter position.
        holder.itemCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,TourPrice.class);
                intent.putExtra("TourCode", tours.get(0).getTourCodes().get(position));
                intent.putExtra("CountryName","");
                intent.putExtra("TourId", tours.get(0).getTourId());
                intent.putExtra("TourName", "");
                intent.putExtra("Pos", position);
                intent.putExtra("Fin", tours.get(0).getFinTypes().get(position).toString());
                v.getContext().startActivity(intent);
            }
        });
        holder.bookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookingFromActivity.class);
                intent.putExtra("tourTMTCD", tours.get(0).getTourCodes().get(position));
                intent.putExtra("TmZone", tmZone);
                intent.putExtra("tourname", tours.get(0).getTourName());
                intent.putExtra("TourType", tourCategory);
                // tourJson is parsed on each tap, and its "values" array is indexed by the adapter
                // position, so it must list departures in the same order as the dates. On a
                // JSONException, such as a missing "values" key or an array that is too short, the
                // extra is left out and the activity still starts.
                try {
                    // this departure's row: {"nameValuePairs":{...}}
                    intent.putExtra("TOURMAS0Data", new JSONObject(tourJson).getJSONArray("values").getJSONObject(position).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {

        // The row count is the number of departure dates of the first tour; no other tour in the
        // list is read.
        return tours.get(0).getDepartureDates().size();
    }

}
