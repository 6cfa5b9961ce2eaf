/*
 * Shows a fixed array of age labels in a RecyclerView and highlights the one the user taps. Each
 * bind picks a selected or normal background by comparing the row's position with
 * `selectedPosition`. A tap stores the new position, rebinds the old and new rows, and forwards
 * the index to the listener supplied by the hosting activity. Backgrounds are loaded through
 * `AgeSelectionActivity.contextage`, so that activity must have set it before rows bind.
 */
package org.cocos2dx.cpp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blackatomgames.crazydinocaregame.R;

public class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.AgeViewHolder> {

    private String[] ages;
    private OnLanguageClickListener listener;
    /**
     * Starts as `NO_POSITION`, so no row is highlighted until the first tap.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public AgeAdapter(String[] ages, OnLanguageClickListener listener) {
        this.ages = ages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_age, parent, false);
        return new AgeViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull AgeViewHolder holder, int position) {
        holder.ageTextView.setText(ages[position]);

        if (position == selectedPosition) {
            // Relies on the static context from `AgeSelectionActivity` rather than the parent
            // view's context.
            holder.itemView.setBackground(ContextCompat.getDrawable(AgeSelectionActivity.contextage, R.drawable.languageselectionscreen_itemselected));

        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(AgeSelectionActivity.contextage, R.drawable.languageselectionscreen_item));
        }

        // Keeps the view's selected state in step with the background chosen above.
        holder.itemView.setSelected(selectedPosition == position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update the selected position
                int oldPosition = selectedPosition;
                selectedPosition = position;

                // Notify both old and new selected items to refresh
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);

                if (listener != null) {
                    // The listener gets the tapped row's index into `ages`, which the caller maps
                    // to its own value.
                    listener.onLanguageClick(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return ages.length;
    }

    public static class AgeViewHolder extends RecyclerView.ViewHolder {
        public TextView ageTextView, tickTextView;

        public AgeViewHolder(@NonNull View itemView, OnLanguageClickListener listener) {
            super(itemView);
            ageTextView = itemView.findViewById(R.id.age_view_language);
            tickTextView = itemView.findViewById(R.id.age_view_tick);
        }
    }

    public interface OnLanguageClickListener {
        void onLanguageClick(int position);
    }
}
