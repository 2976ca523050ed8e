package com.belnebex.janoon.live.stream;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.belnebex.janoon.live.R;

/**
 * One team: its name in the action bar and its page ("url") in a WebView. "Players" hands the
 * "TeamID" and "IAMAGE" extras on to ActivityPlayers.
 */
public class TeamDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        getSupportActionBar().setTitle(getIntent().getStringExtra("TeamName"));

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("url"));

        findViewById(R.id.btn_players).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamDetailActivity.this, ActivityPlayers.class);
                intent.putExtra("TeamID", getIntent().getIntExtra("TeamID", 0));
                intent.putExtra("IAMAGE", getIntent().getStringExtra("IAMAGE"));
                startActivity(intent);
            }
        });
    }
}
