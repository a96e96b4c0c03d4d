package com.ixletra;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The scanner opened from login to read an organisation's invitation code: the callers pass no
 * "strMain", so ScanActivity asks the server what the code is (orgQrcode/selectQrcodeByQrcode) and
 * registers with it.
 */
@Route(path = "/uama_main/ScanInvitationActivity")
public class ScanInvitationActivity extends ScanActivity {
}
