/*
 * Maps integer codes to EvcNotifyMessage and EvcErrorMessage constants using two hash maps. The
 * private constructor fills both maps once, when the class loads and creates the single shared
 * instance. Each lookup searches the matching map and falls back to that enum's UNKNOWN constant.
 */
package com.oblatix.sdk.videotalk.common;

import com.oblatix.sdk.videotalk.EvcErrorMessage;
import com.oblatix.sdk.videotalk.EvcNotifyMessage;

import java.util.HashMap;

public class MessageManager {
    private static MessageManager mInstance = new MessageManager();
    private HashMap<Integer, EvcNotifyMessage> mNotifyMap;
    private HashMap<Integer, EvcErrorMessage> mErrorMap;

    private MessageManager(){
        mNotifyMap = new HashMap<Integer, EvcNotifyMessage>();
        mNotifyMap.clear();
        // If two constants share a code, put keeps the one that comes later in values() order; the
        // error map below behaves the same way.
        for(EvcNotifyMessage item: EvcNotifyMessage.values()){
            mNotifyMap.put(item.code, item);
        }

        mErrorMap = new HashMap<Integer, EvcErrorMessage>();
        mErrorMap.clear();
        for(EvcErrorMessage item: EvcErrorMessage.values()){
            mErrorMap.put(item.code, item);
        }
    };

    public static MessageManager getInstance(){
        return mInstance;
    }

    public EvcNotifyMessage getNotifyMessageByCode(int code){
        EvcNotifyMessage notifyMessage = mNotifyMap.get(code);
        // On a miss the shared UNKNOWN constant is returned with its desc set to name the code,
        // e.g. code 42 yields "real notify code is 42"; getErrorMessageByCode does the same with
        // "real error code is".
        if(null == notifyMessage){
            notifyMessage = EvcNotifyMessage.UNKNOWN;
            notifyMessage.desc = "real notify code is " + code;
        }
        return notifyMessage;
    }

    public EvcErrorMessage getErrorMessageByCode(int code){
        EvcErrorMessage errorMessage = mErrorMap.get(code);
        if(null == errorMessage){
            errorMessage = EvcErrorMessage.UNKNOWN;
            errorMessage.desc = "real error code is " + code;
        }
        return errorMessage;
    }
}
