/*
 * Shows parallel arrays of language names and flag drawables as RecyclerView rows and keeps
 * exactly one row highlighted. A tap moves the highlight by redrawing the old and new rows, then
 * passes the tapped position to the listener given at construction. getItemCount uses
 * languages.length, so flags must be at least that long.
 */
package org.cocos2dx.cpp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blackatomgames.crazydinocaregame.R;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.LanguageViewHolder> {

    private String[] languages;
    /**
     * Drawable resource ids, aligned by index with languages.
     */
    private int[] flags;
    /**
     * At NO_POSITION (-1) no row is highlighted, and the first notifyItemChanged call below
     * receives it.
     */
    private int selectedPosition = RecyclerView.NO_POSITION; // No item is selected by default.
    private OnLanguageClickListener listener;

    public interface OnLanguageClickListener {
        void onLanguageClick(int position);
    }

    public CountryAdapter(String[] languages, int[] flags, OnLanguageClickListener listener) {
        this.languages = languages;
        this.flags = flags;
        this.listener = listener;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);
        return new LanguageViewHolder(itemView,listener);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.languageTextView.setText(languages[position]);
        holder.flagImageView.setImageResource(flags[position]);
        if (position == selectedPosition) {
            // Both drawables and colours come from the static
            // CountrySelectionActivity.contextlanguage, which must be set before any row is bound.
            holder.itemView.setBackground(ContextCompat.getDrawable(CountrySelectionActivity.contextlanguage, R.drawable.languageselectionscreen_itemselected));
            holder.languageTextView.setTextColor(ContextCompat.getColor(CountrySelectionActivity.contextlanguage, R.color.black));
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(CountrySelectionActivity.contextlanguage, R.drawable.languageselectionscreen_item));
            holder.languageTextView.setTextColor(ContextCompat.getColor(CountrySelectionActivity.contextlanguage, R.color.black));
        }
        holder.itemView.setSelected(selectedPosition == position);
        // The listener captures the position from bind time. Example: with row 3 highlighted,
        // tapping row 5 rebinds rows 3 and 5, so row 3 gets the plain background and row 5 the
        // selected one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update the previous selected item (if any).
                int previousSelectedPosition = selectedPosition;
                // Update the selected position.
                selectedPosition = position;

                // Notify the adapter to update the views for the previous and new selected items.
                notifyItemChanged(previousSelectedPosition);
                notifyItemChanged(selectedPosition);

                // Notify the listener about the language selection.
                if (listener != null) {
                    listener.onLanguageClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.length;
    }


    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagImageView;
        public TextView languageTextView;
        public TextView tickTextView;

        /**
         * The listener parameter is not stored; clicks are wired per row in onBindViewHolder.
         */
        public LanguageViewHolder(View itemView, OnLanguageClickListener listener) {
            super(itemView);
            flagImageView = itemView.findViewById(R.id.image_view_flag);
            languageTextView = itemView.findViewById(R.id.text_view_language);
            tickTextView = itemView.findViewById(R.id.text_view_tick);
        }
    }
}
