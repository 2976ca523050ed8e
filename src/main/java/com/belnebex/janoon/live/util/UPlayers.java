/*
 * Plain data holder for one player. PlayerAdapter reads the name, both styles, role, note and
 * image name, while id has only a setter. Strings stay null and id stays 0 until set, and
 * PlayerAdapter needs a non-null image name.
 */
package com.belnebex.janoon.live.util;

/**
 * One player of a team.
 */
public class UPlayers {

    private int id;
    private String playerName;
    private String batingStyle;
    private String bowlingStyle;
    private String role;
    private String note;
    /**
     * Holds a file name relative to Const.imageURL, not a full address, since PlayerAdapter
     * prepends that base.
     */
    private String playerImageURL;

    public void setId(int id) {
        this.id = id;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getBatingStyle() {
        return batingStyle;
    }

    public void setBatingStyle(String batingStyle) {
        this.batingStyle = batingStyle;
    }

    public String getBowlingStyle() {
        return bowlingStyle;
    }

    public void setBowlingStyle(String bowlingStyle) {
        this.bowlingStyle = bowlingStyle;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPlayerImageURL() {
        return playerImageURL;
    }

    public void setPlayerImageURL(String playerImageURL) {
        this.playerImageURL = playerImageURL;
    }
}
