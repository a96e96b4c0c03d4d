/*
 * Robolectric tests that walk a signed-in user, and in one case a guest, through the home, message
 * centre, chat, scanner, web-page bridge, app update and sharing flows, then check both the
 * screens and what the test server stored. Shared helpers find views by id and text in the view
 * tree, or bind list rows through a list's own adapter, so checks work whether or not a list has
 * laid its rows out. Tests that publish services, notices or versions into the inherited seed take
 * them out again in a finally block, because other tests of the class read the same seed. Web-page
 * tests first signal the page's end of loading, then hand the bridge a queued call through
 * callFromThePage and read the app's answer back from the last URL the WebView loaded. Some reads
 * and writes of the server's store hold a lock on server.store().
 */
package com.braberel.shell;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.widget.GridView;

import com.belvabex.common.base.WebViewTemplateActivity;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.xflc.home.server.AllServerActivity;
import com.belvabex.xflc.main.scan.QRCodeActivity;
import com.belvabex.xflc.main.scan.QRCodeResultDepositActivity;
import com.belvabex.xflc.main.tabloid.TabloidListActivity;
import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.message.notice.detail.NoticeDetailActivity;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.belvabex.user.view.LoginByVerifyCodeActivity;
import com.belvabex.xflc.voice.VoiceAssistantActivity;
import com.braberel.activity.dialog.PermissionDialogActivity;
import com.braberel.activity.dialog.UpdateActivity;
import com.braberel.activity.login.CommonWebViewActivity;
import com.braberel.activity.login.ServerPolicyActivity;
import com.braberel.activity.message.ChatActivity;
import com.braberel.activity.server.EnterpriseMentorActivity;
import com.braberel.activity.server.OfficialRentingActivity;
import com.braberel.activity.server.SSWebView;
import com.braberel.activity.server.SurroundingActivity;
import com.braberel.utils.DownloadService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braberel.domain.MessageInfo;
import com.ixletra.ScanActivity;

import cn.com.uama.longconnmanager.WSConnection;
import cn.com.uama.longconnmanager.WSMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app-shell and home jobs: notices, messages, chat, from the screens that open them. */
public class ShellJobsTest extends AppTestCase {

    /**
     * Returns a fresh list that the inherited collect fills from the views under root that carry
     * the id, so callers may keep or compare it without touching the view tree.
     */
    static List<String> textsIn(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /** The shown TextView with the id and text, or null. */
    static View find(View v, int id, String text) {
        // All four tests must pass: same id, a TextView, shown (a view under a hidden ancestor
        // fails isShown), and an exact text match by contentEquals, which compares characters and
        // so also matches spanned text. The root is tested before its children, so a matching root
        // is returned at once.
        if (v.getId() == id && v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth-first, in child order: the first match found in an earlier child ends the search,
        // so with two equal rows the upper one in the tree is returned.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Callers that pass the result straight on, such as tapRow, expect a match to exist.
        return null;
    }

    /** Touches the list row that shows the text. */
    static void tapRow(Activity activity, int id, String text) throws Exception {
        // Searches the whole window, so any shown TextView with the id and text in the activity
        // can be the start, then climbs to its list row and touches that row rather than the text
        // view itself.
        touch(rowOf(find(activity.getWindow().getDecorView(), id, text)));
    }

    /** The row of the list that holds the view. */
    static View rowOf(View v) {
        // Climbs one parent at a time until the direct parent is a RecyclerView, so the view must
        // sit inside one; a view that is itself a direct child of the list is returned unchanged.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Touches the row of the list that shows the text, where the list draws it (scrolled to it). */
    static void tapDrawn(RecyclerView list, int id, String text) throws Exception {
        // Walks every adapter position and scrolls the list to it, so a row that starts off screen
        // is drawn before the search. The first position at which the text is found among the
        // drawn children ends the loop; with the target at position 7 of a list that draws four
        // rows, the search can succeed a few scrolls before 7.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Running the main looper's queued work lets the scroll's layout pass bind and attach
            // the rows before find looks at the children.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View shown = find(list, id, text);
            if (shown != null) {
                touch(rowOf(shown));
                return;
            }
        }
        // Reached only after every position has been scrolled to without the text being drawn.
        throw new AssertionError(text + " is not drawn");
    }


    /** The community c1001 of the seed. */
    static JsonObject community() throws Exception {
        // A linear scan of the seed's communities by communityId. Gson hands back the seed's own
        // object, not a copy, so callers that change the result change the seed.
        for (JsonElement e : seed().getAsJsonArray("communities")) {
            if ("c1001".equals(e.getAsJsonObject().get("communityId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no community c1001");
    }

    /** Publishes a service (IconBean JSON) on the home page of community c1001, as its last common service. */
    static void publishHomeService(String json) throws Exception {
        // The JSON must carry a subCode. The service is appended to the seed's services, and its
        // subCode as a string is appended to c1001's commonSubCodes, which is what puts it last on
        // the home grid; tests pair this with withdrawHomeService in a finally block.
        JsonObject icon = new JsonParser().parse(json).getAsJsonObject();
        seed().getAsJsonArray("services").add(icon);
        community().getAsJsonArray("commonSubCodes").add(icon.get("subCode").getAsString());
    }

    /**
     * Undoes publishHomeService for the code: it removes every service with that subCode from the
     * seed and one entry of its string form from commonSubCodes.
     */
    static void withdrawHomeService(int subCode) throws Exception {
        JsonArray services = seed().getAsJsonArray("services");
        // Walks backwards so a removal does not skip an element: going forwards, removing index 2
        // would shift index 3 into 2 and the next step would look at 3.
        for (int i = services.size() - 1; i >= 0; i--) {
            if (services.get(i).getAsJsonObject().get("subCode").getAsInt() == subCode) {
                services.remove(i);
            }
        }
        // publishHomeService stored the subCode with getAsString, so 9902 went in as "9902"; the
        // string primitive built here is equal to it and JsonArray.remove takes out the first
        // equal element.
        community().getAsJsonArray("commonSubCodes").remove(new com.google.gson.JsonPrimitive(String.valueOf(subCode)));
    }

    /** The home tab's service grid, once it shows the service with the title. */
    static RecyclerView homeServices(MainActivity main, String title) throws Exception {
        // Tab 0 is the home tab. The wait goes through row, which binds rows through the adapter,
        // because the grid may have no height on the test screen and then draws no rows to search.
        RecyclerView grid = main.getTabFragment(0).getView().findViewById(R.id.recyclerView_hot_server);
        waitFor("the home service " + title, () -> row(grid, R.id.item_title, title) != null);
        return grid;
    }

    /**
     * The row of the list that shows the text, bound by the list's own adapter (placeholder layouts
     * leave some lists no height on the test screen, so their rows are bound as the list would).
     */
    static View row(RecyclerView list, int id, String text) {
        // Without an adapter there is nothing to bind, so null lets waitFor conditions keep
        // waiting instead of throwing.
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) {
            return null;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created for each position with that position's view type, so a grid
            // that mixes item types binds each row with the right layout. The returned itemView
            // belongs to this fresh holder and not to the list, so it serves for reading text;
            // tapDrawn is used for taps.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View v = holder.itemView.findViewById(id);
            // An exact match; the first position whose bound view matches wins.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Taps the home tab's service with the title, as the user does. */
    static void tapHomeService(MainActivity main, String title) throws Exception {
        // Waits until the adapter holds the title, then scrolls the grid until that row is drawn
        // and touches it.
        tapDrawn(homeServices(main, title), R.id.item_title, title);
    }

    /** The last icon of the home grid is "all services". */
    static void tapAllServices(MainActivity main) throws Exception {
        // A known seeded service is awaited as the sign that the grid is filled before the
        // all-services entry, found by its string resource, is tapped.
        tapDrawn(homeServices(main, "报事报修"), R.id.item_title, app().getString(R.string.main_all_server));
    }

    /** Waits until the app starts an outside app (an ACTION_VIEW intent) and returns the intent. */
    static Intent waitForOutsideApp() throws Exception {
        // A one-element array lets the lambda record the intent, since a local captured by a
        // lambda must be effectively final.
        final Intent[] found = new Intent[1];
        waitFor("an outside app to start", () -> {
            Intent next;
            // Each poll drains every started activity: non-VIEW intents are consumed and dropped,
            // and when several VIEW intents are queued the last one is kept.
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The dialog of the kind, showing the text, shown last and still showing (others come and go beside it). */
    static <D extends Dialog> D shownDialog(String what, Class<D> kind, String text) throws Exception {
        // Searches from the most recently shown dialog backwards, so a newer matching dialog wins
        // over an older one. A dialog counts only if it is of the requested class, still showing,
        // and holds the text anywhere in its window as a substring.
        final Dialog[] found = new Dialog[1];
        waitFor(what, () -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            // The loop also ends once found[0] is set, so at most one dialog is picked per poll.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (kind.isInstance(shown.get(i)) && shown.get(i).isShowing()
                        && holdsText(shown.get(i).getWindow().getDecorView(), text)) {
                    found[0] = shown.get(i);
                }
            }
            return found[0] != null;
        });
        // kind.cast turns the match into the requested type; the wait only returns once found[0]
        // is set.
        return kind.cast(found[0]);
    }

    /**
     * Unlike find, this matches a substring and ignores whether a view is shown, so a dialog's
     * long message matches on a short part of it.
     */
    static boolean holdsText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holdsText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The message icon is on the home tab's view; the started intent is awaited and then used to
     * open the message centre, so extras the app put in it reach the new activity.
     */
    static MessageActivity openMessages(MainActivity main) throws Exception {
        View home = main.getTabFragment(0).getView();
        touch(home.findViewById(R.id.img_message));
        return open(MessageActivity.class, waitForStart(MessageActivity.class));
    }

    @Test
    public void aPropertyNoticeFromTheMessageCentre() throws Exception {
        MessageActivity messages = openMessages(signIn());
        // The notice-type list shows each type's latest notice, and the seeded water notice is the
        // latest of its type.
        waitFor("the notice types", () -> texts(messages, R.id.notice_last_content_tv).contains("停水通知"));

        tapRow(messages, R.id.notice_last_content_tv, "停水通知");
        Intent typeIntent = waitForStart(NoticeTypeListActivity.class);
        // The default 0 makes a missing extra fail here; type 1 is the type of the tapped row.
        assertEquals(1, typeIntent.getIntExtra("noticeType", 0));
        NoticeTypeListActivity list = open(NoticeTypeListActivity.class, typeIntent);
        waitFor("the notices", () -> texts(list, R.id.notice_title_tv).contains("停水通知"));
        // A pull asks for page 1 again: a new notice of the type shows, each notice once.
        JsonObject notice = new JsonParser().parse("{\"noticeId\": \"n8\", \"communityId\": \"c1001\", "
                + "\"title\": \"停电通知\", \"content\": \"2幢停电检修。\", \"intime\": \"2026-12-14 11:00:00\"}").getAsJsonObject();
        // The notice is added to the seed before the pull so the server returns it on page 1.
        seed().getAsJsonArray("notices").add(notice);
        try {
            pull(view(list, R.id.notice_type_rv));
            // The whole list is compared: if the pull appended page 1 to the rows already shown
            // instead of replacing them, the water notice would appear twice and equals would
            // fail. The added notice, with the later intime, comes first.
            waitFor("both notices once", () -> texts(list, R.id.notice_title_tv).equals(java.util.Arrays.asList("停电通知", "停水通知")));
        } finally {
            // Removing the same object restores the seed even when the wait fails.
            seed().getAsJsonArray("notices").remove(notice);
        }

        tapRow(list, R.id.notice_title_tv, "停水通知");
        Intent detailIntent = waitForStart(NoticeDetailActivity.class);
        // The detail screen receives the notice id as a Serializable extra; "n1" is the water
        // notice's id in the seed.
        assertEquals("n1", detailIntent.getSerializableExtra("noticeId"));
        open(NoticeDetailActivity.class, detailIntent);

        // Read now: the notice tab of the message centre shows no unread count for it.
        MessageActivity again = open(MessageActivity.class, new Intent(app(), MessageActivity.class));
        waitFor("the notice types", () -> texts(again, R.id.notice_last_content_tv).contains("停水通知"));
        // An empty list means no unread-count view shows any text.
        assertTrue(texts(again, R.id.notice_new_number_tv).isEmpty());
    }



    /** Waits until the page of a banner or news flash shows the text of its detail. */
    static void waitForDetail(Intent intent, String text) throws Exception {
        // The X5 view stands on the system's WebView while no X5 core is installed.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) view(open(WebViewTemplateActivity.class, intent), R.id.webView)).getView();
        // The detail arrives as data loaded with a base URL rather than as a URL, so the shadow's
        // last such load is checked; it is null until the first load, hence the null test before
        // reading its data.
        waitFor("the detail", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text));
    }

    /** How often the backend counted the service opened in the community ("subId@subCommunityId"). */
    static int openings(String key) throws Exception {
        // A missing subViews object or a missing key both count as 0, so a first opening moves the
        // count from 0 to 1.
        JsonObject views = area("shell").getAsJsonObject("subViews");
        return views == null || !views.has(key) ? 0 : views.get(key).getAsInt();
    }

    // the service's opening counted, a news flash's detail
    @Test
    public void theNewsFlashList() throws Exception {
        MainActivity main = signIn();
        // The count is read before the tap so the check is relative: with 3 openings recorded
        // earlier, the wait at the end looks for 4, whatever other tests did.
        int views = openings("s420@sc420");
        tapHomeService(main, "社区小报");
        TabloidListActivity list = open(TabloidListActivity.class, waitForStart(TabloidListActivity.class));
        // The seed holds two news flashes for the community; the first one shown is the one the
        // next lines check and tap.
        waitFor("the news flashes", () -> texts(list, R.id.tv_tabloid_item_content).size() == 2);
        assertEquals("冬季供暖设备检修完成", texts(list, R.id.tv_tabloid_item_content).get(0));
        waitFor("the opening counted", () -> openings("s420@sc420") == views + 1);

        tapRow(list, R.id.tv_tabloid_item_content, "冬季供暖设备检修完成");
        Intent detail = waitForStart(WebViewTemplateActivity.class);
        // The detail screen is started with the news flash's id "t2" as fid.
        assertEquals("t2", detail.getStringExtra("fid"));
        waitForDetail(detail, "各幢供暖设备已检修完毕");
    }

    // a banner
    @Test
    public void aHomeBannerOpensItsDetail() throws Exception {
        // The inherited touchTheHomeBanner touches the banner of the signed-in home.
        touchTheHomeBanner(signIn());
        Intent detail = waitForStart(WebViewTemplateActivity.class);
        // The banner's seeded detail id goes to the template screen as fid.
        assertEquals("f1", detail.getStringExtra("fid"));
        waitForDetail(detail, "二次供水水箱");
    }

    // an H5 service authorised by OAuth
    @Test
    public void anOAuthServiceOpensWithACodeForTheUser() throws Exception {
        // subType 7 with usedOauth "1" makes an internal H5 service that needs a code; its subUrl
        // is on the test server, so the code request lands in the server's store.
        publishHomeService("{\"subCode\": 9902, \"subId\": \"s9902\", \"subName\": \"社区团购\", \"customName\": \"社区团购\", "
                + "\"subType\": \"7\", \"isInternal\": \"1\", \"usedOauth\": \"1\", \"subUrl\": \"" + server.baseUrl() + "h5/groupbuy\"}");
        // Declared outside the try so the page stays usable after the finally block has withdrawn
        // the service; later checks read the server store and the page's WebView, not the home
        // grid.
        SSWebView page;
        try {
            tapHomeService(signIn(), "社区团购");
            page = open(SSWebView.class, waitForStart(SSWebView.class));
        } finally {
            withdrawHomeService(9902);
        }
        // The first OAuth code the server issued in the shell area; the checks tie it to the
        // signed-in user and to this service's subId.
        JsonObject code = area("shell").getAsJsonArray("oauthCodes").get(0).getAsJsonObject();
        assertEquals("u10001", code.get("userId").getAsString());
        assertEquals("s9902", code.get("subId").getAsString());
        String url = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) view(page, R.id.focus_content)).getView()).getLastLoadedUrl();
        // startsWith allows further query parameters after the code.
        assertTrue(url, url.startsWith(server.baseUrl() + "h5/groupbuy?code=" + code.get("code").getAsString()));
    }

    // the custom service (908) opens the address the server keeps for it
    @Test
    public void theCustomServiceOpensTheAddressTheServerKeeps() throws Exception {
        // The inherited tapAllServicesIcon opens the custom service from the all-services screen.
        tapAllServicesIcon(signIn(), "专属服务");
        open(ServerPolicyActivity.class, waitForStart(ServerPolicyActivity.class));
        // The service's terms are accepted with the dialog's positive button; only then is the web
        // page started.
        touch(shownDialog("the service's terms", android.app.AlertDialog.class, "专属服务").getButton(DialogInterface.BUTTON_POSITIVE));
        // The page is started with the address the server keeps for the custom service as its
        // subUrl extra.
        assertEquals(server.baseUrl() + "h5/custom", waitForStart(SSWebView.class).getStringExtra("subUrl"));
    }

    // a third-party link of the home's page opens the app's page its code names
    @Test
    public void aThirdPartyLinkOfTheHomesPageOpensTheAppPageItsCodeNames() throws Exception {
        MainActivity main = signIn();
        JsonObject link = new JsonObject();
        link.addProperty("code", "cy-news");
        // The handler name and the code "cy-news" are sent as the page would send them; the
        // callback id is only echoed back.
        callFromThePage(main.getTabFragment(0).getView().findViewById(R.id.mWebview), "_app_third_party_jump", link, "cb_jump");
        waitForStart(TabloidListActivity.class);
    }

    /** The page's bridge hands over the page's call of an app handler, as the bridge's queue. */
    private static void callFromThePage(com.belvabex.weight.uama_webview.BridgeWebView web, String handler, JsonObject data, String callback) throws Exception {
        // Builds one entry of the bridge's message queue: the data goes in as a JSON string, not a
        // nested object, and callbackId is what the app's answer will carry as responseId.
        JsonObject call = new JsonObject();
        call.addProperty("handlerName", handler);
        call.addProperty("data", data.toString());
        call.addProperty("callbackId", callback);
        JsonArray queue = new JsonArray();
        queue.add(call);
        ((com.belvabex.weight.uama_webview.BridgeWebViewClient) web.getWebViewClient()).shouldOverrideUrlLoading(web,
                "yy://return/_fetchQueue/" + java.net.URLEncoder.encode(queue.toString(), "UTF-8"));
    }

    /** The app's last message to the page (a JS string the bridge's script reads), or null before any. */
    private static JsonObject lastAnswerToThePage(android.webkit.WebView shown) {
        // Only the last load is seen, so an earlier answer to the page is overwritten by a later
        // one.
        String js = shadowOf(shown).getLastLoadedUrl();
        String call = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        // Before any answer the last URL is still the page's own address, so anything that does
        // not start with the bridge call gives null.
        if (js == null || !js.startsWith(call)) {
            return null;
        }
        // Cuts off the call's prefix and the three closing characters (quote, bracket, semicolon),
        // then drops each backslash before a character: an escaped quote becomes a quote and a
        // doubled backslash becomes one, turning the JS string back into the JSON object it
        // carried.
        return new JsonParser().parse(js.substring(call.length(), js.length() - 3).replaceAll("\\\\(.)", "$1")).getAsJsonObject();
    }

    /** 我的 → the gear → 帮助: the app's web page with the page bridge's handlers. */
    private static com.belvabex.common.activity.UnifiedWebActivity helpPage() throws Exception {
        // Index 4 of the main tabs is the fifth tab, the one whose fragment shows the gear; each
        // step opens the next screen from the intent the previous one started.
        MainActivity main = signIn();
        touch(((android.widget.LinearLayout) view(main, R.id.main_tabs)).getChildAt(4));
        touch(main.getTabFragment(4).getView().findViewById(R.id.iv_setting));
        touch(view(open(com.belvabex.setting.activity.SettingActivity.class, waitForStart(com.belvabex.setting.activity.SettingActivity.class)), R.id.help));
        return open(com.belvabex.common.activity.UnifiedWebActivity.class, waitForStart(com.belvabex.common.activity.UnifiedWebActivity.class));
    }

    // a page's photo, taken by the picker's camera entry, is uploaded through the page's upload handler (either bridge's), and the page gets its address
    @Test
    public void aWebPagesPhotoIsUploadedAndThePageGetsItsAddress() throws Exception {
        com.belvabex.common.activity.UnifiedWebActivity page = helpPage();
        // The bridge view is the first child the page puts into its frame layout.
        com.belvabex.weight.uama_webview.BridgeWebView web = (com.belvabex.weight.uama_webview.BridgeWebView) ((ViewGroup) view(page, R.id.frame_layout)).getChildAt(0);
        // The platform WebView under the bridge view is what Robolectric's shadow records loads
        // for.
        android.webkit.WebView shown = (android.webkit.WebView) web.getView();
        // Robolectric's WebView loads nothing and calls no client callbacks, so the end of the
        // page load is signalled here with the URL last loaded, before the page makes any call.
        web.getWebViewClient().onPageFinished(web, shadowOf(shown).getLastLoadedUrl());
        // Granting these up front keeps the picker from stopping at a permission request.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each pair names a pick handler and its upload handler; both pairs run through the same
        // steps in the same page.
        for (String[] bridge : new String[][]{{"Uama_chooseImage", "Uama_uploadImage"}, {"chooseImage", "uploadImage"}}) {
            JsonObject pick = new JsonObject();
            pick.addProperty("type", "album");
            pick.addProperty("maxCount", 1);
            callFromThePage(web, bridge[0], pick, "cb_pick");
            // The inherited photographInPicker takes the photo through the picker's camera entry;
            // the answer then carries the picked file's temporary paths.
            photographInPicker(page, "");
            JsonObject picked = lastAnswerToThePage(shown);
            assertEquals("cb_pick", picked.get("responseId").getAsString());

            JsonObject upload = new JsonObject();
            // responseData is itself a JSON string; its tempFilePaths array is passed on unchanged
            // as the upload's imageFilePaths.
            upload.add("imageFilePaths", new JsonParser().parse(picked.get("responseData").getAsString()).getAsJsonObject().get("tempFilePaths"));
            upload.addProperty("type", "h5");
            // The count is taken before the upload so the check is relative, under the lock the
            // server's store is read with; no uploads array yet counts as 0.
            int before;
            synchronized (server.store()) {
                before = area("account").has("uploads") ? area("account").getAsJsonArray("uploads").size() : 0;
            }
            // The callback id names the handler, so the wait below cannot be met by the first
            // round's answer when the second pair runs.
            callFromThePage(web, bridge[1], upload, "cb_upload_" + bridge[1]);
            waitFor("the page's answer", () -> ("cb_upload_" + bridge[1]).equals(lastAnswerToThePage(shown).get("responseId").getAsString()));
            synchronized (server.store()) {
                JsonArray uploads = area("account").getAsJsonArray("uploads");
                // Exactly one new upload, of type h5, and the page receives a one-element array
                // holding that upload's url.
                assertEquals(before + 1, uploads.size());
                assertEquals("h5", uploads.get(before).getAsJsonObject().get("type").getAsString());
                JsonArray urls = new JsonArray();
                urls.add(uploads.get(before).getAsJsonObject().get("url"));
                assertEquals(urls, new JsonParser().parse(lastAnswerToThePage(shown).get("responseData").getAsString()));
            }
        }
    }

    // a page's voice note, taken by the phone's recorder, is uploaded and the page gets its address
    @Test
    public void aPagesVoiceNoteIsUploadedAndThePageGetsItsAddress() throws Exception {
        tapAllServicesIcon(signIn(), "专属服务");
        open(ServerPolicyActivity.class, waitForStart(ServerPolicyActivity.class));
        touch(shownDialog("the service's terms", android.app.AlertDialog.class, "专属服务").getButton(DialogInterface.BUTTON_POSITIVE));
        // The terms are accepted above; the custom service's page then opens with its bridge in
        // focus_content.
        SSWebView page = open(SSWebView.class, waitForStart(SSWebView.class));
        com.belvabex.weight.uama_webview.BridgeWebView web = view(page, R.id.focus_content);
        android.webkit.WebView shown = (android.webkit.WebView) web.getView();
        // As in the photo test, the load's end is signalled by hand before the page calls the
        // bridge.
        web.getWebViewClient().onPageFinished(web, shadowOf(shown).getLastLoadedUrl());
        shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int before;
        synchronized (server.store()) {
            before = area("account").has("uploads") ? area("account").getAsJsonArray("uploads").size() : 0;
        }
        // The record handler takes no data; the app answers with callback id cb_record once the
        // note is uploaded.
        callFromThePage(web, "_android_record", new JsonObject(), "cb_record");
        org.robolectric.shadows.ShadowActivity.IntentForResult recorder;
        // Drains the activities started for a result until the system recorder's intent appears;
        // running out of them fails the test.
        do {
            recorder = shadowOf(page).getNextStartedActivityForResult();
            assertTrue("the recorder", recorder != null);
        } while (!android.provider.MediaStore.Audio.Media.RECORD_SOUND_ACTION.equals(recorder.intent.getAction()));
        // A small file in the page's cache, whose bytes begin with the AMR header text, plays the
        // recorded note.
        java.io.File note = new java.io.File(page.getCacheDir(), "note.amr");
        java.nio.file.Files.write(note.toPath(), "#!AMR\n".getBytes("UTF-8"));
        // Delivers the recorder's result to the page, with the file's Uri as the recording.
        shadowOf(page).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(note)));
        // The null test comes first because the last load may still be the page's own address.
        waitFor("the page's answer", () -> lastAnswerToThePage(shown) != null && "cb_record".equals(lastAnswerToThePage(shown).get("responseId").getAsString()));
        synchronized (server.store()) {
            JsonArray uploads = area("account").getAsJsonArray("uploads");
            // The recording adds exactly one upload, and the page gets a one-element array with
            // its url.
            assertEquals(before + 1, uploads.size());
            JsonArray urls = new JsonArray();
            urls.add(uploads.get(before).getAsJsonObject().get("url"));
            assertEquals(urls, new JsonParser().parse(lastAnswerToThePage(shown).get("responseData").getAsString()));
        }
    }

    // a page's share offers the targets in a menu; the last one picked (短信, the system share) gets the page's link
    @Test
    public void aWebPagesShareGoesToTheLastTargetPicked() throws Exception {
        com.belvabex.common.activity.UnifiedWebActivity page = helpPage();
        com.belvabex.weight.uama_webview.BridgeWebView web = (com.belvabex.weight.uama_webview.BridgeWebView) ((ViewGroup) view(page, R.id.frame_layout)).getChildAt(0);
        // The load's end is signalled before the share call, as in the other bridge tests.
        web.getWebViewClient().onPageFinished(web, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        JsonObject share = new JsonObject();
        share.addProperty("url", "https://h5.example/activity/42");
        share.addProperty("title", "邻里节");
        share.addProperty("content", "周六广场见");
        callFromThePage(web, "share", share, "cb_share");
        // The share menu is recognised by one of its entries, "朋友圈", and its items are read from
        // the dialog's list view.
        ListView menu = shownDialog("the share menu", android.app.AlertDialog.class, "朋友圈").getListView();
        // The last drawn item of the menu is the system share target.
        TextView last = (TextView) menu.getChildAt(menu.getChildCount() - 1);
        assertEquals("短信", last.getText().toString());
        touch(last);
        // Picking that target starts the system chooser at once, as the next started activity.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent; its text must contain the link the page passed.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://h5.example/activity/42"));
    }

    // the home's unread project notices
    @Test
    public void theHomesUnreadCountIsTheListItOpens() throws Exception {
        // A notice of type 6 that the signed-in user has not read; it is added before sign-in so
        // the home's first count already includes it.
        JsonObject notice = new JsonParser().parse("{\"noticeId\": \"n6\", \"communityId\": \"c1001\", \"noticeType\": 6, "
                + "\"title\": \"电梯年检通知\", \"content\": \"1幢电梯年检，暂停半天。\", \"intime\": \"2026-12-14 09:00:00\"}").getAsJsonObject();
        seed().getAsJsonArray("notices").add(notice);
        try {
            MainActivity main = signIn();
            TextView unread = main.getTabFragment(0).getView().findViewById(R.id.tx_un_read);
            // The count text is built from the same format resource with "1", so exactly one
            // unread notice is expected.
            waitFor("the unread count", () -> main.getString(R.string.unread_notice_count_format, "1").contentEquals(unread.getText()));
            touch(unread);
            NoticeTypeListActivity list = open(NoticeTypeListActivity.class, waitForStart(NoticeTypeListActivity.class));
            // Touching the count opens the list of those unread notices, which must be exactly the
            // added one.
            waitFor("the unread notices", () -> texts(list, R.id.notice_title_tv).equals(java.util.Arrays.asList("电梯年检通知")));
        } finally {
            seed().getAsJsonArray("notices").remove(notice);
        }
    }

    // all read
    @Test
    public void markingAllReadClearsTheShownCounts() throws Exception {
        JsonObject notice = new JsonParser().parse("{\"noticeId\": \"n7\", \"communityId\": \"c1001\", "
                + "\"title\": \"物业费缴纳提醒\", \"content\": \"请于月底前缴纳物业费。\", \"intime\": \"2026-12-14 10:00:00\"}").getAsJsonObject();
        seed().getAsJsonArray("notices").add(notice);
        try {
            MessageActivity messages = openMessages(signIn());
            // Both conditions are awaited so the mark-all touch happens only once there is a count
            // to clear.
            waitFor("the unread notice", () -> texts(messages, R.id.notice_last_content_tv).contains("物业费缴纳提醒")
                    && !texts(messages, R.id.notice_new_number_tv).isEmpty());
            // The title bar's right-hand text is the mark-all-read action.
            touch(((com.belvabex.common.view.TitleBar) view(messages, R.id.title_bar)).rightTv);
            waitFor("the counts cleared", () -> texts(messages, R.id.notice_new_number_tv).isEmpty());
            // The test reads readBy from the same JsonObject it added to the seed, so the server
            // recorded the read on that seed object, with the signed-in user first.
            assertEquals("u10001", notice.getAsJsonArray("readBy").get(0).getAsString());
        } finally {
            seed().getAsJsonArray("notices").remove(notice);
        }
    }

    @Test
    public void myUniversalOwnerCode() throws Exception {
        // subCode 132 with subType "1" is an internal native service; it is withdrawn right after
        // its screen opens.
        publishHomeService("{\"subCode\": 132, \"subId\": \"s132\", \"subName\": \"我的二维码\", "
                + "\"customName\": \"我的二维码\", \"subType\": \"1\", \"isInternal\": \"1\"}");
        QRCodeActivity code;
        try {
            tapHomeService(signIn(), "我的二维码");
            code = open(QRCodeActivity.class, waitForStart(QRCodeActivity.class));
        } finally {
            withdrawHomeService(132);
        }
        // The QR image counts as drawn once its drawable is a bitmap.
        waitFor("the code", () -> ((ImageView) view(code, R.id.qr_code_img)).getDrawable() instanceof BitmapDrawable);
        // The code's door info is saved in the preferences, with the user code the server issued
        // for the signed-in user.
        assertEquals("UCu10001", PreferenceUtils.getQRCodeDoorInfo().getUserCode());
        waitFor("the description", () -> ((TextView) view(code, R.id.qr_code_content)).getText().toString().contains("门禁"));

        // A reader collects a deposit on the code: its result comes from the reader as a push over the long
        // connection, which no stand-in sends, so the reader's message is handed to the connection's listener.
        java.lang.reflect.Field presenter = com.belvabex.common.base.MBaseActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        java.lang.reflect.Field connection = com.belvabex.xflc.main.scan.QRCodePresenter.class.getDeclaredField("wsConnection");
        connection.setAccessible(true);
        WSConnection socket = (WSConnection) connection.get(presenter.get(code));
        java.lang.reflect.Field listener = WSConnection.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((WSConnection.WSListener) listener.get(socket)).onMessage(socket, new WSMessage<>("1_1_1", "100", null,
                "{\"type\": 3, \"time\": \"2026-12-14 18:05\", \"deposit\": {\"remark\": \"两箱书\", "
                + "\"userName\": \"王明\", \"address\": \"东门岗亭\", \"intime\": \"2026-12-14 09:30\"}}"));
        // A message of type 3 carrying a deposit object makes the app start the deposit result
        // screen, whose fields show the deposit's remark, name and address.
        QRCodeResultDepositActivity deposit = open(QRCodeResultDepositActivity.class, waitForStart(QRCodeResultDepositActivity.class));
        assertEquals("两箱书", ((TextView) view(deposit, R.id.remark)).getText().toString());
        assertEquals("王明", ((TextView) view(deposit, R.id.name)).getText().toString());
        assertEquals("东门岗亭", ((TextView) view(deposit, R.id.location)).getText().toString());
    }

    @Test
    public void allServicesAndEditingMyApps() throws Exception {
        MainActivity main = signIn();
        tapAllServices(main);
        AllServerActivity all = open(AllServerActivity.class, waitForStart(AllServerActivity.class));
        android.widget.GridView mine = view(all, R.id.userGridView);
        // The seed's four "my apps", in the order asserted next.
        waitFor("my apps", () -> textsIn(mine, R.id.tv_server_name).size() == 4);
        assertEquals(java.util.Arrays.asList("访客通行", "报事报修", "物业缴费", "社区小报"), textsIn(mine, R.id.tv_server_name));

        // Edit, take the news flash out, add 鹰眼 (the last row of the property services), done: the server keeps the new "my apps".
        touch(view(all, R.id.tv_edit));
        // In edit mode touching a cell of "my apps" takes it out; the fourth cell is the news
        // flash service.
        touch(mine.getChildAt(3));
        waitFor("the app removed", () -> textsIn(mine, R.id.tv_server_name).size() == 3);
        // What is taken out stands in its group, to be added back.
        touch(find(view(all, R.id.listview_server_type), R.id.server_type, "邻里社区"));
        waitFor("the news flash in its group", () -> find(view(all, R.id.recycle_all_server), R.id.tv_server_name, "社区小报") != null);
        touch(find(view(all, R.id.listview_server_type), R.id.server_type, "物业服务"));
        // The inherited tapIcon adds the named service from the grid to "my apps".
        tapIcon(view(all, R.id.recycle_all_server), R.id.tv_server_name, "鹰眼");
        waitFor("the app added", () -> textsIn(mine, R.id.tv_server_name).contains("鹰眼"));
        // A second touch on the edit button ends editing, and its label returns to the edit text.
        touch(view(all, R.id.tv_edit));
        waitFor("the edit done", () -> app().getString(R.string.main_mime_app_edite)
                .contentEquals(((TextView) view(all, R.id.tv_edit)).getText()));

        // A new instance loads "my apps" from the server, so it shows what was saved.
        AllServerActivity again = open(AllServerActivity.class, new Intent(app(), AllServerActivity.class));
        android.widget.GridView mineAgain = view(again, R.id.userGridView);
        // Three kept apps plus the added one make four.
        waitFor("my apps", () -> textsIn(mineAgain, R.id.tv_server_name).size() == 4);
        assertFalse(textsIn(mineAgain, R.id.tv_server_name).contains("社区小报"));
        // The home shows the saved apps, 鹰眼 too (the rest of the class sees the community's common ones again).
        try {
            RecyclerView home = homeServices(main, "鹰眼");
            assertTrue(row(home, R.id.item_title, "社区小报") == null);
            // Four saved apps plus the all-services entry at the end make five items on the home
            // grid.
            assertEquals(5, home.getAdapter().getItemCount());
        } finally {
            // Removing the saved "my apps" from the shell area lets later tests see the
            // community's common services again.
            area("shell").remove("mineApps");
        }
    }

    // in editing, an app dragged to another cell and let go there moves there, and no app is taken out
    @Test
    public void anAppDraggedToAnotherCellOfMyAppsMovesThere() throws Exception {
        tapAllServices(signIn());
        AllServerActivity all = open(AllServerActivity.class, waitForStart(AllServerActivity.class));
        android.widget.GridView mine = view(all, R.id.userGridView);
        waitFor("my apps", () -> textsIn(mine, R.id.tv_server_name).size() == 4);
        // Edit mode must be on before services can be added or cells dragged.
        touch(view(all, R.id.tv_edit));
        // Four property services more make a second row of five cells.
        for (String name : new String[] {"投诉建议", "意见反馈", "物流配送", "发布维修"}) {
            tapIcon(view(all, R.id.recycle_all_server), R.id.tv_server_name, name);
        }
        waitFor("8 apps", () -> textsIn(mine, R.id.tv_server_name).size() == 8);
        // A finger takes 发布维修 (the middle of the second row) up to the middle of the first, and lifts there.
        drag(mine, 1);
        assertEquals(java.util.Arrays.asList("访客通行", "报事报修", "发布维修", "物业缴费", "社区小报", "投诉建议", "意见反馈", "物流配送"),
                textsIn(mine, R.id.tv_server_name));
    }

    /** The chat with the neighbour 李娜, from the private letters of the message centre, once her letter shows. */
    static ChatActivity openChatWithLiNa() throws Exception {
        MessageActivity messages = openMessages(signIn());
        // The tab layout's first child holds the tabs; the private-letter tab is picked by the
        // activity's own index constant.
        touch(((ViewGroup) ((ViewGroup) view(messages, R.id.tab_layout)).getChildAt(0)).getChildAt(MessageActivity.INDEX_PRIVATE));
        // The inherited settlePage lets the view pager finish moving to the page, so its
        // fragment's view exists.
        settlePage(view(messages, R.id.viewPager));
        // privateLetters stays null until the fragment's view exists, hence the null test before
        // the search.
        waitFor("the letters", () -> privateLetters(messages) != null && find(privateLetters(messages), R.id.user_name, "李娜") != null);
        // The touch goes to the row's own layout child, not the row, because that child takes the
        // touch that opens the chat.
        touch(rowOf(find(privateLetters(messages), R.id.user_name, "李娜")).findViewById(R.id.layout));
        ChatActivity chat = open(ChatActivity.class, waitForStart(ChatActivity.class));
        ListView history = view(chat, R.id.listview);
        // The chat is returned only once its history shows at least one letter.
        waitFor("the letters", () -> history.getAdapter().getCount() >= 1);
        return chat;
    }

    // a chat longer than a screen (13 more letters, read, as both phones left them) still takes a letter
    @Test
    public void aPrivateLetterToANeighbour() throws Exception {
        // The writes hold the lock on the server's store, since the server reads the same letters.
        synchronized (server.store()) {
            JsonArray letters = area("shell").getAsJsonArray("letters");
            for (int i = 1; i <= 13; i++) {
                JsonObject l = new JsonObject();
                // Ids continue from the array's size, which grows with each add: with one seeded
                // letter, the new ones are msg2 to msg14.
                l.addProperty("msgId", "msg" + (letters.size() + 1));
                // Odd i goes from the signed-in user to the neighbour and even i the other way, so
                // the letters alternate sides in the chat.
                l.addProperty("from", i % 2 == 1 ? "u10001" : "u10002");
                l.addProperty("to", i % 2 == 1 ? "u10002" : "u10001");
                l.addProperty("content", "第" + i + "句：羽毛球的事");
                // Minutes 21 to 33 keep the new letters in order after the seeded one.
                l.addProperty("time", String.format("2026-12-10 19:%02d:00", 20 + i));
                l.addProperty("isRead", "1");
                letters.add(l);
            }
        }
        ChatActivity chat = openChatWithLiNa();
        ListView history = view(chat, R.id.listview);
        // One seeded letter plus the 13 added makes 14.
        waitFor("the 14 letters", () -> history.getAdapter().getCount() == 14);
        // Position 0 is bound by the adapter directly, so the check holds even when the first row
        // is scrolled away; it is the neighbour's seeded letter, shown on the left.
        View first = history.getAdapter().getView(0, null, history);
        assertEquals("你好，周六的羽毛球活动还去吗？",
                ((TextView) first.findViewById(R.id.left_tv_chatcontent)).getText().toString());

        EditText box = view(chat, R.id.chat_editmessage);
        touch(box);
        type(box, "去的，七点球馆见");
        touch(view(chat, R.id.chat_send));
        // Sending adds the letter to the history, taking it to 15.
        waitFor("the letter sent", () -> history.getAdapter().getCount() == 15);
        settle();
        // The letter goes at the chat's end: a finger drags the chat up to it.
        View scroll = (View) history.getParent();
        for (int i = 0; i < 20 && scroll.canScrollVertically(1); i++) {
            drag(scroll, 1);
        }
        // The last drawn row is the sent letter, shown in the sender's own text view.
        TextView letter = history.getChildAt(history.getChildCount() - 1).findViewById(R.id.tv_chatcontent);
        assertEquals("去的，七点球馆见", letter.getText().toString());
        assertTrue(letter.isShown() && letter.getGlobalVisibleRect(new android.graphics.Rect()));
        JsonArray stored = area("shell").getAsJsonArray("letters");
        // The last stored letter is the one sent, from the signed-in user to the neighbour.
        JsonObject sent = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("u10001", sent.get("from").getAsString());
        assertEquals("u10002", sent.get("to").getAsString());
        assertEquals("去的，七点球馆见", sent.get("content").getAsString());
        // The input box is cleared after a send.
        assertEquals("", box.getText().toString());
    }

    // a letter of blanks only is not sent
    @Test
    public void anEmptyLetterIsNotSent() throws Exception {
        ChatActivity chat = openChatWithLiNa();
        ListView history = view(chat, R.id.listview);
        // Both counts are taken before the send so the checks compare against them, whatever the
        // seed holds.
        int shown = history.getAdapter().getCount();
        int stored = area("shell").getAsJsonArray("letters").size();
        type(view(chat, R.id.chat_editmessage), "   ");
        touch(view(chat, R.id.chat_send));
        // Three blanks are refused with the empty-message toast, and neither the history nor the
        // server gains a letter.
        assertTrue(ShadowToast.showedToast(chat.getString(R.string.you_cannot_send_empty_message)));
        assertEquals(shown, history.getAdapter().getCount());
        assertEquals(stored, area("shell").getAsJsonArray("letters").size());
    }

    @Test
    public void aScannedServiceCodeOpensTheService() throws Exception {
        // The system permission is granted, so only the app's own camera notice remains before the
        // scanner.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity main = signIn();
        touch(main.getTabFragment(0).getView().findViewById(R.id.img_scan));
        touch(shownDialog("the camera notice", android.app.AlertDialog.class, "相机").getButton(DialogInterface.BUTTON_POSITIVE));
        Intent intent = waitForStart(ScanActivity.class);
        // The home starts the scanner with strMain "main", the value scan() below also passes.
        assertEquals("main", intent.getStringExtra("strMain"));
        ScanActivity scan = open(ScanActivity.class, intent);
        // The camera (the ScanKit stand-in has none) reads the code of the news-flash service.
        scan.handleDecode("sub_id:s420");
        TabloidListActivity list = open(TabloidListActivity.class, waitForStart(TabloidListActivity.class));
        waitFor("the news flashes", () -> texts(list, R.id.tv_tabloid_item_content).size() == 2);
    }

    /** The scanner as the home opens it, reading the code (the camera is the ScanKit stand-in's, which has none). */
    static ScanActivity scan(String code) throws Exception {
        // The route and extra are the ones the home uses, so the scanner behaves as when opened
        // from the home.
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_main/CaptureActivity", "strMain", "main");
        ScanActivity scan = open(ScanActivity.class, waitForStart(ScanActivity.class));
        // The code is handed to the decoder directly in place of a camera read.
        scan.handleDecode(code);
        return scan;
    }

    // a service code no service has
    @Test
    public void aScannedCodeOfNoServiceSaysSo() throws Exception {
        signIn();
        // "s0" is the id of no service, so the scanner answers with the service-not-found toast.
        ScanActivity scan = scan("sub_id:s0");
        waitFor("the answer", () -> ShadowToast.showedToast(scan.getString(R.string.failed_to_target_the_corresponding_service_product)));
    }

    // the services "all services" lists
    @Test
    public void aScannedCodeOfEachListedServiceOpensIt() throws Exception {
        signIn();
        // Each listed service id starts its own screen; the starts are awaited in the order the
        // codes were read.
        scan("sub_id:s139");
        waitForStart(EnterpriseMentorActivity.class);
        scan("sub_id:s146");
        waitForStart(OfficialRentingActivity.class);
        scan("sub_id:s138");
        waitForStart(SurroundingActivity.class);
    }

    // operate codes
    @Test
    public void aScannedOperateCodeOpensItsPage() throws Exception {
        signIn();
        // A code of the community's service by its code (pageType 3).
        scan("{\"pageType\": \"3\", \"pageId\": \"420\"}");
        waitForStart(TabloidListActivity.class);
        // A page under a service (subCode), once the community is found to offer the service.
        scan("{\"pageId\": \"20010\", \"detailId\": \"t1\", \"subCode\": \"420\"}");
        assertEquals("t1", waitForStart(WebViewTemplateActivity.class).getStringExtra("fid"));
    }

    // a service the community doesn't offer
    @Test
    public void aScannedOperateCodeOfAServiceNotOfferedIsRefused() throws Exception {
        signIn();
        // 9999 is a code the community does not offer, which the app refuses with a toast.
        scan("{\"pageType\": \"3\", \"pageId\": \"9999\"}");
        waitFor("the refusal", () -> ShadowToast.showedToast("该服务在当前小区暂未开通"));
    }

    // a barrier gate
    @Test
    public void aScannedBarrierGateCodeOpensTheGate() throws Exception {
        signIn();
        // A code of type 01 with a gate id opens the gate; the scanner then shows a toast and
        // finishes, and the server records one passage for that gate and user.
        ScanActivity scan = scan("type=01&id=g1");
        waitFor("the gate open", () -> ShadowToast.showedToast(scan.getString(R.string.gate_is_open)));
        assertTrue(scan.isFinishing());
        JsonObject passage = area("shell").getAsJsonArray("passages").get(0).getAsJsonObject();
        assertEquals("g1", passage.get("gateId").getAsString());
        assertEquals("u10001", passage.get("userId").getAsString());
    }

    // a device's code (the part before "∝"), known to the community or not
    @Test
    public void aScannedDeviceCodeOpensTheDevicePageOnlyForAKnownDevice() throws Exception {
        signIn();
        // The device code is the part before "∝"; the device page gets it as the code extra with
        // type 1.
        scan("418273645\u221d3");
        Intent device = waitForStart(com.ixletra.CaptureUrl2Activity.class);
        assertEquals("418273645", device.getStringExtra("code"));
        assertEquals(1, device.getIntExtra("type", 0));
        // A code of a device's form that no device has: its text, to copy.
        scan("720519");
        shownDialog("the code's text", Dialog.class, "720519");
    }

    @Test
    public void aWorkOrderThroughTheVoiceAssistant() throws Exception {
        signIn();
        // No screen of the tree opens it: through its route, as the app's routes are opened.
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_main/VoiceAssistantActivity");
        VoiceAssistantActivity voice = open(VoiceAssistantActivity.class, waitForStart(VoiceAssistantActivity.class));
        // Held to speak: the recogniser (the iFlytek stand-in) can't reach its engine, and says so.
        view(voice, R.id.tv_speak).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not reachable"));

        // The services offered: the user picks one.
        RecyclerView chatList = voice.findViewById(R.id.rv_content);
        // View type 4 is the row offering the services; the list may not have laid it out yet, so
        // holderOfType binds it when needed.
        waitFor("the services", () -> holderOfType(chatList, 4) != null);
        GridView services = holderOfType(chatList, 4).itemView.findViewById(R.id.gv_type);
        assertEquals(2, services.getAdapter().getCount());
        touch(services.getChildAt(0));
        // Picking a service swaps the content fragment for the order fragment.
        waitFor("the order", () -> voice.getSupportFragmentManager().findFragmentById(R.id.fr_content)
                instanceof com.belvabex.xflc.voice.AssistantOrderFragment);

        // Written instead of said: the order form comes, a too short description is refused.
        touch(view(voice, R.id.iv_write));
        // The order fragment's own list is looked up inside its view, since the activity also has
        // a list with that id.
        RecyclerView orderList = voice.getSupportFragmentManager().findFragmentById(R.id.fr_content)
                .getView().findViewById(R.id.rv_content);
        waitFor("the form", () -> holderOfType(orderList, 3) != null);
        View form = holderOfType(orderList, 3).itemView;
        // A two-character description is below the length the form accepts, so the commit is
        // refused with a toast and no order is stored.
        type(form.findViewById(R.id.et_service_content), "漏水");
        touch(form.findViewById(R.id.tv_commit));
        assertEquals(voice.getString(R.string.voice_assistant_commit_content_not_enough), ShadowToast.getTextOfLatestToast());
        assertFalse(area("shell").has("voiceOrders") && area("shell").getAsJsonArray("voiceOrders").size() > 0);

        ((EditText) form.findViewById(R.id.et_service_content)).selectAll();
        type(form.findViewById(R.id.et_service_content), "厨房水管漏水，请师傅上门");
        touch(form.findViewById(R.id.tv_commit));
        waitFor("the order stored", () -> area("shell").has("voiceOrders") && area("shell").getAsJsonArray("voiceOrders").size() == 1);
        JsonObject order = area("shell").getAsJsonArray("voiceOrders").get(0).getAsJsonObject();
        // The stored order carries the picked service's subCode, the signed-in user and the typed
        // description.
        assertEquals("100", order.get("subCode").getAsString());
        assertEquals("u10001", order.get("userId").getAsString());
        assertEquals("厨房水管漏水，请师傅上门", order.get("orderRemark").getAsString());
        // The confirmation is a popup window, so its showing state is read from the application's
        // latest popup.
        waitFor("the order confirmed", () -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().isShowing());

        // The same order sent again (its number is used) is refused: still one order.
        touch(form.findViewById(R.id.tv_commit));
        waitFor("the refusal", () -> ShadowToast.showedToast(voice.getString(R.string.commit_fail)));
        assertEquals(1, area("shell").getAsJsonArray("voiceOrders").size());
    }

    /** The private letters' list of the message centre, once its page is there. */
    static RecyclerView privateLetters(MessageActivity messages) {
        // Returns the list of the first private-letter fragment whose view exists, or null until
        // then, so callers can poll it.
        for (android.support.v4.app.Fragment f : messages.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.braberel.fragment.PrivateMsgFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.listview);
            }
        }
        return null;
    }

    /** The first row of the given view type in the list, bound by the list's own adapter. */
    static RecyclerView.ViewHolder holderOfType(RecyclerView list, int type) {
        // Takes the first position with the view type, prefers the holder the list has laid out
        // there, so its views are the ones drawn, and otherwise binds a fresh holder for reading.
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == type) {
                RecyclerView.ViewHolder laidOut = list.findViewHolderForAdapterPosition(i);
                if (laidOut != null) {
                    return laidOut;
                }
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
                adapter.bindViewHolder(holder, i);
                return holder;
            }
        }
        return null;
    }

    /** Signs in while the server offers version 2 with its apk at the path: the update screen the home opens. */
    private static UpdateActivity offeredVersion(String apk) throws Exception {
        // Version "2" with isForce 0 is an optional update; androidUpdateUrl carries the apk path
        // passed in.
        JsonObject version = new JsonParser().parse("{\"mtype\": \"1\", \"version\": \"2\", \"content\": \"新增语音助手\", "
                + "\"isForce\": 0, \"appDownloadUrl\": \"download\", \"androidUpdateUrl\": \"" + apk + "\"}").getAsJsonObject();
        // The version is offered only while this sign-in runs; the finally block withdraws it once
        // the update screen is open, so later sign-ins see no offer.
        seed().getAsJsonArray("appVersions").add(version);
        try {
            // The home page checks the version on opening; this build (code 1) is older.
            signIn();
            return open(UpdateActivity.class, waitForStart(UpdateActivity.class));
        } finally {
            seed().getAsJsonArray("appVersions").remove(version);
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        UpdateActivity update = offeredVersion("files/app-2.apk");
        // The app saves the apk address it will download from, ending with the offered path.
        assertTrue(PreferenceUtils.getDownloadUri().endsWith("files/app-2.apk"));
        assertEquals("新增语音助手", ((TextView) view(update, R.id.tv_update_content)).getText().toString());
        touch(view(update, R.id.tv_update_now));
        Intent download;
        // Drains the started services until the download service appears; running out first fails
        // the test.
        do {
            download = shadowOf(app()).getNextStartedService();
            assertTrue("the download started", download != null);
        } while (!DownloadService.class.getName().equals(download.getComponent().getClassName()));
        // Starting the download closes the update screen.
        assertTrue(update.isFinishing());
    }

    @Test
    public void aDownloadThatFailsIsNotReportedAsDone() throws Exception {
        // The version's apk link is on no path of the server: the download answers 404.
        UpdateActivity update = offeredVersion("download/app-2.apk");
        touch(view(update, R.id.tv_update_now));
        Intent download;
        do {
            download = shadowOf(app()).getNextStartedService();
        } while (!DownloadService.class.getName().equals(download.getComponent().getClassName()));
        // Robolectric only records a started service, so the service is built and its start
        // command run here to make the download happen.
        org.robolectric.Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        android.app.NotificationManager notices = (android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The notification is posted with R.layout.notification_item as its id; the end is the
        // update whose custom content view is gone.
        waitFor("the download's end", () -> shadowOf(notices).getNotification(R.layout.notification_item) != null
                && shadowOf(notices).getNotification(R.layout.notification_item).contentView == null);
        // The final notification's text is the download-failed string.
        assertEquals(app().getString(R.string.down_load_fail), shadowOf(notices).getNotification(R.layout.notification_item)
                .extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aPolicyUpdatedSinceTheUsersAgreementIsAgreedToOnTheHome() throws Exception {
        // The privacy policy (type 9) changed after the user accepted it on logging in: the home asks again.
        JsonObject times = seed().getAsJsonObject("agreementTimes");
        // The policy's change time is set later than the user's acceptance, which makes the home
        // prompt.
        times.addProperty("9", "2026-12-01 09:00:00");
        try {
            signIn();
            // The prompt is recognised by the change time in its text; the positive button agrees.
            touch(shownDialog("the policy prompt", android.app.AlertDialog.class, "更新于2026-12-01 09:00:00")
                    .getButton(DialogInterface.BUTTON_POSITIVE));
        } finally {
            // The seed's entry is reset even if the prompt never shows, so other tests do not get
            // the prompt.
            times.addProperty("9", "");
        }
        // The agreed change time is stored in the preferences.
        waitFor("the agreement stored", () -> "2026-12-01 09:00:00".equals(PreferenceUtils.getAgreePrivacyPolicyTime()));
    }

    @Test
    public void anOutsideAppOpensOnceItsTermsAreAccepted() throws Exception {
        // subType 7 with isInternal "0" and a lightweight config of external type 1 makes an
        // outside app whose path is opened with an ACTION_VIEW intent.
        publishHomeService("{\"subCode\": 9905, \"subId\": \"s9905\", \"subName\": \"停车缴费\", \"customName\": \"停车缴费\", "
                + "\"subType\": \"7\", \"isInternal\": \"0\", \"isOauth\": \"0\", \"lightWeightConfig\": "
                + "{\"externalProductType\": \"1\", \"externalType\": \"1\", \"path\": \"parking://pay?community=c1001\"}}");
        try {
            MainActivity main = signIn();
            tapHomeService(main, "停车缴费");
            ServerPolicyActivity policy = open(ServerPolicyActivity.class, waitForStart(ServerPolicyActivity.class));
            touch(shownDialog("the service's terms", android.app.AlertDialog.class, "停车缴费").getButton(DialogInterface.BUTTON_POSITIVE));
            // After the terms are accepted the app opens the outside app with the configured path
            // as its data, and the terms screen finishes.
            Intent outside = waitForOutsideApp();
            assertEquals("parking://pay?community=c1001", outside.getDataString());
            assertTrue(policy.isFinishing());

            // Accepted once, the terms are not asked again: the app opens at once.
            while (shadowOf(app()).getNextStartedActivity() != null) {
                // started before
            }
            tapHomeService(main, "停车缴费");
            // The second tap starts the ACTION_VIEW intent directly, with no terms screen before
            // it.
            assertEquals(Intent.ACTION_VIEW, shadowOf(app()).getNextStartedActivity().getAction());
        } finally {
            withdrawHomeService(9905);
        }
    }

    @Test
    public void aGuestAskedToLogInByTheServer() throws Exception {
        // A community is set without signing in, so the home opens as a guest.
        PreferenceUtils.setCommunityId("c1001");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        tapAllServices(main);
        open(AllServerActivity.class, waitForStart(AllServerActivity.class));
        // "My apps" are the user's: the server answers 108 / 10802, and the app offers the login.
        Intent prompt = waitForStart(PermissionDialogActivity.class);
        assertEquals("108", prompt.getStringExtra("status"));
        assertEquals("10802", prompt.getStringExtra("msgCode"));
        open(PermissionDialogActivity.class, prompt);
        // The login prompt is a support-library dialog; its positive button opens the login
        // screen.
        touch(shownDialog("the login prompt", android.support.v7.app.AlertDialog.class, "请先登录").getButton(DialogInterface.BUTTON_POSITIVE));
        waitForStart(com.belvabex.user.view.LoginActivity.class);
    }

    @Test
    public void theUserAgreementOpensInTheAppsWebPage() throws Exception {
        LoginByVerifyCodeActivity login = open(LoginByVerifyCodeActivity.class, new Intent(app(), LoginByVerifyCodeActivity.class));
        TextView terms = view(login, R.id.tv_userText);
        android.text.Spanned text = (android.text.Spanned) terms.getText();
        // The agreement link is a clickable span within the terms text; the first span covering
        // its first character is clicked.
        int at = text.toString().indexOf("《用户协议》");
        text.getSpans(at, at + 1, android.text.style.ClickableSpan.class)[0].onClick(terms);
        Intent intent = waitForStart(CommonWebViewActivity.class);
        CommonWebViewActivity page = open(CommonWebViewActivity.class, intent);
        assertEquals("用户协议", ((TextView) view(page, R.id.title_text)).getText().toString());
        // The page comes from the app's H5 address (the backend's), with the agreement type and the app's headers.
        String url = shadowOf((android.webkit.WebView) view(page, R.id.mWebView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "h5/"));
        // The URL must carry type=11 and end with the level parameter.
        assertTrue(url, url.contains("type=11") && url.endsWith("&level=2"));
    }

    @Test
    public void anInvitationSharedThroughTheSystemShare() throws Exception {
        MainActivity main = signIn();
        // The home has asked for the newest version, whose download page the invitation leads to.
        waitFor("the download page", () -> !android.text.TextUtils.isEmpty(com.belvabex.common.utils.PreferenceUtils.getDownloadPage()));
        // My organisations: 翠苑便利店 (a seeded logo), its structure, its waiting list's "invite".
        touch(((ViewGroup) view(main, R.id.main_tabs)).getChildAt(4));
        touch(main.getTabFragment(4).getView().findViewById(R.id.cmi_mine_group));
        com.belvabex.organization.mine.MineOrganizationActivity mine = open(com.belvabex.organization.mine.MineOrganizationActivity.class,
                waitForStart(com.belvabex.organization.mine.MineOrganizationActivity.class));
        RecyclerView orgs = view(mine, R.id.recycler_view);
        // Both the organisation and its structure entry inside the same row must be shown before
        // anything is touched.
        waitFor("翠苑便利店's menus", () -> find(orgs, R.id.tx_org_name, "翠苑便利店") != null
                && find(rowOf(find(orgs, R.id.tx_org_name, "翠苑便利店")), R.id.tx_struct_name, "组织架构") != null);
        // The structure entry is searched only inside the organisation's row, so another
        // organisation's entry cannot be picked.
        touch(rowOf(find(rowOf(find(orgs, R.id.tx_org_name, "翠苑便利店")), R.id.tx_struct_name, "组织架构")));
        com.belvabex.organization.framework.OrgFrameWorkActivity structure = open(com.belvabex.organization.framework.OrgFrameWorkActivity.class,
                waitForStart(com.belvabex.organization.framework.OrgFrameWorkActivity.class));
        // The waiting-list entry appears only once the structure has loaded.
        waitFor("the waiting entry", () -> view(structure, R.id.layout_constraint).isShown());
        touch(view(structure, R.id.layout_constraint));
        com.belvabex.organization.framework.OrgWaitVerifyActivity verify = open(com.belvabex.organization.framework.OrgWaitVerifyActivity.class,
                waitForStart(com.belvabex.organization.framework.OrgWaitVerifyActivity.class));
        touch(view(verify, R.id.tx_invite));
        com.braberel.activity.setting.InviteActivity invite = open(com.braberel.activity.setting.InviteActivity.class,
                waitForStart(com.braberel.activity.setting.InviteActivity.class));
        touch(view(invite, R.id.ll_invite));
        // The share dialog is recognised by its system-share entry.
        uama.share.ShareDialog share = shownDialog("the share channels", uama.share.ShareDialog.class, "系统分享");
        touch(share.findViewById(R.id.share_msg));
        // The share loads the organisation's logo (its thumbnail) first.
        final Intent[] chooser = new Intent[1];
        // Starts before the chooser are consumed and skipped; the loop stops at the first chooser,
        // since the share waits for the logo to load first.
        waitFor("the system share", () -> {
            Intent next;
            while (chooser[0] == null && (next = shadowOf(app()).getNextStartedActivity()) != null) {
                chooser[0] = Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
            }
            return chooser[0] != null;
        });
        // The chooser wraps a send intent whose text names the organisation and carries the
        // download page link.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("翠苑便利店"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("https://h5.example/download/index.html"));
    }
}
