/*
 * Plain holder for one video's ID, title and default thumbnail address. VideoAdapter reads the
 * title and thumbnail; the ID has a setter but no getter.
 */
package com.belnebex.janoon.live.util;

/**
 * One video of the highlights search.
 */
public class UBean {

    private String videoID;
    private String videoTitle;
    private String defaulThumbURL;

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getDefaulThumbURL() {
        return defaulThumbURL;
    }

    public void setDefaulThumbURL(String defaulThumbURL) {
        this.defaulThumbURL = defaulThumbURL;
    }
}
