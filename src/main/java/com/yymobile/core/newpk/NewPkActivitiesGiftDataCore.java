/*
 * One shared instance holds the current PK activity's anchors, status, type and three tip texts.
 * Writers use the setters and readers use the getters, with no locking. resetCore returns every
 * field to its starting value: null anchors, zeros and empty tips.
 */
package com.yymobile.core.newpk;

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo;

/**
 * The PK activity's state that the presenter stores and the host's gift panel reads.
 */
public class NewPkActivitiesGiftDataCore {

    /**
     * Created eagerly and shared process-wide, so one PK's values stay until resetCore or new
     * setters replace them.
     */
    public static final NewPkActivitiesGiftDataCore instance = new NewPkActivitiesGiftDataCore();

    private AnchorPickInfo mAnchorOne;
    private AnchorPickInfo mAnchorTwo;
    private int mStatus;
    private int mType;
    private String mAnchorTips = "";
    private String mAnchorBtnTips = "";
    private String mAnchorDsc = "";

    /**
     * Keeps the given objects themselves, so later changes to them show through the getters.
     */
    public void setAnchorPickInfo(AnchorPickInfo anchorOne, AnchorPickInfo anchorTwo) {
        mAnchorOne = anchorOne;
        mAnchorTwo = anchorTwo;
    }

    public void setMStatus(int status) { mStatus = status; }

    public void setType(int type) { mType = type; }

    public void setMAnchorTips(String tips) { mAnchorTips = tips; }

    public void setMAnchorBtnTips(String tips) { mAnchorBtnTips = tips; }

    public void setMAnchorDsc(String dsc) { mAnchorDsc = dsc; }

    public AnchorPickInfo getAnchorOne() { return mAnchorOne; }

    public AnchorPickInfo getAnchorTwo() { return mAnchorTwo; }

    public int getMStatus() { return mStatus; }

    public int getType() { return mType; }

    public String getMAnchorTips() { return mAnchorTips; }

    public String getMAnchorBtnTips() { return mAnchorBtnTips; }

    public String getMAnchorDsc() { return mAnchorDsc; }

    public void resetCore() {
        setAnchorPickInfo(null, null);
        mStatus = 0;
        mType = 0;
        mAnchorTips = "";
        mAnchorBtnTips = "";
        mAnchorDsc = "";
    }
}
