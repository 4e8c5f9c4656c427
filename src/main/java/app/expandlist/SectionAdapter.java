/*
 * Feeds a RecyclerView from lists kept on a Code_module_advertising_a activity, all indexed by
 * item position: items, texts, imageNames, links and expandedStates. onCreateViewHolder inflates
 * one item layout and caches its views in an ItemViewHolder. onBindViewHolder fills in text and
 * image, applies optional colors from the launching intent, and sets the detail card's height from
 * the expanded flag. It also attaches new click listeners for the item. ExpandClickListener
 * changes those flags and calls notifyItemRangeChanged, which brings every item back through this
 * bind.
 */
package app.expandlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alritor.module_advertising_a.Code_module_advertising_a;

public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as Context, but every use casts it to Code_module_advertising_a, so it must be one.
     */
    public final Context context;

    public SectionAdapter(Code_module_advertising_a context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // The count comes from items, so the other per-position lists must hold at least this many
        // entries for binding to succeed.
        return ((Code_module_advertising_a) this.context).items.size();
    }

    /**
     * Binds values to the views in the given view holder.
     *
     * @param viewHolder The target view holder.
     * @param item       The index of the target item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int item) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // In color mode 1, button backgrounds take the COLOR_2 intent extra and everything else
        // takes COLOR_3. A missing extra falls back to 0, which as an ARGB int is fully
        // transparent.
        if (((Code_module_advertising_a) this.context).colorMode == 1) {
            holder.title.setTextColor((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0));
            holder.subtitle.setTextColor((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0));
            holder.outerCard.setStrokeColor((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0));
            holder.tapCard.setStrokeColor((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0));
            holder.tapCard.setRippleColor(ColorStateList.valueOf((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0)));
            holder.primaryButton.setBackgroundTintList(ColorStateList.valueOf((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_2", 0)));
            holder.primaryButton.setRippleColor(ColorStateList.valueOf((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0)));
            holder.primaryButton.setStrokeColor(ColorStateList.valueOf((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0)));
            holder.chevron.setImageTintList(ColorStateList.valueOf((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0)));
            holder.secondaryButton.setBackgroundTintList(ColorStateList.valueOf((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_2", 0)));
            holder.secondaryButton.setRippleColor(ColorStateList.valueOf((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0)));
            holder.secondaryButton.setStrokeColor(ColorStateList.valueOf((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0)));
            holder.secondaryButton.setIconTint(ColorStateList.valueOf((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0)));
            holder.trailingIcon.setImageTintList(ColorStateList.valueOf((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0)));
            holder.detailCard.setStrokeColor((((Code_module_advertising_a) this.context).getIntent()).getIntExtra("COLOR_3", 0));
        }
        // Each entry of texts holds the title at index 0 and the subtitle at index 1.
        holder.title.setText(((Code_module_advertising_a) this.context).texts.get(item).get(0));
        holder.subtitle.setText(((Code_module_advertising_a) this.context).texts.get(item).get(1));
        // The drawable is looked up by name, using the prefix plus the item's imageNames entry; a
        // name with no matching resource yields id 0.
        holder.thumbnail.setImageResource(context.getResources().getIdentifier("@drawable/image_module_advertising_" + ((Code_module_advertising_a) this.context).imageNames.get(item), null, context.getPackageName()));
        // New listeners are made on each bind so they capture the position being bound now, not
        // the one a recycled holder had before.
        holder.tapCard.setOnClickListener(new UrlClickListener(this,item,0));
        holder.primaryButton.setOnClickListener(new ExpandClickListener(this,holder,item));
        holder.secondaryButton.setOnClickListener(new UrlClickListener(this,item,1));
        // Layout is set from the flag on every bind, so a recycled holder does not keep another
        // item's expanded or collapsed state. The -1 and -2 values are MATCH_PARENT and
        // WRAP_CONTENT.
        if (((Code_module_advertising_a) this.context).expandedStates.get(item) == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            holder.container.setLayoutParams(params);
            ViewGroup.LayoutParams params2 = holder.detailCard.getLayoutParams();
            params2.height = 0;
            holder.detailCard.setLayoutParams(params2);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            holder.container.setLayoutParams(params);
            ViewGroup.LayoutParams params2 = holder.detailCard.getLayoutParams();
            params2.height = -2;
            holder.detailCard.setLayoutParams(params2);
        }
        // A holder may be rebound while ExpandClickListener still has its button disabled, so
        // binding always turns it back on.
        holder.primaryButton.setEnabled(true);
    }

    /**
     * Creates a view holder for an item in a section.
     *
     * @param parentView  The view to which the created holders will be attached.
     * @param viewType    The type of the target view holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // adds the item view itself.
        View itemView = LayoutInflater.from(parentView.getContext()).inflate(2131492914, parentView, false);
        ItemViewHolder viewHolder = new ItemViewHolder(itemView);
        // Views are found once when the holder is created, so binding never searches the view
        // tree.
        viewHolder.outerCard = itemView.findViewById(2131296545);
        viewHolder.tapCard = itemView.findViewById(2131296546);
        viewHolder.thumbnail = itemView.findViewById(2131296743);
        viewHolder.title = itemView.findViewById(2131297057);
        viewHolder.container = itemView.findViewById(2131296775);
        viewHolder.chevron = itemView.findViewById(2131296744);
        viewHolder.trailingIcon = itemView.findViewById(2131296745);
        viewHolder.primaryButton = itemView.findViewById(2131296522);
        viewHolder.secondaryButton = itemView.findViewById(2131296523);
        viewHolder.detailCard = itemView.findViewById(2131296547);
        viewHolder.subtitle = itemView.findViewById(2131297058);
        return viewHolder;
    }
}
