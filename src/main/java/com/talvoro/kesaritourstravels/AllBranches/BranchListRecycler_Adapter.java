/*
 * Shows a list of BranchSubPOJO records in a RecyclerView, one row per record, built from the
 * branch_list_rowlayout layout. onCreateViewHolder inflates a row, and RecyclerViewHolder looks up
 * its three TextViews once. onBindViewHolder then fills them for a position, joining four address
 * fields with newlines and making the phone text open the dialer. The list passed to the
 * constructor is held by reference, so the row count follows it.
 */
package com.talvoro.kesaritourstravels.AllBranches;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;

import java.util.List;

public class BranchListRecycler_Adapter extends RecyclerView.Adapter<BranchListRecycler_Adapter.RecyclerViewHolder>
{
    private List<BranchSubPOJO> OrdersListReView;
    private Context context;
    private String TAG = getClass().getSimpleName();

    public BranchListRecycler_Adapter(List<BranchSubPOJO> OrdersListReView, Context context) {
        this.OrdersListReView = OrdersListReView;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return OrdersListReView.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position)
    {
        try {
            holder.Branch_name.setText(OrdersListReView.get(position).getBKA_PLACE());
            // Concatenation turns a null part into the text "null": ADD1 "12 Main Rd", ADD2 null,
            // ADD3 "East" and PIN "400001" show as four lines with "null" as the second.
            String student_3 = OrdersListReView.get(position).getBKA_ADD1()+"\n"+OrdersListReView.get(position).getBKA_ADD2()+"\n"+OrdersListReView.get(position).getBKA_ADD3()+"\n"+OrdersListReView.get(position).getBKA_PIN();
            holder.address.setText(student_3);

            String tel =  OrdersListReView.get(position).getBKA_TEL();
            holder.telTv.setText(tel);
            holder.telTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // tel is captured at bind time, so a recycled row dials the number of the
                    // record it was last bound to. ACTION_DIAL only fills in the dialer and places
                    // no call.
                    intent.setData(Uri.parse("tel:"+tel));
                    context.startActivity(intent);
                }
            });

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.branch_list_rowlayout,parent,false);
        return new RecyclerViewHolder(view);
    }
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder
    {
        TextView Branch_name, address,telTv;

        public RecyclerViewHolder(View view)
        {
            super(view);
            Branch_name = view.findViewById(R.id.Branch_name);
            address = view.findViewById(R.id.address);
            telTv = view.findViewById(R.id.telTv);

        }
    }

}
