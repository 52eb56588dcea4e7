/*
 * Feeds a RecyclerView grid of animated GIFs from an array of raw resource ids. Each cell inflates
 * img_gif, and its position picks the id that Glide decodes and draws into the cell's ImageView.
 * The constructor supplies the id array and context, which are read but never changed here.
 */
package com.Rallavio.Nammies.Giiifff;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GifAdapter extends RecyclerView.Adapter {
    Context context;
    Integer[] gifIds;

    public GifAdapter(Context context, Integer[] gifIds) {
        this.context = context;
        this.gifIds = gifIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder creates every holder this adapter hands out,
        // whatever the viewType.
        bindGif((GifViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // One cell per array entry; an empty array gives an empty grid.
        return gifIds.length;
    }

    public void bindGif(GifViewHolder holder, int pos) {
        // Loads by resource id into the cell's ImageView. The chain matches Shareimage's preview
        // except for the extra crossFade() step.
        Glide.with(context).load(gifIds[pos]).asGif().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(holder.imageView);
    }

    public GifViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the cell itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.img_gif, parent, false);
        return new GifViewHolder(view);
    }

    public class GifViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public GifViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
        }
    }
}
