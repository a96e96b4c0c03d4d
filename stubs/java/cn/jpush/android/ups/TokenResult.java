// Stand-in for JPush (not served by any registry): outcome of a UPS token/turn-on request.
package cn.jpush.android.ups;

public class TokenResult {
    private final String token;
    private final int returnCode;
    private final String message;

    public TokenResult(String token, int returnCode, String message) {
        this.token = token;
        this.returnCode = returnCode;
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    /** 0 = success; anything else is a failure. */
    public int getReturnCode() {
        return returnCode;
    }

    @Override
    public String toString() {
        return "TokenResult{token='" + token + "', returnCode=" + returnCode + ", message='" + message + "'}";
    }
}
