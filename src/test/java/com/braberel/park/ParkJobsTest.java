/*
 * Robolectric tests that drive the park and job screens the way a user does: each test signs in,
 * opens a screen from an icon, a tab or a route, and checks the rows, started intents, toasts and
 * dialogs that follow. The static helpers at the bottom of the call chain are find and rowOf,
 * which search the live view tree for a shown TextView by id and text and climb to its list row.
 * tapRow, waitForTexts, confirm and payFor are built on them. Form pickers come in two kinds: pick
 * hands a list's result back to its form by hand, while choose relies on the list answering by
 * itself. Several tests read or change the JSON returned by area(...), and the assertions expect
 * screen actions to show up there; the bare-post test removes its added post again in a finally
 * block.
 */
package com.braberel.park;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvabex.home.MainActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.belvabex.allapp.BankLendActivity;
import com.belvabex.allapp.CommunityDetailActivity;
import com.belvabex.allapp.EnterpriseDirectoryActivity;
import com.belvabex.allapp.EnterpriseExternalContactsActivity;
import com.belvabex.allapp.EnterpriseFinancialActivity;
import com.belvabex.allapp.EnterpriseFinancialDetailActivity;
import com.belvabex.allapp.ChooseListForProjectFinancialActivity;
import com.belvabex.allapp.ProjectFinancingActivity;
import com.belvabex.allapp.ProjectFinancingChooseMechanismActivity;
import com.braberel.activity.server.EnterpriseMentorActivity;
import com.braberel.activity.server.EnterpriseMentorIntroduceActivity;
import com.braberel.activity.server.OfficialRentingActivity;
import com.braberel.activity.server.SurroundingActivity;
import com.braberel.activity.server.headhunter.CompanyRecruitActivity;
import com.braberel.activity.server.headhunter.JobInfoDetailActivity;
import com.braberel.activity.server.headhunter.JobListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The enterprise-park and local-life jobs, from the service icons that open them. */
public class ParkJobsTest extends AppTestCase {

    /** Touches the list row that shows the text. */
    static void tapRow(Activity activity, int id, String text) throws Exception {
        // Touches the whole row rather than the text view, so the list's item click handling is
        // what runs; rowOf fails if the text is not shown in a row.
        touch(rowOf(activity, id, text));
    }

    /**
     * Depth-first, pre-order walk that appends every shown TextView whose id and text both match,
     * so a parent's match comes before matches in its children and earlier siblings before later
     * ones.
     */
    private static void find(View v, int id, String text, List<View> out) {
        // contentEquals compares the CharSequence from getText without converting it, and isShown
        // excludes views that are hidden themselves or under a hidden ancestor.
        if (v.getId() == id && v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            out.add(v);
        }
        // Only view groups are descended into; a plain view ends the recursion on that branch.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), id, text, out);
            }
        }
    }





    /** Waits for the shown TextViews with the id to show the texts, printing the screen when they don't. */
    static void waitForTexts(Activity activity, int id, String... expected) throws Exception {
        // Order and extra texts are not checked: containsAll passes as soon as every expected text
        // is among the shown ones.
        List<String> want = Arrays.asList(expected);
        try {
            // The wait's label reads, for example, "[A, B] on BankLendActivity".
            waitFor(want + " on " + activity.getClass().getSimpleName(), () -> texts(activity, id).containsAll(want));
        } catch (AssertionError e) {
            // When waitFor gives up with an AssertionError, it is rethrown with the texts actually
            // shown appended, so a failure reports both the expectation and what the screen had.
            throw new AssertionError(e.getMessage() + ", shown: " + texts(activity, id));
        }
    }

    // The bank-loan icon (subCode 141): the park's loans and the other parks', a loan's branch.
    @Test
    public void bankLoansOfTheParkAndOthers() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "银行放贷");
        // waitForStart hands back the intent of the started screen, and open builds that screen
        // from it; the same pairing opens every screen below.
        BankLendActivity lend = open(BankLendActivity.class, waitForStart(BankLendActivity.class));
        waitForTexts(lend, R.id.tv_bank_name, "中国农业银行", "杭州银行");

        // The first bank's row is expected to carry the product id checked next, and its detail
        // then loads the branch name and address.
        tapRow(lend, R.id.tv_bank_name, "中国农业银行");
        Intent intent = waitForStart(com.belvabex.allapp.BankLendDetailActivity.class);
        assertEquals("l1", intent.getStringExtra(BankLendActivity.LEND_PRODUCT_ID));
        com.belvabex.allapp.BankLendDetailActivity detail = open(com.belvabex.allapp.BankLendDetailActivity.class, intent);
        // The branch name is waited for rather than asserted at once, because the detail fills it
        // in after its data arrives.
        waitFor("the branch", () -> "翠苑支行".contentEquals(((TextView) view(detail, R.id.tv_department_name)).getText()));
        assertEquals("翠苑路8号", ((TextView) view(detail, R.id.tv_department_address)).getText().toString());
    }

    // The enterprise-finance icon (subCode 142): the park's wealth products and the others', a product's centre.
    @Test
    public void wealthProductsOfTheParkAndOthers() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "企业金融");
        EnterpriseFinancialActivity finance = open(EnterpriseFinancialActivity.class, waitForStart(EnterpriseFinancialActivity.class));
        waitForTexts(finance, R.id.tv_bank_name, "中国工商银行", "招商银行");

        // The second product row is tapped, so the id in the started intent must be the second
        // product's.
        tapRow(finance, R.id.tv_bank_name, "招商银行");
        Intent intent = waitForStart(EnterpriseFinancialDetailActivity.class);
        assertEquals("f2", intent.getStringExtra("manageProductId"));
        EnterpriseFinancialDetailActivity detail = open(EnterpriseFinancialDetailActivity.class, intent);
        waitFor("the centre", () -> "西溪理财中心".contentEquals(((TextView) view(detail, R.id.tv_department_name)).getText()));
    }

    // The project-financing icon (subCode 140): an institution, then the project's stage, type and field, sent to it.
    @Test
    public void submitAProjectForFinancing() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "项目融资");
        ProjectFinancingChooseMechanismActivity choose = open(ProjectFinancingChooseMechanismActivity.class,
                waitForStart(ProjectFinancingChooseMechanismActivity.class));
        // Both institutions have to be listed before their rows can be found by name.
        waitForTexts(choose, R.id.item_institutional_name, "西溪创投", "钱塘产业基金");
        // Each institution's header opens its own detail: after one is open, another's opens too.
        touch(rowOf(choose, R.id.item_institutional_name, "西溪创投").findViewById(R.id.item_itemlayout));
        touch(rowOf(choose, R.id.item_institutional_name, "钱塘产业基金").findViewById(R.id.item_itemlayout));
        // rowOf is called again instead of reusing an earlier row, since the list may rebind its
        // rows after a header is touched.
        assertTrue("钱塘产业基金's detail not shown after its header was touched",
                rowOf(choose, R.id.item_institutional_name, "钱塘产业基金").findViewById(R.id.item_choose_mechanism_detail).isShown());
        touch(rowOf(choose, R.id.item_institutional_name, "钱塘产业基金").findViewById(R.id.item_choose_sureBtn));
        Intent toForm = waitForStart(ProjectFinancingActivity.class);
        // The chosen institution is passed to the form as an int extra; -1 is only the fallback
        // for a missing extra and would fail the check.
        assertEquals(2, toForm.getIntExtra("id", -1));
        ProjectFinancingActivity form = open(ProjectFinancingActivity.class, toForm);
        // The business-plan line must contain the chosen institution's address, showing the form
        // was filled from the institution that was picked.
        String plan = ((TextView) view(form, R.id.tv_business_plan)).getText().toString();
        assertTrue(plan, plan.contains("project@qtfund.example"));
        type(view(form, R.id.tv_project_name_content), "园区智能仓储");
        type(view(form, R.id.tv_project_summarize_content), "面向园区企业的智能仓储系统");
        pick(form, R.id.pf_company_status, "成长期");
        pick(form, R.id.tl_project_type, "股权融资");
        // Without the field the form is not sent.
        click(view(form, R.id.tv_submit));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(app().getString(R.string.complete_the_information_and_submit)));
        pick(form, R.id.tl_which_field, "先进制造");
        assertEquals("先进制造", ((TextView) view(form, R.id.tl_which_field)).getText().toString());
        click(view(form, R.id.tv_submit));
        // The form finishing after the second submit is the sign that it was sent; the completion
        // toast is then checked.
        waitFor("the project sent", form::isFinishing);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(app().getString(R.string.submit_completed_send_plan_to_email)));
    }

    /** Touches the view. */
    static void click(View v) throws Exception {
        // Another name for touch, used where the tests click buttons.
        touch(v);
    }

    /** Taps a choice of the financing form and picks the value in the list it opens, which answers the form. */
    static void pick(Activity form, int id, String value) throws Exception {
        // Opening the choice starts the list screen for a result.
        click(view(form, id));
        // One-element array so the lambda below can store the found request, since a lambda may
        // only use effectively final locals.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] next = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // The list the form opens for a result (the screens opened before are on the same record).
        waitFor("the choices", () -> {
            // Requests are taken from the form's queue one at a time and any that are not the
            // choice list are dropped; each call of the lambda continues draining from where the
            // last one stopped.
            while ((next[0] = org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult()) != null) {
                if (ChooseListForProjectFinancialActivity.class.getName().equals(next[0].intent.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        // The list is built from the captured request's intent, so it gets the extras the form
        // sent.
        ChooseListForProjectFinancialActivity list = open(ChooseListForProjectFinancialActivity.class, next[0].intent);
        touch(rowOf(list, R.id.tv_choose_name, value));
        // The list's result code and intent are handed back to the form by hand; without this step
        // the form never hears of the choice.
        org.robolectric.Shadows.shadowOf(form).receiveResult(next[0].intent, org.robolectric.Shadows.shadowOf(list).getResultCode(),
                org.robolectric.Shadows.shadowOf(list).getResultIntent());
    }

    // The knowledge articles (LifeBlueberryListActivity) from the discover tab's news "more": the column's types and articles.
    @Test
    public void knowledgeArticlesFromTheDiscoverTab() throws Exception {
        MainActivity main = signIn();
        // The third child of the tab strip is the discover tab.
        touch(((android.widget.LinearLayout) view(main, R.id.main_tabs)).getChildAt(2));
        // The tab's content is created after the touch, so the button is waited for before it is
        // clicked.
        waitFor("the discover tab", () -> main.getTabFragment(2).getView().findViewById(R.id.msgListBtn) != null);
        click(main.getTabFragment(2).getView().findViewById(R.id.msgListBtn));
        Intent intent = waitForStart(com.belvabex.life.home.blueberry.LifeBlueberryListActivity.class);
        // The article list is opened with the type string "5" as an extra.
        assertEquals("5", intent.getStringExtra("type"));
        com.belvabex.life.home.blueberry.LifeBlueberryListActivity list = open(com.belvabex.life.home.blueberry.LifeBlueberryListActivity.class, intent);
        waitForTexts(list, R.id.ll_classroom_item_title, "翠苑社区垃圾分类新规解读", "老旧小区加装电梯政策问答");
        // The column label appears in the item's time view, wrapped in # signs.
        assertTrue(texts(list, R.id.ll_classroom_item_time).contains("#政策解读#"));
    }

    // The health icon (subCode 854): the health H5 page of the icon, opened for the community and the user.
    @Test
    public void theHealthPageOfTheIcon() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "社区健康");
        // The icon's title is carried to the health screen as the title extra and shown in its
        // title bar.
        Intent intent = waitForStart(com.braberel.activity.health.LanxiHealthActivity.class);
        assertEquals("社区健康", intent.getStringExtra("title"));
        com.braberel.activity.health.LanxiHealthActivity health = open(com.braberel.activity.health.LanxiHealthActivity.class, intent);
        assertEquals("社区健康", ((TextView) view(health, com.belvabex.base.R.id.title_text)).getText().toString());
        com.tencent.smtt.sdk.WebView web = view(health, R.id.webview);
        // The wrapping WebView exposes an inner platform WebView, whose shadow records the last
        // URL loaded.
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
        // The URL carries the signed-in user's community id and current token, followed by an
        // empty stepNum parameter.
        assertEquals("https://h5.example/health/index.html?communityId=c1001&token="
                + com.belvabex.common.utils.PreferenceUtils.getToken() + "&stepNum=", url);
    }

    // The enterprise-directory icon (subCode 143): the park's enterprises, an enterprise's contacts.
    @Test
    public void enterpriseDirectoryAndContacts() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "企业名录");
        // The directory is expected to list both park enterprises before one is opened.
        EnterpriseDirectoryActivity directory = open(EnterpriseDirectoryActivity.class, waitForStart(EnterpriseDirectoryActivity.class));
        waitForTexts(directory, R.id.tv_name, "翠苑科技有限公司", "西溪物流");

        tapRow(directory, R.id.tv_name, "翠苑科技有限公司");
        EnterpriseExternalContactsActivity contacts = open(EnterpriseExternalContactsActivity.class,
                waitForStart(EnterpriseExternalContactsActivity.class));
        // Exactly two contacts are waited for; the first row's name text must contain the expected
        // contact.
        waitFor("the contacts", () -> texts(contacts, R.id.tv_name).size() == 2);
        assertTrue(texts(contacts, R.id.tv_name).get(0), texts(contacts, R.id.tv_name).get(0).contains("赵强"));
    }

    // The enterprise-mentor icon (subCode 139): the park's mentors only, a mentor's introduction.
    @Test
    public void enterpriseMentors() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "企业智导");
        EnterpriseMentorActivity mentors = open(EnterpriseMentorActivity.class, waitForStart(EnterpriseMentorActivity.class));
        waitForTexts(mentors, R.id.tv_name, "陈立", "周敏");
        // Only the park's own mentors are listed, so two rows are exact, not a lower bound.
        assertEquals(2, texts(mentors, R.id.tv_name).size());

        tapRow(mentors, R.id.tv_name, "周敏");
        Intent intent = waitForStart(EnterpriseMentorIntroduceActivity.class);
        // The tapped mentor's id travels as the MENTOR extra; the introduction then loads that
        // mentor's name and firm.
        assertEquals("m2", intent.getStringExtra("MENTOR"));
        EnterpriseMentorIntroduceActivity intro = open(EnterpriseMentorIntroduceActivity.class, intent);
        waitFor("the mentor", () -> "周敏".contentEquals(((TextView) view(intro, R.id.tv_mentor_name)).getText()));
        assertEquals("明信会计师事务所", ((TextView) view(intro, R.id.tv_company)).getText().toString());
    }

    // The official-renting icon (subCode 146): the listings with their rent and type, a listing's page.
    @Test
    public void officialRentalListings() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "官方租赁");
        OfficialRentingActivity rents = open(OfficialRentingActivity.class, waitForStart(OfficialRentingActivity.class));
        waitForTexts(rents, R.id.official_renting_title, "园区人才公寓一室户", "园区人才公寓两室合租");
        // The shared-flat listing's type label is compared with the app's string resource, not
        // with a literal.
        View row = rowOf(rents, R.id.official_renting_title, "园区人才公寓两室合租");
        assertEquals(app().getString(R.string.rent_share_house),
                ((TextView) row.findViewById(R.id.tv_official_type)).getText().toString());

        touch(row);
        Intent intent = waitForStart(com.braberel.activity.server.OfficialRentingDetailActivity.class);
        // The listing travels as a serialized RentingBean, whose id must be the tapped listing's.
        assertEquals("rt2", ((com.belvabex.common.entity.RentingBean) intent.getSerializableExtra("RENTING")).getId());
    }

    // The nearby-services icon (subCode 138): the park's buildings, a building's page.
    @Test
    public void nearbyServices() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "周边服务");
        SurroundingActivity around = open(SurroundingActivity.class, waitForStart(SurroundingActivity.class));
        waitForTexts(around, R.id.tv_build_name, "翠苑科创大厦", "西溪商务楼");

        tapRow(around, R.id.tv_build_name, "西溪商务楼");
        Intent intent = waitForStart(com.braberel.activity.server.SurroundingDetailActivity.class);
        // The building travels as a serialized BuildBean under the detail screen's BUILD key.
        assertEquals("b2", ((com.belvabex.common.entity.BuildBean) intent.getSerializableExtra(
                com.braberel.activity.server.SurroundingDetailActivity.BUILD)).getId());
    }

    // The classroom's list (ClassRoomFragment's "more"): the park's articles, newest first; an article opens its page.
    @Test
    public void classroomArticles() throws Exception {
        signIn();
        // The list is opened by its router path rather than through the classroom fragment.
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_life/ClassroomListActivity");
        com.belvabex.life.home.classroom.ClassroomListActivity list = open(com.belvabex.life.home.classroom.ClassroomListActivity.class,
                waitForStart(com.belvabex.life.home.classroom.ClassroomListActivity.class));
        waitForTexts(list, R.id.ll_classroom_item_title, "园区创业政策解读", "企业财税入门公开课");
        // settle lets the remaining page answers arrive first, so the exact-list check below can
        // catch articles added twice.
        settle();
        // Each once (the page's answers all in).
        assertEquals(Arrays.asList("园区创业政策解读", "企业财税入门公开课"), texts(list, R.id.ll_classroom_item_title));

        tapRow(list, R.id.ll_classroom_item_title, "企业财税入门公开课");
        Intent page = waitForStart(com.belvabex.common.base.SimpleHtmlActivity.class);
        // Tapping an article opens the plain HTML screen with the lesson URL as its url extra.
        assertEquals("https://h5.example/lesson/e1", page.getStringExtra("url"));
    }

    /**
     * The park-introduction icon opens the community detail, which loads the community's name and
     * phone.
     */
    @Test
    public void theParkIntroduction() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "园区介绍");
        CommunityDetailActivity detail = open(CommunityDetailActivity.class, waitForStart(CommunityDetailActivity.class));
        waitFor("the park", () -> "翠苑小区".contentEquals(((TextView) view(detail, R.id.community_detail_name)).getText()));
        assertEquals("0571-88000000", ((TextView) view(detail, R.id.community_detail_phone)).getText().toString());
    }

    /**
     * The recruitment icon lists published jobs newest first; a job opens its detail, whose share
     * link is then checked.
     */
    @Test
    public void findAJob() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "招聘信息");
        JobListActivity list = open(JobListActivity.class, waitForStart(JobListActivity.class));
        // The count is waited for before comparing, since a partial list would make the
        // exact-order assertion fail early.
        waitFor("the jobs", () -> texts(list, R.id.tv_job_name).size() == 2);
        // Published ones only, newest first.
        assertEquals(Arrays.asList("Android开发工程师", "前台文员"), texts(list, R.id.tv_job_name));

        tapRow(list, R.id.tv_job_name, "前台文员");
        Intent intent = waitForStart(JobInfoDetailActivity.class);
        // The job row passes its position id under the detail screen's ID key.
        assertEquals("p1", intent.getStringExtra(JobInfoDetailActivity.ID));
        JobInfoDetailActivity detail = open(JobInfoDetailActivity.class, intent);
        waitFor("the job", () -> "前台文员".contentEquals(((TextView) view(detail, R.id.tv_job_name)).getText()));
        assertEquals("翠苑科技有限公司", ((TextView) view(detail, R.id.tv_company_name)).getText().toString());

        // The job's share link goes to others: it names the sharer as recommender, and carries no session token.
        touch(view(detail, R.id.lv_job_call));
        View share = view(detail, R.id.share_view);
        assertTrue(share.isShown());
        // The share link is not on screen, so it is read through reflection from the share view's
        // private shareAction and that action's webpageUrl; a rename of either field makes
        // getDeclaredField throw NoSuchFieldException.
        java.lang.reflect.Field action = uama.share.ShareView.class.getDeclaredField("shareAction");
        action.setAccessible(true);
        java.lang.reflect.Field url = uama.share.UamaShareAction.class.getDeclaredField("webpageUrl");
        url.setAccessible(true);
        android.net.Uri link = android.net.Uri.parse((String) url.get(action.get(share)));
        assertEquals("p1", link.getQueryParameter("id"));
        // The recommender parameter must be the current user's id.
        assertEquals(com.belvabex.common.constant.DataConstants.getCurrentUser().getUserId(), link.getQueryParameter("recommendId"));
        String token = com.belvabex.common.utils.PreferenceUtils.getToken();
        // A token has to exist for the next check to mean anything.
        assertFalse(token.isEmpty());
        // getQueryParameter returns null when the link has no token, which also passes, since a
        // non-empty token never equals null.
        assertFalse(token.equals(link.getQueryParameter("token")));
    }

    /**
     * Searching the job list matches titles and enterprise names but only among published posts.
     */
    @Test
    public void aJobSearchFindsByJobOrEnterpriseName() throws Exception {
        MainActivity main = signIn();
        // The job list's search box opens the search screen.
        tapAllServicesIcon(main, "招聘信息");
        JobListActivity list = open(JobListActivity.class, waitForStart(JobListActivity.class));
        touch(view(list, R.id.fl_search));
        com.braberel.activity.server.headhunter.JobListSearchActivity search = open(
                com.braberel.activity.server.headhunter.JobListSearchActivity.class,
                waitForStart(com.braberel.activity.server.headhunter.JobListSearchActivity.class));
        android.widget.EditText box = view(search, R.id.et_job_search);
        type(box, "开发");
        // Sending the search editor action acts as the keyboard's search key, which is what runs
        // the query.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A single match is expected for the query, and it must be the development post.
        waitFor("the jobs", () -> texts(search, R.id.tv_job_name).size() == 1);
        assertEquals("Android开发工程师", texts(search, R.id.tv_job_name).get(0));

        // An unpublished position is not found, even by its own name.
        box.selectAll();
        type(box, "仓库管理员");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // An empty result is the expected outcome here, so the wait ends once no job rows are
        // shown.
        waitFor("no jobs", () -> texts(search, R.id.tv_job_name).isEmpty());
    }


    /** The row of a list that shows the text in the view with the id. */
    static View rowOf(Activity activity, int id, String text) {
        // Matches are collected from the whole window, and the first in tree order wins; no match
        // makes get(0) throw IndexOutOfBoundsException.
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), id, text, found);
        View row = found.get(0);
        // Climbs from the text view until the parent is a RecyclerView or AbsListView, so the view
        // returned is the direct child of the list, the row its click handling sees.
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof android.widget.AbsListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Taps the confirm button of the shown dialog that asks the question: the home opens prompts of
     * its own (butler rating, privacy) at any time, so the latest dialog need not be the screen's.
     */
    static void confirm(int question) throws Exception {
        // The question is resolved to its text once, for the wait's label.
        String asked = app().getString(question);
        // Waiting is needed because the dialog may be shown only after a request answers; asking
        // is then called again to get the dialog itself.
        waitFor("the question " + asked, () -> asking(question) != null);
        touch(asking(question).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** The shown dialog that asks the question, or null. */
    static android.app.AlertDialog asking(int question) {
        // Every shown dialog is checked and the last match is kept, so if several ask the same
        // question, the one latest in the shown list is answered.
        android.app.AlertDialog found = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // Only platform AlertDialogs that are still showing and whose message equals the
            // question text count; support-library dialogs are never matched here.
            if (d instanceof android.app.AlertDialog && d.isShowing()
                    && app().getString(question).contentEquals(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) d).getMessage())) {
                found = (android.app.AlertDialog) d;
            }
        }
        return found;
    }

    /**
     * An enterprise takes a post down and puts it back; the public job list is checked after each
     * change.
     */
    @Test
    public void anEnterpriseTakesDownAndRepublishesAJobPost() throws Exception {
        signIn();
        // The organisation menu's recruitment entry (MineOrganizationActivity) puts the enterprise's orgId.
        android.os.Bundle org = new android.os.Bundle();
        // The orgId extra is what picks the enterprise whose posts are listed.
        org.putString("orgId", "o3001");
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_main/CompanyRecruitActivity", org);
        CompanyRecruitActivity recruit = open(CompanyRecruitActivity.class, waitForStart(CompanyRecruitActivity.class));
        waitFor("the posts", () -> texts(recruit, R.id.company_job_name).containsAll(Arrays.asList("Android开发工程师", "前台文员")));

        View row = rowOf(recruit, R.id.company_job_name, "前台文员");
        // The same action button takes a post down or republishes it, depending on its state; the
        // confirmation question tells which.
        touch(row.findViewById(R.id.tv_company_job_action));
        confirm(R.string.sure_to_drop_job);
        String unpublished = app().getString(R.string.unpublished);
        waitFor("the post taken down", () -> unpublished.contentEquals(
                ((TextView) rowOf(recruit, R.id.company_job_name, "前台文员").findViewById(R.id.company_job_status)).getText()));
        // A new job list is opened from an intent made here, to see the post as a job seeker does.
        JobListActivity seen = open(JobListActivity.class, new Intent(app(), JobListActivity.class));
        waitFor("the jobs", () -> texts(seen, R.id.tv_job_name).contains("Android开发工程师"));
        // Checked only after the other post has shown up, so the list has loaded and the missing
        // post really is absent.
        assertFalse(texts(seen, R.id.tv_job_name).contains("前台文员"));

        touch(rowOf(recruit, R.id.company_job_name, "前台文员").findViewById(R.id.tv_company_job_action));
        confirm(R.string.sure_to_up_job);
        String recruiting = app().getString(R.string.recruiting);
        waitFor("the post published", () -> recruiting.contentEquals(
                ((TextView) rowOf(recruit, R.id.company_job_name, "前台文员").findViewById(R.id.company_job_status)).getText()));
        JobListActivity again = open(JobListActivity.class, new Intent(app(), JobListActivity.class));
        waitFor("the jobs", () -> texts(again, R.id.tv_job_name).containsAll(Arrays.asList("Android开发工程师", "前台文员")));
    }

    /** Presses the view as a finger does for longer than a tap. */
    static void press(View v) throws Exception {
        // Pending main-thread work is run before and after scrolling the view on screen, so its
        // position is final before it is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        // The touch goes to the view's centre: a 300 by 60 view at window position (0, 200) is
        // pressed at x 150, y 230.
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        // The events go to the root view, so parents such as the list see them as well.
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Virtual time is moved on one second between down and up, past the long-press delay, so
        // the up event arrives after the long press has fired.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    // A post's welfare tags: one added by the "+" tile (a blank one is not), one deleted by a long press.
    @Test
    public void anEnterpriseAddsAndDeletesAWelfareTag() throws Exception {
        signIn();
        // The tags are those of an existing post opened for editing.
        com.braberel.activity.server.headhunter.AddJobInfoActivity add = editingPost("前台文员");
        waitForTexts(add, R.id.tv_item, "五险一金", "年终奖", "带薪年假");
        RecyclerView tags = view(add, R.id.rcv_welfare_tag);
        // The first park enterprise's treatments array is what the assertions below expect tag
        // changes to reach.
        com.google.gson.JsonArray kept = area("park").getAsJsonArray("enterprises").get(0).getAsJsonObject().getAsJsonArray("treatments");
        // The blank name goes first: it must close the dialog without adding a tag, which the
        // count of four, three old plus one new, confirms.
        for (String name : new String[] {"  ", "餐补"}) {
            // The last child of the tag list is the "+" tile.
            touch(tags.getChildAt(tags.getChildCount() - 1));
            assertTrue(view(add, R.id.show_dialog).isShown());
            type(view(add, R.id.write_room_tag), name);
            touch(view(add, R.id.save_btn));
            assertFalse(view(add, R.id.show_dialog).isShown());
        }
        waitForTexts(add, R.id.tv_item, "五险一金", "年终奖", "带薪年假", "餐补");
        assertEquals(4, kept.size());
        // A press the list took as the end of its own movement is pressed again, as a finger would.
        waitFor("the delete asked", () -> {
            press(rowOf(add, R.id.tv_item, "年终奖"));
            return asking(R.string.delete_label_tips) != null;
        });
        confirm(R.string.delete_label_tips);
        waitFor("the tag deleted", () -> !texts(add, R.id.tv_item).contains("年终奖"));
        // The deleted tag must also be gone from the stored treatments.
        assertFalse(kept.toString().contains("年终奖"));
    }

    // A post the server answers without a description or welfare tags opens for editing; saving it asks for the description.
    @Test
    public void aPostWithoutADescriptionOrTagsOpensForEditing() throws Exception {
        signIn();
        com.google.gson.JsonArray posts = area("park").getAsJsonArray("positions");
        // A copy of the first post is made into a new post with its own id and name, and without
        // description and tags.
        com.google.gson.JsonObject bare = posts.get(0).getAsJsonObject().deepCopy();
        bare.addProperty("id", "p9");
        bare.addProperty("jobName", "保洁员");
        bare.remove("jobDescrip");
        bare.remove("treatment");
        // The added post shares the area data with the other tests, so the finally block removes
        // it however the test ends.
        posts.add(bare);
        try {
            com.braberel.activity.server.headhunter.AddJobInfoActivity add = editingPost("保洁员");
            waitFor("the post", () -> "保洁员".contentEquals(((TextView) view(add, R.id.et_job_name)).getText()));
            // Saving must stop at the missing description and show its hint toast.
            click(view(add, R.id.tv_save_publish));
            assertTrue(org.robolectric.shadows.ShadowToast.showedToast(app().getString(R.string.job_intorduce_hint)));
        } finally {
            posts.remove(bare);
        }
    }

    /** The enterprise o3001's recruitment list, and its post of that name opened by 编辑. */
    private static com.braberel.activity.server.headhunter.AddJobInfoActivity editingPost(String name) throws Exception {
        // Opens the recruitment list of enterprise o3001 by its route, as the organisation menu
        // would.
        android.os.Bundle org = new android.os.Bundle();
        org.putString("orgId", "o3001");
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_main/CompanyRecruitActivity", org);
        CompanyRecruitActivity recruit = open(CompanyRecruitActivity.class, waitForStart(CompanyRecruitActivity.class));
        waitForTexts(recruit, R.id.company_job_name, name);
        // The edit button inside the named post's row opens the post in the edit screen.
        touch(rowOf(recruit, R.id.company_job_name, name).findViewById(R.id.tv_company_job_edit));
        return open(com.braberel.activity.server.headhunter.AddJobInfoActivity.class,
                waitForStart(com.braberel.activity.server.headhunter.AddJobInfoActivity.class));
    }

    /** Picks the value in the common string list a form row opens (StringListActivity answers with an event). */
    static void choose(Activity form, int row, String value) throws Exception {
        // Unlike pick, no result is passed back here: the list answers the form itself, so
        // touching the row is enough.
        click(view(form, row));
        com.belvabex.common.activity.StringListActivity list = open(com.belvabex.common.activity.StringListActivity.class,
                waitForStart(com.belvabex.common.activity.StringListActivity.class));
        // The value is waited for because the list may fill in after it opens.
        waitForTexts(list, R.id.tv_choose_name, value);
        click(rowOf(list, R.id.tv_choose_name, value));
    }

    // An enterprise's administrator opens its recruitment from his organisations; its first post asks for its contact
    // person, whose stage and headcount then go with the post: published, it is listed for job seekers.
    @Test
    public void anEnterprisePostsAJobThatIsListed() throws Exception {
        MainActivity main = signIn();
        // The fifth child of the tab strip is the user's own tab, whose group entry opens the
        // organisation list.
        touch(((ViewGroup) view(main, R.id.main_tabs)).getChildAt(4));
        touch(main.getTabFragment(4).getView().findViewById(R.id.cmi_mine_group));
        com.belvabex.organization.mine.MineOrganizationActivity mine = open(com.belvabex.organization.mine.MineOrganizationActivity.class,
                waitForStart(com.belvabex.organization.mine.MineOrganizationActivity.class));
        RecyclerView orgs = view(mine, R.id.recycler_view);
        // The adapter is checked for null and for items before its count is used to scroll.
        waitFor("my organisations", () -> orgs.getAdapter() != null && orgs.getAdapter().getItemCount() > 0);
        // The list is scrolled to its end so the rows there are laid out and shown, as find only
        // matches shown views.
        orgs.scrollToPosition(orgs.getAdapter().getItemCount() - 1);
        waitForTexts(mine, R.id.tx_struct_name, "招聘管理");
        touch(rowOf(mine, R.id.tx_struct_name, "招聘管理"));
        CompanyRecruitActivity recruit = open(CompanyRecruitActivity.class, waitForStart(CompanyRecruitActivity.class));
        // Two existing posts are waited for, so the add button is used on a loaded list.
        waitFor("the posts", () -> texts(recruit, R.id.company_job_name).size() == 2);
        touch(view(recruit, R.id.lv_add_job));
        // With no contact person on record, adding a post first asks for one and then opens the
        // contact editor.
        confirm(R.string.company_recruit_input_tips);
        com.braberel.activity.server.headhunter.JobConnecterEditActivity contact = open(com.braberel.activity.server.headhunter.JobConnecterEditActivity.class,
                waitForStart(com.braberel.activity.server.headhunter.JobConnecterEditActivity.class));
        type(view(contact, R.id.et_connecter_name), "钱红");
        type(view(contact, R.id.et_connecter_phone), "13900000022");
        type(view(contact, R.id.et_connecter_email), "hr@cuiyuan.example");
        type(view(contact, R.id.et_company_do), "互联网");
        // The stage and headcount chosen here come back later in the job detail's company line.
        choose(contact, R.id.tl_company_status, "B轮");
        choose(contact, R.id.tl_company_people, "100-499人");
        touch(view(contact, R.id.tv_save));
        waitFor("the contact saved", contact::isFinishing);
        // With the contact saved, the same add button goes straight to the post editor.
        touch(view(recruit, R.id.lv_add_job));
        com.braberel.activity.server.headhunter.AddJobInfoActivity add = open(com.braberel.activity.server.headhunter.AddJobInfoActivity.class,
                waitForStart(com.braberel.activity.server.headhunter.AddJobInfoActivity.class));
        type(view(add, R.id.et_job_name), "社区运营专员");
        // The last choice of each list (the job's detail reads them by their place).
        choose(add, R.id.tl_need_year, "10年以上");
        choose(add, R.id.tl_need_education, "博士");
        choose(add, R.id.tl_need_prise, "20000元以上");
        click(view(add, R.id.tl_job_desc));
        // The description editor is opened for a result; its request is taken as the next one
        // queued by the editor.
        org.robolectric.shadows.ShadowActivity.IntentForResult toDesc = org.robolectric.Shadows.shadowOf(add).getNextStartedActivityForResult();
        com.braberel.activity.server.headhunter.EditTextActivity desc = open(com.braberel.activity.server.headhunter.EditTextActivity.class, toDesc.intent);
        type(view(desc, R.id.et_input), "负责社区活动策划与线上运营。");
        click(view(desc, R.id.tv_send));
        // As in pick, the description is returned to the editor by hand.
        org.robolectric.Shadows.shadowOf(add).receiveResult(toDesc.intent, org.robolectric.Shadows.shadowOf(desc).getResultCode(),
                org.robolectric.Shadows.shadowOf(desc).getResultIntent());
        // A reward of 0 is refused with the reward toast, so the post is not saved.
        type(view(add, R.id.et_job_money), "0");
        click(view(add, R.id.tv_save_publish));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(app().getString(R.string.award_tips)));
        ((android.widget.EditText) view(add, R.id.et_job_money)).selectAll();
        type(view(add, R.id.et_job_money), "800");
        click(view(add, R.id.tv_save_publish));
        // The editor finishing shows the post was saved.
        waitFor("the post saved", add::isFinishing);
        JobListActivity seen = open(JobListActivity.class, new Intent(app(), JobListActivity.class));
        waitForTexts(seen, R.id.tv_job_name, "社区运营专员");
        // A job seeker opens its detail.
        tapRow(seen, R.id.tv_job_name, "社区运营专员");
        JobInfoDetailActivity detail = open(JobInfoDetailActivity.class, waitForStart(JobInfoDetailActivity.class));
        waitFor("the job", () -> "社区运营专员".contentEquals(((TextView) view(detail, R.id.tv_job_name)).getText()));
        // Money, experience and education are compared in that order with the choices made on the
        // form.
        assertEquals(Arrays.asList("20000元以上", "10年以上", "博士"), Arrays.asList(((TextView) view(detail, R.id.tv_job_money)).getText().toString(),
                ((TextView) view(detail, R.id.tv_job_year)).getText().toString(), ((TextView) view(detail, R.id.tv_job_education)).getText().toString()));
        // The company line joins the industry, stage and headcount from the contact screen with
        // slashes.
        assertEquals("互联网/B轮/100-499人", ((TextView) view(detail, R.id.tv_company_info)).getText().toString());
    }

    /** The park enterprise's recruitment opened on its resumes tab, once the tab lists the candidate. */
    private static CompanyRecruitActivity resumesListing(String candidate) throws Exception {
        android.os.Bundle enterprise = new android.os.Bundle();
        enterprise.putString("orgId", "o3001");
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_main/CompanyRecruitActivity", enterprise);
        CompanyRecruitActivity recruit = open(CompanyRecruitActivity.class, waitForStart(CompanyRecruitActivity.class));
        // The tab strip's first child holds the tab views; its second child is the resumes tab.
        touch(((ViewGroup) ((ViewGroup) view(recruit, R.id.tab_layout)).getChildAt(0)).getChildAt(1));
        // The pager is settled before the candidate is waited for, so the resumes page is the one
        // on screen.
        settlePage(view(recruit, R.id.viewPager));
        waitForTexts(recruit, R.id.resume_valid_candidate, candidate);
        return recruit;
    }

    // The resumes tab: a resume's detail, then the resume marked as not matching.
    @Test
    public void anEnterpriseReadsAResumeThenMarksItUnmatched() throws Exception {
        signIn();
        CompanyRecruitActivity recruit = resumesListing("孙悦");
        // The row found now is reused after returning from the detail, for its not-matching
        // button.
        View row = rowOf(recruit, R.id.resume_valid_candidate, "孙悦");
        click(row);
        Intent intent = waitForStart(com.braberel.activity.server.headhunter.ResumeDetailActivity.class);
        // The resume id travels as the ID extra.
        assertEquals("rs1", intent.getStringExtra("ID"));
        com.braberel.activity.server.headhunter.ResumeDetailActivity detail = open(com.braberel.activity.server.headhunter.ResumeDetailActivity.class, intent);
        // The detail's main layout becomes visible once the resume is loaded.
        waitFor("the resume", () -> view(detail, R.id.rl_resumen_all).getVisibility() == View.VISIBLE);
        click(row.findViewById(R.id.tv_un_matching));
        confirm(R.string.resume_not_match);
        // The status icon on a freshly found row is the sign that the resume was marked.
        waitFor("unmatched", () -> rowOf(recruit, R.id.resume_valid_candidate, "孙悦").findViewById(R.id.iv_resume_status).getVisibility() == View.VISIBLE);
    }

    /** Pays for the resume of the candidate on the resumes tab with the pay password typed. */
    static void payFor(Activity recruit, String candidate, String password) throws Exception {
        // The pay button in the candidate's row asks for the pay password in a dialog.
        touch(rowOf(recruit, R.id.resume_valid_candidate, candidate).findViewById(R.id.tv_valid_pay));
        android.app.Dialog[] asked = new android.app.Dialog[1];
        waitFor("the pay password asked", () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                // Among all shown dialogs, the last one that is still showing and where
                // topmostField finds a view is kept; the array lets the lambda store it.
                asked[0] = d.isShowing() && topmostField(d.getWindow().getDecorView()) != null ? d : asked[0];
            }
            return asked[0] != null;
        });
        // The password goes into that same view, then the dialog's positive button is pressed.
        type(topmostField(asked[0].getWindow().getDecorView()), password);
        touch(((android.app.AlertDialog) asked[0]).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    // A resume's reward paid from the organisation's balance: the pay password cancelled leaves
    // the screen free, a wrong pay password refused, then paid.
    @Test
    public void anEnterprisePaysForAResumeFromItsBalance() throws Exception {
        signIn();
        CompanyRecruitActivity recruit = resumesListing("钱程");
        touch(rowOf(recruit, R.id.resume_valid_candidate, "钱程").findViewById(R.id.tv_valid_pay));
        // The first password dialog is cancelled with its negative button.
        touch(((android.app.AlertDialog) shownDialogSaying("请输入支付密码")).getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        settle();
        String paying = app().getString(R.string.paying);
        // After cancelling, no dialog that is still showing may display the paying text, and the
        // resume must not be marked paid.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertFalse("the dialog saying " + paying + " stays up", d.isShowing() && showsText(d.getWindow().getDecorView(), paying));
        }
        assertFalse(rowOf(recruit, R.id.resume_valid_candidate, "钱程").findViewById(R.id.iv_resume_status).isShown());
        // The first password tried is refused with a message giving the tries left.
        payFor(recruit, "钱程", "111111");
        android.app.Dialog[] refused = new android.app.Dialog[1];
        waitFor("the refusal", () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                List<View> said = new ArrayList<>();
                // The refusal is found by the text of its message view, since it is a
                // support-library dialog that asking does not match.
                find(d.getWindow().getDecorView(), android.R.id.message, "支付密码错误，还可输入2次", said);
                refused[0] = d.isShowing() && !said.isEmpty() ? d : refused[0];
            }
            return refused[0] != null;
        });
        // The refusal is closed before the correct password is tried.
        touch(((android.support.v7.app.AlertDialog) refused[0]).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        payFor(recruit, "钱程", "123456");
        waitFor("paid", () -> rowOf(recruit, R.id.resume_valid_candidate, "钱程").findViewById(R.id.iv_resume_status).isShown());
        com.google.gson.JsonObject org = null;
        // The loop keeps the last org whose id is o3001; if none matched, org stays null and the
        // next line throws.
        for (com.google.gson.JsonElement o : area("account").getAsJsonArray("orgs")) {
            org = "o3001".equals(o.getAsJsonObject().get("id").getAsString()) ? o.getAsJsonObject() : org;
        }
        // The balance is compared as a two-decimal string after the payment.
        assertEquals("3500.00", org.get("money").getAsString());
    }

    // The community bank page (FinanceFragment, which no screen hosts yet): the bank's notices and the knowledge articles.
    @Test
    public void theCommunityBankPage() throws Exception {
        signIn();
        // A bare FragmentActivity built and set up here hosts the page.
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        com.belvabex.life.home.finance.FinanceFragment bank = com.belvabex.life.home.finance.FinanceFragment.newInstance();
        // commitNow adds the fragment at once, so its views exist before the first data is asked
        // for.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bank).commitNow();
        // The page loads nothing by itself: the screen that shows it asks for its first data.
        bank.getFirstData();
        // Texts from both sources must appear: a bank notice and a knowledge article.
        waitForTexts(host, R.id.ll_classroom_item_title, "翠苑支行春节营业时间调整", "翠苑社区垃圾分类新规解读");
    }
}
