/*
 * Tries to load the virtual card for a card id from the Container held in CacheUtils and, on
 * success, stores the loaded VC and that card id back into CacheUtils.
 */
package com.selratro.qw.greencitysdk.utils;

import android.text.TextUtils;

import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.VC;
import com.selratro.virtualcard.SDKUser;

/**
 * desc 判断N卡是否存在工具类
 * Name:CardUtils
 */

public class CardUtils {
    /**
     * Returns false when no Container is cached, when CommonUtils gives an empty aid or ccksId, or
     * when loadVC throws SecurityLibExecption.
     */
    public static boolean existCardFile(String cardId){
        CacheUtils cache = CacheUtils.getSingleton();
        Container ctn = cache.getCtn();
        if(ctn == null){
            return false;
        }
        String aid = CommonUtils.getDefaultAid(cardId);
        String ccksId = CommonUtils.getDefaultCcksId(cardId);
        if(TextUtils.isEmpty(aid) || TextUtils.isEmpty(ccksId)){
            return false;
        }
        try {
            // Loads using the raw cardId; the resolved aid and ccksId are used only as a non-empty
            // gate.
            VC virtualCard = AndroidVCFactory.loadVC(ctn, SDKUser.getUserSe(), cardId, null);
            // The cache changes only after a successful load, so a failed call leaves the
            // previously loaded card in place.
            cache.setVirtualCard(virtualCard);
            cache.setCurrentCardId(cardId);
            return true;
        } catch (SecurityLibExecption e) {
            e.printStackTrace();
            return false;
        }
    }
}
