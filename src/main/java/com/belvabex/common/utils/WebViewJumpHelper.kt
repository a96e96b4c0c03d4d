/*
 * Opens a vote page in the in-app web view. A Bundle of routing extras is built and the
 * "/uama_main/SSWebView" route is started through ArouterUtils. The two functions differ only in
 * the page title and the voteType query value.
 */
package com.belvabex.common.utils

import android.os.Bundle
import com.belvabex.common.constant.DataConstants

object WebViewJumpHelper {

    /*跳转到投票表决调查问卷页面*/
    fun jumpToVotePage(voidId: String) {
        // For voidId "42" the subUrl becomes h5NewBaseUrl + "vote/paper?voteType=1&voteId=42".
        // subjectId carries the current community id.
        var bundle = Bundle()
        bundle.putString("server_name", "投票详情")
        bundle.putString(
            "subUrl",
            AppUtils.getInstance().h5NewBaseUrl + "vote/paper?voteType=1&voteId=" + voidId
        )
        bundle.putString("subjectId", DataConstants.getCommunityId())
        bundle.putString("subCode", "")
        bundle.putString("subType", "7")
        bundle.putBoolean("isInternal", true)
        bundle.putBoolean("ServerJump", true)
        ArouterUtils.startActivity("/uama_main/SSWebView", bundle)

    }
    /*跳转到表决页面*/
    fun jumpToVotePage2(voidId: String) {
        // Uses the same keys and fixed values as jumpToVotePage, with voteType=2 and a different
        // title.
        var bundle = Bundle()
        bundle.putString("server_name", "表决详情")
        bundle.putString(
            "subUrl",
            AppUtils.getInstance().h5NewBaseUrl + "vote/paper?voteType=2&voteId=" + voidId
        )
        bundle.putString("subjectId", DataConstants.getCommunityId())
        bundle.putString("subCode", "")
        bundle.putString("subType", "7")
        bundle.putBoolean("isInternal", true)
        bundle.putBoolean("ServerJump", true)
        ArouterUtils.startActivity("/uama_main/SSWebView", bundle)
    }
}
