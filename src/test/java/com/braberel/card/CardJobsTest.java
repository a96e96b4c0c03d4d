package com.braberel.card;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvabex.common.base.ZcyktProtocolActivity;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.home.MainActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.selratro.qw.greencitysdk.module.GreenCityMainActivity;
import com.selratro.qw.greencitysdk.module.bill.BillReturnActivity;
import com.selratro.qw.greencitysdk.module.bill.BillReturnFailActivity;
import com.selratro.qw.greencitysdk.module.message.SmartMessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-card app (JOBS.md §16), from the service icon that enters it. */
public class CardJobsTest extends AppTestCase {

    private static IconBean eCardIcon() {
        IconBean icon = new IconBean();
        icon.setSubCode(431);
        icon.setCustomName("邑卡通");
        icon.setSubCommunityId("s431");
        return icon;
    }

    // 16.1
    @Test
    public void eCardOfACommunityWithoutCardInstitutionSaysSo() throws Exception {
        MainActivity main = signIn();
        PreferenceUtils.setOneCardPass(null);
        ServerJumpUtils.qStartActivity(main, eCardIcon());
        assertEquals("机构数据为空", ShadowToast.getTextOfLatestToast());
    }

    /** Agrees to the e-card terms from the service icon: the SDK's entry starts, and here fails. */
    private static void enterECard() throws Exception {
        MainActivity main = signIn();
        PreferenceUtils.setOneCardPass("{\"institutionNo\":\"330106001\"}");
        ServerJumpUtils.qStartActivity(main, eCardIcon());
        ZcyktProtocolActivity agreement = open(ZcyktProtocolActivity.class, waitForStart(ZcyktProtocolActivity.class));
        agreement.findViewById(R.id.agreeBtn).performClick();
        assertTrue(PreferenceUtils.isZcykt());
        waitFor("the card SDK's answer", () -> "邑卡通初始化失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eCardSdkWithoutStoragePermissionFailsToStart() throws Exception {
        // The SDK keeps its card files on the storage, which the app was not allowed to use.
        enterECard();
    }

    /**
     * The card home, with the intent the SDK's entry builds once the user is registered (LauchActivityUtils.start),
     * after that entry has run: here it stops before, at the soft card's key pack, which the tree has not.
     */
    private static GreenCityMainActivity openCardHome() throws Exception {
        enterECard();
        return open(GreenCityMainActivity.class, new Intent(app(), GreenCityMainActivity.class).putExtra("cardId", ""));
    }

    private static void push(String mqttResponse) {
        app().sendBroadcast(new Intent("com.szyh.service.PAY.RECEIVER").putExtra("mqttResponse", mqttResponse));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // 16.9 (with the merchant's refund of 16.3, which arrives by push)
    @Test
    public void refundPushedToTheCardHomeIsListedInCardMessages() throws Exception {
        GreenCityMainActivity home = openCardHome();
        push("{\"type\":\"consume_refund\",\"result\":\"true\",\"content\":{\"amount\":\"1250\","
                + "\"receivablesName\":\"一号食堂\",\"orderNum\":\"R20261214001\",\"orderTime\":\"2026-12-14 12:00:00\","
                + "\"paymentName\":\"邑卡通\",\"direction\":\"+\",\"tradeName\":\"退款\",\"prdtList\":[]}}");
        BillReturnActivity refund = open(BillReturnActivity.class, waitForStart(BillReturnActivity.class));
        assertEquals("R20261214001", ((TextView) view(refund, R.id.tv_detail_orderNo)).getText().toString());

        home.findViewById(R.id.rl_message).performClick();
        SmartMessageActivity messages = open(SmartMessageActivity.class, waitForStart(SmartMessageActivity.class));
        RecyclerView list = view(messages, R.id.rv_message);
        waitFor("the card's messages", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("订单编号：R20261214001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_news_num)).getText().toString());
        assertEquals("¥ +12.50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_news_amount)).getText().toString());
    }

    @Test
    public void failedRefundPushShowsWhyOnTheRefundFailedScreen() throws Exception {
        openCardHome();
        push("{\"type\":\"consume_refund\",\"result\":\"false\",\"desc\":\"退款金额超过原订单\"}");
        BillReturnFailActivity failed = open(BillReturnFailActivity.class, waitForStart(BillReturnFailActivity.class));
        assertEquals("退款金额超过原订单", ((TextView) view(failed, R.id.fail_result)).getText().toString());
    }
}
