/*
 * Launcher screen with two buttons. One starts ActivityTeams with a TITLE extra, and the other
 * starts HighlightsActivity with no extras.
 */
package com.belnebex.janoon.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.belnebex.janoon.live.stream.ActivityTeams;

/**
 * The launcher: "Teams" opens the team list titled with the button's text, "Highlights" the videos.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Final so the click listener below can read this button's label.
        final Button teams = findViewById(R.id.btn_teams);
        teams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ActivityTeams.class);
                // The title is the label as displayed, so changing the button text in the layout
                // changes the teams screen title; MainActivityTest expects "Teams".
                intent.putExtra("TITLE", teams.getText().toString());
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_highlights).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HighlightsActivity.class));
            }
        });
    }
}
