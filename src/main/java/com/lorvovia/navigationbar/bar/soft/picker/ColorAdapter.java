/*
 * Shows circular color swatches parsed from color strings and marks one of them as chosen, saving
 * that choice as a position under the background-color preference key. A tap notifies an optional
 * listener, saves the position, updates the in-memory selection and rebinds every row. That full
 * rebind leaves exactly one swatch with a visible mark. Holders are made non-recyclable, so each
 * row keeps its own views and click handler.
 */
package com.lorvovia.navigationbar.bar.soft.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    private ColorClickListener listener;
    private Context context;

    /**
     * A value of -1 means no swatch has been tapped in this adapter instance. This field decides
     * the mark only while no position is stored in the preferences.
     */
    int selectedPosition = -1;
    /**
     * Each entry must be a string that Color.parseColor accepts, or binding that row throws
     * IllegalArgumentException. The array length sets the item count.
     */
    public String[] colors;

    public ColorAdapter(Context context, String[] colors) {
        this.context = context;
        this.colors = colors;
    }

    private void dispatchClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position, view);
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public void setOnColorClickListener(ColorClickListener l) {
        this.listener = l;
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder holder,final int position) {
        holder.setIsRecyclable(false);
        holder.colorCircle.setBackgroundColor(Color.parseColor(colors[position]));
        holder.colorCircle.setBackgroundResource(R.drawable.custom_circle);
        // The background set from custom_circle must resolve to a GradientDrawable for this cast
        // to work. Setting its color fills the circle with the row's color while the shape stays
        // the same.
        GradientDrawable shapeDrawable = (GradientDrawable) holder.colorCircle.getBackground().getCurrent();
        shapeDrawable.setColor(Color.parseColor(colors[position]));
        // a stored position, 0 included, takes precedence over the in-memory selection
        if (PrefsHelper.hasKey(context,PrefsHelper.bgColorPositionKey)?PrefsHelper.getInt(context,PrefsHelper.bgColorPositionKey)==position:
                selectedPosition == position)
        {
            // This branch is reached only for the matching row. With nothing stored and no tap
            // yet, selectedPosition is -1, so no swatch is marked.
            holder.selectIndicator.setVisibility(View.VISIBLE);

        }
        else
        {
            holder.selectIndicator.setVisibility(View.GONE);


        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the position is saved, so a listener reading the stored
                // value still sees the previous choice.
                dispatchClick(position, holder.itemView);
                PrefsHelper.putInt(context,PrefsHelper.bgColorPositionKey,position);
                selectedPosition = position;
                // Rebinding all rows is what hides the mark on the previously chosen swatch.
                // Rebinding only the tapped row would leave two marks showing.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.background_color_row, parent, false);
        return new ColorViewHolder(view);
    }

    public interface ColorClickListener {
        void onItemClick(int position,View view);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView colorCircle;
        ImageView selectIndicator;
        public ColorViewHolder(View itemView) {
            super(itemView);
            colorCircle = itemView.findViewById(R.id.iv_color_circle);
            selectIndicator = itemView.findViewById(R.id.iv_color_select);
        }
    }
}
