package com.braberel.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.mine.wallet.MyWalletActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.braberel.activity.my.treasure.MyBillActivity;
import com.braberel.activity.my.usercenter.ScoreExchangeActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The wallet, bill and red-packet jobs of the personal centre (JOBS.md §13), from the mine tab. */
public class MineJobsTest extends AppTestCase {

    private static final int MINE = 4;

    /** Taps the mine tab on the main screen's tab bar and returns its content. */
    private static View mineTab(MainActivity main) {
        LinearLayout bar = view(main, R.id.main_tabs);
        bar.getChildAt(MINE).performClick();
        return main.getTabFragment(MINE).getView();
    }

    /** The texts of the shown TextViews with the id, in layout order. */
    private static List<String> texts(Activity activity, int id) {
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

    /** Taps the view as a user does a moment after the last tap (the app drops a tap that follows another within a moment). */
    static void tap(View v) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        java.lang.reflect.Field last = com.belvabex.common.utils.Tool.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        v.performClick();
    }

    @Test
    public void walletShowsTheBalanceTheBackendHolds() throws Exception {
        MainActivity main = signIn();
        CommonJumpBean jump = new CommonJumpBean();
        jump.setPageId("30020");
        OperateRouterUtils.startActivity(main, jump);
        MyWalletActivity wallet = open(MyWalletActivity.class, waitForStart(MyWalletActivity.class));
        TextView money = view(wallet, R.id.money_tv);
        waitFor("the balance", () -> money.getText().toString().contains("128.5"));
    }

    @Test
    public void billsListWhatMovedTheWallet() throws Exception {
        MainActivity main = signIn();
        tap(mineTab(main).findViewById(R.id.my_bill_layout));
        MyBillActivity bills = open(MyBillActivity.class, waitForStart(MyBillActivity.class));
        waitFor("the bills", () -> texts(bills, R.id.tv_exchange_counts).contains("-36.00"));
        List<String> all = texts(bills, R.id.tv_exchange_counts);
        assertTrue(all.toString(), all.contains("+100.00") && all.contains("+5.00"));
    }

    @Test
    public void pointsShowWhatTheyCanBuy() throws Exception {
        MainActivity main = signIn();
        ScoreExchangeActivity exchange = open(ScoreExchangeActivity.class,
                new android.content.Intent(main, ScoreExchangeActivity.class)); // route: /uama_mine_app/ScoreExchangeActivity (OR 30022)
        waitFor("the products", () -> texts(exchange, R.id.exchange_title).contains("洗车券"));
        waitFor("the points", () -> "120".contentEquals(((TextView) view(exchange, R.id.current_score)).getText()));
        assertTrue(texts(exchange, R.id.exchange_score).contains("50" + exchange.getString(R.string.intergral)));
    }
}
