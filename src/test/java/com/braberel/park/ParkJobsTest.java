package com.braberel.park;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.home.MainActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.belvabex.allapp.BankLendActivity;
import com.belvabex.allapp.CommunityDetailActivity;
import com.belvabex.allapp.EnterpriseDirectoryActivity;
import com.belvabex.allapp.EnterpriseExternalContactsActivity;
import com.belvabex.allapp.EnterpriseFinancialActivity;
import com.belvabex.allapp.EnterpriseFinancialDetailActivity;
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
import static org.junit.Assert.assertTrue;

/** The enterprise-park and local-life jobs (JOBS.md §15), from the service icons that open them. */
public class ParkJobsTest extends AppTestCase {

    /** Taps a service icon as the home grid does: ServerJumpUtils with the icon's subCode. */
    private static void tapIcon(MainActivity main, int subCode, String name) {
        IconBean icon = new IconBean();
        icon.setSubCode(subCode);
        icon.setCustomName(name);
        ServerJumpUtils.qStartActivity(main, icon);
    }

    /** The texts of the shown TextViews with the id, in layout order. */
    static List<String> texts(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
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

    /** Taps the list row that shows the text. */
    static void tapRow(Activity activity, int id, String text) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), id, text, found);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static void find(View v, int id, String text, List<View> out) {
        if (v.getId() == id && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), id, text, out);
            }
        }
    }





    // 15.5
    @Test
    public void theParkIntroduction() throws Exception {
        MainActivity main = signIn();
        tapIcon(main, 144, "园区介绍");
        CommunityDetailActivity detail = open(CommunityDetailActivity.class, waitForStart(CommunityDetailActivity.class));
        waitFor("the park", () -> "翠苑小区".contentEquals(((TextView) view(detail, R.id.community_detail_name)).getText()));
        assertEquals("0571-88000000", ((TextView) view(detail, R.id.community_detail_phone)).getText().toString());
    }

    // 15.9
    @Test
    public void findAJob() throws Exception {
        signIn();
        // route: /uama_main/JobListActivity (SJ 136 puts subCommunityId and title)
        JobListActivity list = open(JobListActivity.class, new Intent(app(), JobListActivity.class)
                .putExtra("title", "招聘信息").putExtra("subCommunityId", "sc136"));
        waitFor("the jobs", () -> texts(list, R.id.tv_job_name).size() == 2);
        // Published ones only, newest first.
        assertEquals(Arrays.asList("Android开发工程师", "前台文员"), texts(list, R.id.tv_job_name));

        tapRow(list, R.id.tv_job_name, "前台文员");
        Intent intent = waitForStart(JobInfoDetailActivity.class);
        assertEquals("p1", intent.getStringExtra(JobInfoDetailActivity.ID));
        JobInfoDetailActivity detail = open(JobInfoDetailActivity.class, intent);
        waitFor("the job", () -> "前台文员".contentEquals(((TextView) view(detail, R.id.tv_job_name)).getText()));
        assertEquals("翠苑科技有限公司", ((TextView) view(detail, R.id.tv_company_name)).getText().toString());
    }

    @Test
    public void aJobSearchFindsByJobOrEnterpriseName() throws Exception {
        signIn();
        // The job list's search box opens the search screen.
        com.braberel.activity.server.headhunter.JobListSearchActivity search = open(
                com.braberel.activity.server.headhunter.JobListSearchActivity.class,
                // route: /uama_main/JobListSearchActivity (JobListActivity's fl_search)
                new Intent(app(), com.braberel.activity.server.headhunter.JobListSearchActivity.class));
        android.widget.EditText box = view(search, R.id.et_job_search);
        box.setText("开发");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("the jobs", () -> texts(search, R.id.tv_job_name).size() == 1);
        assertEquals("Android开发工程师", texts(search, R.id.tv_job_name).get(0));

        // An unpublished position is not found, even by its own name.
        box.setText("仓库管理员");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("no jobs", () -> texts(search, R.id.tv_job_name).isEmpty());
    }


    /** The row of a list that shows the text in the view with the id. */
    static View rowOf(Activity activity, int id, String text) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), id, text, found);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the confirm button of the dialog shown last. */
    static void confirm() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // 15.10
    @Test
    public void anEnterpriseTakesDownAndRepublishesAJobPost() throws Exception {
        signIn();
        // route: /uama_main/CompanyRecruitActivity (the organisation menu's recruitment entry puts orgId)
        CompanyRecruitActivity recruit = open(CompanyRecruitActivity.class,
                new Intent(app(), CompanyRecruitActivity.class).putExtra("orgId", "o3001"));
        waitFor("the posts", () -> texts(recruit, R.id.company_job_name).size() == 2);
        assertEquals(Arrays.asList("Android开发工程师", "前台文员"), texts(recruit, R.id.company_job_name));

        View row = rowOf(recruit, R.id.company_job_name, "前台文员");
        row.findViewById(R.id.tv_company_job_action).performClick();
        confirm();
        String unpublished = app().getString(R.string.unpublished);
        waitFor("the post taken down", () -> unpublished.contentEquals(
                ((TextView) rowOf(recruit, R.id.company_job_name, "前台文员").findViewById(R.id.company_job_status)).getText()));
        JobListActivity seen = open(JobListActivity.class, new Intent(app(), JobListActivity.class));
        waitFor("the jobs", () -> texts(seen, R.id.tv_job_name).equals(Arrays.asList("Android开发工程师")));

        rowOf(recruit, R.id.company_job_name, "前台文员").findViewById(R.id.tv_company_job_action).performClick();
        confirm();
        String recruiting = app().getString(R.string.recruiting);
        waitFor("the post published", () -> recruiting.contentEquals(
                ((TextView) rowOf(recruit, R.id.company_job_name, "前台文员").findViewById(R.id.company_job_status)).getText()));
        JobListActivity again = open(JobListActivity.class, new Intent(app(), JobListActivity.class));
        waitFor("the jobs", () -> texts(again, R.id.tv_job_name).size() == 2);
    }

}
