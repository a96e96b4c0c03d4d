package com.braberel.core;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.home.MainActivity;
import com.belvabex.invoice.NewInvoiceActivity;
import com.belvabex.user.view.LoginByVerifyCodeActivity;
import com.belvabex.xflc.home.search.HomeSearchActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.braberel.activity.business.OnlineShoppingActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The screens drawn on a 1080x1920 px screen after the login: what a screen fills has a height,
 * input fields start empty so the app's own checks see them empty.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LayoutJobsTest extends AppTestCase {

    /** The first shown view under v that is a list with an adapter of the given class. */
    private static RecyclerView list(View v, Class<?> adapter) {
        if (v instanceof RecyclerView && v.isShown() && adapter.isInstance(((RecyclerView) v).getAdapter())) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = list(((android.view.ViewGroup) v).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The invoice titles the backend holds. */
    private static int invoiceTitles() throws Exception {
        return area("property").getAsJsonArray("invoiceTitles").size();
    }

    /** The backend's knowledge articles become those of the titles. */
    private static void knowledge(List<String> titles) throws Exception {
        com.google.gson.JsonArray articles = new com.google.gson.JsonArray();
        for (String title : titles) {
            com.google.gson.JsonObject article = new com.google.gson.JsonObject();
            article.addProperty("id", "k-" + title);
            article.addProperty("title", title);
            article.addProperty("type", "1");
            articles.add(article);
        }
        synchronized (server.store()) {
            area("shell").add("knowledge", articles);
        }
    }

    /** 垃圾分类知识01 to the number. */
    private static List<String> articles(int last) {
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 1; i <= last; i++) {
            titles.add(String.format("垃圾分类知识%02d", i));
        }
        return titles;
    }

    @Test
    public void homeShowsItsServiceIconsAndBanner() throws Exception {
        // the property office has put twenty more cards than the seed's two, older ones, more than a screen holds
        com.google.gson.JsonArray cards;
        int seeded;
        synchronized (server.store()) {
            cards = area("home").getAsJsonArray("cards");
            seeded = cards.size();
            for (int i = 1; i <= 20; i++) {
                com.google.gson.JsonObject card = new com.google.gson.JsonObject();
                card.addProperty("communityId", "c1001");
                card.addProperty("title", "物业通知" + i);
                card.addProperty("updateTime", String.format("2026-11-%02d 08:00", i));
                cards.add(card);
            }
        }
        try {
            MainActivity main = signIn();
            View home = main.getTabFragment(0).getView();
            RecyclerView icons = home.findViewById(R.id.recyclerView_hot_server);
            waitFor("the five service icons laid out", () -> icons.getChildCount() == 5 && icons.getChildAt(4).getHeight() > 0);
            assertTrue(icons.getHeight() > 0 && icons.isShown());
            View banner = home.findViewById(R.id.convenientBanner_main).isShown()
                    ? home.findViewById(R.id.convenientBanner_main) : home.findViewById(R.id.img_place);
            assertTrue(banner.isShown() && banner.getHeight() > 0);
            // the community's cards, newest first, scrolling with the grid under the scan and message entries
            waitFor("the cards", () -> texts(main, R.id.tx_info).size() == 22);
            assertEquals(Arrays.asList("冬季供暖管道检修通知", "本周六业主议事会", "物业通知20"), texts(main, R.id.tx_info).subList(0, 3));
            assertEquals(Arrays.asList("2026-12-14 10:00", "2026-12-10 09:30"), texts(main, R.id.tx_time).subList(0, 2));
            assertEquals("物业通知1", texts(main, R.id.tx_info).get(21));
            android.view.ViewGroup stack = home.findViewById(R.id.linear_card);
            touch(stack.getChildAt(21).findViewById(R.id.tx_info));
            String page = waitForStart(com.belvabex.xflc.home.HomeH5CardActivity.class).getStringExtra("cardH5Url");
            try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(page).openStream(), "UTF-8")) {
                assertTrue(in.useDelimiter("\\A").next().matches("(?s).*冬季供暖管道检修通知 2026-12-14 10:00.*本周六业主议事会 2026-12-10 09:30.*"));
            }
            // the scan and message entries show their placeholders, the search entry its word
            for (int id : new int[]{R.id.img_scan, R.id.img_message, R.id.tx_main_search}) {
                assertTrue(home.findViewById(id).isShown() && home.findViewById(id).getHeight() > 0);
            }
            assertEquals("搜索", ((TextView) home.findViewById(R.id.tx_main_search)).getText().toString());
            // nothing unread (the seed's notices are no project notices): no unread bar
            waitFor("the unread bar hidden", () -> !home.findViewById(R.id.layout_card_unread).isShown());
            assertFalse(home.findViewById(R.id.tx_un_read).isShown());
            touch(home.findViewById(R.id.img_message));
            waitForStart(com.belvabex.xflc.message.MessageActivity.class);
            // the grid's last icon, below the cards, is reached
            tapIcon(icons, R.id.item_title, app().getString(R.string.main_all_server));
            waitForStart(com.belvabex.xflc.home.server.AllServerActivity.class);
        } finally {
            synchronized (server.store()) {
                while (cards.size() > seeded) {
                    cards.remove(seeded);
                }
            }
        }
    }

    @Test
    public void storeShowsItsCategoriesAndProducts() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "翠苑便利店");
        OnlineShoppingActivity shop = open(OnlineShoppingActivity.class, waitForStart(OnlineShoppingActivity.class));
        View root = shop.getWindow().getDecorView();
        waitFor("the products laid out", () -> {
            RecyclerView products = list(root, com.braberel.adapter.ProductItemAdpter.class);
            return products != null && products.getChildCount() == 2 && products.getChildAt(1).getHeight() > 0;
        });
        assertTrue(list(root, com.braberel.adapter.ProductItemAdpter.class).getHeight() > 0);
        // the category tabs read the categories' names
        List<String> tabs = texts(shop, android.R.id.text1);
        assertEquals("矿泉水", tabs.get(0));
        assertTrue(tabs.contains("大米"));
    }

    // the login's own check of an empty phone
    @Test
    public void loginRefusesAnEmptyPhone() throws Exception {
        LoginByVerifyCodeActivity login = open(LoginByVerifyCodeActivity.class, new Intent(app(), LoginByVerifyCodeActivity.class));
        EditText phone = view(login, R.id.et_phone);
        assertEquals("", phone.getText().toString());
        assertTrue(phone.getHint().length() > 0);
        touch(view(login, R.id.iv_checked));
        touch(view(login, R.id.tv_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    // a new enterprise title for an electronic invoice needs the receiver's email
    @Test
    public void enterpriseInvoiceTitleWithoutEmailIsRefused() throws Exception {
        signIn();
        int before = invoiceTitles();
        NewInvoiceActivity form = open(NewInvoiceActivity.class, new Intent(app(), NewInvoiceActivity.class)
                .putExtra("isPersonal", false).putExtra("isPaper", false));
        settle();
        View page = null;
        for (android.support.v4.app.Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.belvabex.invoice.fragment.EnterpriseInvoiceFragment) {
                page = f.getView();
            }
        }
        EditText email = page.findViewById(R.id.enterprise_email);
        assertEquals("", email.getText().toString());
        ((EditText) page.findViewById(R.id.enterprise_enterpriseName)).setText("翠苑科技");
        ((EditText) page.findViewById(R.id.enterprise_recognitionNumber)).setText("91330106MA2H0ABC1X");
        ((EditText) page.findViewById(R.id.edit_name)).setText("王明");
        ((EditText) page.findViewById(R.id.enterprise_phoneNum)).setText(OWNER_PHONE);
        touch(page.findViewById(R.id.enterprise_submit_btn));
        assertEquals("请完善收票人邮箱", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(before, invoiceTitles());
    }

    @Test
    public void aSecondSearchShowsOnlyItsOwnResults() throws Exception {
        MainActivity main = signIn();
        touch(main.getTabFragment(0).getView().findViewById(R.id.tx_main_search));
        HomeSearchActivity search = open(HomeSearchActivity.class, waitForStart(HomeSearchActivity.class));
        EditText box = view(search, R.id.et_search_comm);
        box.setText("缴费");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("the services found", () -> texts(search, R.id.item_title).contains("物业缴费"));
        assertEquals(Arrays.asList("物业缴费", "生活缴费"), texts(search, R.id.item_title));
        box.setText("农夫山泉");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("the goods found", () -> texts(search, R.id.tv_product_name).size() == 1);
        assertEquals(0, texts(search, R.id.item_title).size());
        assertNotNull(search.findViewById(R.id.recyclerView_goods));
        assertTrue(search.findViewById(R.id.recyclerView_goods).getHeight() > 0);
        // a miss after the hit: the nothing-found panel covers the former results
        box.setSelection(box.length());
        for (int i = box.length(); i > 0; i--) {
            box.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        }
        type(box, "zzqq");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View panel = view(search, R.id.search_product_view);
        waitFor("nothing found", () -> panel.isShown() && ((android.view.ViewGroup) panel).getChildAt(0).isShown());
        assertEquals(app().getString(R.string.search_none), ((TextView) ((android.view.ViewGroup) panel).getChildAt(0)).getText().toString());
        View results = view(search, R.id.result_list);
        android.view.ViewGroup over = (android.view.ViewGroup) panel.getParent();
        assertTrue(over == results.getParent() && over.indexOfChild(panel) > over.indexOfChild(results));
        assertTrue(panel.getTop() <= results.getTop() && panel.getBottom() >= results.getBottom() && panel.getBackground() != null);
    }

    /** Signed in, the home's search box → the search screen, with the word typed and searched. */
    private static HomeSearchActivity searchFromTheHome(String word) throws Exception {
        MainActivity main = signIn();
        touch(main.getTabFragment(0).getView().findViewById(R.id.tx_main_search));
        HomeSearchActivity search = open(HomeSearchActivity.class, waitForStart(HomeSearchActivity.class));
        EditText box = view(search, R.id.et_search_comm);
        type(box, word);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    // the knowledge found opens in full from its "more" row: more than a page, each article once, a pull starts again
    @Test
    public void moreKnowledgeListsEachArticleOnceAcrossPages() throws Exception {
        knowledge(articles(26));
        HomeSearchActivity search = searchFromTheHome("分类");
        waitFor("the first articles found", () -> texts(search, R.id.content).size() == 3);
        touch(view(search, R.id.info_more_layout));
        com.belvabex.xflc.home.search.MoreInfomationActivity more = open(com.belvabex.xflc.home.search.MoreInfomationActivity.class,
                waitForStart(com.belvabex.xflc.home.search.MoreInfomationActivity.class));
        RecyclerView list = view(more, R.id.recycler_view);
        assertEquals(articles(26), dragToTheEnd(list, R.id.content));
        // one more article, then back at the top a pull asks for the first page again
        knowledge(articles(27));
        while (list.canScrollVertically(-1)) {
            drag(list, -1);
        }
        pull(list);
        assertEquals(articles(27), dragToTheEnd(list, R.id.content));
    }

    // neighbour posts found across two pages (a page is 20): a like on a first-page post keeps every post and counts on that post
    @Test
    public void aLikeAfterTheSecondPageOfPostsKeepsEveryPost() throws Exception {
        List<String> found = new java.util.ArrayList<>();
        synchronized (server.store()) {
            com.google.gson.JsonArray posts = area("neighbour").getAsJsonArray("posts");
            for (int i = 1; i <= 21; i++) {
                com.google.gson.JsonObject post = posts.get(0).getAsJsonObject().deepCopy();
                post.addProperty("neighborId", "used-books-" + i);
                post.addProperty("content", String.format("二手书%02d", i));
                post.add("praiseUserIds", new com.google.gson.JsonArray());
                posts.add(post);
                found.add(0, String.format("二手书%02d", i));
            }
        }
        HomeSearchActivity search = searchFromTheHome("二手书");
        waitFor("the first posts found", () -> texts(search, R.id.neighbour_content).contains("二手书21"));
        RecyclerView list = view(search, R.id.result_list);
        assertEquals(found, dragToTheEnd(list, R.id.neighbour_content));
        // back up to the first post (the list's zero-height header keeps canScrollVertically(-1) true at the top)
        for (int drags = 0; drags < 80 && !texts(search, R.id.neighbour_content).contains("二手书21"); drags++) {
            drag(list, -1);
        }
        assertEquals("二手书21", texts(search, R.id.neighbour_content).get(0));
        touch(list.findViewById(R.id.like_count));
        settle();
        assertEquals(Arrays.asList("二手书21", "1"), Arrays.asList(texts(search, R.id.neighbour_content).get(0), texts(search, R.id.like_count).get(0)));
        assertEquals(found, dragToTheEnd(list, R.id.neighbour_content));
    }

    // the account switch, log-out and cancel screens and the mine tab's entries: each shows with a size where the screen draws it and leads where it should
    @Test
    public void theMineTabsEntriesAndGearLeadToTheirScreens() throws Exception {
        MainActivity main = signIn();
        touch(((android.view.ViewGroup) view(main, R.id.main_tabs)).getChildAt(4));
        View mine = main.getTabFragment(4).getView();
        waitFor("the user's name", () -> ((TextView) mine.findViewById(R.id.user_name_tv)).getText().toString().contains("王明"));
        settle();
        // (the organisations, user info, red packet and bill entries are touched by their jobs' tests)
        Object[][] entries = {{R.id.my_interact_layout, com.belvabex.neighbours.main.interaction.MineInteractionActivity.class},
                {R.id.wallet_layout, null}};
        for (Object[] entry : entries) {
            touch(mine.findViewById((Integer) entry[0]));
            if (entry[1] != null) {
                waitForStart((Class<? extends android.app.Activity>) entry[1]);
            }
        }
        touch(mine.findViewById(R.id.iv_setting));
        com.belvabex.setting.activity.SettingActivity settings = open(com.belvabex.setting.activity.SettingActivity.class,
                waitForStart(com.belvabex.setting.activity.SettingActivity.class));
        for (int id : new int[]{R.id.account_change, R.id.account, R.id.account_manager}) {
            assertTrue(view(settings, id).isShown() && view(settings, id).getHeight() > 0);
        }
    }
}
