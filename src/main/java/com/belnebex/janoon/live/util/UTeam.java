/*
 * Plain data holder for one team, with a getter and setter for each field. Nothing validates the
 * values, so strings stay null and id stays 0 until set.
 */
package com.belnebex.janoon.live.util;

/**
 * One team of the teams list.
 */
public class UTeam {

    private int id;
    private String teamName;
    private String teamOwner;
    private String teamHeadCoach;
    private String teamCaptian;
    private String teamImageUrl;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamOwner() {
        return teamOwner;
    }

    public void setTeamOwner(String teamOwner) {
        this.teamOwner = teamOwner;
    }

    public String getTeamHeadCoach() {
        return teamHeadCoach;
    }

    public void setTeamHeadCoach(String teamHeadCoach) {
        this.teamHeadCoach = teamHeadCoach;
    }

    public String getTeamCaptian() {
        return teamCaptian;
    }

    public void setTeamCaptian(String teamCaptian) {
        this.teamCaptian = teamCaptian;
    }

    public String getTeamImageUrl() {
        return teamImageUrl;
    }

    public void setTeamImageUrl(String teamImageUrl) {
        this.teamImageUrl = teamImageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
