/*
 * Builds a payment terminal object for one soft card. It takes the container from the cache, maps
 * a two-character standard code to a StandardsEnum, and loads the card through the user security
 * element. It stores the card and its id in the cache, wraps it for NFC, and passes it with fixed
 * terminal settings to PosFactory. A missing container, a card-load failure or a factory exception
 * each return null, so callers must check for null.
 */
package com.selratro.qw.greencitysdk.utils;

import android.os.Environment;
import android.util.Log;

import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.VC;
import com.selratro.pos.PosFactory;
import com.selratro.pos.VisualPos;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.virtualcard.SDKUser;

import java.util.Arrays;

public class SDKSecurity {


    /**
     * Computed once when the class loads; LOG_PATH below is passed to the POS factory as its log
     * directory.
     */
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/selratro/gc_pro";

    public static final String LOG_PATH = BASE_PATH + "/logs/";

    /**
     * Static synchronized, so concurrent calls run one at a time and the card and card id cached
     * by one call are not mixed with another call's.
     */
    public static synchronized VisualPos initSoftCard(String cardId,String stdType) {
        Log.e("buscard","initSoftCard: cardId:" + cardId + " stdType:" + stdType);
        VisualPos visualPos;

        CacheUtils cacheData = CacheUtils.getSingleton();
        Container ctn = cacheData.getCtn();
        if (ctn == null) {
            return null;
        }

        // Any code other than "01", "02" or "03" falls back to DOH, so "04" also gives DOH; a null
        // stdType throws at equals.
        StandardsEnum standardsEnum = StandardsEnum.DOH;
        if (stdType.equals("01")) {
            standardsEnum = StandardsEnum.DOH;
        } else if (stdType.equals("02")) {
            standardsEnum = StandardsEnum.JTB;
        } else if (stdType.equals("03")) {
            standardsEnum = StandardsEnum.CCKS;
        }


        //初始化虚拟卡
        VC vc = null;
        try {
            // The cache is updated only when loadVC does not throw; a SecurityLibExecption leaves
            // vc null and the method returns null below.
            vc = AndroidVCFactory.loadVC(ctn, SDKUser.getUserSe(), cardId, null);
            cacheData.setVirtualCard(vc);
            cacheData.setCurrentCardId(cardId);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
        }

        if (vc == null) {
            return null;
        }
        NfcVirtualCard iVirtualCard = new NfcVirtualCard(vc);

        // These terminal settings are literals, the same for every card and standard.
        PosTerminalContains terminalContains = new PosTerminalContains();
        terminalContains.setCityCode("1362");
        terminalContains.setTermCode("136201000218");
        terminalContains.setCardCode("4C59");
        terminalContains.setCityBlankList(Arrays.asList("1009", "1362"));

        //获取VisualPos对象
        try {
            visualPos = PosFactory.getVirtualPos(standardsEnum, iVirtualCard, terminalContains, LOG_PATH);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return visualPos;
    }
}
