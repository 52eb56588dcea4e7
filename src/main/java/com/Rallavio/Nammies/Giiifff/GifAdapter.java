package com.Rallavio.Nammies.Giiifff;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.d.b.b_2;

/**
 * Binds each grid cell to one raw GIF resource by position. The item count is the length of the
 * array passed in, so the caller's order decides what each position shows.
 */
public class GifAdapter extends RecyclerView.a {
    Context context;
    Integer[] gifIds;

    public GifAdapter(Context context, Integer[] gifIds) {
        this.context = context;
        this.gifIds = gifIds;
    }

    @Override
    public RecyclerView.w a(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void a(RecyclerView.w holder, int position) {
        bindGif((GifViewHolder) holder, position);
    }

    @Override
    public int a() {
        return gifIds.length;
    }

    public void bindGif(GifViewHolder holder, int pos) {
        // Loads by resource id into the cell's ImageView. The chain matches Shareimage's preview
        // except for the extra b() step.
        com.b.a.g_2.b(context).a(gifIds[pos]).h().c().a(b_2.SOURCE).b().a(holder.imageView);
    }

    public GifViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.img_gif, parent, false);
        return new GifViewHolder(view);
    }

    public class GifViewHolder extends RecyclerView.w {
        ImageView imageView;

        public GifViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
        }
    }
}
