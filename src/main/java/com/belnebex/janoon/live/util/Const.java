package com.belnebex.janoon.live.util;

/**
 * The addresses of the app's web server. All are on one base, set by the system property
 * "janoon.server" (e.g. -Djanoon.server=http://localhost:8765/), so runs and tests reach the
 * server on this machine.
 */
public class Const {

    public static final String serverURL = System.getProperty("janoon.server", "http://localhost:8765/");

    public static final String teamsURL = serverURL + "teams";
    public static final String playersURL = serverURL + "players";
    public static final String imageURL = serverURL + "images/";
    public static final String bannerImageURL = serverURL + "banners/";
    public static final String highlightsURL = serverURL + "search?part=snippet&q=Highlights&maxResults=10";
}
