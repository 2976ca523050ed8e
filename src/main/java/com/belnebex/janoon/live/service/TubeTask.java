/*
 * Runs an HTTP GET off the main thread, parses the JSON reply into UBean video entries and appends
 * them to a list that HighlightsActivity shares. onPreExecute shows a blocking progress dialog,
 * and doInBackground fetches and parses the reply through parseVideos. onPostExecute then
 * dismisses the dialog, shows a toast on failure and refreshes HighlightsActivity.adapter in
 * either case. Both static fields must be set before the task finishes.
 */
package com.belnebex.janoon.live.service;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.belnebex.janoon.live.HighlightsActivity;
import com.belnebex.janoon.live.util.UBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the URL given as the first argument and turns each item into a UBean. Results reach the
 * screen through HighlightsActivity.videos and HighlightsActivity.adapter.
 */
public class TubeTask extends AsyncTask<String, List<UBean>, List<UBean>> {
    /**
     * Created in onPreExecute and dismissed in onPostExecute, both on the main thread.
     */
    ProgressDialog dialog = null;
    Context context;

    public TubeTask(Context context) {
        this.context = context;
    }


    @Override
    protected void onPreExecute() {
        // Indeterminate and not cancelable, so the user waits until onPostExecute dismisses it.
        dialog = ProgressDialog.show(context, "", "Please wait...", true);
        dialog.setCancelable(false);

        super.onPreExecute();
    }

    @Override
    protected List<UBean> doInBackground(String... strings) {
        List<UBean> videoList;

        try {

            HttpClient client = new DefaultHttpClient();
            /************ Checking response from server ************/
            HttpGet httpget = new HttpGet(strings[0]);
            // Only strings[0] is used; any further arguments are ignored.
            HttpResponse response = client.execute(httpget);
            String jsonStr = EntityUtils.toString(response.getEntity());
            videoList = parseVideos(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            videoList = null;
        }
        // After any failure this returns null, even if some items were parsed.
        return videoList;
    }

    @Override
    protected void onPostExecute(List<UBean> videoList) {

        dialog.dismiss();

        if (videoList == null) {
            Toast.makeText(context, "Error Loading.", Toast.LENGTH_SHORT).show();
        } else {
            // Entries are appended rather than replacing earlier ones, so two runs list the
            // results of both.
            HighlightsActivity.videos.addAll(videoList);
        }
        // Called even after a failure, so the list redraws with whatever it already held.
        HighlightsActivity.adapter.notifyDataSetChanged();

        super.onPostExecute(videoList);
    }

    @SuppressLint("NewApi")
    private List<UBean> parseVideos(String jsonStr) throws IOException, JSONException {
        List<UBean> videoList = new ArrayList<UBean>();
        // A null body yields an empty list rather than an error, and onPostExecute then adds
        // nothing.
        if (jsonStr != null) {
            JSONObject obj = new JSONObject(jsonStr);
            JSONArray items = obj.optJSONArray("items");

            for (int i = 0; i < items.length(); i++) {
                UBean videoInfo = new UBean();

                JSONObject item = items.getJSONObject(i);
                JSONObject id = item.getJSONObject("id");
                String VIDID = id.getString("videoId");
                JSONObject snippet = item.getJSONObject("snippet");
                String VIDNAME = snippet.getString("title");
                JSONObject thumbnails = snippet.getJSONObject("thumbnails");
                JSONObject defaultThumb = thumbnails.getJSONObject("default");
                String url = defaultThumb.getString("url");
                videoInfo.setVideoID(VIDID);
                videoInfo.setVideoTitle(VIDNAME);
                videoInfo.setDefaulThumbURL(url);
                videoList.add(videoInfo);
            }
        }
        return videoList;
    }

}
