/*
 * Shows one team's players. onCreate reads the team id and banner code from the starting intent,
 * sets up the banner and RecyclerView, and calls getData. getData runs an AsyncTask that posts the
 * app package name and the team id to Const.playersURL through sendPostText. showList then parses
 * the reply into UPlayers and hands them to a PlayerAdapter. inters prepares an interstitial ad at
 * start, and it is shown after each load if ready; the list, RecyclerView, adapter and teamID live
 * in static fields that these steps share.
 */
package com.belnebex.janoon.live.stream;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnebex.janoon.live.R;
import com.belnebex.janoon.live.adapter.PlayerAdapter;
import com.belnebex.janoon.live.util.Const;
import com.belnebex.janoon.live.util.UPlayers;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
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

public class ActivityPlayers extends AppCompatActivity {

    /**
     * Holds the "result" array from the most recent parse.
     */
    JSONArray peoples = null;
    private static ArrayList<Integer> removedItems;
    private final static String TAG_RESULTS = "result";

    private static RecyclerView recyclerView;
    public static View.OnClickListener myOnClickListener;
    private static List<UPlayers> uPlayersList;
    /**
     * Static so the background task can read it. onCreate sets it before getData starts, and it
     * defaults to 0 when the intent has no "TeamID".
     */
    public static int teamID;
    InterstitialAd mInterstitialAd;
    String packageName;

    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so the ad can load while the players are being fetched.
        inters();

        // With the action bar hidden, img_back is the on-screen way to close this screen.
        getSupportActionBar().hide();
        teamID =getIntent().getIntExtra("TeamID",0);
        // The banner code is dereferenced below without a null check, so the starting intent must
        // carry "IAMAGE".
        String banner=getIntent().getStringExtra("IAMAGE");
        setContentView(R.layout.activity_players_list);

        packageName=getPackageName();


        // Assigned before getData, so it exists before any adapter creates rows.
        myOnClickListener = new MyOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ImageView img_banner = findViewById(R.id.imageView_teambaner);
        ImageView img_back = findViewById(R.id.image_back);

        // A code longer than one character is a file name under Const.bannerImageURL, e.g. "b.jpg"
        // loads Const.bannerImageURL + "b.jpg". A single letter picks a bundled banner as the
        // view's background. Any other single character, or an empty code, leaves the banner as
        // the layout defines it.
        if (banner.length()>1){
            String url = Const.bannerImageURL + banner;

            Glide.with(this).load(url).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(img_banner);

        } else if (banner.equalsIgnoreCase("p")){
            img_banner.setBackgroundResource(R.drawable.peshawarzalmibaner);
        } else if (banner.equalsIgnoreCase("l")){
            img_banner.setBackgroundResource(R.drawable.lahoreqalandarbanner);
        } else if (banner.equalsIgnoreCase("k")){
            img_banner.setBackgroundResource(R.drawable.karachikingsbanner);
        } else if (banner.equalsIgnoreCase("q")){
            img_banner.setBackgroundResource(R.drawable.quetagladiatobanner);
        } else if (banner.equalsIgnoreCase("i")){
            img_banner.setBackgroundResource(R.drawable.islamabdunitedbanner);
        } else if (banner.equalsIgnoreCase("m")){
            img_banner.setBackgroundResource(R.drawable.multansultanbanner);
        }

        // getData returns at once; the list is filled later, in onPostExecute on the main thread.
        getData();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
    }

    /**
     * Parses {"result":[{...}]}. Every key read below must be present. One missing key aborts
     * parsing through JSONException, so no adapter is set and "Error Loading." is shown.
     */
    protected void showList(String mUserResult) {
        try {
            // A fresh list on each call, so a second parse replaces the static list instead of
            // appending to it.
            uPlayersList = new ArrayList<UPlayers>();
            JSONObject jsonObj = new JSONObject(mUserResult);

            // Getting JSON Array node
            peoples = jsonObj.getJSONArray(TAG_RESULTS);

            for (int i = 0; i < peoples.length(); i++) {

                UPlayers uPlayers = new UPlayers();
                JSONObject jsonOBject = peoples.getJSONObject(i);
                int playerID = jsonOBject.getInt("id");
                String playerName = jsonOBject.getString("player_name");
                String battingStyle = jsonOBject.getString("batting_style");
                String bowlingStyle = jsonOBject.getString("bowling_style");
                String role = jsonOBject.getString("role");
                String note = jsonOBject.getString("notes");
                String imageURL = jsonOBject.getString("player_image");
                uPlayers.setId(playerID);
                uPlayers.setPlayerName(playerName);
                uPlayers.setBatingStyle(battingStyle);
                uPlayers.setBowlingStyle(bowlingStyle);
                uPlayers.setRole(role);
                uPlayers.setNote(note);
                uPlayers.setPlayerImageURL(imageURL);
                uPlayersList.add(uPlayers);

            }

            // An empty "result" array shows a toast and leaves the RecyclerView without an
            // adapter.
            if (uPlayersList.size()>0) {
                adapter = new PlayerAdapter(uPlayersList, this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {
                Toast.makeText(this,"No record found!",Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error Loading.", Toast.LENGTH_SHORT).show();
        }

    }

    public void getData() {
        class GetDataJSON extends AsyncTask<String, Void, String> {
            /**
             * Tied to the activity; it is shown before the request is sent and dismissed when the
             * reply arrives.
             */
            private final ProgressDialog dialog = new ProgressDialog(ActivityPlayers.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.setCancelable(false);
                dialog.setMessage("Loading...");
                dialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                String uri = Const.playersURL;
                String response = "";
                try {
                    // Reads packageName and teamID, both set in onCreate before execute is called.
                    response = sendPostText(uri, packageName,teamID);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // Only encoding failures land here, because sendPostText already turns network
                    // errors into "Error".
                    response = "Error";
                }

                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // "Error" is the marker sendPostText returns on any failure; in that case the
                // toast reads "Error Loading.".
                if(!result.equalsIgnoreCase("Error")){
                    showList(result);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),result+" Loading.",Toast.LENGTH_SHORT).show();
                }

                // Shown after every load, whether it succeeded or not, but only once an ad has
                // finished loading.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
        new GetDataJSON().execute();

    }

    /**
     * Posts a form body and returns the reply with each line ended by "\n", or "Error" if any step
     * throws. With id 7 the body is "WHCal=" followed by the encoded code, then "&id=7".
     */
    public String sendPostText(String url, String code ,int id) throws UnsupportedEncodingException {
        String data = URLEncoder.encode("WHCal", "UTF-8")
                + "=" + URLEncoder.encode(code, "UTF-8");
        data += "&" + URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(id+"", "UTF-8");

        BufferedReader reader = null;
        // Send data
        try {

            // Defined URL where to send data
            URL requestUrl = new URL(url);

            // Send POST data request

            URLConnection conn = requestUrl.openConnection();
            // Enabling output makes the connection send a request body, which turns the request
            // into a POST.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(
                    conn.getOutputStream());
            wr.write(data);
            wr.flush();
            // The body is flushed and closed before getInputStream asks for the reply.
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
            // reader is still null when the failure happens before the response stream opens; the
            // exception this raises is swallowed here.
            try {
                reader.close();
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Assigned to myOnClickListener in onCreate; its onClick does nothing.
     */
    private static class MyOnClickListener implements View.OnClickListener {

        private final Context context;

        private MyOnClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every item as handled. Only the home button acts, by finishing the activity.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    private void inters() {
        // Takes the ad unit id from R.string.interstID.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstID));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads a fresh ad as soon as one closes, so one can be ready for the next load.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();


    }

    /**
     * Starts an asynchronous load; isLoaded becomes true only when it completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
