package com.braberel.neighbour;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.AppTestCase;
import com.belvabex.common.utils.ArouterUtils;
import com.braberel.activity.active.ActiveSignActivity;
import com.braberel.activity.message.ActiveActivity;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.neighbours.main.active.ActivityApplyDetailActivity;
import com.belvabex.neighbours.main.active.ActivityDetailActivity;
import com.belvabex.neighbours.main.active.ActivityJoinedActivity;
import com.belvabex.neighbours.main.active.ActivitySelectApplyMemberActivity;
import com.belvabex.neighbours.main.active_h5.H5ActiveListActivity;
import com.braberel.activity.server.checkoutcounter.PartyCheckoutCounterActivity;
import com.braberel.R;
import com.belvabex.home.MainActivity;
import com.belvabex.life.home.party.PartyInfoListActivity;
import com.belvabex.mine.party.PartyDuesActivity;
import com.belvabex.mine.party.PartyIntroActivity;
import com.belvabex.mine.party.PartyMemberInfoActivity;
import com.belvabex.neighbours.main.NeighboursActivity;
import com.belvabex.organization.party.PartyCompleteActivity;
import com.belvabex.neighbours.main.detail.NeighbourCommentActivity;
import com.belvabex.neighbours.main.detail.NeighbourDetailActivity;
import com.belvabex.neighbours.main.detail.NeighbourJoinActivity;
import com.belvabex.neighbours.main.interaction.MineInteractionActivity;
import com.belvabex.neighbours.main.party.PartyActivity;
import com.belvabex.neighbours.main.publish.NeighboursPublishActivity;
import com.belvabex.neighbours.main.topic.activity.TopicListActivity;
import com.braberel.activity.autonomy.OwnersCommitteeListAcivity;
import com.braberel.activity.neighbour.ApplyJoinActivity;
import com.braberel.activity.neighbour.MuNeighInfoActivity;
import com.braberel.activity.neighbour.MuNeighMemberActivity;
import com.braberel.activity.autonomy.SelfRuleVoteListActivity;
import com.braberel.activity.autonomy.host_union.HostUnionActivity;
import com.braberel.activity.autonomy.host_union.UnionSummarizeActivity;
import com.braberel.activity.autonomy.VolunteerListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Neighbours, activities, self-governance and party building. */
public class NeighbourJobsTest extends AppTestCase {

    /** The neighbour area's state on the backend stand-in. */
    private static JsonObject area() throws Exception {
        synchronized (server.store()) {
            return area("neighbour");
        }
    }

    private static JsonObject post(String neighborId) throws Exception {
        for (JsonElement e : area().getAsJsonArray("posts")) {
            if (neighborId.equals(e.getAsJsonObject().get("neighborId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seeded owner on the backend. */
    private static JsonObject owner() throws Exception {
        Method m = server.store().getClass().getDeclaredMethod("userByPhone", String.class);
        m.setAccessible(true);
        return (JsonObject) m.invoke(server.store(), OWNER_PHONE);
    }

    /** Sets the seeded owner's party certification on the backend ("1": certified, "0": under review, "": none). */
    private static void partyStatus(String status) throws Exception {
        synchronized (server.store()) {
            owner().addProperty("partyMemberAuthApproveStatus", status);
        }
    }

    private static JsonObject club(String clubId) throws Exception {
        for (JsonElement e : area().getAsJsonArray("clubs")) {
            if (clubId.equals(e.getAsJsonObject().get("neighborClubId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The shown text view whose text contains the given text, or null. */
    private static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void dump(View v, String indent, StringBuilder out) {
        out.append(indent).append(v.getClass().getSimpleName()).append(v.isShown() ? "" : " (hidden)")
                .append(v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "").append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static android.graphics.Bitmap frame;

    /**
     * The view is shown where the screen reaches it (a pager's page has come in whole: a pager still
     * settling takes a touch for a drag), below it as far as the window scrolls. If not yet, the
     * screen draws a frame: a pager scrolls its page in frame by frame.
     */
    private static boolean onScreen(View v) {
        if (v == null) {
            return false;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        if (at[0] >= 0 && at[0] + v.getWidth() <= root.getWidth()) {
            return true;
        }
        if (frame == null) {
            frame = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        }
        root.draw(new android.graphics.Canvas(frame));
        return false;
    }

    private static TextView waitForText(final Activity activity, final String text) throws Exception {
        try {
            waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                    () -> onScreen(shownText(activity.getWindow().getDecorView(), text)));
        } catch (AssertionError e) {
            StringBuilder out = new StringBuilder();
            dump(activity.getWindow().getDecorView(), "", out);
            throw new AssertionError(e.getMessage() + "\n" + out);
        }
        return shownText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Touches the view the screen shows once it has its answers: it is looked up after them, as a reload
     * (a list's, a post's page) puts new views in place of the ones shown before.
     */
    private static void tap(java.util.concurrent.Callable<View> view) throws Exception {
        settle();
        touch(view.call());
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(app(), screen);
    }

    /** Opens the screen through its route, as the app's callers do, with the extras they put. */
    private static <T extends Activity> T route(String path, Class<T> screen, Intent extras) throws Exception {
        ArouterUtils.startActivity(path, extras.getExtras());
        return open(screen, waitForStart(screen));
    }

    /** The list row (the RecyclerView's or ListView's child) that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView || view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The URL the screen's H5 view (X5 WebView over the system one) was asked to load. */
    private static String loadedUrl(Activity screen) {
        android.view.View web = ((com.tencent.smtt.sdk.WebView) shownView(screen, R.id.bwv_h5_active)).getView();
        return org.robolectric.Shadows.shadowOf((android.webkit.WebView) web).getLastLoadedUrl();
    }

    private static JsonObject activity(String activityId) throws Exception {
        for (JsonElement e : area().getAsJsonArray("activities")) {
            if (activityId.equals(e.getAsJsonObject().get("activityId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // The discover tab's neighbours entry opens the feed with the community's posts; a post touched opens.
    @Test
    public void neighbourFeedShowsThePosts() throws Exception {
        signIn();
        NeighboursActivity feed = route("/uama_neighbour/NeighboursActivity", NeighboursActivity.class, intent(NeighboursActivity.class));
        // The tabs the community shows: latest, then the topic and talent boards.
        waitForText(feed, "话题");
        waitForText(feed, "达人");
        tap(() -> row(waitForText(feed, "小区东门的桂花开了")));
        NeighbourDetailActivity post = open(NeighbourDetailActivity.class, waitForStart(NeighbourDetailActivity.class));
        waitForText(post, "小区东门的桂花开了");
    }

    // A topic board's icon (社区头条, subCode 130): its publish button; the post is stored under the board and listed there.
    @Test
    public void postOnABoardIsListedThere() throws Exception {
        tapAllServicesIcon(signIn(), "社区头条");
        Intent icon = waitForStart(TopicListActivity.class);
        TopicListActivity board = open(TopicListActivity.class, icon);
        settle();
        tap(() -> next(board));
        NeighboursPublishActivity publish = open(NeighboursPublishActivity.class, waitForStart(NeighboursPublishActivity.class));
        type(view(publish, R.id.et_neighbours_publish_content), "东门快递柜已经装好了");
        tap(() -> waitForText(publish, publish.getString(R.string.publish)));
        waitFor("the post stored", publish::isFinishing);
        JsonObject first = area().getAsJsonArray("posts").get(0).getAsJsonObject();
        assertEquals("sc130 社区头条", first.get("topicId").getAsString() + " " + first.get("topicTitle").getAsString());
        // The board, opened again from its icon, lists it.
        waitForText(open(TopicListActivity.class, icon), "东门快递柜已经装好了");
    }

    // The feed's publish button (picker closed without pictures, result 1999) opens the publisher.
    @Test
    public void publishedPostGoesFirstInTheFeed() throws Exception {
        signIn();
        NeighboursPublishActivity publish = route("/uama_neighbour/NeighboursPublishActivity", NeighboursPublishActivity.class, intent(NeighboursPublishActivity.class));
        type(view(publish, R.id.et_neighbours_publish_content), "周六一起打羽毛球吗？");
        tap(() -> waitForText(publish, publish.getString(R.string.publish)));
        waitFor("the post to be stored", publish::isFinishing);
        JsonObject first = area().getAsJsonArray("posts").get(0).getAsJsonObject();
        assertEquals("周六一起打羽毛球吗？", first.get("content").getAsString());
        assertEquals("u10001", first.get("userId").getAsString());
        NeighboursActivity feed = route("/uama_neighbour/NeighboursActivity", NeighboursActivity.class, intent(NeighboursActivity.class));
        waitForText(feed, "周六一起打羽毛球吗？");
    }

    // rule: nothing written and no picture: the publisher refuses and sends nothing.
    @Test
    public void emptyPostIsRefused() throws Exception {
        signIn();
        int before = area().getAsJsonArray("posts").size();
        NeighboursPublishActivity publish = route("/uama_neighbour/NeighboursPublishActivity", NeighboursPublishActivity.class, intent(NeighboursPublishActivity.class));
        type(view(publish, R.id.et_neighbours_publish_content), "   ");
        tap(() -> waitForText(publish, publish.getString(R.string.publish)));
        assertTrue(ShadowToast.showedToast(publish.getString(R.string.neighbour_comment_no_content)));
        assertFalse(publish.isFinishing());
        assertEquals(before, area().getAsJsonArray("posts").size());
    }

    /** Post n1 of the feed (item click, extra ID), opened for the user signed in. */
    private NeighbourDetailActivity postN1() throws Exception {
        signIn();
        NeighbourDetailActivity detail = route("/uama_neighbour/NeighbourDetailActivity", NeighbourDetailActivity.class,
                intent(NeighbourDetailActivity.class).putExtra("ID", "n1"));
        waitForText(detail, "小区东门的桂花开了");
        return detail;
    }

    // A post of the feed (item click, extra ID): praise it, then comment on it.
    @Test
    public void praiseAndCommentOnAPost() throws Exception {
        NeighbourDetailActivity detail = postN1();
        tap(() -> view(detail, R.id.ll_neighbour_detail_prise));
        waitFor("the praise to be stored", () -> post("n1").getAsJsonArray("praiseUserIds").toString().contains("u10001"));
        waitForText(detail, detail.getString(R.string.neighbour_prised));
        // Who praised it: the row under the post lists the user once.
        tap(() -> view(detail, R.id.ll_neighbour_detail_prise_group));
        NeighbourJoinActivity praisers = open(NeighbourJoinActivity.class, waitForStart(NeighbourJoinActivity.class));
        waitForText(praisers, "王明");
        settle();
        assertEquals(java.util.Arrays.asList("王明"), texts(praisers, R.id.tv_neighbour_join_name_item));

        // The comment button leads to the comment screen (NeighbourDetailUtils.toComment's extras).
        NeighbourCommentActivity comment = route("/uama_neighbour/NeighbourCommentActivity", NeighbourCommentActivity.class,
                intent(NeighbourCommentActivity.class).putExtra("NeighbourId", "n1"));
        type(view(comment, R.id.et_neighbour_comment), "确实很香");
        tap(() -> waitForText(comment, comment.getString(R.string.neighbour_comment_send)));
        waitFor("the comment to be stored", () -> post("n1").getAsJsonArray("comments").size() == 1);
        JsonObject c = post("n1").getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("确实很香", c.get("msgContent").getAsString());
        assertEquals("u10001", c.get("userId").getAsString());
    }

    // A post's menu (the title bar's right icon), 举报: the reasons listed, one chosen and sent; the report is
    // stored with that reason and the screen closes. A second report of the post from its page is refused.
    @Test
    public void reportAPostOnce() throws Exception {
        NeighbourDetailActivity detail = postN1();
        String[] reasons = {"虚假信息", "其他"};
        for (String reason : reasons) {
            tap(() -> ((com.belvabex.common.view.TitleBar) view(detail, R.id.tb_neighbour_detail_title)).rightLayout);
            tap(() -> shownText(dialog("the post's menu", d -> d.getListView() != null).getListView(), detail.getString(R.string.neighbour_report)));
            com.belvabex.neighbours.main.detail.NeighbourReportActivity report = open(com.belvabex.neighbours.main.detail.NeighbourReportActivity.class,
                    waitForStart(com.belvabex.neighbours.main.detail.NeighbourReportActivity.class));
            tap(() -> row(waitForText(report, reason)));
            tap(() -> view(report, R.id.tv_neighbour_submit));
            waitFor("the report screen closed", report::isFinishing);
        }
        JsonArray reports = post("n1").getAsJsonArray("reports");
        assertEquals(1, reports.size());
        assertEquals("u10001 3", reports.get(0).getAsJsonObject().get("userId").getAsString() + " "
                + reports.get(0).getAsJsonObject().get("type").getAsString());
    }

    // A post's author (刘洋, post n9): his portrait's menu, 私信: the letter, typed as keys, is stored.
    @Test
    public void letterToAPostsAuthor() throws Exception {
        signIn();
        NeighbourDetailActivity detail = route("/uama_neighbour/NeighbourDetailActivity", NeighbourDetailActivity.class,
                intent(NeighbourDetailActivity.class).putExtra("ID", "n9"));
        waitForText(detail, "周三晚七点东门集合");
        tap(() -> view(detail, R.id.uim_neighbour_portrait));
        tap(() -> shownText(dialog("the portrait's menu", d -> d.getListView() != null).getListView(), detail.getString(R.string.neighbour_message)));
        sendsALetter("u20011", "周三夜跑我也来");
    }

    // A topic of the topic board (NeighboursTopicAdapter.goGroupInfo) lists the posts of its type.
    @Test
    public void topicBoardListsItsPosts() throws Exception {
        signIn();
        TopicListActivity topic = route("/uama_neighbour/TopicListActivity", TopicListActivity.class, intent(TopicListActivity.class)
                .putExtra("topicType", "1").putExtra("topicName", "邻里闲聊").putExtra("topicId", "t1")
                .putExtra("subTopicType", 0));
        waitForText(topic, "小区东门的桂花开了");
    }

    // My interactions (mine tab): the posts I published.
    @Test
    public void myInteractionsListMyPosts() throws Exception {
        signIn();
        NeighboursPublishActivity publish = route("/uama_neighbour/NeighboursPublishActivity", NeighboursPublishActivity.class, intent(NeighboursPublishActivity.class));
        type(view(publish, R.id.et_neighbours_publish_content), "我的第一条动态");
        tap(() -> waitForText(publish, publish.getString(R.string.publish)));
        waitFor("the post to be stored", publish::isFinishing);
        MineInteractionActivity mine = route("/uama_neighbour/MineInteractionActivity", MineInteractionActivity.class, intent(MineInteractionActivity.class));
        waitForText(mine, "我的第一条动态");
    }

    // The owners' committee icon (subCode 601) lists the members and the committee's phone.
    @Test
    public void ownersCommitteeShowsItsMembers() throws Exception {
        signIn();
        OwnersCommitteeListAcivity committee = route("/uama_neighbours/OwnersCommitteeListAcivity", OwnersCommitteeListAcivity.class,
                intent(OwnersCommitteeListAcivity.class).putExtra("subjectName", "业委会").putExtra("subjectId", "601"));
        waitForText(committee, "张建国");
        waitForText(committee, "陈美玲");
        // The mail button: a letter to the committee.
        tap(() -> view(committee, R.id.email));
        Intent mailIntent = waitForStart(com.braberel.activity.autonomy.OwenerCommEmailActivity.class);
        com.braberel.activity.autonomy.OwenerCommEmailActivity mail = open(com.braberel.activity.autonomy.OwenerCommEmailActivity.class, mailIntent);
        type(view(mail, R.id.neighbour_introduce), "建议在东门增设快递柜");
        tap(() -> view(mail, R.id.btn_homecommit_submit));
        waitFor("the letter stored", () -> area().has("committeeLetters"));
        JsonObject letter = area().getAsJsonArray("committeeLetters").get(0).getAsJsonObject();
        assertEquals("建议在东门增设快递柜", letter.get("content").getAsString());
        assertEquals("u10001", letter.get("userId").getAsString());
        waitFor("the letter screen closed", mail::isFinishing);
    }

    // The party-organisation icon (subCode 424) of a certified member opens the party activities of the area.
    @Test
    public void partyAreaListsOnlyPartyActivities() throws Exception {
        signIn();
        PartyActivity party = route("/uama_neighbour/PartyActivity", PartyActivity.class, intent(PartyActivity.class).putExtra("title", "党员责任区"));
        waitForText(party, "党员志愿服务日");
        assertNull(shownText(party.getWindow().getDecorView(), "周末亲子运动会"));
    }



    // The party entry of the mine tab (MineHomeFragment.clickPartyLayout): the organisation's
    // introduction, and from it my member card.
    @Test
    public void partyIntroductionAndMemberCard() throws Exception {
        // A member certified (approved by the back office) in 阳光社区第一党支部.
        JsonObject auth = new JsonObject();
        auth.addProperty("userId", "u10001");
        auth.addProperty("partyOrgId", "po1");
        auth.addProperty("partyDuty", "1");
        auth.addProperty("memberType", "1");
        auth.addProperty("partyTime", "2008-07-01");
        synchronized (server.store()) {
            JsonArray auths = area().has("partyAuths") ? area().getAsJsonArray("partyAuths") : new JsonArray();
            auths.add(auth);
            area().add("partyAuths", auths);
        }
        partyStatus("1");
        try {
            MainActivity main = signIn();
            android.widget.LinearLayout tabs = view(main, R.id.main_tabs);
            touch(tabs.getChildAt(4));
            View party = main.getTabFragment(4).getView().findViewById(R.id.mine_party);
            // No pull to refresh: the tab reloads once the home has stored the user.
            waitFor("the party entry", party::isShown);
            touch(party);
            PartyIntroActivity intro = open(PartyIntroActivity.class, waitForStart(PartyIntroActivity.class));
            waitForText(intro, "支部成立于2010年");
            tap(() -> view(intro, R.id.mine_info));
            PartyMemberInfoActivity card = open(PartyMemberInfoActivity.class, waitForStart(PartyMemberInfoActivity.class));
            assertEquals("王明", ((TextView) view(card, R.id.name_tv)).getText().toString());
            assertEquals("阳光社区第一党支部", ((TextView) view(card, R.id.org_tv)).getText().toString());
        } finally {
            partyStatus("");
            synchronized (server.store()) {
                area().getAsJsonArray("partyAuths").remove(auth);
            }
        }
    }

    // The party-code icon (subCode 423) of a user not certified: the certification form, with the organisation
    // found by name, sent for review.
    @Test
    public void partyCertificationGoesToAFoundOrganisation() throws Exception {
        try {
            MainActivity main = signIn();
            tapAllServicesIcon(main, "党员码");
            com.belvabex.organization.party.PartyDefaultActivity start = open(com.belvabex.organization.party.PartyDefaultActivity.class,
                    waitForStart(com.belvabex.organization.party.PartyDefaultActivity.class));
            // Never certified: the page offers the form.
            assertTrue(view(start, R.id.btn_go).isShown());
            tap(() -> view(start, R.id.btn_go));
            PartyCompleteActivity form = open(PartyCompleteActivity.class, waitForStart(PartyCompleteActivity.class));
            settle();
            tap(() -> view(form, R.id.party_duty_layout));
            pick("党员");
            tap(() -> view(form, R.id.party_type_layout));
            pick("正式党员");
            tap(() -> view(form, R.id.party_time_layout));
            // The date picker's bar: cancel, a space, confirm (today).
            tap(() -> ((ViewGroup) ((ViewGroup) shadowOf(app()).getLatestPopupWindow().getContentView()).getChildAt(0)).getChildAt(2));
            tap(() -> view(form, R.id.party_org_layout));
            com.belvabex.organization.party.PartyOrgSearchActivity search = open(com.belvabex.organization.party.PartyOrgSearchActivity.class,
                    waitForStart(com.belvabex.organization.party.PartyOrgSearchActivity.class));
            EditText keyword = view(search, R.id.tx_search);
            type(keyword, "第一党支部");
            keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            tap(() -> row(waitForText(search, "阳光社区第一党支部")));
            assertEquals("阳光社区第一党支部", ((TextView) view(form, R.id.party_org_view)).getText().toString());
            int before = area().has("partyAuths") ? area().getAsJsonArray("partyAuths").size() : 0;
            tap(() -> view(form, R.id.tx_submit));
            waitFor("the certification stored", () -> area().has("partyAuths") && area().getAsJsonArray("partyAuths").size() == before + 1);
            JsonObject auth = area().getAsJsonArray("partyAuths").get(before).getAsJsonObject();
            assertEquals("po1", auth.get("partyOrgId").getAsString());
            assertEquals("1", auth.get("memberType").getAsString());
            assertEquals("0", owner().get("partyMemberAuthApproveStatus").getAsString());
        } finally {
            partyStatus("");
        }
    }

    /** Picks the row of the party list page (SelectListPageActivity) that shows the text. */
    private static void pick(String text) throws Exception {
        com.belvabex.organization.party.SelectListPageActivity list = open(com.belvabex.organization.party.SelectListPageActivity.class,
                waitForStart(com.belvabex.organization.party.SelectListPageActivity.class));
        touch(row(waitForText(list, text)).findViewById(R.id.select_list_group));
    }

    // The self-governance vote icon (subCode 603) lists the community's votes.
    @Test
    public void selfGovernanceVotesAreListed() throws Exception {
        signIn();
        SelfRuleVoteListActivity votes = route("/uama_neighbours/SelfRuleVoteListActivity", SelfRuleVoteListActivity.class,
                intent(SelfRuleVoteListActivity.class).putExtra("title", "小区自治"));
        waitForText(votes, "关于增设电动车充电桩的表决");
        waitForText(votes, "2026年度物业服务满意度投票");
    }

    // The party-information icon (subCode 423) of a certified member: the types as tabs, the items of the first.
    @Test
    public void partyInformationListsItemsByType() throws Exception {
        partyStatus("1");
        try {
            signIn();
            PartyInfoListActivity info = route("/uama_life/PartyInfoListActivity", PartyInfoListActivity.class, intent(PartyInfoListActivity.class)
                    .putExtra("title", "党建信息").putExtra("type", "PARTY_CODE").putExtra("subjectName", "党建信息"));
            waitForText(info, "学习园地");
            waitForText(info, "社区党支部召开十二月主题党日活动");
        } finally {
            partyStatus("");
        }
    }

    // rule: the certification form (PartyDefaultActivity's button) sends nothing until a duty is chosen.
    @Test
    public void partyCertificationNeedsTheDutyFirst() throws Exception {
        signIn();
        PartyCompleteActivity form = route("/uama_organization/PartyCompleteActivity", PartyCompleteActivity.class, intent(PartyCompleteActivity.class));
        int before = area().getAsJsonArray("partyAuths") == null ? 0 : area().getAsJsonArray("partyAuths").size();
        tap(() -> view(form, R.id.tx_submit));
        assertTrue(ShadowToast.showedToast("请选择党内职务"));
        assertEquals(before, area().getAsJsonArray("partyAuths") == null ? 0 : area().getAsJsonArray("partyAuths").size());
    }

    // The volunteer icon (subCode 602): the volunteer types as tabs, the volunteers of the first.
    @Test
    public void volunteersAreListedByType() throws Exception {
        signIn();
        VolunteerListActivity volunteers = route("/uama_neighbours/VolunteerListActivity", VolunteerListActivity.class, intent(VolunteerListActivity.class)
                .putExtra("subjectName", "我是志愿者").putExtra("subjectId", ""));
        waitForText(volunteers, "邻里互助");
        waitForText(volunteers, "赵志强");
    }

    // The volunteer page's apply button: the posts of a type; applying for one stores my application.
    @Test
    public void applyForAVolunteerPost() throws Exception {
        // A volunteer application asks for a complete profile (sex, birthday, labels).
        JsonArray labels = new JsonArray();
        labels.add("环保");
        synchronized (server.store()) {
            owner().add("labels", labels);
        }
        try {
            signIn();
            VolunteerListActivity volunteers = route("/uama_neighbours/VolunteerListActivity", VolunteerListActivity.class, intent(VolunteerListActivity.class)
                    .putExtra("subjectName", "我是志愿者").putExtra("subjectId", ""));
            tap(() -> view(volunteers, R.id.apply_volunteer_btn));
            com.braberel.activity.autonomy.VolunteerApplyListActivity jobs = open(com.braberel.activity.autonomy.VolunteerApplyListActivity.class,
                    waitForStart(com.braberel.activity.autonomy.VolunteerApplyListActivity.class));
            tap(() -> row(waitForText(jobs, "垃圾分类督导员")).findViewById(R.id.apply));
            com.braberel.activity.autonomy.VolunteerApplyUpload apply = open(com.braberel.activity.autonomy.VolunteerApplyUpload.class,
                    waitForStart(com.braberel.activity.autonomy.VolunteerApplyUpload.class));
            type(view(apply, R.id.et_adept), "垃圾分类宣讲");
            tap(() -> view(apply, R.id.btn_upload));
            waitFor("the application stored", () -> area().has("volunteerApplies"));
            JsonObject mine = area().getAsJsonArray("volunteerApplies").get(0).getAsJsonObject();
            assertEquals("vj1", mine.get("jobId").getAsString());
            assertEquals("垃圾分类宣讲", mine.get("adept").getAsString());
            waitFor("the application screen closed", apply::isFinishing);
        } finally {
            synchronized (server.store()) {
                owner().remove("labels");
            }
        }
    }

    // The trade-union icon (subCode 739): the committees as tabs after the most active members.
    @Test
    public void tradeUnionShowsItsMembers() throws Exception {
        signIn();
        HostUnionActivity union = route("/uama_neighbours/HostUnionActivity", HostUnionActivity.class, intent(HostUnionActivity.class).putExtra("title", "工会"));
        waitForText(union, "文体委员会");
        waitForText(union, "周强");
        // Sign up: the union's page, then the application.
        tap(() -> waitForText(union, union.getString(R.string.baoming)));
        com.braberel.activity.autonomy.host_union.UnionPartInActivity page = open(com.braberel.activity.autonomy.host_union.UnionPartInActivity.class,
                waitForStart(com.braberel.activity.autonomy.host_union.UnionPartInActivity.class));
        TextView join = view(page, R.id.join_us);
        waitFor("the join button", () -> page.getString(R.string.join_us).contentEquals(join.getText()) && join.isShown());
        tap(() -> join);
        com.braberel.activity.autonomy.host_union.ApplyUnionActivity apply = open(com.braberel.activity.autonomy.host_union.ApplyUnionActivity.class,
                waitForStart(com.braberel.activity.autonomy.host_union.ApplyUnionActivity.class));
        type(view(apply, R.id.et_adept), "羽毛球");
        tap(() -> view(apply, R.id.btn_upload));
        waitFor("the application stored", () -> area().has("unionApplies"));
        assertEquals("羽毛球", area().getAsJsonArray("unionApplies").get(0).getAsJsonObject().get("adept").getAsString());
        waitFor("the application screen closed", apply::isFinishing);
        // While it is reviewed the page offers no second application.
        com.braberel.activity.autonomy.host_union.UnionPartInActivity again = open(com.braberel.activity.autonomy.host_union.UnionPartInActivity.class,
                intent(com.braberel.activity.autonomy.host_union.UnionPartInActivity.class));
        waitForText(again, again.getString(R.string.union_checking_code));
        assertFalse(view(again, R.id.join_us).isShown());
    }

    // A union member (周强) opens his summary from the union's title bar: each activity with its time,
    // start and end apart.
    @Test
    public void unionMemberSeesWhenHisActivitiesRan() throws Exception {
        logIn("13800000010");
        open(MainActivity.class, waitForStart(MainActivity.class));
        settle();
        HostUnionActivity union = route("/uama_neighbours/HostUnionActivity", HostUnionActivity.class, intent(HostUnionActivity.class).putExtra("title", "工会"));
        tap(() -> waitForText(union, union.getString(R.string.my_summary)));
        UnionSummarizeActivity summary = open(UnionSummarizeActivity.class, waitForStart(UnionSummarizeActivity.class));
        waitForText(summary, "社区篮球友谊赛");
        String time = texts(summary, R.id.union_time).get(0);
        assertTrue(time, time.matches("2026-11-07 09:00 *[-~至] *2026-11-07 11:30"));
    }

    // rule: a second tap on the praise takes it back; a post is never praised twice by one user.
    @Test
    public void secondPraiseTapTakesThePraiseBack() throws Exception {
        NeighbourDetailActivity detail = postN1();
        settle();
        TextView praise = view(detail, R.id.tv_neighbour_detail_comment);
        // Another test of the class may have praised the post already: each tap turns the state over.
        boolean before = praisers("n1") == 1;
        for (boolean expected : new boolean[]{!before, before}) {
            tap(() -> view(detail, R.id.ll_neighbour_detail_prise));
            String shown = detail.getString(expected ? R.string.neighbour_prised : R.string.neighbour_prise);
            waitFor("the praise " + (expected ? "shown" : "taken back"), () -> shown.contentEquals(praise.getText()));
            assertEquals(expected ? 1 : 0, praisers("n1"));
        }
    }

    /** The dues orders stored so far. */
    private static int duesOrders() throws Exception {
        return area().has("duesOrders") ? area().getAsJsonArray("duesOrders").size() : 0;
    }

    /** How many times the seeded owner appears among the post's praisers. */
    private static int praisers(String neighborId) throws Exception {
        int n = 0;
        for (JsonElement e : post(neighborId).getAsJsonArray("praiseUserIds")) {
            n += "u10001".equals(e.getAsString()) ? 1 : 0;
        }
        return n;
    }

    // The vote entry of the feed (NewNeighboursLastAdapter) lists the posts that carry a vote, and only those.
    @Test
    public void votePostsAreListed() throws Exception {
        signIn();
        com.belvabex.home.VoteListActivity votes = route("/uama_main/VoteListActivity", com.belvabex.home.VoteListActivity.class,
                intent(com.belvabex.home.VoteListActivity.class));
        tap(() -> row(waitForText(votes, "停车位分配方案投票")));
        assertNull(shownText(votes.getWindow().getDecorView(), "小区东门的桂花开了"));
        // The vote post opens with its vote banner, which leads to the post's vote.
        NeighbourDetailActivity post = open(NeighbourDetailActivity.class, waitForStart(NeighbourDetailActivity.class));
        waitFor("the vote banner", () -> shownView(post, R.id.rl_neighbour_detail_vote_group) != null);
        assertEquals(post.getString(R.string.neighbour_voting), ((TextView) shownView(post, R.id.tv_activity_detail_status)).getText().toString());
        // Its body, filled into the post's page template.
        android.webkit.WebView body = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView)
                ((ViewGroup) shownView(post, R.id.bwv_neighbour_content_web)).getChildAt(0)).getView();
        waitFor("the body", () -> shadowOf(body).getLastLoadDataWithBaseURL() != null
                && shadowOf(body).getLastLoadDataWithBaseURL().data.contains("地面停车位按摇号还是按先到先得分配？请大家投票。"));
        tap(() -> shownView(post, R.id.rl_neighbour_detail_vote_group));
        Intent vote = waitForStart(com.braberel.activity.server.SSWebView.class);
        assertTrue(vote.getStringExtra("subUrl"), vote.getStringExtra("subUrl").endsWith("vote/paper?voteType=1&voteId=pv1"));
    }

    // My applications (my interactions' third tab) open by their application; the application (OR 20024): its
    // activity and companions; an approved companion's row shows the sign-in code.
    @Test
    public void myApplicationLeadsToTheSignInCode() throws Exception {
        signIn();
        MineInteractionActivity mine = route("/uama_neighbour/MineInteractionActivity", MineInteractionActivity.class, intent(MineInteractionActivity.class));
        tap(() -> waitForText(mine, mine.getResources().getStringArray(R.array.my_neighbours_tabs)[2]));
        settle(); // the answers the list asked for
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // and drew
        assertEquals(java.util.Collections.singletonList("党员志愿服务日"), texts(mine, R.id.tv_interaction_name));
        tap(() -> row(waitForText(mine, "党员志愿服务日")));
        assertEquals("au1", waitForStart(H5ActiveListActivity.class).getStringExtra("ActivityJoinUserId"));
        ArouterUtils.startActivity("/uama_neighbours/MyActiveDetailActivity", "actUserId", "au1");
        com.braberel.activity.neighbour.activities.MyActiveDetailActivity detail = open(
                com.braberel.activity.neighbour.activities.MyActiveDetailActivity.class,
                waitForStart(com.braberel.activity.neighbour.activities.MyActiveDetailActivity.class));
        waitForText(detail, "党员志愿服务日");
        tap(() -> row(waitForText(detail, "王明")));
        com.braberel.activity.neighbour.activities.ActivityUserQRCodeActivity code = open(
                com.braberel.activity.neighbour.activities.ActivityUserQRCodeActivity.class,
                waitForStart(com.braberel.activity.neighbour.activities.ActivityUserQRCodeActivity.class));
        TextView number = view(code, R.id.exp_code);
        waitFor("the sign-in code", () -> number.getText().toString().matches("\\d{3}-\\d{3}-\\d+"));
        assertTrue(((android.widget.ImageView) view(code, R.id.exp_code_pic)).getDrawable() != null);
        waitForText(code, "楼道清洁");
    }

    // The studios icon (subCode 900) lists the studios of the community.
    @Test
    public void workRoomsAreListed() throws Exception {
        com.braberel.activity.neighbour.WorkRoomActivity rooms = studios();
        waitForText(rooms, "周末带大家拍小区四季。");
        // A studio's page: follow it.
        touch(row(waitForText(rooms, "王阿姨手工坊")).findViewById(R.id.layout));
        com.braberel.activity.neighbour.MyWorkRoomActivity room = open(com.braberel.activity.neighbour.MyWorkRoomActivity.class,
                waitForStart(com.braberel.activity.neighbour.MyWorkRoomActivity.class));
        TextView follow = view(room, R.id.edit_btn);
        waitFor("the follow button", () -> room.getString(R.string.neighbour_focus).contentEquals(follow.getText()));
        tap(() -> follow);
        waitFor("the follow stored", () -> workRoom("w1").getAsJsonArray("fanIds").toString().contains("u10001"));
        waitFor("the followed button", () -> room.getString(R.string.has_foucs).contentEquals(follow.getText()));
        // 私信: a letter to the studio's owner, typed as keys, is stored.
        tap(() -> view(room, R.id.ler_save));
        sendsALetter("u20001", "想报名周末的布艺课");
    }

    /** In the chat that opened: the letter, typed as keys and sent, is stored from the user to {@code to}. */
    private static void sendsALetter(String to, String text) throws Exception {
        com.braberel.activity.message.ChatActivity chat = open(com.braberel.activity.message.ChatActivity.class,
                waitForStart(com.braberel.activity.message.ChatActivity.class));
        EditText box = view(chat, R.id.chat_editmessage);
        touch(box);
        type(box, text);
        touch(view(chat, R.id.chat_send));
        waitFor("the letter stored", () -> {
            synchronized (server.store()) {
                return area("shell").getAsJsonArray("letters").toString().contains("\"from\":\"u10001\",\"to\":\"" + to + "\",\"content\":\"" + text + "\"");
            }
        });
    }

    /** The studios the home's studios icon (subCode 900) lists, for the user signed in. */
    private static com.braberel.activity.neighbour.WorkRoomActivity studios() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "邻里工作室");
        com.braberel.activity.neighbour.WorkRoomActivity rooms = open(com.braberel.activity.neighbour.WorkRoomActivity.class,
                waitForStart(com.braberel.activity.neighbour.WorkRoomActivity.class));
        return rooms;
    }

    /** The big title's floating button: the "next" of the studio's steps, a board's publish button. */
    private static View next(Activity step) throws Exception {
        Class<?> c = step.getClass();
        while (!java.util.Arrays.stream(c.getDeclaredFields()).anyMatch(x -> x.getName().equals("mBigTitleContainer"))) {
            c = c.getSuperclass();
        }
        java.lang.reflect.Field f = c.getDeclaredField("mBigTitleContainer");
        f.setAccessible(true);
        return ((com.belvabex.common.view.BigTitleContainer) f.get(step)).getPublishBtn();
    }

    // The studios' "open a studio" (after the studio rules): a name, a label and an introduction open my
    // own studio; its edit button takes me through the same steps again.
    @Test
    public void openThenEditMyOwnStudio() throws Exception {
        com.braberel.activity.neighbour.WorkRoomActivity rooms = studios();
        tap(() -> waitForText(rooms, rooms.getString(R.string.neighbours_open_workstudio)));
        com.braberel.activity.server.fitment.FitmentProtocolActivity rules = open(com.braberel.activity.server.fitment.FitmentProtocolActivity.class,
                waitForStart(com.braberel.activity.server.fitment.FitmentProtocolActivity.class));
        tap(() -> view(rules, R.id.agree));
        String[] intro = {"周末教大家烤面包。", "也教做蛋糕。"};
        String[] label = {"美食", "教育"};
        for (int pass = 0; pass < 2; pass++) {
            com.braberel.activity.neighbour.WriteRoomActivity1 name = open(com.braberel.activity.neighbour.WriteRoomActivity1.class,
                    waitForStart(com.braberel.activity.neighbour.WriteRoomActivity1.class));
            if (pass == 0) {
                type(view(name, R.id.write_room_name), "小周烘焙坊");
            }
            tap(() -> next(name));
            com.braberel.activity.neighbour.WriteRoomActivity2 labels = open(com.braberel.activity.neighbour.WriteRoomActivity2.class,
                    waitForStart(com.braberel.activity.neighbour.WriteRoomActivity2.class));
            String picked = label[pass];
            tap(() -> waitForText(labels, picked));
            tap(() -> next(labels));
            com.braberel.activity.neighbour.WriteRoomActivity3 step3 = open(com.braberel.activity.neighbour.WriteRoomActivity3.class,
                    waitForStart(com.braberel.activity.neighbour.WriteRoomActivity3.class));
            type(view(step3, R.id.write_room_intro), intro[pass]);
            tap(() -> view(step3, R.id.write_roon_success));
            com.braberel.activity.neighbour.MyWorkRoomActivity mine = open(com.braberel.activity.neighbour.MyWorkRoomActivity.class,
                    waitForStart(com.braberel.activity.neighbour.MyWorkRoomActivity.class));
            waitForText(mine, pass == 0 ? intro[0] : intro[0] + intro[1]);
            waitForText(mine, pass == 0 ? "#美食" : "#美食  教育");
            if (pass == 0) {
                tap(() -> view(mine, R.id.edit_btn));
            }
        }
        assertEquals("u10001 小周烘焙坊", workRoom("w-u10001").get("userId").getAsString() + " " + workRoom("w-u10001").get("workRoomName").getAsString());

        // The publisher's label screen offers the studio I opened; a post labelled with it is listed on my studio's page.
        NeighboursPublishActivity publish = route("/uama_neighbour/NeighboursPublishActivity", NeighboursPublishActivity.class, intent(NeighboursPublishActivity.class));
        publishLabelled(publish, "明早出炉全麦面包", "小周烘焙坊");
        JsonObject first = area().getAsJsonArray("posts").get(0).getAsJsonObject();
        assertEquals("w-u10001 7 明早出炉全麦面包", first.get("topicId").getAsString() + " " + first.get("topicType").getAsString()
                + " " + first.get("content").getAsString());
        waitForText(posts(open(com.braberel.activity.neighbour.MyWorkRoomActivity.class, intent(com.braberel.activity.neighbour.MyWorkRoomActivity.class))),
                "明早出炉全麦面包");
    }

    private static JsonObject workRoom(String id) throws Exception {
        for (JsonElement e : area().getAsJsonArray("workRooms")) {
            if (id.equals(e.getAsJsonObject().get("workRoomId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // The scanner's party-activity code (scantype=6&class=3&id=) opens the sign-in of an activity I signed up for.
    @Test
    public void signInToAPartyActivityByItsCode() throws Exception {
        signIn();
        ArouterUtils.startActivity("/uama_main/ActiveSignActivity", "id", "a2");
        ActiveSignActivity sign = open(ActiveSignActivity.class, waitForStart(ActiveSignActivity.class));
        waitForText(sign, "党员志愿服务日");
        TextView button = view(sign, R.id.tx_button);
        assertEquals("签到", button.getText().toString());
        tap(() -> button);
        waitFor("the sign-in stored", () -> activity("a2").getAsJsonArray("signUserIds").size() == 1);
        waitFor("the signed mark", () -> view(sign, R.id.img_sign).getVisibility() == View.VISIBLE);
        assertFalse(button.isShown());
    }

    // rule: the code of an activity I did not sign up for shows why and offers no sign-in.
    @Test
    public void signInNeedsASignUp() throws Exception {
        signIn();
        ArouterUtils.startActivity("/uama_main/ActiveSignActivity", "id", "a1");
        ActiveSignActivity sign = open(ActiveSignActivity.class, waitForStart(ActiveSignActivity.class));
        waitForText(sign, "未报名该活动");
        assertEquals(0, activity("a1").getAsJsonArray("signUserIds").size());
    }

    // The discover tab's activity entry (DiscoverFragment.goActivityList) lists the activities; a row opens its detail.
    @Test
    public void activityListOpensAnActivity() throws Exception {
        signIn();
        ArouterUtils.startActivity("/uama_main/ActivityActivity");
        com.belvabex.discover.ActivityActivity list = open(com.belvabex.discover.ActivityActivity.class,
                waitForStart(com.belvabex.discover.ActivityActivity.class));
        tap(() -> row(waitForText(list, "周末亲子运动会")));
        Intent detail = waitForStart(H5ActiveListActivity.class);
        assertEquals("a1", detail.getStringExtra("ActivityId"));
    }

    // An activity's detail (OR 20008): sign up for a time and item with a companion chosen from my saved ones;
    // the page, opened again, shows my portrait and lists me once among its joiners and takes a comment, which the
    // activities list counts and the page lists each time it opens until I delete it. A second user signing up too
    // (with a companion she adds) is listed once beside me when the joiners list, left open, is pulled.
    @Test
    public void signUpForAnActivityWithACompanion() throws Exception {
        ActivityApplyDetailActivity apply = signUpForm(OWNER_PHONE);
        tap(() -> view(apply, R.id.ll_activity_submit_join_people_group));
        ActivitySelectApplyMemberActivity select = open(ActivitySelectApplyMemberActivity.class,
                waitForStart(ActivitySelectApplyMemberActivity.class));
        tap(() -> row(waitForText(select, "王小乐")));
        tap(() -> view(select, R.id.tv_bottom_button_layout));
        tap(() -> view(apply, R.id.tv_neighbour_activity_submit));
        waitFor("the sign-up stored", () -> activity("a3").getAsJsonArray("applyUserIds").size() == 1);
        JsonArray applications = area().getAsJsonArray("applications");
        JsonObject mine = applications.get(applications.size() - 1).getAsJsonObject();
        assertEquals("好书分享", mine.get("itemName").getAsString());
        assertEquals(1, mine.getAsJsonArray("joinUsers").size());
        assertEquals("王小乐", mine.getAsJsonArray("joinUsers").get(0).getAsJsonObject().get("joinUserName").getAsString());
        ActivityDetailActivity detail = route("/uama_neighbour/ActivityDetailActivity", ActivityDetailActivity.class,
                intent(ActivityDetailActivity.class).putExtra("ActivityId", "a3"));
        waitForText(detail, detail.getString(R.string.neighbour_detail_join_hint, "1"));
        assertTrue(view(detail, R.id.sdv_join0).isShown() && !view(detail, R.id.sdv_join1).isShown());
        tap(() -> view(detail, R.id.activity_detail_comment));
        NeighbourCommentActivity comment = open(NeighbourCommentActivity.class, waitForStart(NeighbourCommentActivity.class));
        type(view(comment, R.id.et_neighbour_comment), "我带一本诗集");
        tap(() -> waitForText(comment, comment.getString(R.string.neighbour_comment_send)));
        waitFor("the comment stored", () -> activity("a3").getAsJsonArray("comments") != null);
        ArouterUtils.startActivity("/uama_main/ActivityActivity");
        Activity list = open(com.belvabex.discover.ActivityActivity.class, waitForStart(com.belvabex.discover.ActivityActivity.class));
        // Its row, scrolled to and touched (it opens the activity's H5 page), shows the count.
        tapIcon(view(list, R.id.rcv_talent), R.id.neighbour_activity_content, "冬日读书分享会");
        assertEquals("1", ((TextView) row(waitForText(list, "冬日读书分享会")).findViewById(R.id.comment_count)).getText().toString());
        ActivityDetailActivity again = route("/uama_neighbour/ActivityDetailActivity", ActivityDetailActivity.class,
                intent(ActivityDetailActivity.class).putExtra("ActivityId", "a3"));
        tap(() -> row(waitForText(again, "我带一本诗集")));
        tap(() -> shownText(dialog("the comment's menu", d -> d.getListView() != null).getListView(), again.getString(R.string.delete)));
        String tip = again.getString(R.string.activity_delete_comment_tip);
        touch(dialog("the delete question", d -> tip.contentEquals(shadowOf(d).getMessage()))
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor("the comment deleted", () -> activity("a3").getAsJsonArray("comments").size() == 0);
        waitFor("its row gone", () -> shownText(again.getWindow().getDecorView(), "我带一本诗集") == null);
        // The joiners list, from the page's count, once its title shows the count: a tap under my row closes nothing.
        tap(() -> waitForText(again, again.getString(R.string.neighbour_detail_join_hint, "1")));
        ActivityJoinedActivity joined = open(ActivityJoinedActivity.class, waitForStart(ActivityJoinedActivity.class));
        waitForText(joined, joined.getString(R.string.activity_joined_list_title, "1"));
        settle();
        View rows = view(joined, R.id.rcv_activity_joined);
        touch(rows);
        assertFalse(joined.isFinishing());
        assertEquals(java.util.Arrays.asList("王明"), texts(joined, R.id.tv_activity_joined_user));

        ActivityApplyDetailActivity hers = signUpForm("13800000005");
        tap(() -> view(hers, R.id.ll_activity_submit_join_people_group));
        ActivitySelectApplyMemberActivity companions = open(ActivitySelectApplyMemberActivity.class,
                waitForStart(ActivitySelectApplyMemberActivity.class));
        addCompanion(companions, "王小芳", "13900000089");
        tap(() -> view(companions, R.id.tv_bottom_button_layout));
        tap(() -> view(hers, R.id.tv_neighbour_activity_submit));
        waitFor("her sign-up stored", () -> activity("a3").getAsJsonArray("applyUserIds").size() == 2);
        // The joiners list, still open, pulled: it asks for page 1 again and lists her once beside me.
        pull(rows);
        waitForText(joined, joined.getString(R.string.activity_joined_list_title, "2"));
        assertEquals(java.util.Arrays.asList("王明", "王芳"), texts(joined, R.id.tv_activity_joined_user));
    }

    /** The sign-up form of activity a3, from its detail (OR 20008), for the user the phone signs in. */
    private ActivityApplyDetailActivity signUpForm(String phone) throws Exception {
        logIn(phone);
        open(MainActivity.class, waitForStart(MainActivity.class));
        settle();
        ActivityDetailActivity detail = route("/uama_neighbour/ActivityDetailActivity", ActivityDetailActivity.class,
                intent(ActivityDetailActivity.class).putExtra("ActivityId", "a3"));
        waitForText(detail, "冬日读书分享会");
        tap(() -> view(detail, R.id.activity_detail_join));
        ActivityApplyDetailActivity apply = open(ActivityApplyDetailActivity.class, waitForStart(ActivityApplyDetailActivity.class));
        waitForText(apply, "社区图书室");
        return apply;
    }

    /** The shown dialog that passes the check (the home may show prompts of its own at any time). */
    private static android.app.AlertDialog dialog(String what, java.util.function.Predicate<android.app.AlertDialog> check) throws Exception {
        android.app.AlertDialog[] found = new android.app.AlertDialog[1];
        waitFor(what, () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d instanceof android.app.AlertDialog && check.test((android.app.AlertDialog) d)) {
                    found[0] = (android.app.AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    // The sign-up's companions: a new one (portrait from the album, name, phone, birthday, relation) is saved
    // to mine and ticked in the list; its edit screen saves it again, then removes it.
    @Test
    public void saveThenRemoveACompanion() throws Exception {
        ActivityApplyDetailActivity apply = signUpForm(OWNER_PHONE);
        tap(() -> view(apply, R.id.ll_activity_submit_join_people_group));
        ActivitySelectApplyMemberActivity select = open(ActivitySelectApplyMemberActivity.class,
                waitForStart(ActivitySelectApplyMemberActivity.class));
        waitForText(select, "王小乐");
        addCompanion(select, "李小雨", "13900000088");
        JsonArray all = area().getAsJsonArray("participants");
        JsonObject saved = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("李小雨 13900000088 朋友 1980-01-01", saved.get("userName").getAsString() + " " + saved.get("telephone").getAsString()
                + " " + saved.get("relation").getAsString() + " " + saved.get("birthday").getAsString());
        assertTrue(saved.get("headPicName").getAsString(), saved.get("headPicName").getAsString().matches("http://\\S+/up\\d+\\.png"));

        // Edited (a longer name), it is saved with its birthday and keeps its photo.
        String photo = saved.get("headPicName").getAsString();
        tap(() -> row(waitForText(select, "李小雨")).findViewById(R.id.rl_choose_group));
        com.belvabex.neighbours.main.active.AddOrEditActivityJoinMemberActivity changed = open(
                com.belvabex.neighbours.main.active.AddOrEditActivityJoinMemberActivity.class,
                waitForStart(com.belvabex.neighbours.main.active.AddOrEditActivityJoinMemberActivity.class));
        type(((com.belvabex.common.view.ChooseEditMenu) view(changed, R.id.cem_choose_user)).editTextWithDel, "乐");
        tap(() -> view(changed, R.id.tv_neighbour_activity_add_member_submit));
        waitFor("the companion saved again", changed::isFinishing);
        saved = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("李小雨乐 1980-01-01 " + photo, saved.get("userName").getAsString() + " "
                + saved.get("birthday").getAsString() + " " + saved.get("headPicName").getAsString());

        tap(() -> row(waitForText(select, "李小雨乐")).findViewById(R.id.rl_choose_group));
        com.belvabex.neighbours.main.active.AddOrEditActivityJoinMemberActivity edit = open(
                com.belvabex.neighbours.main.active.AddOrEditActivityJoinMemberActivity.class,
                waitForStart(com.belvabex.neighbours.main.active.AddOrEditActivityJoinMemberActivity.class));
        tap(() -> waitForText(edit, edit.getString(R.string.delete)));
        String tip = edit.getString(R.string.activity_add_apply_member_delete_tip);
        touch(dialog("the delete question", d -> tip.contentEquals(shadowOf(d).getMessage()))
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor("the companion removed", edit::isFinishing);
        assertFalse(area().getAsJsonArray("participants").toString().contains("李小雨"));
        waitFor("its row gone", () -> shownText(select.getWindow().getDecorView(), "李小雨") == null);
    }

    /** Adds a companion on the sign-up's companion list: a portrait from the album, the name, phone, birthday and relation. */
    private static void addCompanion(ActivitySelectApplyMemberActivity select, String name, String phone) throws Exception {
        tap(() -> view(select, R.id.tv_activity_one_add));
        com.belvabex.neighbours.main.active.AddOrEditActivityJoinMemberActivity member = open(
                com.belvabex.neighbours.main.active.AddOrEditActivityJoinMemberActivity.class,
                waitForStart(com.belvabex.neighbours.main.active.AddOrEditActivityJoinMemberActivity.class));
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(() -> view(member, R.id.rl_add_member_portrait_group));
        java.io.File picture = new java.io.File(app().getCacheDir(), "companion.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(member).receiveResult(shadowOf(member).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture)));
        com.belvabex.common.activity.ImageCropActivity crop = open(com.belvabex.common.activity.ImageCropActivity.class,
                waitForStart(com.belvabex.common.activity.ImageCropActivity.class));
        tap(() -> ((com.belvabex.common.view.TitleBar) view(crop, R.id.tb_crop_activity)).rightTv);
        // The name goes in the form's first field, the one drawn topmost.
        type(topmostField(member.getWindow().getDecorView()), name);
        type(((com.belvabex.common.view.ChooseEditMenu) view(member, R.id.cem_choose_phone)).editTextWithDel, phone);
        // This activity's sign-up asks for the birthday (not the ID number): the picker's confirm takes the date it shows.
        tap(() -> view(member, R.id.cem_choose_member_birthday));
        tap(() -> dialog("the birthday picker", d -> d instanceof com.belvabex.common.view.BirthdayDateTimePickerDialog)
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        tap(() -> view(member, R.id.cem_choose_member_connect));
        com.belvabex.neighbours.main.active.SelectSimpleStringListActivity relation = open(
                com.belvabex.neighbours.main.active.SelectSimpleStringListActivity.class,
                waitForStart(com.belvabex.neighbours.main.active.SelectSimpleStringListActivity.class));
        tap(() -> row(waitForText(relation, "朋友")));
        tap(() -> view(member, R.id.tv_neighbour_activity_add_member_submit));
        waitFor("the companion saved", member::isFinishing);
    }

    // The H5 activity screen, opened as the activity list opens it, loads that activity's page for the signed-in user.
    @Test
    public void h5ActivityLoadsTheActivityPage() throws Exception {
        signIn();
        H5ActiveListActivity h5 = route("/uama_neighbour/H5ActiveListActivity", H5ActiveListActivity.class, intent(H5ActiveListActivity.class)
                .putExtra("ActivityId", "a2").putExtra("URL", H5UrlConstant.ActivityDetail));
        String url = loadedUrl(h5);
        assertTrue(url, url.contains("#/activityDetail/a2?") && url.contains("userId=u10001"));
    }

    // The party-dues icon (subCode 425) of the service tab, for a certified member: paying this month's dues makes an
    // order that the party checkout opens with; Alipay leaves it unpaid.
    @Test
    public void partyDuesOrderGoesToTheCheckout() throws Exception {
        partyStatus("1");
        try {
            MainActivity main = signIn();
            tapServiceTabIcon(main, "党费缴纳");
            PartyDuesActivity dues = open(PartyDuesActivity.class, waitForStart(PartyDuesActivity.class));
            // A tap while the month loads is ignored: wait for the month's page.
            waitFor("this month's dues", () -> view(dues, R.id.mProgressLayout).getVisibility() == View.GONE
                    && ((TextView) view(dues, R.id.mDateView)).getText().toString().contains("年"));
            type(view(dues, R.id.mMoneyInput), "20");
            tap(() -> view(dues, R.id.mPayBtn));
            Intent checkout = waitForStart(PartyCheckoutCounterActivity.class);
            assertEquals(1, duesOrders());
            JsonObject order = area().getAsJsonArray("duesOrders").get(0).getAsJsonObject();
            assertEquals(order.get("orderId").getAsString(), checkout.getStringExtra("orderId"));
            assertEquals("20.00", order.get("orderMoneyReal").getAsString());
            assertEquals(new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.US).format(new java.util.Date()),
                    order.get("payMonth").getAsString());
            PartyCheckoutCounterActivity pay = open(PartyCheckoutCounterActivity.class, checkout);
            tap(() -> view(pay, R.id.payment_radio_button_alipay));
            tap(() -> view(pay, R.id.confirmPaymentButton));
            waitFor("Alipay's answer", () -> org.robolectric.shadows.ShadowToast.showedToast(pay.getString(R.string.checkout_counter_on_alipay_failure)));
            // The Alipay stand-in was handed the order, opened.
            String sent = "order orderIds=" + order.get("orderId").getAsString() + "&";
            assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("AliPay").stream()
                    .anyMatch(l -> l.msg.startsWith(sent) && l.msg.endsWith("&money=20.00&payBusiness=partyDues")));
            assertEquals("unpaid", order.get("status").getAsString());
        } finally {
            partyStatus("");
        }
    }

    // An unread item of the party information (PartyInfoFragment, OR 20012): marked read only once read to its end.
    @Test
    public void partyNewsIsMarkedReadAfterReadingToItsEnd() throws Exception {
        partyStatus("1");
        try {
            signIn();
            PartyInfoListActivity info = route("/uama_life/PartyInfoListActivity", PartyInfoListActivity.class, intent(PartyInfoListActivity.class)
                    .putExtra("title", "党建信息").putExtra("type", "PARTY_CODE").putExtra("subjectName", "党建信息"));
            tap(() -> row(waitForText(info, "社区党支部召开十二月主题党日活动")));
            ActiveActivity news = open(ActiveActivity.class, waitForStart(ActiveActivity.class));
            TextView read = view(news, R.id.read_view);
            waitFor("the read button", read::isShown);
            android.view.View page = ((com.tencent.smtt.sdk.WebView) view(news, R.id.focus_content)).getView();
            waitFor("the item's text", () -> org.robolectric.Shadows.shadowOf((android.webkit.WebView) page)
                    .getLastLoadDataWithBaseURL() != null);
            assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) page).getLastLoadDataWithBaseURL().data
                    .contains("全体党员参加"));
            tap(() -> read);
            assertFalse(readIds().contains("k1"));
            view(news, R.id.focus_content).scrollTo(0, 1);
            tap(() -> read);
            waitFor("the item marked read", () -> readIds().contains("k1"));
            waitFor("the read button gone", () -> !read.isShown());
        } finally {
            partyStatus("");
        }
    }

    // The feed's club tab: a club's page shows its posts; joining it sends my application with my labels.
    @Test
    public void joinANeighbourClubFromTheFeed() throws Exception {
        // The profile a club application asks for (sex, birthday, labels), as the mine tab's labels leave it.
        JsonArray labels = new JsonArray();
        labels.add("读书");
        synchronized (server.store()) {
            owner().add("labels", labels);
        }
        try {
            signIn();
            NeighboursActivity feed = route("/uama_neighbour/NeighboursActivity", NeighboursActivity.class, intent(NeighboursActivity.class));
            tap(() -> waitForText(feed, "邻居群"));
            tap(() -> waitForText(feed, "阳光跑团"));
            MuNeighInfoActivity club = open(MuNeighInfoActivity.class, waitForStart(MuNeighInfoActivity.class));
            waitForText(posts(club), "周三晚七点东门集合");
            TextView join = view(club, R.id.edit_btn);
            waitFor("the join button", () -> club.getString(R.string.neighbour_add).contentEquals(join.getText()));
            tap(() -> join);
            Intent applyIntent = waitForStart(ApplyJoinActivity.class);
            ApplyJoinActivity apply = open(ApplyJoinActivity.class, applyIntent);
            assertEquals("读书", ((TextView) view(apply, R.id.my_tag1)).getText().toString());
            type(view(apply, R.id.cmt_edit), "想和大家一起夜跑");
            tap(() -> view(apply, R.id.submit_btn));
            waitFor("the application stored", () -> club("g1").getAsJsonArray("applies").size() == 1);
            JsonObject mine = club("g1").getAsJsonArray("applies").get(0).getAsJsonObject();
            assertEquals("u10001", mine.get("id").getAsString());
            assertEquals("想和大家一起夜跑", mine.get("reason").getAsString());
            assertEquals("读书", mine.get("tag").getAsString());
            waitFor("the application screen closed", apply::isFinishing);
            org.robolectric.Shadows.shadowOf(club).receiveResult(applyIntent, Activity.RESULT_OK,
                    org.robolectric.Shadows.shadowOf(apply).getResultIntent());
            assertEquals(club.getString(R.string.verifying), join.getText().toString());

            // The latest tab's publish button, the picker's camera: a post with the photo, labelled with my own club (the
            // seeded owner runs 亲子读书会). The club's page, touched on the tab, shows it with its picture.
            shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            tap(() -> waitForText(feed, "最新"));
            tap(() -> ((com.belvabex.common.view.BigTitleContainer) feed.getSupportFragmentManager().getFragments().get(0).getView()).getPublishBtn());
            photographInPicker(feed, "");
            NeighboursPublishActivity publish = open(NeighboursPublishActivity.class, waitForStart(NeighboursPublishActivity.class));
            publishLabelled(publish, "这周读完了《小王子》", "亲子读书会");
            tap(() -> waitForText(feed, "邻居群"));
            tap(() -> waitForText(feed, "亲子读书会"));
            MuNeighInfoActivity own = open(MuNeighInfoActivity.class, waitForStart(MuNeighInfoActivity.class));
            // Above its posts the page draws the president's portrait (the header's user_icon) with a size.
            android.graphics.Rect drawn = new android.graphics.Rect();
            waitFor("the president's portrait drawn with a size", () -> own.findViewById(R.id.user_icon) != null
                    && own.findViewById(R.id.user_icon).getGlobalVisibleRect(drawn) && drawn.width() > 1 && drawn.height() > 1);
            // The post's picture view asks for the photo it was published with (this host's Fresco draws none: its
            // memory chunks need a native library).
            View picture = ((ViewGroup) row(waitForText(posts(own), "这周读完了《小王子》")).findViewById(R.id.add_imgs)).getChildAt(0);
            String shown = String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) picture).getController());
            assertTrue(shown, picture.isShown() && shown.contains("uri=" + area().getAsJsonArray("posts").get(0).getAsJsonObject()
                    .getAsJsonArray("annexs").get(0).getAsString() + ","));
            boolean onScreen = picture.getGlobalVisibleRect(drawn);
            assertTrue("the picture drawn at " + drawn, onScreen && drawn.width() > 1 && drawn.height() > 1);
            // The page, now holding a post, keeps its title bar's add in reach: as the president's, it opens the album,
            // whose camera leads to the publisher labelled with the club.
            tap(() -> view(own, R.id.ler_save));
            photographInPicker(own, "");
            NeighboursPublishActivity more = open(NeighboursPublishActivity.class, waitForStart(NeighboursPublishActivity.class));
            type(view(more, R.id.et_neighbours_publish_content), "下周读《夏洛的网》");
            tap(() -> waitForText(more, more.getString(R.string.publish)));
            waitFor("the second post stored", more::isFinishing);
            JsonObject second = area().getAsJsonArray("posts").get(0).getAsJsonObject();
            assertEquals("g2 下周读《夏洛的网》 1", second.get("topicId").getAsString() + " " + second.get("content").getAsString()
                    + " " + second.getAsJsonArray("annexs").size());
        } finally {
            synchronized (server.store()) {
                owner().remove("labels");
            }
        }
    }

    /** The publisher: the post typed, its label chosen on the label screen, then published and stored. */
    private static void publishLabelled(NeighboursPublishActivity publish, String text, String label) throws Exception {
        type(view(publish, R.id.et_neighbours_publish_content), text);
        tap(() -> view(publish, R.id.tv_neighbours_publish_label));
        Intent labelIntent = shadowOf(publish).getNextStartedActivityForResult().intent;
        Activity choose = open(com.belvabex.neighbours.main.publish.SelectPublishLabelActivity.class, labelIntent);
        tap(() -> waitForText(choose, label));
        shadowOf(publish).receiveResult(labelIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        tap(() -> waitForText(publish, publish.getString(R.string.publish)));
        waitFor("the post stored", publish::isFinishing);
    }

    /** The club's or studio's page, its posts come: they are below its tall header, so the list is scrolled down to them. */
    private static <T extends Activity> T posts(T club) throws Exception {
        android.widget.ListView posts = view(club, R.id.list_view);
        waitFor("the club's posts", () -> posts.getAdapter() != null
                && posts.getAdapter().getCount() > posts.getHeaderViewsCount() + posts.getFooterViewsCount());
        posts.setSelection(posts.getHeaderViewsCount());
        return club;
    }

    /** The seeded owner, signed in, opens the members of the club he runs (亲子读书会) from its page. */
    private static MuNeighMemberActivity presidentsMembers() throws Exception {
        signIn();
        MuNeighInfoActivity club = route("/uama_neighbours/MuNeighInfoActivity", MuNeighInfoActivity.class,
                intent(MuNeighInfoActivity.class).putExtra("neighborClubId", "g2"));
        TextView edit = view(club, R.id.edit_btn);
        waitFor("the president's page", () -> club.getString(R.string.edit).contentEquals(edit.getText()));
        tap(() -> view(club, R.id.fans_num));
        return open(MuNeighMemberActivity.class, waitForStart(MuNeighMemberActivity.class));
    }

    // The president of a club (the seeded owner runs 亲子读书会) lets an applicant in from the members page.
    @Test
    public void clubPresidentLetsAnApplicantIn() throws Exception {
        MuNeighMemberActivity members = presidentsMembers();
        // The second tab: the applications waiting.
        tap(() -> waitForText(members, members.getString(R.string.not_check)));
        tap(() -> row(waitForText(members, "想带女儿一起来读书")).findViewById(R.id.agree_btn));
        waitFor("the applicant made a member", () -> {
            synchronized (server.store()) {
                return club("g2").getAsJsonArray("members").toString().contains("u20013");
            }
        });
        synchronized (server.store()) {
            assertEquals(0, club("g2").getAsJsonArray("applies").size());
        }
    }

    // The president of 亲子读书会 touches a member's row on the members tab; the role menu makes him an admin.
    @Test
    public void clubPresidentMakesAMemberAnAdmin() throws Exception {
        // 赵敏, a plain member of 阳光跑团, joins it too.
        JsonObject member = club("g1").getAsJsonArray("members").get(1).getAsJsonObject().deepCopy();
        synchronized (server.store()) {
            club("g2").getAsJsonArray("members").add(member);
        }
        try {
            MuNeighMemberActivity members = presidentsMembers();
            tap(() -> row(waitForText(members, "赵敏")));
            android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            TextView setAdmin = menu.findViewById(R.id.text_btn3);
            assertEquals(members.getString(R.string.adapter_set_admin), setAdmin.getText().toString());
            touch(setAdmin);
            waitFor("the member made an admin", () -> "1".equals(member.get("role").getAsString()));
            waitFor("the row's new role", () -> members.getString(R.string.adapter_admin).contentEquals(((TextView)
                    row(waitForText(members, "赵敏")).findViewById(R.id.role_text)).getText()));
        } finally {
            synchronized (server.store()) {
                club("g2").getAsJsonArray("members").remove(member);
            }
        }
    }

    /** The party-information items the seeded owner has read. */
    private static String readIds() throws Exception {
        return area().has("partyInfoRead") ? String.valueOf(area().getAsJsonObject("partyInfoRead").get("u10001")) : "";
    }
}
