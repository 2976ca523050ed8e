/*
 * Shows the highlight videos in a vertical list. onCreate builds an empty list and a VideoAdapter
 * over it, attaches them to the RecyclerView, then starts TubeTask on the highlights search
 * address. Each onCreate replaces both static fields, so an earlier screen's list is no longer the
 * one they point to.
 */
package com.belnebex.janoon.live;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belnebex.janoon.live.adapter.VideoAdapter;
import com.belnebex.janoon.live.service.TubeTask;
import com.belnebex.janoon.live.util.Const;
import com.belnebex.janoon.live.util.UBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the highlight videos that TubeTask fetches from Const.highlightsURL. TubeTask fills
 * videos and refreshes adapter.
 */
public class HighlightsActivity extends AppCompatActivity {

    public static List<UBean> videos;
    public static RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlights);

        // The list must exist and be given to the adapter before the task starts, because the
        // adapter keeps this same list by reference.
        videos = new ArrayList<UBean>();
        adapter = new VideoAdapter(videos, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Started only after the RecyclerView is wired up. The list is still empty here, so
        // getItemCount is 0 until rows are added.
        new TubeTask(this).execute(Const.highlightsURL);
    }
}
