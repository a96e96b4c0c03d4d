package com.braberel.shell;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.xflc.home.search.HomeSearchActivity;
import com.belvabex.xflc.home.server.AllServerActivity;
import com.belvabex.xflc.main.scan.QRCodeActivity;
import com.belvabex.xflc.main.tabloid.TabloidListActivity;
import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.message.notice.detail.NoticeDetailActivity;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.domain.MessageInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app-shell and home jobs (JOBS.md §1 and §4): notices, messages, chat, from the screens that open them. */
public class ShellJobsTest extends AppTestCase {

    /** The texts of the shown TextViews with the id, in layout order. */
    static List<String> texts(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    static List<String> textsIn(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The shown TextView with the id and text, or null. */
    static View find(View v, int id, String text) {
        if (v.getId() == id && v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity activity, int id, String text) {
        View row = find(activity.getWindow().getDecorView(), id, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    static MessageActivity openMessages(MainActivity main) throws Exception {
        View home = main.getTabFragment(0).getView();
        home.findViewById(R.id.img_message).performClick();
        return open(MessageActivity.class, waitForStart(MessageActivity.class));
    }

    // 4.6, 4.7
    @Test
    public void aPropertyNoticeFromTheMessageCentre() throws Exception {
        MessageActivity messages = openMessages(signIn());
        waitFor("the notice types", () -> texts(messages, R.id.notice_last_content_tv).contains("停水通知"));

        tapRow(messages, R.id.notice_last_content_tv, "停水通知");
        Intent typeIntent = waitForStart(NoticeTypeListActivity.class);
        assertEquals(1, typeIntent.getIntExtra("noticeType", 0));
        NoticeTypeListActivity list = open(NoticeTypeListActivity.class, typeIntent);
        waitFor("the notices", () -> texts(list, R.id.notice_title_tv).contains("停水通知"));

        tapRow(list, R.id.notice_title_tv, "停水通知");
        Intent detailIntent = waitForStart(NoticeDetailActivity.class);
        assertEquals("n1", detailIntent.getSerializableExtra("noticeId"));
        open(NoticeDetailActivity.class, detailIntent);

        // Read now: the notice tab of the message centre shows no unread count for it.
        MessageActivity again = open(MessageActivity.class, new Intent(app(), MessageActivity.class));
        waitFor("the notice types", () -> texts(again, R.id.notice_last_content_tv).contains("停水通知"));
        assertTrue(texts(again, R.id.notice_new_number_tv).isEmpty());
    }



    // 4.9
    @Test
    public void theNewsFlashList() throws Exception {
        signIn();
        // route: /uama_bulter/TabloidListActivity (SJ 420 puts the title)
        TabloidListActivity list = open(TabloidListActivity.class,
                new Intent(app(), TabloidListActivity.class).putExtra("title", "实时快报"));
        waitFor("the news flashes", () -> texts(list, R.id.tv_tabloid_item_content).size() == 2);
        assertEquals("冬季供暖设备检修完成", texts(list, R.id.tv_tabloid_item_content).get(0));
    }

    // 4.10
    @Test
    public void myUniversalOwnerCode() throws Exception {
        signIn();
        // route: /uama_main/QRCodeActivity (SJ 132)
        QRCodeActivity code = open(QRCodeActivity.class, new Intent(app(), QRCodeActivity.class));
        waitFor("the code", () -> ((ImageView) view(code, R.id.qr_code_img)).getDrawable() instanceof BitmapDrawable);
        assertEquals("UCu10001", PreferenceUtils.getQRCodeDoorInfo().getUserCode());
        waitFor("the description", () -> ((TextView) view(code, R.id.qr_code_content)).getText().toString().contains("门禁"));
    }

    // 4.2
    @Test
    public void allServicesAndEditingMyApps() throws Exception {
        signIn();
        // route: /uama_main/AllServerActivity (the home grid's "more" icon)
        AllServerActivity all = open(AllServerActivity.class, new Intent(app(), AllServerActivity.class));
        android.widget.GridView mine = view(all, R.id.userGridView);
        waitFor("my apps", () -> textsIn(mine, R.id.tv_server_name).size() == 4);
        assertEquals(java.util.Arrays.asList("访客通行", "报事报修", "物业缴费", "社区小报"), textsIn(mine, R.id.tv_server_name));

        // Edit, take the news flash out, done: the server keeps the new "my apps".
        view(all, R.id.tv_edit).performClick();
        mine.performItemClick(mine.getChildAt(3), 3, 3);
        waitFor("the app removed", () -> textsIn(mine, R.id.tv_server_name).size() == 3);
        view(all, R.id.tv_edit).performClick();
        waitFor("the edit done", () -> app().getString(R.string.main_mime_app_edite)
                .contentEquals(((TextView) view(all, R.id.tv_edit)).getText()));

        AllServerActivity again = open(AllServerActivity.class, new Intent(app(), AllServerActivity.class));
        android.widget.GridView mineAgain = view(again, R.id.userGridView);
        waitFor("my apps", () -> textsIn(mineAgain, R.id.tv_server_name).size() == 3);
        assertFalse(textsIn(mineAgain, R.id.tv_server_name).contains("社区小报"));
    }

    // 4.3
    @Test
    public void searchServicesAndGoods() throws Exception {
        signIn();
        // route: /uama_main/HomeSearchActivity (the home and all-services search boxes)
        HomeSearchActivity search = open(HomeSearchActivity.class, new Intent(app(), HomeSearchActivity.class));
        EditText box = view(search, R.id.et_search_comm);
        box.setText("缴费");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("the services found", () -> texts(search, R.id.item_title).contains("物业缴费"));
        assertEquals(1, texts(search, R.id.item_title).size());

        box.setText("农夫山泉");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("the goods found", () -> texts(search, R.id.tv_product_name).size() == 1);
    }
}
