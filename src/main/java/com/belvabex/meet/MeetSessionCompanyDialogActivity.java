/*
 * Shown as a full-width dialog that displays a company name and a session time from the
 * sessionBean extra, and closes when dialog_close is tapped.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.belvabex.meet.bean.MeetSessionItemBean;

public class MeetSessionCompanyDialogActivity extends Activity {

  @BindView(R.id.tx_company)
  TextView txCompany;
  @BindView(R.id.tx_session_time)
  TextView txSessionTime;
  @BindView(R.id.tx_session_people)
  TextView txSessionPeople;

  private MeetSessionItemBean meetSessionTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_meet_company_session);
    ButterKnife.bind(this);
    Window win = getWindow();
    // Removing the decor padding together with the MATCH_PARENT width lets the dialog span the
    // whole screen width, and its height follows its content.
    win.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    win.setAttributes(lp);
    initData();
  }

  private void initData() {
    // The sessionBean extra must be present, because the next line reads from it without a null
    // check.
    meetSessionTime = (MeetSessionItemBean) getIntent().getSerializableExtra("sessionBean");
    txCompany.setText(meetSessionTime.getEnterpriseName());
    txSessionTime.setText(getString(R.string.booking_time_format, meetSessionTime.getSessionDurationTime()));
  }

  @OnClick({R.id.dialog_close, 2131297427})
  public void onViewClicked(View view) {
    // Only dialog_close finishes the activity; a tap on the other bound id does nothing.
    if (view.getId() == R.id.dialog_close) {
      finish();
    }
  }
}
