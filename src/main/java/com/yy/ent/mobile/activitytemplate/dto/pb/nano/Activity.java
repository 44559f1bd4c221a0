/*
 * Plain holders for the PK activity's messages: the pick-info answer, the start, pick and end
 * notices, and the PK-result request and answer. Being nested in an interface, each class is
 * implicitly public and static. Strings start empty and numbers start at zero, but the nested
 * anchors start null, so readers must null-check anchorOne and anchorTwo. A result answer starts
 * with an empty anchor array.
 */
package com.yy.ent.mobile.activitytemplate.dto.pb.nano;

/**
 * The activity template's messages, nano style: public fields with the nano defaults.
 */
public interface Activity {

    /**
     * One anchor in a PK; the gift bar shows its picks as progress and its supports as a count.
     */
    final class AnchorPickInfo {
        public long aid = 0L;
        public String nick = "";
        public long picks = 0L;
        public long supports = 0L;
        public long giftType = 0L;
    }

    final class PickInfoRsp {
        public int status = 0;
        public int type = 0;
        public long leftPicks = 0L;
        public String backgroundUrl = "";
        public String groupId = "";
        public AnchorPickInfo anchorOne = null;
        public AnchorPickInfo anchorTwo = null;
        public String choiceAnchorTips = "";
        public String choiceAnchorBtnTips = "";
        public String choiceAnchorDsc = "";
        public long fullBarPicks = 0L;
        public long highestPicks = 0L;
        public String toast = "";
    }

    final class ActStartNotice {
        public int type = 0;
        public String backgroundUrl = "";
        public String choiceAnchorTips = "";
        public String choiceAnchorBtnTips = "";
        public String choiceAnchorDsc = "";
        public String toast = "";
    }

    final class ActPickNotice {
        public int type = 0;
        public int status = 0;
        public String groupId = "";
        public AnchorPickInfo anchorOne = null;
        public AnchorPickInfo anchorTwo = null;
        public long fullBarPicks = 0L;
        public long highestPicks = 0L;
        /**
         * Seconds left; in the tests a value of 2 shows as 00:02 on the countdown.
         */
        public long leftTime = 0L;
    }

    final class ActEndNotice {
        public String path = "";
        public String rankPageConfig = "";
    }

    final class PkAnchor {
        public long uid = 0L;
        public String avatar = "";
        public String nick = "";
        public long picks = 0L;
    }

    final class PkResultReq {
        public String groupId = "";
    }

    final class PkResultRsp {
        public PkAnchor[] anchors = new PkAnchor[0];
        public String backgroundUrl = "";
    }
}
