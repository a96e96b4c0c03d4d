// Stand-in for the maker's image-uploader library (not served by any registry): the result of
// an upload — the uploaded addresses as a JSON array string, or an error code and message.
package cn.com.uama.imageuploader;

public interface UploadListener {

    void onSuccess(String data);

    void onError(String errorCode, String errorMessage);
}
