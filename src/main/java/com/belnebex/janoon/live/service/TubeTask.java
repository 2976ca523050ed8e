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
    ProgressDialog dialog = null;
    Context context;

    public TubeTask(Context context) {
        this.context = context;
    }


    @Override
    protected void onPreExecute() {
        // The dialog cannot be dismissed by the user. onPostExecute always runs to dismiss it,
        // because doInBackground catches every exception.
        dialog = ProgressDialog.show(context, "", "Please wait...", true);
        dialog.setCancelable(false);

        super.onPreExecute();
    }

    @Override
    protected List<UBean> doInBackground(String... strings) {
        List<UBean> usersLi = new ArrayList<UBean>();

        try {

            HttpClient Client = new DefaultHttpClient();
            /************ Checking response from server ************/
            HttpGet httpget = new HttpGet(strings[0]);
            HttpResponse response = Client.execute(httpget);
            String jasonStr = EntityUtils.toString(response.getEntity());
            usersLi = jsn(jasonStr);
        } catch (Exception e) {
            e.printStackTrace();
            usersLi = null;
        }
        // After any failure this returns null, even if some items were parsed.
        return usersLi;
    }

    @Override
    protected void onPostExecute(List<UBean> userfa) {

        dialog.dismiss();

        if (userfa == null) {
            Toast.makeText(context, "Error Loading.", Toast.LENGTH_SHORT).show();
        } else {
            HighlightsActivity.videos.addAll(userfa);
        }
        HighlightsActivity.adapter.notifyDataSetChanged();

        super.onPostExecute(userfa);
    }

    @SuppressLint("NewApi")
    private List<UBean> jsn(String jasonStr) throws IOException, JSONException {
        List<UBean> us = new ArrayList<UBean>();
        if (jasonStr != null) {
            JSONObject obj = new JSONObject(jasonStr);
            // Expected shape:
            // {"items":[{"id":{"videoId":..},"snippet":{"title":..,"thumbnails":{"default":{"url":..}}}}]}.
            // Any missing key inside an item throws, and the whole list is lost.
            JSONArray videoS = obj.optJSONArray("items");
            String jsn = null;

            for (int i = 0; i < videoS.length(); i++) {
                UBean videoInfo = new UBean();

                JSONObject jsonObject2 = videoS.getJSONObject(i);
                JSONObject id = jsonObject2.getJSONObject("id");
                String VIDID = id.getString("videoId");
                JSONObject sppet = jsonObject2.getJSONObject("snippet");
                String VIDNAME = sppet.getString("title");
                JSONObject thumbnails = sppet.getJSONObject("thumbnails");
                JSONObject max = thumbnails.getJSONObject("default");
                String url = max.getString("url");
                jsn = jsn + "\n"
                        + i
                        + "VideoID: " + VIDID
                        + " \n VideoNAME: " + VIDNAME
                        + " \n  URL: " + url
                        + " \n ";
                videoInfo.setVideoID(VIDID);
                videoInfo.setVideoTitle(VIDNAME);
                videoInfo.setDefaulThumbURL(url);
                us.add(videoInfo);
            }
        }
        return us;
    }

}
