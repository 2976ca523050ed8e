/*
 * Binds a list of UTeam records to rows of R.layout.teamrow for a RecyclerView. onCreateViewHolder
 * inflates a row and attaches the static ActivityTeams.myOnClickListener, so that field must be
 * assigned before the adapter creates its first row. MyViewHolder looks up the row's views once,
 * and onBindViewHolder fills them from the UTeam at the bound position. The adapter keeps the list
 * it is given rather than a copy, and getItemCount reads its size, so later changes to that list
 * appear after a notify call.
 */
package com.belnebex.janoon.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnebex.janoon.live.R;
import com.belnebex.janoon.live.stream.ActivityTeams;
import com.belnebex.janoon.live.util.Const;
import com.belnebex.janoon.live.util.UTeam;

import java.util.List;

public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.MyViewHolder> {

    /**
     * The caller's list; positions passed to onBindViewHolder index straight into it.
     */
    private List<UTeam> dataSet;
    /**
     * Used by Glide in onBindViewHolder to load team images from the network.
     */
    Context context;

    /**
     * Caches the row's child views so binding a recycled row does not repeat the findViewById
     * lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView  tv_name_team;
        TextView  tv_ownername;
        TextView  tv_headcoachname;
        TextView  tv_captianname;
        ImageView imageViewIcon;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.tv_name_team = itemView.findViewById(R.id.tv_name_team);
            this.tv_ownername = itemView.findViewById(R.id.tv_ownername);
            this.tv_headcoachname = itemView.findViewById(R.id.tv_headcoachname);
            this.tv_captianname = itemView.findViewById(R.id.tv_captianname);
            // The icon view is looked up by the layout id you_thumb.
            this.imageViewIcon = itemView.findViewById(R.id.you_thumb);


        }
    }

    public TeamsAdapter(List<UTeam> data, Context context) {
        this.dataSet = data;
        this.context = context;


    }

    @Override
    public TeamsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.teamrow, parent, false);

        // Every row shares this one listener. ActivityTeams' listener finds the tapped row from
        // the view it receives, through recyclerView.getChildPosition(v).
        view.setOnClickListener(ActivityTeams.myOnClickListener);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamsAdapter.MyViewHolder holder, final int listPosition) {

        TextView tv_ownername = holder.tv_ownername;
        TextView tv_headcoachname = holder.tv_headcoachname;
        TextView tv_captianname = holder.tv_captianname;
        TextView name_team = holder.tv_name_team;
        ImageView imageViewIcon = holder.imageViewIcon;
        String imageName;

        name_team.setText(dataSet.get(listPosition).getTeamName());
        // Logs the team name at error level on every bind, including each rebind of a recycled
        // row.
        Log.e("Team name: ",dataSet.get(listPosition).getTeamName());
        String owner = dataSet.get(listPosition).getTeamOwner();
        // An empty owner, coach or captain clears the view's text.
        if (!owner.equalsIgnoreCase("")) {
            tv_ownername.setText("Owner: "+owner);
        } else {
            // Clearing the text matters because holders are recycled; without it, a row could keep
            // the previous team's "Owner: ..." line.
            tv_ownername.setText("");
        }
        String head_coach = dataSet.get(listPosition).getTeamHeadCoach();
        if (!head_coach.equalsIgnoreCase("")) {
            tv_headcoachname.setText("Head Coach: "+head_coach);
        } else {
            tv_headcoachname.setText("");
        }
        String captian = dataSet.get(listPosition).getTeamCaptian();
        if (!captian.equalsIgnoreCase("")) {
            tv_captianname.setText("Captian: "+captian);
        } else {
            tv_captianname.setText("");
        }
        imageName = dataSet.get(listPosition).getTeamImageUrl();
        // A value longer than one character is a file name under Const.imageURL, e.g. "a.png"
        // loads Const.imageURL + "a.png". A single character picks a bundled drawable. An empty
        // value or an unknown code clears the image.
        if (imageName.length()>1){
            String url = Const.imageURL + imageName;

            // Glide first shows the image at half resolution, fades in the full image, and caches
            // both the downloaded and the resized versions on disk.
            Glide.with(context).load(url).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewIcon);

        } else if (imageName.equalsIgnoreCase("p")){
            imageViewIcon.setImageResource(R.drawable.zal);
        } else if (imageName.equalsIgnoreCase("l")){
            imageViewIcon.setImageResource(R.drawable.lhr);
        } else if (imageName.equalsIgnoreCase("k")){
            imageViewIcon.setImageResource(R.drawable.kar);
        } else if (imageName.equalsIgnoreCase("q")){
            imageViewIcon.setImageResource(R.drawable.qut);
        } else if (imageName.equalsIgnoreCase("i")){
            imageViewIcon.setImageResource(R.drawable.is);
        } else if (imageName.equalsIgnoreCase("m")){
            imageViewIcon.setImageResource(R.drawable.m);
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous team's icon.
            imageViewIcon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return dataSet.size();
    }
}
