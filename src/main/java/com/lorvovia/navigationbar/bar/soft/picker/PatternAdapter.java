/*
 * Displays pattern images from drawable resource ids and highlights the card tapped last in this
 * adapter instance. The selection is held only in memory. A tap goes to the registered listener
 * first, then updates the selection and rebinds every card.
 */
package com.lorvovia.navigationbar.bar.soft.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovia.navigationbar.bar.soft.R;

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.PatternViewHolder> {

    /**
     * Holds drawable resource ids, one per card; its length is the item count.
     */
    private int[] patternIds;
    private PatternClickListener listener;
    /**
     * Stays at -1 until a card is tapped, so initially no card is highlighted.
     */
    int selectedPosition = -1;

    public PatternAdapter(Context context, String[] names, int[] patternIds) {
        this.patternIds = patternIds;
        Log.e("Pattern1", "Context: " );
    }


    @Override
    public int getItemCount() {
       return patternIds.length;
    }

    @Override
    public void onBindViewHolder(final PatternViewHolder holder, final int position) {

        holder.setIsRecyclable(false);
        holder.patternImage.setImageResource(patternIds[position]);

        holder.patternCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called directly, so setOnItemClickListener must have been called
                // before the first tap.
                listener.onItemClick(position, view);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

        // Because every card is rebound after a tap, the previously selected card goes through the
        // else branch and returns to white.
        if (selectedPosition == position) {

            holder.patternCard.setBackgroundResource(R.drawable.ractangle_shape);

        }
        else {
            holder.patternCard.setCardBackgroundColor(Color.WHITE);
        }
    }

    public void setOnItemClickListener(PatternClickListener l) {
        this.listener = l;
    }

    @Override
    public PatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("Pattern1", "onCreateViewHolder: " );
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_emoji_icon, parent, false);
        return new PatternViewHolder(view);
    }

    public interface PatternClickListener {
        void onItemClick(int position, View view);
    }


    class PatternViewHolder extends RecyclerView.ViewHolder {
        ImageView patternImage;
        CardView patternCard;

        PatternViewHolder(View itemView) {
            super(itemView);
            patternImage = itemView.findViewById(R.id.pattern);
            patternCard = itemView.findViewById(R.id.cardView_pattern);
        }

    }

}
