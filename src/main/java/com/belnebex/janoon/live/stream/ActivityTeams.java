/*
 * Fetches the team list by posting the app package name to Const.teamsURL, parses the reply into
 * UTeam objects and shows them through TeamsAdapter. onCreate sets the title from the "TITLE"
 * extra, loads a banner ad, assigns the static click listener that TeamsAdapter attaches to each
 * row, and calls getData. The AsyncTask in getData calls sendPostText in the background and passes
 * the text to showList on the main thread. MyOnClickListener later reads the static uTeamsLi and
 * recyclerView to map a tapped row to its team, and it may show the static interstitial ad.
 */
package com.belnebex.janoon.live.stream;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.belnebex.janoon.live.R;
import com.belnebex.janoon.live.adapter.TeamsAdapter;
import com.belnebex.janoon.live.util.Const;
import com.belnebex.janoon.live.util.UTeam;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists teams from Const.teamsURL. Tapping a row opens TeamDetailActivity with that team's name,
 * url, id and image.
 */
public class ActivityTeams extends AppCompatActivity {

    private static ArrayList<Integer> removedItems;
    private final static String TAG_RESULTS = "result";

    private static RecyclerView recyclerView;
    public static String title;

    public static View.OnClickListener myOnClickListener;
    /**
     * Static so the static MyOnClickListener can show it; inters replaces it each time the
     * activity is created.
     */
    private static InterstitialAd mInterstitialAd;
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.Adapter adapter;
    /**
     * Filled by showList and read by MyOnClickListener; row positions index directly into it.
     */
    private static List<UTeam> uTeamsLi;
    String packageName;
    JSONArray peoples = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so the interstitial can load while the teams are fetched.
        inters();

        ActionBar ab = getSupportActionBar();
        title=getIntent().getStringExtra("TITLE");
        ab.setTitle(title);
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected, which
        // finishes the activity.
        ab.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.stream_activity);
        packageName = getPackageName();
        // Loads a banner ad into the layout's adView each time the screen is created.
        AdView result = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        result.loadAd(adRequest);


        // Must be set before getData, since TeamsAdapter attaches this static listener to every
        // row it creates.
        myOnClickListener = new MyOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        getData();

    }


    /**
     * Parses each entry of "result" into a UTeam. Keys must match the response exactly, including
     * "captian". One missing key aborts parsing, so no adapter is set and "Error Loading." is shown.
     */
    protected void showList(String mUserResult) {
        try {
            // A fresh list on each parse, so a later call replaces the static list instead of
            // appending.
            uTeamsLi = new ArrayList<UTeam>();
            JSONObject jsonObj = new JSONObject(mUserResult);

            // Getting JSON Array node
            peoples = jsonObj.getJSONArray(TAG_RESULTS);

            for (int i = 0; i < peoples.length(); i++) {

                UTeam uTeam = new UTeam();
                JSONObject jsonOBject = peoples.getJSONObject(i);
                int ID = jsonOBject.getInt("id");
                String teamName = jsonOBject.getString("name");
                String owner = jsonOBject.getString("owner");


                String headcoach = jsonOBject.getString("headcoach");
                String captian = jsonOBject.getString("captian");
                String image = jsonOBject.getString("image");
                String url = jsonOBject.getString("url");

                uTeam.setId(ID);
                uTeam.setTeamName(teamName);
                uTeam.setTeamOwner(owner);
                uTeam.setTeamHeadCoach(headcoach);
                uTeam.setTeamCaptian(captian);
                uTeam.setTeamImageUrl(image);
                uTeam.setUrl(url);

                uTeamsLi.add(uTeam);
            }
            // An empty "result" array gives a toast and no adapter, so the screen stays empty.
            if (uTeamsLi.size() > 0) {
                adapter = new TeamsAdapter(uTeamsLi, this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();



            } else {
                Toast.makeText(this, "No record found!", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("JSONException",e.getMessage());
            Toast.makeText(this, "Error Loading.", Toast.LENGTH_SHORT).show();
        }

    }

    public void getData() {
        class GetDataJSON extends AsyncTask<String, Void, String> {
            private final ProgressDialog dialog = new ProgressDialog(ActivityTeams.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.setCancelable(false);
                dialog.setMessage("Loading...");
                dialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                String uri = Const.teamsURL;
                String response = "";
                try {
                    // Network errors are caught inside sendPostText and come back as "Error"; only
                    // an encoding failure reaches the catch below.
                    response = sendPostText(uri, packageName);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Log.e("doInback",e.getMessage());
                    response = "Error";
                }

                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Compared against the "Error" marker from sendPostText; in that case the toast
                // reads "Error Loading.".
                if (!result.equalsIgnoreCase("Error")) {
                    showList(result);
                } else {
                    Log.e("onPostExecute error", "Error");
                    Toast.makeText(getApplicationContext(), result + " Loading.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        new GetDataJSON().execute();

    }

    /**
     * Posts the single field WHCal, set to the URL-encoded code, and returns the reply lines each
     * ended with "\n", or "Error" if any step throws.
     */
    public String sendPostText(String url, String code) throws UnsupportedEncodingException {
        String data = URLEncoder.encode("WHCal", "UTF-8")
                + "=" + URLEncoder.encode(code, "UTF-8");

        BufferedReader reader = null;
        // Send data
        try {

            // Defined URL where to send data
            URL requestUrl = new URL(url);

            // Send POST data request

            URLConnection conn = requestUrl.openConnection();
            // Enabling output makes the connection send the form body as a POST.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(
                    conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();

            // Get the server response

            reader = new BufferedReader(new InputStreamReader(
                    conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;

            // Read Server Response
            while ((line = reader.readLine()) != null) {
                // Append server response in string
                sb.append(line + "\n");
            }

            return sb.toString();


        } catch (Exception ex) {
            return "Error";
        } finally {
            try {
                // When the request fails before the reader is created, reader is null; the
                // exception this raises is caught and logged here.
                reader.close();
            } catch (Exception ex) {
                Log.e("resutl",ex.getMessage());
            }
        }

    }

    private static class MyOnClickListener implements View.OnClickListener {

        private final Context context;

        private MyOnClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {

            // Maps the tapped row view to its adapter position, which indexes uTeamsLi; for
            // example, the third row gives 2.
            int selectedItemPosition = recyclerView.getChildPosition(v);

            Intent intent = new Intent(context, TeamDetailActivity.class);
            intent.putExtra("TeamName", uTeamsLi.get(selectedItemPosition).getTeamName());
            intent.putExtra("url",uTeamsLi.get(selectedItemPosition).getUrl());
            intent.putExtra("TeamID", uTeamsLi.get(selectedItemPosition).getId());
            // Whatever reads these extras must use these exact key names, including "IAMAGE".
            intent.putExtra("IAMAGE", uTeamsLi.get(selectedItemPosition).getTeamImageUrl());
            context.startActivity(intent);
            // Only positions divisible by 3 can show the ad: 0, 3 and 6 qualify, while 1 and 2 do
            // not. Even then the ad appears only if it has finished loading.
            if (selectedItemPosition % 3 == 0) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Reports every item as handled. Only the home button acts, by finishing the activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    private void inters() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstID));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads a fresh ad as soon as one closes, so one can be ready for a later tap.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();


    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
