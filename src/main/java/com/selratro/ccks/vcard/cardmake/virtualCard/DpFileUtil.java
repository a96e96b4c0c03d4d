/*
 * Loads a personalization file whose text is XML, turns it into an org.json tree and maps its
 * ftdp, batchInfo and card sections onto entity objects, decrypting selected DGI contents along
 * the way. readDpFileData reads the file. Under the class lock it then stores the caller's key in
 * dpKey, converts the text with dpConvertJSON and walks the tree in getDpFileDataResult. The EP,
 * EC and PSE readers pass through getDgisList, getDgiDataList and decryptDgiData to decryptData,
 * so dpKey must be set before them. getFileByte and getDigInfo are separate helpers that VCMaker
 * calls.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.BatchInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.Card;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.DgiEntity;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.Dgis;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.EC;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.EP;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.Ftdp;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.PPSE;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.PSE;
import com.selratro.ccks.vcard.util.ThreeDes;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.XML;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DpFileUtil {
    /**
     * Shared by every caller: readDpFileData stores the key here before parsing and holds the
     * class lock while doing so, so calls with different keys do not overlap.
     */
    private static Logger logger= LoggerFactory.getLogger(DpFileUtil.class);

    /**
     * Hex text that decryptData turns into key bytes on every call; each readDpFileData overwrites
     * it.
     */
    private static String dpKey;

    /**
     * Returns null when the file cannot be opened or read, or when its text is empty or not
     * parseable XML. A well-formed file that lacks an expected element instead lets org.json's
     * JSONException escape.
     */
    public static Ftdp readDpFileData(String path, String dpKeys) {
        File file = new File(path);
        BufferedReader br;
        StringBuffer buf = new StringBuffer();
        try {
            br = new BufferedReader(new FileReader(file));
            String str;
            // readLine strips line terminators and nothing puts them back, so text spread over
            // several lines loses its breaks.
            while ((str = br.readLine()) != null) {
                buf.append(str);
            }
            br.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Ftdp ftdp;
        // Decryption reads the static key, so storing it and parsing must happen under one lock;
        // otherwise another thread could swap the key mid-parse.
        synchronized (DpFileUtil.class) {
            dpKey = dpKeys;
            JSONObject jsonObject = dpConvertJSON(buf.toString());
            ftdp = getDpFileDataResult(jsonObject);
        }
        return ftdp;
    }

    /**
     * Returns the file's bytes, or null when the file is absent or any exception occurs while
     * reading; both streams are closed in the finally block either way.
     */
    public static  byte[] getFileByte(String filePath) {
        BufferedInputStream in = null;
        ByteArrayOutputStream bos = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            bos = new ByteArrayOutputStream((int) file.length());
            in = new BufferedInputStream(new FileInputStream(file));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Null or empty text gives null, and unparseable XML also gives null after the stack trace is
     * printed, so callers cannot tell the two apart.
     */
    public static JSONObject dpConvertJSON(String pd) {
        if (pd == null || pd.equals("")) {
            return null;
        }
        JSONObject obj = null;
        try {
            // The XML conversion turns each element into a nested JSONObject and collects repeated
            // same-named siblings into a JSONArray, while a single element stays an object; the
            // dgi readers depend on this difference.
            obj = XML.toJSONObject(pd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Expects ftdp, then batchInfo, then card nested inside batchInfo, with EP, EC, PPSE and PSE
     * under card; any missing element makes getJSONObject throw.
     */
    private static Ftdp getDpFileDataResult(JSONObject json) {
        if(json == null) {
            return null;
        }
        JSONObject ftdpRes = json.getJSONObject("ftdp");
        Ftdp ftdp = new Ftdp();
        //-----------------------------BatchInfo----------------------------------------//
        JSONObject batchInfoRes = ftdpRes.getJSONObject("batchInfo");
        BatchInfo batchInfo = setBatchInfoData(batchInfoRes);
        //------------------------------Card-------------------------------------//
        JSONObject cardRes = batchInfoRes.getJSONObject("card");
        Card card = new Card();
        card.setQty(getJsonValu(cardRes, "qty"));
        //-----------------------------data-------------------------------------//
        getEPData(card, cardRes);
        getECData(card, cardRes);
        getPPSEData(card, cardRes);
        getPSEData(card, cardRes);
        batchInfo.setCard(card);
        ftdp.setBatchInfo(batchInfo);
        return ftdp;
    }

    private static BatchInfo setBatchInfoData(JSONObject batchInfoRes) {
        BatchInfo batchInfo = new BatchInfo();
        batchInfo.setVersion(getJsonValu(batchInfoRes, "version"));
        batchInfo.setEncryption(getJsonValu(batchInfoRes, "encryption"));
        batchInfo.setEncryptionKey(getJsonValu(batchInfoRes, "encryptionKey"));
        batchInfo.setCount(getJsonValu(batchInfoRes, "count"));
        return batchInfo;
    }

    /**
     * get throws when the key is absent, and toString renders any value type the converter
     * produced as text.
     */
    private static String getJsonValu(JSONObject json, String key) {
        return json.get(key).toString();
    }

    /**
     * fastjson must give EP a non-null dgis object, because getDgisList sets the parsed, decrypted
     * list on that object.
     */
    private static void getEPData(Card card, JSONObject cardRes) {
        JSONObject epRes = cardRes.getJSONObject("EP");
        EP ep = com.alibaba.fastjson.JSONObject.parseObject(epRes.toString(), EP.class);
        Dgis dgis = ep.getDgis();
        getDgisList(dgis, epRes);
        card.setEp(ep);
    }

    private static void getECData(Card card, JSONObject cardRes) {
        JSONObject ecRes = cardRes.getJSONObject("EC");
        EC ec = com.alibaba.fastjson.JSONObject.parseObject(ecRes.toString(), EC.class);
        Dgis dgis = ec.getDgis();
        getDgisList(dgis, ecRes);
        card.setEc(ec);
    }

    /**
     * Unlike the other sections, PPSE needs dgis/dgi to be one object, so the XML must hold
     * exactly one dgi element here. Its content is kept as parsed and never passes through
     * decryptDgiData.
     */
    private static void getPPSEData(Card card, JSONObject cardRes) {
        JSONObject ppseRes = cardRes.getJSONObject("PPSE");
        PPSE ppse = new PPSE();
        ppse.setAid(getJsonValu(ppseRes, "aid"));
        Dgis dgis = new Dgis();
        JSONObject ppseDgiRes = ppseRes.getJSONObject("dgis").getJSONObject("dgi");
        DgiEntity dgi = com.alibaba.fastjson.JSONObject.parseObject(ppseDgiRes.toString(), DgiEntity.class);
        List<DgiEntity> dgiList = new ArrayList<>();
        dgiList.add(dgi);
        dgis.setDgi(dgiList);
        ppse.setDgis(dgis);
        card.setPpse(ppse);
    }

    private static void getPSEData(Card card, JSONObject cardRes) {
        JSONObject pseRes = cardRes.getJSONObject("PSE");
        PSE pse = com.alibaba.fastjson.JSONObject.parseObject(pseRes.toString(), PSE.class);
        Dgis dgis = pse.getDgis();
        getDgisList(dgis, pseRes);
        card.setPse(pse);
    }

    private static void getDgisList(Dgis dgis, JSONObject res) {
        // getJSONArray needs an array, which the XML conversion produces only for two or more dgi
        // elements; a section with a single dgi throws JSONException here.
        String dgi = res.getJSONObject("dgis").getJSONArray("dgi").toString();
        List<DgiEntity> dgiList = new ArrayList<>();
        dgiList = getDgiDataList(dgi, dgiList);
        dgis.setDgi(dgiList);
    }

    /**
     * Each array element becomes a DgiEntity and is decrypted before it is appended, so the list
     * keeps the file's order.
     */
    private static List<DgiEntity> getDgiDataList(String arry, List<DgiEntity> dgiList) {
        DgiEntity dgi;
        JSONArray platformList = JSON.parseArray(arry);
        for (Object object : platformList) {
            dgi = com.alibaba.fastjson.JSONObject.parseObject(object.toString(), DgiEntity.class);
            decryptDgiData(dgi);
            dgiList.add(dgi);
        }
        return dgiList;
    }

    /**
     * Only the listed names are decrypted and every other name is left untouched. A null name
     * throws NullPointerException at the switch.
     */
    private static void decryptDgiData(DgiEntity dgi){
        switch (dgi.getName()){
            case "KEP_A888":
                dgi.setContent(decryptData(dgi.getContent()));
                break;
            case "8201":
                dgi.setContent(decryptData(dgi.getContent()));
                break;
            case "8205":
                dgi.setContent(decryptData(dgi.getContent()));
                break;
            case "8000":
                dgi.setContent(decryptData(dgi.getContent()));
                break;
            case "8204":
                dgi.setContent(decryptData(dgi.getContent()));
                break;
            case "8203":
                dgi.setContent(decryptData(dgi.getContent()));
                break;
            case "8020":
                dgi.setContent(decryptData(dgi.getContent()));
                break;
            case "8010":
                dgi.setContent(decryptData(dgi.getContent()));
                break;
            case "8202":
                dgi.setContent(decryptData(dgi.getContent()));
                break;
            case "FFFF":
                dgi.setContent(decryptData(dgi.getContent()));
                break;
            case "0000":
                String content = dgi.getContent();
                // The first 10 hex characters are dropped, not kept. Content "AABBCCDDEE" followed
                // by ciphertext C becomes the decryption of C alone. Content shorter than 10
                // characters throws StringIndexOutOfBoundsException.
                String info = content.substring(10,content.length());
                dgi.setContent(decryptData(info));
                break;
            default:
                break;
        }
    }

    /**
     * Key and ciphertext are both hex text. They are turned into bytes for
     * ThreeDes.trides_decrypt, and the result bytes are turned back into hex.
     */
    private static String decryptData(String encryptData) {
        byte[] k16 = ThreeDes.hexToBytes(dpKey);
        byte[] data = ThreeDes.hexToBytes(encryptData);
        byte[] result = ThreeDes.trides_decrypt(k16, data);
        return ThreeDes.byte2hex(result);
    }

    /**
     * Maps six DGI names to their uppercased content and skips all other names; a repeated name
     * keeps its last entry. A null list, or a null content under any name, throws
     * NullPointerException because uppercasing happens before the switch.
     */
    protected static Map<String, Object> getDigInfo(List<DgiEntity> dgi){
        Map<String, Object> map = new HashMap<>();
        for (DgiEntity dgiEntity : dgi) {
            String name = dgiEntity.getName();
            String content = dgiEntity.getContent().toUpperCase();
            switch (name){
                case "0000":
                    map.put("0000", content);
                    break;
                case "0005":
                    map.put("0005", content);
                    break;
                case "0015":
                    map.put("0015", content);
                    break;
                case "0016":
                    map.put("0016", content);
                    break;
                case "0017":
                    map.put("0017", content);
                    break;
                case "0019":
                    map.put("0019", content);
                    break;
            }
        }
        return map;
    }

}
