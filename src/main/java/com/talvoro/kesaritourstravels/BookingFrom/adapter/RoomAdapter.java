/*
 * Lists room types with their prices and checkboxes, allowing at most one checked row. The checked
 * row index lives in selectedPosition, and the chosen row's room type is written to the static
 * BookingFromActivity.roomType. Each bind also sets the visibility of the shared
 * BookingFromActivity.roomLayout. Rows whose details are null are hidden.
 */
package com.talvoro.kesaritourstravels.BookingFrom.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.BookingFrom.BookingFromActivity;
import com.talvoro.kesaritourstravels.BookingFrom.room.RoomType;
import com.talvoro.kesaritourstravels.R;

public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> {
    /**
     * Backs the list; its length is the item count, and positions index straight into it.
     */
    private RoomType[] roomTypes;
    private Context context;
    /**
     * -1 means no row is checked.
     */
    private int selectedPosition = -1;
    public RoomAdapter(RoomType[] roomTypes, Context context) {
        this.roomTypes = roomTypes;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        final RoomType roomType = roomTypes[position];
        try {
            // Reapplies the checked state on every bind, because a recycled holder keeps the
            // previous row's checkbox state.
            if (selectedPosition == position) {
                holder.selectCheckBox.setChecked(true);
            } else {
                holder.selectCheckBox.setChecked(false);
            }
            // For a row without details, the whole room section stays visible only if some other
            // type has details. The "no seats" toast repeats on every bind of such a row.
            if (roomType.getDetails() == null) {
                BookingFromActivity.roomLayout.setVisibility(anyRoomAvailable() ? View.VISIBLE : View.GONE);
                holder.itemView.setVisibility(View.GONE);
                Toast.makeText(context, "NO Seatss Available!", Toast.LENGTH_SHORT).show();
            } else {
                // Any row with details forces the room section visible.
                BookingFromActivity.roomLayout.setVisibility(View.VISIBLE);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.roomTypeText.setText(roomType.getRoomDescription());
                // Concatenating with "" turns the price into its string form for the TextView.
                holder.priceText.setText(roomType.getDetails().getPrice() + "");
            }
            // The listener is reattached on every bind, so it captures this row's roomType and
            // replaces the listener left on the recycled holder.
            holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // isChecked already reflects the click at this point: checking stores the
                        // row's type, and unchecking clears roomType to "".
                        BookingFromActivity.roomType = (holder.selectCheckBox.isChecked() ? roomType.getRoomType() : "");
                        // Uses getAdapterPosition rather than the bind-time position, which may be
                        // stale. Example: checking row 2 sets 2, and unchecking it sets -1.
                        selectedPosition = holder.selectCheckBox.isChecked() ? holder.getAdapterPosition() : -1;
                        // A full refresh rebinds every row, so the previously checked row is
                        // unchecked and at most one stays checked.
                        notifyDataSetChanged();
                        Log.i("roomTpye##", BookingFromActivity.roomType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("roommrmr", e.getMessage());
        }
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_room_price_layout, parent, false);
        return new RoomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return roomTypes.length;
    }

    /**
     * Returns true at the first type with non-null details; an empty array gives false.
     */
    private boolean anyRoomAvailable() {
        for (RoomType type : roomTypes) {
            if (type.getDetails() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Caches the row's checkbox, type text and price text, so binding does no view lookups.
     */
    public class RoomViewHolder extends RecyclerView.ViewHolder {
        CheckBox selectCheckBox;
        TextView roomTypeText, priceText;
        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            roomTypeText = itemView.findViewById(R.id.roomtypeTXT);
            priceText = itemView.findViewById(R.id.roomPriceTXT);
            selectCheckBox = itemView.findViewById(R.id.rooMcheckBOX);
        }
    }
}
