/*
 * Binds booking rows, one DataItem per row, into rowlayout_bookinglist views. A row whose nested
 * TOURMAS0 object is present shows name, code, day count, formatted cost, departure and return
 * dates and an image, and opens BookedTourInfoActivity when tapped. A row without it shows "-"
 * everywhere and has no click action. Because RecyclerView reuses holders, both branches reset
 * every view so no value from an earlier row stays visible.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivity;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.text.NumberFormat;
import java.util.List;

public class BookingListRecycler_Adapter extends RecyclerView.Adapter<BookingListRecycler_Adapter.RecyclerViewHolder> {

    /**
     * Held by reference and must not be null, since getItemCount calls size on it.
     */
    private List<DataItem> OrdersListReView;
    private Context context;
    private String TAG = this.getClass().getSimpleName();

    public BookingListRecycler_Adapter(List<DataItem> OrdersListReView, Context context) {
        this.OrdersListReView = OrdersListReView;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.OrdersListReView.size();
    }

    /**
     * Any exception inside is caught, so a bad row can be left only partly bound.
     */
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {

        try {


            if (OrdersListReView.get(position).getTOURMAS0() != null) {

                // Missing dates stay empty strings so the date parser never receives null.
                String tMDT1 = "", tMDT2 = "";


                if (OrdersListReView.get(position).getTOURMAS0().getTOURNAME() != null) {
                    // The empty-string prefix turns the value into text.
                    holder.tourName.setText("" + OrdersListReView.get(position).getTOURMAS0().getTOURNAME());
                } else {
                    holder.tourName.setText("");
                }

                if (OrdersListReView.get(position).getFTCD() != null) {
                    holder.tourCode.setText("" + OrdersListReView.get(position).getFTCD());
                } else {
                    holder.tourCode.setText("");
                }


                if (OrdersListReView.get(position).getTOURMAS0().getTMDT1() != null) {
                    tMDT1 = OrdersListReView.get(position).getTOURMAS0().getTMDT1();
                }

                if (OrdersListReView.get(position).getTOURMAS0().getTMDT2() != null) {
                    tMDT2 = OrdersListReView.get(position).getTOURMAS0().getTMDT2();
                }

                // no of days
                holder.days.setText(OrdersListReView.get(position).getTOURMAS0().getTMDAYS() + " D");


                // tourcost
                if (OrdersListReView.get(position).getTOURMAS0().getTourCost() != 0) {
                    // The integer format groups digits using the default locale. For example,
                    // 125000 becomes "125,000" in English. A cost of 0 skips this and shows
                    // "-" instead.
                    String st = NumberFormat.getIntegerInstance().format(OrdersListReView.get(position).getTOURMAS0().getTourCost());
                    // Prefixes the currency symbol and a space, e.g. "₹ 125,000".
                    holder.price.setText("\u20B9" + " " + st);
                } else {
                    holder.price.setText("-");
                }


                // tour dates
                holder.date.setText("Dep: " + IOUtils.parseDateFormat(tMDT1, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MMM/yyyy") + " - " + IOUtils.parseDateFormat(tMDT2, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MMM/yyyy"));

                // An effectively final copy of tMDT1 for the click listener, which cannot capture
                // tMDT1 because that variable is reassigned above.
                String depDate = tMDT1;

                // The listener reads the row through the position captured at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // Open the booked tour info screen for this booking
                            Intent shwoList = new Intent(context, BookedTourInfoActivity.class);
                            shwoList.putExtra("TourCode", OrdersListReView.get(position).getFTCD());
                            // The form number is an int in the model and is sent as a String
                            // extra.
                            shwoList.putExtra("FormNo", String.valueOf(OrdersListReView.get(position).getFFORM()));
                            // The next screen gets the departure as numeric dd/MM/yyyy, not the
                            // dd/MMM/yyyy shown in the row.
                            shwoList.putExtra("Date", IOUtils.parseDateFormat(depDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy"));


                            // The series is the first two characters of the tour code, e.g.
                            // "AB123" gives "AB". A null code or one shorter than two characters
                            // throws, the catch below swallows it, and the screen is not opened.
                            String se = OrdersListReView.get(position).getFTCD().substring(0, 2);
                            MyLog.i("Series", se);

                            shwoList.putExtra("Series", se);

                            context.startActivity(shwoList);



                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Loads the image through Fresco with the row's progress bar; a null image clears
                // the controller so a reused row does not keep the previous picture.
                if (OrdersListReView.get(position).getTOURMAS0().getImage() != null) {
                    holder.subItemImage.setController(IOUtils.getFrescoImageController(context, OrdersListReView.get(position).getTOURMAS0().getImage(), holder.subImgProgbar));
                    holder.subItemImage.setHierarchy(IOUtils.getFrescoImageHierarchy(context));
                } else {
                    holder.subItemImage.setController(null);
                }
            } else {
                // Placeholder row: clears the image and the click action and hides the progress
                // bar left by an earlier binding.
                holder.subItemImage.setController(null);

                holder.tourName.setText("-");
                holder.date.setText("-");
                holder.price.setText("-");
                holder.days.setText("-");
                holder.tourCode.setText("-");
                holder.itemView.setOnClickListener(null);

                holder.subImgProgbar.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public BookingListRecycler_Adapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params without attaching, because RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_bookinglist, parent, false);

        return new RecyclerViewHolder(v);
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tourName, date, price, days, tourCode;
        ProgressBar subImgProgbar;
        SimpleDraweeView subItemImage;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            this.tourName = itemView.findViewById(R.id.tourName);
            this.tourCode = itemView.findViewById(R.id.tourCode);
            this.days = itemView.findViewById(R.id.days);
            this.date = itemView.findViewById(R.id.date);
            this.price = itemView.findViewById(R.id.price);
            this.subImgProgbar = itemView.findViewById(R.id.subImageProgBar);
            this.subItemImage = itemView.findViewById(R.id.subItemImage);

        }
    }
}
