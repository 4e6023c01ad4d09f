/*
 * Binds a caller-owned list of WallpaperItem entries to a RecyclerView. onCreateViewHolder
 * inflates a row and gives it one click listener, which reads the holder's position at tap time.
 * onBindViewHolder sets the row's three images from the item and from App.inAppPurchased. The list
 * is kept by reference, so a caller that edits it must also notify the adapter before rows redraw.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Rows of clock faces: the thumbnail, a mark on the selected one and a lock on those that need
 * the purchase. A tap reports the row's position to the listener.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final ArrayList<WallpaperItem> items;
    private OnItemClickListener listener;

    public ThemeAdapter(Context context, ArrayList<WallpaperItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false));
        holder.itemView.setOnClickListener(view -> {
            // The listener may be unset, in which case taps are ignored.
            if (listener != null) {
                // The position is looked up when the tap happens, not when the row was created, so
                // it stays right after rows move; during a removal it can be
                // RecyclerView.NO_POSITION (-1).
                listener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WallpaperItem item = items.get(position);
        holder.image.setImageResource(item.image);
        holder.selected.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        // The purchase flag is read at bind time, so rows already on screen only drop their lock
        // once they are rebound.
        holder.lock.setVisibility(item.unlocked || App.inAppPurchased ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView selected;
        final ImageView lock;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.theme_image);
            selected = itemView.findViewById(R.id.theme_selected);
            lock = itemView.findViewById(R.id.theme_lock);
        }
    }
}
