package com.belvabex.weight.uama_webview;

/**
 * Protocol of the JS bridge. The page side is the script below, injected when a page finishes
 * loading: window.WebViewJavascriptBridge with callHandler/registerHandler/send. The page queues
 * its messages and signals with a yy:// navigation; the native side then fetches the queue.
 */
final class BridgeUtil {
    static final String YY_SCHEME = "yy://";
    static final String YY_RETURN_DATA = YY_SCHEME + "return/";
    static final String YY_QUEUE_MESSAGE = YY_SCHEME + "__QUEUE_MESSAGE__/";
    /**
     * Begins with YY_SCHEME too, so a check for it must come before the plain scheme check.
     */
    static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    /**
     * %s is filled with the JSON of one message, already escaped to sit inside a single-quoted
     * script string.
     */
    static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";

    /**
     * Returns at once if the bridge object exists, so loading it again on every page finish keeps
     * the page's handlers. Messages from native wait in receiveQueue until the page calls init and
     * are then replayed in order. A message with responseId runs and deletes the matching page
     * callback instead of reaching a handler.
     */
    static final String BRIDGE_JS = "javascript:(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var frame=document.createElement('iframe');frame.style.display='none';"
            + "document.documentElement.appendChild(frame);"
            + "var sendQueue=[],receiveQueue=[],handlers={},callbacks={},uid=1,defaultHandler=null;"
            + "function signal(){frame.src='" + YY_QUEUE_MESSAGE + "';}"
            + "function doSend(msg,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;msg.callbackId=id;}"
            + "sendQueue.push(msg);signal();}"
            + "function dispatch(json){var m=JSON.parse(json);var cb;"
            + "if(m.responseId){cb=callbacks[m.responseId];if(cb){cb(m.responseData);delete callbacks[m.responseId];}return;}"
            + "if(m.callbackId){var cid=m.callbackId;cb=function(data){doSend({responseId:cid,responseData:data});};}"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h){h(m.data,cb||function(){});}}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){if(defaultHandler){return;}defaultHandler=h;var q=receiveQueue;receiveQueue=null;"
            + "for(var i=0;q&&i<q.length;i++){dispatch(q[i]);}},"
            + "send:function(data,cb){doSend({data:data},cb);},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){doSend({handlerName:name,data:data},cb);},"
            + "_fetchQueue:function(){var s=JSON.stringify(sendQueue);sendQueue=[];"
            + "frame.src='" + YY_FETCH_QUEUE + "'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(json){if(receiveQueue&&!defaultHandler){receiveQueue.push(json);}else{dispatch(json);}}};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');"
            + "ev.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(ev);"
            + "})();";

    /**
     * No instances: only constants.
     */
    private BridgeUtil() {
    }
}
