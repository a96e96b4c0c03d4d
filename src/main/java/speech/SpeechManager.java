/*
 * Wraps the iFlytek cloud dictation SDK behind one shared instance that records speech and returns
 * recognised text. init keeps the application context, makes the audio directory, sets the source
 * and target file paths and registers the SDK, so it must run before startSpeech. startSpeech
 * lazily builds one recognizer whose recorded audio goes to source.wav. It forwards each SDK
 * callback to a SpeechListener and gathers partial text until the last chunk arrives, then
 * delivers the joined text. stopSpeech ends listening, while clear destroys the recognizer and
 * deletes both audio files.
 */
package speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.belvabex.common.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import speech.util.JsonParser;

/**
 * @description: 语音控制管理类
 */
public class SpeechManager {
    private static final String TAG = "SpeechManager";

    /**
     * Created on the first startSpeech and reused after that; clear() destroys it and sets it to
     * null, so the next start builds a new one from the current mSourcePath.
     */
    private SpeechRecognizer speechRecognizer;
    private Context mContext;
    /**
     * mSourcePath and mTargetPath are always derived from this directory by initPath; a directory
     * ".../uama" gives ".../uama/source.wav" and ".../uama/target.wav".
     */
    private String mAudioDir;
    private String mSourcePath;
    private String mTargetPath;

    public interface SpeechListener {
        /**
         * 音量改变监听
         */
        void onVolumeChanged(int i, byte[] bytes);

        /**
         * 开始录音
         */
        void onBeginOfSpeech();

        /**
         * 结束录音
         */
        void onEndOfSpeech();

        /**
         * 返回语音结果
         */
        void onResult(String speech);

        /**
         * 返回错误结果
         */
        void onError(int errorCode, String errorMsg);
    }

    public interface ConvertListener{
        void onSuccess(File file);

        void onFailed(Exception e);
    }

    private SpeechManager(){}

    /**
     * Created when the class loads, so getInstance never returns null, and every caller shares the
     * context, paths and recognizer.
     */
    private static volatile SpeechManager mInstance = new SpeechManager();

    /**
     * 初始化SpeechUtility
     *
     * sdcard/uama /source.wav
     */
    public void init(Context context){
        // The application context is kept instead of the caller's context, so this long-lived
        // singleton does not hold on to an Activity.
        mContext = context.getApplicationContext();
        mAudioDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "uama";
        initPath(mAudioDir);
        // Registers the SDK with the app id; getRecognizer's createRecognizer call relies on this
        // having run first.
        SpeechUtility.createUtility(context, "appid=" + "YOUR_IFLYTEK_APP_ID");
    }

    public static SpeechManager getInstance(){
        return mInstance;
    }

    /**
     * 开始录音
     */
    public void startSpeech(final SpeechListener listener){
        if(speechRecognizer == null){
            speechRecognizer = getRecognizer();
        }

        speechRecognizer.startListening(new RecognizerListener() {
            // Each startSpeech call creates a new listener, so this list starts empty for every
            // session and holds only that session's text chunks.
            List<String> mResults = new ArrayList<>();
            String descContent = "";
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                if (listener != null) {
                    listener.onVolumeChanged(i, bytes);
                }
            }

            @Override
            public void onBeginOfSpeech() {
                if (listener != null) {
                    listener.onBeginOfSpeech();
                }
            }

            @Override
            public void onEndOfSpeech() {
                if (listener != null) {
                    listener.onEndOfSpeech();
                }
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                // Every chunk is parsed and stored in arrival order, and only the chunk flagged
                // last triggers delivery to the caller.
                connectResults(recognizerResult);
                //返回结果处理
                if(isLast){
                    setData();
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                if (listener != null) {
                    listener.onError(speechError.getErrorCode(), speechError.getErrorDescription());
                }
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }

            // Joins the stored chunks in order; chunks "你好" and "。" give "你好。", which is appended
            // to descContent and sent through onResult.
            private void setData(){
                StringBuffer buffer = new StringBuffer();
                for(int i=0; i<mResults.size(); i++){
                    buffer.append(mResults.get(i));
                }
                descContent = descContent + buffer.toString();
                // When the recognised text is empty, no onResult call is made, so the caller hears
                // only through onEndOfSpeech or onError.
                if(listener != null && !TextUtils.isEmpty(descContent)){
                    listener.onResult(descContent);
                }
            }

            private void connectResults(RecognizerResult results){
                // Plain text comes from JsonParser.parseIatResult, which works on the raw JSON
                // result string.
                String text = JsonParser.parseIatResult(results.getResultString());
                String sn = null;
                try {
                    JSONObject resultJson = new JSONObject(results.getResultString());
                    sn = resultJson.optString("sn");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mResults.add(text);
            }
        });
    }
    
    /**
     * 停止录音
     */
    public void stopSpeech(){
        // Does nothing when no session has ever started, because the recognizer is created only by
        // startSpeech.
        if(speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
    }

    /**
     * 清除缓存
     */
    public void clear(){
        if(speechRecognizer != null){
            // The recognizer is released before the reference is cleared, so the next startSpeech
            // sees null and builds a fresh one.
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        clearAudio();
    }

    /**
     * 获取SpeechRecognizer
     */
    private SpeechRecognizer getRecognizer(){
        SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(mContext, null);
        recognizer.setParameter("params", null);
        // 设置听写引擎
        recognizer.setParameter("engine_type", "cloud");
        recognizer.setParameter("domain", "iat");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin ");
        recognizer.setParameter("audio_format", "wav");
        // The SDK saves the recorded audio to this path, which is read only when the recognizer is
        // built; a later setAudioDir takes effect after clear() forces a rebuild.
        recognizer.setParameter("asr_audio_path", mSourcePath);

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter("vad_eos", "4000");

        return recognizer;
    }

    /**
     * 设置录音文件保存地址
     */
    public void setAudioDir(String audioDir){
        this.mAudioDir = audioDir;
        // Makes the new directory and recomputes both file paths from it.
        initPath(audioDir);
    }

    /**
     * 清除文件
     */
    public void clearAudio(){
        // Removes both the source and target files under the current audio directory.
        FileUtil.deleteFile(mSourcePath);
        FileUtil.deleteFile(mTargetPath);
    }

    private void initPath(String audioDir){
        FileUtil.mkDir(audioDir);
        mSourcePath = audioDir + File.separator + "source.wav";
        mTargetPath = audioDir + File.separator + "target.wav";
    }
}
