/*
 * Holds the views of one RecyclerView row and looks up a different set of view ids depending on
 * the view type passed in, which it also keeps for later checks.
 */
package com.talvoro.kesaritourstravels.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.AppConstant;

public class RowViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText, numberText, extCodeText;
    public int viewType;
    public LinearLayout layout;

    public RowViewHolder(View itemView, int viewtype) {
        super(itemView);
        this.viewType = viewtype;
        // A FIRST_ROW holder binds only nameText, so numberText, extCodeText and layout stay null
        // for it; any other type value leaves all four null.
        if (viewtype == AppConstant.FIRST_ROW) {
            nameText = itemView.findViewById(R.id.row_first_name_tv);
        } else if (viewtype == AppConstant.OTHER_ROW) {
            nameText = itemView.findViewById(R.id.row_other_name_tv);
            numberText = itemView.findViewById(R.id.row_other_name_no);
            extCodeText = itemView.findViewById(R.id.extCodeTxt);
            layout= itemView.findViewById(R.id.mylayout);
        }
    }
}
