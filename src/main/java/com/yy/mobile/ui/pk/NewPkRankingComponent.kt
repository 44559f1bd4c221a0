/*
 * Dialog that lists a PK's ranking: the caller sets the rows, the new-activities mode and the
 * background URL, and onCreateView builds one text row per model from them. The values live only
 * in fields, so they must be set before the view is created. A null list leaves the list empty.
 */
package com.yy.mobile.ui.pk

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.pk.model.NewPkRankingModel
import com.yy.mobile.ui.utils.loadUrl

/**
 * The PK's ranking: one row per anchor, with rank, nick and picks.
 */
class NewPkRankingComponent : DialogFragment() {

    private var mRankingList: List<NewPkRankingModel>? = null

    private var mIsNewActivitiesGift = false

    private var mBgUrl: String? = null

    fun setRankingList(rankingList: List<NewPkRankingModel>?) {
        mRankingList = rankingList
    }

    /** In the new-activities mode a row also marks the anchors that the user sent a gift to. */
    fun setIsNewActivitiesGift(isNewActivitiesGift: Boolean) {
        mIsNewActivitiesGift = isNewActivitiesGift
    }

    fun setBgUrl(bgUrl: String?) {
        mBgUrl = bgUrl
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.layout_new_pk_ranking, container, false)
        root.findViewById<ImageView>(R.id.ranking_bg).loadUrl(mBgUrl)
        val list = root.findViewById<LinearLayout>(R.id.ranking_list)
        mRankingList?.forEach {
            val row = TextView(context)
            // For example, rank 1, nick b and 20 picks print "1  b  20"; with the mode on and a
            // pick recorded, the row reads "1  b  20  ✓".
            row.text = "${it.rankNum}  ${it.nickName}  ${it.pickCount}" + if (mIsNewActivitiesGift && it.isHasPick) "  ✓" else ""
            list.addView(row)
        }
        return root
    }

    companion object {
        const val TAG = "NewPkRankingComponent"
    }
}
