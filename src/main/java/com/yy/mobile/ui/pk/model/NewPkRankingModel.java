/*
 * One ranking row: rank, nick, pick count, and whether the user picked this anchor.
 */
package com.yy.mobile.ui.pk.model;

public class NewPkRankingModel {

    public long uid;
    public String portraitUrl;
    public int rankNum;
    public String nickName;
    public int pickCount;
    private boolean mHasPick;

    public void setHasPick(boolean hasPick) { mHasPick = hasPick; }

    public boolean isHasPick() { return mHasPick; }
}
