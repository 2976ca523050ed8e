/*
 * Creates videorow holders and, on each bind, sets the UBean's title and starts a Glide load of
 * its thumbnail address. HighlightsActivity builds it over its static list, and rows get no click
 * listener here.
 */
package com.belnebex.janoon.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnebex.janoon.live.R;
import com.belnebex.janoon.live.util.UBean;

import java.util.List;

/**
 * Binds UBean rows (title and thumbnail) to the videorow layout. The list is kept by reference,
 * so what TubeTask adds to it shows after notifyDataSetChanged.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

    private List<UBean> dataSet;
    Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_video_title;
        ImageView imageViewThumb;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.tv_video_title = itemView.findViewById(R.id.tv_video_title);
            this.imageViewThumb = itemView.findViewById(R.id.img_thumb);
        }
    }

    public VideoAdapter(List<UBean> data, Context context) {
        this.dataSet = data;
        this.context = context;
    }

    @Override
    public VideoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.videorow, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoAdapter.MyViewHolder holder, final int listPosition) {
        holder.tv_video_title.setText(dataSet.get(listPosition).getVideoTitle());
        // The thumbnail address goes to Glide as is, with no length check as in PlayerAdapter.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(context).load(dataSet.get(listPosition).getDefaulThumbURL()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageViewThumb);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
