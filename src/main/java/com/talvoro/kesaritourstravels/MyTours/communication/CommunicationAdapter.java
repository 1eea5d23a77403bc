/*
 * Binds a list of communication items to rows showing the requester's name, mobile number and tour
 * code. Each row also logs its item as JSON when bound. Tapping a row opens a full-width dialog
 * that cannot be cancelled the usual way and closes only when the back key is released. The
 * context given to the constructor is the one used to build that dialog.
 */
package com.talvoro.kesaritourstravels.MyTours.communication;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.List;

public class CommunicationAdapter extends RecyclerView.Adapter<CommunicationAdapter.CommunicationViewHolder> {

    /**
     * Stored as given; getItemCount calls size on it, so it must not be null.
     */
    private List<CommunicationItem> items;
    private Context context;


    public CommunicationAdapter(List<CommunicationItem> items, Context context) {
        this.items = items;
        this.context = context;

    }

    @Override
    public CommunicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params and leaves
        // attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vrify_data_rowlayout, parent, false);
        return new CommunicationViewHolder(itemView);
    }


    /**
     * The parameter shadows the field; the row click passes the field.
     */
    private void showDialog(Context context) {


        try {

            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.content_user_from);
            // Blocks back-key and outside-touch cancellation, which is why the key listener below
            // closes the dialog on back.
            dialog.setCancelable(false);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // Copies the window's current attributes first so that only width and height change:
            // the dialog spans the screen width and wraps its content height.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            // A transparent window background leaves only the layout's own background visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    // Acting only on ACTION_UP dismisses once per press rather than on both down
                    // and up; true consumes the event, and other keys return false for default
                    // handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_UP) {
                        MyLog.i("@@@@@@@BACK", "PRESSED");
                        dialog.dismiss();

                        return true;
                    } else
                        return false;
                }
            });


        } catch (Exception ex) {
            // Any failure while building or showing the dialog is printed and no dialog appears.
            ex.printStackTrace();
        }


    }

    @Override
    public void onBindViewHolder(CommunicationViewHolder holder, int position) {
        try {
            // Null fields clear the text view, so a recycled row does not keep the text from the
            // item previously bound to it.
            if (items.get(position).getRequestByName() != null) {
                String str = items.get(position).getRequestByName();
                holder.nameText.setText(str);
            } else {
                holder.nameText.setText("");
            }
            if (items.get(position).getMobileNo() != null) {
                String str = items.get(position).getMobileNo();
                holder.mobileText.setText(str);
            } else {
                holder.mobileText.setText("");
            }

            if (items.get(position).getTourCode() != null) {
                String str = items.get(position).getTourCode();
                holder.tourCodeText.setText(str);
            } else {
                holder.tourCodeText.setText("");
            }
            // Each bind serializes its item with a new Gson, only for the debug log.
            CommunicationItem item = items.get(position);
            String json = new Gson().toJson(item);
            MyLog.d("CommunicationItem__json", json);

            // The listener is replaced on every bind, so a recycled row still opens the dialog;
            // the position is not used.
            holder.holderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(context);
                }

            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }



    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up the row's views once per inflated row so binding does not search the layout again.
     */
    public static class CommunicationViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, mobileText, tourCodeText;
        LinearLayout holderLayout;

        public CommunicationViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.getRequestByName);
            mobileText = itemView.findViewById(R.id.mobileNoTv);
            tourCodeText = itemView.findViewById(R.id.tourcode);

            holderLayout = itemView.findViewById(R.id.verifyHolder);

        }
    }
}
