package com.braberel.core;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.bulter.tenement.view.TenementYearActivity;
import com.belvabex.butler.form.view.FreeInquiryActivity;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.discover.DiscoverStyle2Fragment;
import com.belvabex.home.MainActivity;
import com.belvabex.life.home.business.NewBusinessFragment;
import com.belvabex.mine.home.MineHomeStyle2Fragment;
import com.belvabex.service.ServiceStyle2Fragment;
import com.belvabex.xflc.home.ScrollHomeStyle2Fragment;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's tabs: each chosen on the tab bar shows what the backend holds. */
public class TabsJobsTest extends AppTestCase {

    private static final int HOME = 0;
    private static final int LIFE = 1;
    private static final int DISCOVER = 2;
    private static final int SERVICE = 3;
    private static final int MINE = 4;

    /** Taps the tab on the main screen's tab bar and returns the tab's content. */
    private static View choose(MainActivity main, int index) throws Exception {
        LinearLayout bar = view(main, R.id.main_tabs);
        touch(bar.getChildAt(index));
        assertEquals(index, main.getCurrentTab());
        return main.getTabFragment(index).getView();
    }

    /** The texts of the shown TextViews under root, top to bottom. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || !v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The titles the list's own adapter gives its items (the generated placeholder layouts leave some
     * lists no height on the test screen, so their rows are bound here as the list would bind them).
     */
    private static List<String> items(View root, int listId, int titleId) {
        RecyclerView list = root.findViewById(listId);
        List<String> out = new ArrayList<>();
        if (!list.isShown() || list.getAdapter() == null) {
            return out;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(titleId)).getText().toString());
        }
        return out;
    }

    private static void waitForText(String what, View root, String text) throws Exception {
        try {
            waitFor(what, () -> texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(root), e);
        }
    }

    @Test
    public void homeTabShowsTheCommunitysServices() throws Exception {
        MainActivity main = signIn();
        View home = choose(main, HOME);
        waitFor("the home services", () -> items(home, R.id.recyclerView_hot_server, R.id.item_title).contains("报事报修"));
        List<String> services = items(home, R.id.recyclerView_hot_server, R.id.item_title);
        assertTrue(services.containsAll(Arrays.asList("访客通行", "物业缴费", "社区小报")));
        waitFor("the community's name", () -> "翠苑小区".contentEquals(((TextView) home.findViewById(R.id.tx_project_name)).getText()));
    }

    @Test
    public void theTabsBearTheNamesTheBackendGives() throws Exception {
        MainActivity main = signIn();
        LinearLayout bar = view(main, R.id.main_tabs);
        waitFor("the tab names", () -> texts(bar).equals(Arrays.asList("首页", "生活", "发现", "服务", "我的")));
    }

    @Test
    public void serviceTabShowsTheServicesHotFirst() throws Exception {
        MainActivity main = signIn();
        View service = choose(main, SERVICE);
        waitForText("the service grid", service, "访客通行");
        // 报事报修 is the one hot service: it leads, before those listed ahead of it.
        waitFor("the hot service first", () -> {
            List<String> shown = texts(service);
            return shown.contains("报事报修") && shown.indexOf("报事报修") < shown.indexOf("访客通行");
        });
        assertTrue(texts(service).contains("社区小报"));
    }

    @Test
    public void discoverTabShowsTheRunningActivityAndANewPost() throws Exception {
        MainActivity main = signIn();
        View discover = choose(main, DISCOVER);
        waitForText("the activity", discover, "端午包粽子亲子活动");
        List<String> shown = texts(discover);
        assertFalse("an ended activity is not offered", shown.contains("春季义诊"));
        // The owner has not read a neighbour's post, which marks the neighbour circle.
        waitFor("the mark of a new post", () -> discover.findViewById(R.id.redPoint).getVisibility() == View.VISIBLE);
    }

    @Test
    public void lifeTabShowsTheCommunitysServicesAndGoods() throws Exception {
        MainActivity main = signIn();
        View life = choose(main, LIFE);
        waitFor("the life services", () -> items(life, R.id.rv_life_home_business_server,
                R.id.life_business_home_item_title).equals(Arrays.asList("物业缴费", "报事报修")));
        // The community's hot goods are recommended, the first one shown first.
        waitForText("the recommended goods", life, "五常大米 5kg");
    }

    @Test
    public void mineTabShowsTheUserAndWhatWaitsForThem() throws Exception {
        MainActivity main = signIn();
        View mine = choose(main, MINE);
        TextView name = mine.findViewById(R.id.user_name_tv);
        waitFor("the user's name", () -> "王明".contentEquals(name.getText()));
        // One order unpaid and one received but not appraised; one parcel not picked up.
        TextView orders = mine.findViewById(R.id.my_order_point_tv);
        waitFor("the order count", () -> "2".contentEquals(orders.getText()));
        assertEquals(View.VISIBLE, orders.getVisibility());
        waitFor("the parcel count", () -> "1".contentEquals(((TextView) mine.findViewById(R.id.my_express_number)).getText()));
    }

    // TAB_SELECT
    @Test
    public void aTabChosenByTheStartingIntentLoadsItsContent() throws Exception {
        PreferenceUtils.putToken(server.store().signIn(OWNER_PHONE));
        PreferenceUtils.setCommunityId("c1001");
        // TAB_SELECT counts from 1: 4 is the service tab, which loads only once it is told it is shown.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("TAB_SELECT", 4));
        assertEquals(SERVICE, main.getCurrentTab());
        waitForText("the service grid", main.getTabFragment(SERVICE).getView(), "访客通行");
    }

    // a guest
    @Test
    public void aGuestSeesTheCommunitysServicesButMineAsksForALogin() throws Exception {
        PreferenceUtils.setCommunityId("c1001");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        View service = choose(main, SERVICE);
        waitForText("the service grid", service, "报事报修");
        View mine = choose(main, MINE);
        assertEquals(main.getString(R.string.please_login_first),
                ((TextView) mine.findViewById(R.id.user_name_tv)).getText().toString());
    }

    // a community in style 2, at its first start the tabs of style 1 give way to style 2's
    @Test
    public void aStyle2CommunitysFirstStartShowsItsTabsAndMine() throws Exception {
        JsonArray module = seed().getAsJsonArray("communities").get(0).getAsJsonObject()
                .getAsJsonArray("businessValues").get(0).getAsJsonObject().getAsJsonArray("list");
        JsonObject owner = seed().getAsJsonArray("users").get(0).getAsJsonObject();
        String points = owner.get("integral").getAsString();
        module.set(0, new JsonPrimitive("2"));
        try {
            // signIn settles the main looper, which rethrows what a late answer throws there.
            MainActivity main = signIn();
            List<Class<?>> shown = new ArrayList<>();
            for (int i = HOME; i <= MINE; i++) {
                shown.add(main.getTabFragment(i).getClass());
            }
            assertEquals(Arrays.asList(ScrollHomeStyle2Fragment.class, NewBusinessFragment.class, DiscoverStyle2Fragment.class,
                    ServiceStyle2Fragment.class, MineHomeStyle2Fragment.class), shown);
            View mine = choose(main, MINE);
            TextView score = mine.findViewById(R.id.mScoreTv);
            waitFor("the user's name and points", () -> "王明".contentEquals(((TextView) mine.findViewById(R.id.mUserName)).getText())
                    && points.contentEquals(score.getText()));
            owner.addProperty("integral", "150");
            pull(mine.findViewById(R.id.mRefreshView));
            waitFor("the points refreshed", () -> "150".contentEquals(score.getText()));
            // What an event's subscriber throws on the main looper EventBus logs and lets go.
            assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.type == Log.ERROR));
        } finally {
            module.set(0, new JsonPrimitive("1"));
            owner.addProperty("integral", points);
        }
    }

    // a community in style 2, its service tab: a column of services beside a grid of two columns
    @Test
    public void aStyle2CommunitysServiceTabOpensTheServicesOfBothGrids() throws Exception {
        JsonArray module = seed().getAsJsonArray("communities").get(0).getAsJsonObject()
                .getAsJsonArray("businessValues").get(0).getAsJsonObject().getAsJsonArray("list");
        module.set(0, new JsonPrimitive("2"));
        try {
            View service = choose(signIn(), SERVICE);
            RecyclerView column = service.findViewById(R.id.mHotServerLeftRecyclerView);
            RecyclerView grid = service.findViewById(R.id.mHotServerRightRecyclerView);
            // Every fifth service, the hot one first, stands in the column, the others in the grid.
            waitForText("the column", column, "报事报修");
            assertEquals(Arrays.asList("报事报修", "免费询价"), texts(column));
            assertEquals(Arrays.asList("访客通行", "物业缴费", "社区小报", "物业账单", "ETC办理", "装修申请", "党费缴纳"), texts(grid));
            tapIcon(column, R.id.item_title, "免费询价");
            waitForStart(FreeInquiryActivity.class);
            tapIcon(grid, R.id.item_title, "物业账单");
            waitForStart(TenementYearActivity.class);
        } finally {
            module.set(0, new JsonPrimitive("1"));
        }
    }
}
