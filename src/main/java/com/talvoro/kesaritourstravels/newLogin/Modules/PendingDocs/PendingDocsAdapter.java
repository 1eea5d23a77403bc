/*
 * Binds each document category to a row that shows its title, a link button and a check icon. The
 * link button is visible only when the category has a non-empty link, and it opens that link in a
 * Custom Tab. The check icon is green when the status is true and black otherwise. Tapping the row
 * outside the button starts DocumentCapture with the tour code, form number and TNo joined by
 * slashes; this value is the same for every row.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.PendingDocs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.DifferentLogin.GuestList.DocumentCapture;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class PendingDocsAdapter extends RecyclerView.Adapter<PendingDocsAdapter.RecyclerViewHolder> {
    /**
     * Only set by setDataSet and returned by getDataSet; binding and the item count use
     * documentCategoryItems instead.
     */
    private ArrayList<DocumentCategoryItem> items;
    private Context ctx;
    private List<DocumentCategoryItem> documentCategoryItems;
    private Intent callIntent;
    String TourcodeTxt = "";
    String FormNoTxt = "";
    String TNoTxt = "";

    public PendingDocsAdapter(List<DocumentCategoryItem> documentCategoryItems, Context ctx, String tourcodeTxt, String formNoTxt, String TNo) {
        // The list is copied, so later adds or removes on the caller's list do not change the
        // rows.
        this.documentCategoryItems = new ArrayList<>(documentCategoryItems);
        this.ctx = ctx;
        this.TourcodeTxt = tourcodeTxt;
        this.FormNoTxt = formNoTxt;
        this.TNoTxt = TNo;
    }

    public ArrayList<DocumentCategoryItem> getDataSet() {
        return items;
    }

    @Override
    public PendingDocsAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowlayout_pending_docs, parent, false);

        return new PendingDocsAdapter.RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PendingDocsAdapter.RecyclerViewHolder holder, final int position) {
        try {
            String title = documentCategoryItems.get(position).getTitle();
            holder.nameTxt.setText(title);

            if (documentCategoryItems.get(position).getLink().isEmpty()) {
                holder.linkTxt.setVisibility(View.GONE);
            } else {
                holder.linkTxt.setVisibility(View.VISIBLE);
            }
            holder.linkTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri linkUri = Uri.parse(documentCategoryItems.get(position).getLink());
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(ctx, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    // Limits the tab to the package named by Navigation.CUSTOM_TAB_PACKAGE_NAME.
                    // If no activity in that package can open the link, the link is opened
                    // without that limit.
                    customTabsIntent.intent.setPackage(Navigation.CUSTOM_TAB_PACKAGE_NAME);
                    // FLAG_ACTIVITY_CLEAR_TOP is added to the tab's intent before the first launch
                    // and is kept for the retry without a package.
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        customTabsIntent.launchUrl(ctx, linkUri);
                    } catch (ActivityNotFoundException e) {
                        customTabsIntent.intent.setPackage(null);
                        try {
                            customTabsIntent.launchUrl(ctx, linkUri);
                        } catch (ActivityNotFoundException e2) {
                            e2.printStackTrace();
                        }
                    }

                }
            });

            if(documentCategoryItems.get(position).isStatus()){
                holder.check.setIconColor(ContextCompat.getColor(ctx,R.color.ActiveGreen));
            } else {
                holder.check.setIconColor(ContextCompat.getColor(ctx,R.color.black));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ctx, DocumentCapture.class);
                    // For example, tour code T1, form 5 and TNo 2 give "T1/5/2".
                    i.putExtra("DataQR", TourcodeTxt + "/" + FormNoTxt + "/" + TNoTxt);
                    i.putExtra("scanType", "QRScan");
                    ctx.startActivity(i);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return documentCategoryItems.size();
    }

    /**
     * Stores the list in items and asks for a redraw, but the rows are still drawn from
     * documentCategoryItems.
     */
    public void setDataSet(ArrayList<DocumentCategoryItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's three views once, when the row is inflated, so binding does not search
     * the view tree again.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView nameTxt;
        FancyButton linkTxt;
        FancyButton check;

        public RecyclerViewHolder(View v) {
            super(v);

            nameTxt = v.findViewById(R.id.nameTxt);
            linkTxt = v.findViewById(R.id.linkTxt);
            check = v.findViewById(R.id.check);
        }
    }
}
