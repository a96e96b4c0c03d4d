// Stand-in for the maker's long-connection library (not served by any registry): opens and
// releases web-socket connections over one shared OkHttp 3 client (30 s pings).
package cn.com.uama.longconnmanager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class LMLongConnManager {

    private static OkHttpClient client;

    private LMLongConnManager() {
    }

    public static WSConnection newConnection(String url, String token, WSConnection.WSListener listener) {
        WSConnection connection = new WSConnection(client(), url, token, listener);
        connection.connect();
        return connection;
    }

    public static void releaseConnection(WSConnection connection) {
        if (connection != null) {
            connection.release();
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .pingInterval(30, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }
}
