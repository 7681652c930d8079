/*
 * Shows circular color swatches for the button color and marks the chosen one, saving its position
 * under buttonColorPositionKey. It inflates the same row layout as the background swatches. A tap
 * first calls an optional listener, then saves the position, updates the in-memory selection and
 * rebinds all rows so only one mark stays visible. Holders are non-recyclable, so every row keeps
 * the click handler bound for its own position.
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

public class ColorSelectAdapter extends RecyclerView.Adapter<ColorSelectAdapter.ColorSelectViewHolder> {
    private ColorSelectClickListener listener;
    private Context context;
    /**
     * Starts at -1, which matches no row. It is consulted only while buttonColorPositionKey has no
     * stored value.
     */
    int selectedPosition = -1;

    /**
     * Holds strings for Color.parseColor; an unparseable entry throws IllegalArgumentException
     * when its row binds. The length is the number of swatches.
     */
    public String[] colors;

    public ColorSelectAdapter(Context context, String[] colors) {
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

    public void setOnColorClickListener(ColorSelectClickListener l) {
        this.listener = l;
    }

    @Override
    public void onBindViewHolder(final ColorSelectViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        holder.colorCircle.setBackgroundColor(Color.parseColor(colors[position]));
        holder.colorCircle.setBackgroundResource(R.drawable.custom_circle);
        // This cast needs custom_circle to yield a GradientDrawable. Its fill color is then set to
        // this row's parsed color, so the circle takes the swatch color.
        GradientDrawable shapeDrawable = (GradientDrawable) holder.colorCircle.getBackground().getCurrent();
        shapeDrawable.setColor(Color.parseColor(colors[position]));
        // a stored position, 0 included, takes precedence over the in-memory selection
       if (PrefsHelper.hasKey(context,PrefsHelper.buttonColorPositionKey)?PrefsHelper.getInt(context,PrefsHelper.buttonColorPositionKey)==position:
                selectedPosition == position)
        {
            // When nothing is stored and no swatch has been tapped, selectedPosition stays at
            // -1 and every mark is hidden.
            holder.selectIndicator.setVisibility(View.VISIBLE);

        }
        else
        {
            holder.selectIndicator.setVisibility(View.GONE);


        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener fires before the new position is written.
                dispatchClick(position, holder.itemView);
                PrefsHelper.putInt(context,PrefsHelper.buttonColorPositionKey,position);
                selectedPosition = position;
                // Every row is rebound after a tap, which moves the visible mark from the old
                // position to the new one.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public ColorSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.background_color_row, parent, false);
        return new ColorSelectViewHolder(view);
    }

    public interface ColorSelectClickListener {
        void onItemClick(int position,View view);
    }

    public class ColorSelectViewHolder extends RecyclerView.ViewHolder {
        ImageView colorCircle;
        ImageView selectIndicator;
        public ColorSelectViewHolder(View itemView) {
            super(itemView);
            colorCircle = itemView.findViewById(R.id.iv_color_circle);
            selectIndicator = itemView.findViewById(R.id.iv_color_select);
        }
    }
}
