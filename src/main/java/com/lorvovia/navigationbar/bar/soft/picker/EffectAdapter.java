/*
 * Offers a grid of navigation effects, each shown as a static icon card that becomes a Lottie
 * animation played once when chosen. The selection is kept in the static
 * DialogHelper.selectedIndex, so it outlives this adapter and is shared with any other code that
 * uses that field. A tap sets that index, rebinds every card, stores the effect's name in the
 * "myeffect" preferences under "NavEffect", and sends an accessibility announcement.
 */
package com.lorvovia.navigationbar.bar.soft.picker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {

    /**
     * effectIcons, effectNames and animationFiles are parallel arrays: index i in each describes
     * the same effect. The item count comes from effectIcons, so all three must keep the same
     * length and order.
     */
    private int[] effectIcons = {
            R.drawable.birds,
            R.drawable.heart,
            R.drawable.entenglad,
            R.drawable.polygon_shape,
              R.drawable.circle_effect,
              R.drawable.circle_shap,
            R.drawable.new_effect,
            R.drawable.rectangle_effect,
            R.drawable.star,
            R.drawable.iron_man,
    };

    private String[] effectNames = {
            "new_bird",
            "heart",
            "entenglad",
            "polygon",
            "circle_effect",
            "circle_shap",
            "new_effect",
            "rectangle_effect",
            "star",
            "iornman",
    };

    private String[] animationFiles = {
            "new_bird.json", "heart.json", "entenglad.json", "polygon.json","circle_effect.json","circle_shap.json","new_effect.json","rectangle_effect.json","star.json","iornman.json"
    };

    private String[] unusedNames;

    private SharedPreferences prefs;

    public EffectAdapter(Context context) {
        // MODE_MULTI_PROCESS asks the framework to reload these preferences when another process
        // of the app has written them.
        prefs = context.getSharedPreferences("myeffect", Context.MODE_MULTI_PROCESS);
    }

    @Override
    public int getItemCount() {
        return effectIcons.length;
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        holder.effectImage.setImageResource(effectIcons[position]);
        // The animation is loaded on every bind, but only the selected card makes it visible and
        // starts it.
        holder.effectAnimation.setAnimation(animationFiles[position]);
        holder.effectAnimation.setRepeatCount(0);

        holder.effectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared index is set before notifyDataSetChanged so the rebind that follows
                // highlights and animates the new card.
                DialogHelper.selectedIndex = position;
                notifyDataSetChanged();
                
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("NavEffect", effectNames[position]);
                editor.apply();

                // The content description is set just before the announcement event, giving
                // accessibility services text to announce.
                view.setContentDescription("Effect");
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        });

        // Example: after a tap on the third card, selectedIndex is 2, so only position 2 gets the
        // rectangle background, hides its icon and plays its animation once. Every other card gets
        // a white background and shows its icon.
        if (DialogHelper.selectedIndex == position) {
            holder.effectCard.setBackgroundResource(R.drawable.ractangle_shape);
            holder.effectImage.setVisibility(View.GONE);
            holder.effectAnimation.setVisibility(View.VISIBLE);
            holder.effectAnimation.setAnimation(animationFiles[position]);
            holder.effectAnimation.playAnimation();
            holder.effectAnimation.setRepeatCount(0);
        } else {
            holder.effectCard.setCardBackgroundColor(Color.WHITE);
            holder.effectImage.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_effects, parent, false);
        return new EffectViewHolder(view);
    }

    class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView effectImage;
        CardView effectCard;
        LottieAnimationView effectAnimation;

        EffectViewHolder(View itemView) {
            super(itemView);
            effectImage = itemView.findViewById(R.id.effect);
            effectCard = itemView.findViewById(R.id.cardView_pattern);
            effectAnimation = itemView.findViewById(R.id.animation_view_item);
        }
    }
}
