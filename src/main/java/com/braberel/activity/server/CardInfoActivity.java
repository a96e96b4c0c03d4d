package com.braberel.activity.server;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;

/**
 * The description of one ETC card type (extras "content", "cardName" and, from the card list,
 * "cardId"). Choosing the card returns its id and name with result code 2223, which the card list
 * passes on to its own caller.
 */
@Route(path = "/uama_bulter/CardInfoActivity")
public class CardInfoActivity extends BaseActivity {

	public static final int RESULT_CHOSEN = 2223;

	@Override
	protected int getLayoutId() {
		return R.layout.etc_card_info;
	}

	@Override
	protected void setupViews() {
		StyleUtil.customStyleWithLeft(this, getIntent().getStringExtra("cardName"));
		((TextView) findViewById(R.id.tv_card_content)).setText(getIntent().getStringExtra("content"));
		findViewById(R.id.tv_choose_card).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("cardId", getIntent().getStringExtra("cardId"));
				data.putExtra("cardName", getIntent().getStringExtra("cardName"));
				setResult(RESULT_CHOSEN, data);
				finish();
			}
		});
	}

	@Override
	protected void initialized() {
	}
}
