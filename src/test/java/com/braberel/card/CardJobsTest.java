package com.braberel.card;

import com.belvabex.common.base.ZcyktProtocolActivity;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.home.MainActivity;
import com.braberel.AppTestCase;
import com.braberel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void eCardSdkWithoutStoragePermissionFailsToStart() throws Exception {
        MainActivity main = signIn();
        PreferenceUtils.setOneCardPass("{\"institutionNo\":\"330106001\"}");
        ServerJumpUtils.qStartActivity(main, eCardIcon());
        ZcyktProtocolActivity agreement = open(ZcyktProtocolActivity.class, waitForStart(ZcyktProtocolActivity.class));
        agreement.findViewById(R.id.agreeBtn).performClick();
        assertTrue(PreferenceUtils.isZcykt());
        // The SDK keeps its card files on the storage, which the app was not allowed to use.
        waitFor("the card SDK's answer", () -> "邑卡通初始化失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
