package app.expandlist;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder representing a single item in a section's list.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are filled by SectionAdapter.onCreateViewHolder, not by this constructor, and
     * stay null until then.
     */
    public ShapeableImageView trailingIcon;
    public MaterialButton primaryButton;
    public MaterialButton secondaryButton;
    /**
     * Its height is 0 when collapsed, and WRAP_CONTENT or the animated value when expanded.
     */
    public MaterialCardView detailCard;
    public MaterialTextView subtitle;
    public MaterialCardView outerCard;
    public MaterialCardView tapCard;
    public ShapeableImageView thumbnail;
    public MaterialTextView title;
    public LinearLayout container;
    /**
     * Rotated to 90 degrees while the item is expanded.
     */
    public ShapeableImageView chevron;

    /**
     * Constructs a new holder instance wrapping the provided item view.
     *
     * @param view The item view.
     */
    public ItemViewHolder(View view) {
        super(view);
    }
}
