/*
 * Turns a list of UPlayers into playerrow list rows. onCreateViewHolder inflates a row and gives
 * it the click listener held statically by ActivityPlayers. onBindViewHolder fills the name,
 * styles, role and note, and loads the player image with Glide from the image folder address. The
 * list is kept by reference and read on every bind, so changes to it show once the adapter is
 * notified.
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
import com.belnebex.janoon.live.stream.ActivityPlayers;
import com.belnebex.janoon.live.util.Const;
import com.belnebex.janoon.live.util.UPlayers;

import java.util.List;

/**
 * Binds UPlayers rows to the playerrow layout, in the manner of TeamsAdapter.
 */
public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.MyViewHolder> {

    private List<UPlayers> dataSet;
    Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_player_name;
        TextView tv_batting_style;
        TextView tv_bowling_style;
        TextView tv_role;
        TextView tv_notes;
        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.tv_player_name = itemView.findViewById(R.id.tv_player_name);
            this.tv_batting_style = itemView.findViewById(R.id.tv_batting_style);
            this.tv_bowling_style = itemView.findViewById(R.id.tv_bowling_style);
            this.tv_role = itemView.findViewById(R.id.tv_role);
            this.tv_notes = itemView.findViewById(R.id.tv_notes);
            this.imageViewIcon = itemView.findViewById(R.id.img_player);
        }
    }

    public PlayerAdapter(List<UPlayers> data, Context context) {
        this.dataSet = data;
        this.context = context;
    }

    @Override
    public PlayerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playerrow, parent, false);

        // Set once per created row, not per bind. The static listener is read when the row is
        // created, so if it is null at that time the row gets no click handling.
        view.setOnClickListener(ActivityPlayers.myOnClickListener);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerAdapter.MyViewHolder holder, final int listPosition) {
        UPlayers player = dataSet.get(listPosition);
        holder.tv_player_name.setText(player.getPlayerName());
        // Labels are joined to the raw value, so a null style shows as "Batting Style: null".
        holder.tv_batting_style.setText("Batting Style: " + player.getBatingStyle());
        holder.tv_bowling_style.setText("Bowling Style: " + player.getBowlingStyle());
        holder.tv_role.setText("Role: " + player.getRole());
        holder.tv_notes.setText(player.getNote());

        // A value longer than one character is a file name under Const.imageURL, as for a team;
        // any other value clears the image.
        String imageName = player.getPlayerImageURL();
        // The image name must not be null, or length() throws. For example, "babar.png" (9
        // characters) loads Const.imageURL + "babar.png", while "" or a single letter clears the
        // image.
        if (imageName.length() > 1) {
            String url = Const.imageURL + imageName;
            Glide.with(context).load(url).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageViewIcon);
        } else {
            // Needed because holders are recycled: without this, a row with no image would keep
            // the picture of the player previously bound to it.
            holder.imageViewIcon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on each call, so the count follows whatever has been added to
        // it.
        return dataSet.size();
    }
}
