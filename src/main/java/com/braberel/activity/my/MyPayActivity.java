/*
 * Loads a payment web page for one of the user's addresses after asking the server whether payment
 * is enabled. The response from requestData leads to one of three states: a placeholder view when
 * payment is disabled or the request fails, the web view when the default address can match, or a
 * list of addresses when it cannot. The page URL is payUrl followed by a URL-encoded JSON body
 * that names the community, the user and the house, plus an MD5 sign of that body with a key
 * string appended. Picking an address from the list or from the radio dialog rebuilds the URL and
 * reloads the page, and the dialog is rebuilt from infos each time.
 */
package com.braberel.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.CannotOpenPayAdapter;
import com.braberel.domain.AddressInfo;
import com.braberel.domain.resp.MyPayResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyPayActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		BridgeWebViewClient.WebClientListener, BridgeWebChromeClient.FileChooserCallback {

	RadioGroup rg_location;
	BridgeWebView webView;
	FrameLayout all_layout;
	private LinearLayout llNotOpenPay;
	LinearLayout layout;
	TextView tv_close,my_pay_tips;

	private CannotOpenPayAdapter adapter;

	private List<AddressInfo> infos;

	String payUrl;

	/**
	 * True until the server says otherwise; the dialog's check listener reads it to choose between
	 * loading the page and showing the placeholder.
	 */
	boolean isOpen = true;
	AlertDialog altDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.my_pay;
	}

	@Override
	protected void setupViews() {
		all_layout = (FrameLayout) findViewById(R.id.fl_all_layout);
		// Inflated but not attached; ViewUtils.addView and removeView put it into or take it out
		// of all_layout as the no-payment placeholder.
		layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
		tv_close = (TextView) findViewById(com.belvabex.base.R.id.tv_close);
		tv_close.setOnClickListener(new MyOnClickListener(this));
		my_pay_tips = (TextView) findViewById(R.id.my_pay_tips);
		String title = getIntent().getStringExtra("subjectName");
		((TextView) findViewById(com.belvabex.base.R.id.title_text)).setText(title);
		findViewById(com.belvabex.base.R.id.iv_back).setBackgroundResource(R.drawable.header_back);
		findViewById(R.id.head_info).setBackgroundResource(R.drawable.icon_my_location);
		((TextView) findViewById(com.belvabex.base.R.id.head_left_tv)).setText(R.string.go_foward);
		// Hidden with INVISIBLE, yet its click still shows the address dialog; dialog stays null
		// until a matching address has been loaded.
		LinearLayout rback = (LinearLayout) findViewById(R.id.ler_save);
		rback.setVisibility(View.INVISIBLE);
		rback.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					return;
				}
				if (dialog != null)
					dialog.show();
			}
		});
		LinearLayout bback = (LinearLayout) findViewById(com.belvabex.base.R.id.ler_back);
		bback.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					return;
				}
				// The back button steps back through web history before it finishes the activity.
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});
		infos = new ArrayList<AddressInfo>();
		ListView doNotOpen = (ListView) findViewById(R.id.layout_donot_open);
		doNotOpen.setOnItemClickListener(this);
		adapter = new CannotOpenPayAdapter(mContext, infos);
		doNotOpen.setAdapter(adapter);
		llNotOpenPay = (LinearLayout) findViewById(R.id.ll_donot_open);
		webView = (BridgeWebView) findViewById(R.id.focus_content);
		WebSettings settings = webView.getSettings();
		// JavaScript, automatic window opening and DOM storage are enabled for the page;
		// registering this activity on the client is what lets pageLoadFinished and
		// webviewImageClick be called.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext, webView);
		webViewClient.registWebClientListener(this);
		webView.setWebViewClient(webViewClient);
		settings.setDomStorageEnabled(true);
		BridgeWebChromeClient webChromeClient = new BridgeWebChromeClient(this);
		webView.setWebChromeClient(webChromeClient);
		requestData();
	}

	private void requestData() {
		AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).paymentEnable(), new SimpleRetrofitCallback<SimpleResp<MyPayResp>>() {
			@Override
			public void onSuccess(Call<SimpleResp<MyPayResp>> call, SimpleResp<MyPayResp> result) {
				super.onSuccess(call, result);
				// Null data leaves isOpen true and changes no views.
				if (result.getData() == null) {
					return;
				}
				MyPayResp resp = result.getData();
				isOpen = resp.isPaymentEnable();
				payUrl = resp.getUrl();
				if (isOpen) {
					ViewUtils.removeView(all_layout, layout);
					updataData(resp);
				} else {
					ViewUtils.addView(MyPayActivity.this, all_layout, layout, R.mipmap.no_data_view, R.string.no_pay);
				}
			}

			@Override
			public void onError(Call<SimpleResp<MyPayResp>> call, String errorCode, String msg) {
				super.onError(call, errorCode, msg);
				// An error counts as payment being off, so later picks in the dialog show the
				// placeholder instead of loading the page.
				isOpen = false;
				ViewUtils.addView(MyPayActivity.this, all_layout, layout, R.mipmap.no_data_view, R.string.no_pay);
			}
		});
	}

	private void updataData(MyPayResp resp) {
		// infos is rebuilt on every call; with no default address the method stops, leaving infos
		// empty and all visibility unchanged.
		infos.clear();
		AddressInfo defaultInfo = resp.getAddressInfo().getDefaultAddress();
		if(defaultInfo == null) return;
		// A matching default loads its page at once, and infos then holds only the extra list; a
		// non-matching default is put first in infos when its address is non-empty, so onItemClick
		// can ignore row 0.
		if (defaultInfo.isCanMatch()) {
			webView.setVisibility(View.VISIBLE);
			llNotOpenPay.setVisibility(View.GONE);
			createEntity(defaultInfo.getCommunityName(), defaultInfo.getAddress());
			if (!ListUtils.isNull(resp.getAddressInfo().getAddressInfoList())) {
				infos.addAll(resp.getAddressInfo().getAddressInfoList());
			}
			dialog = CreateDialog();
		} else {
			my_pay_tips.setText(getString(R.string.label_not_match_pay));
			webView.setVisibility(View.GONE);
			llNotOpenPay.setVisibility(View.VISIBLE);
			if(!StringUtil.isNull(defaultInfo.getAddress())){
				infos.add(defaultInfo);
			}
			if (!ListUtils.isNull(resp.getAddressInfo().getAddressInfoList())) {
				infos.addAll(resp.getAddressInfo().getAddressInfoList());
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The sign is the MD5 of the raw body plus the key string, while the URL carries the encoded
	 * body; the body is appended straight after payUrl with no separator, so payUrl must already
	 * end with any '?' or parameter name.
	 */
	private void createEntity(String communityName, String currentAdd) {
		StringBuilder sb = jointEntity(communityName, currentAdd);
		String tempKey = sb.toString();
		String md5Str = SecureUtils.getMD5(tempKey + "YOUR_SIGN_KEY");
		String url = payUrl + URLEncoder.encode(tempKey) + "&Sign=" + md5Str;
		webView.loadUrl(url);
	}

	private StringBuilder jointEntity(String communityName, String currentAddress) {
		StringBuilder sb = new StringBuilder();
		// Builds a fixed Head object and then a Data object with three quoted strings; for
		// example, a community named Park "East" becomes "PrecinctShortName":"Park \"East\"".
		sb.append("{\"Head\":{\"NWVersion\":1,\"NWCode\":\"wappay\",\"NWGUID\":\"201109090001\",\"NWPartner\":\"000001\"}," + "\"Data\":{\"PrecinctShortName\":");
		sb.append("\"");
		sb.append(escapeJson(communityName));
		sb.append("\",");
		sb.append("\"CustomerName\":");
		sb.append("\"");
		sb.append(escapeJson(DataConstants.getCurrentUser().getUserName()));
		sb.append("\",");
		sb.append("\"HouseShortName\":");
		sb.append("\"");
		sb.append(escapeJson(currentAddress));
		sb.append("\"}}");
		return sb;
	}

	/**
	 * Backslashes are escaped first so that the backslashes added before quotes are not doubled;
	 * for example, a"b\c becomes a\"b\\c.
	 */
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Percent-encodes the bytes of input in the given charset: each byte is mapped to 0–255,
	 * printable ASCII outside the listed characters is kept, and everything else becomes %XX in
	 * uppercase; "a b" gives "a%20b", and é in UTF-8 gives "%C3%A9".
	 */
	public static String stringByAddingPercentEscapesUsingEncoding(String input, String charset) throws UnsupportedEncodingException {
		// Encode input using provided encoding
		byte[] bytes = input.getBytes(charset);

		// Create a string builder with size of input (optimization)
		StringBuilder sb = new StringBuilder(bytes.length);

		int cp;

		for (int i = 0; i < bytes.length; i++) {
			// Java bytes are signed, so adding 256 turns, for example, -61 into 195 (0xC3).
			cp = (bytes[i] < 0) ? bytes[i] + 256 : bytes[i];

			// if cp is outside valid range or equal to escape, hex encode
			// it
			if (cp <= 0x20 || cp >= 0x7F || cp == '\"' || cp == '%' || cp == '<' || cp == '>' || cp == ' ' || cp == '[' || cp == '\\' || cp == ']' || cp == '^' || cp == '`' || cp == '{' || cp == '|' || cp == '}') {
				// Uppercase hex numbers
				sb.append(String.format("%%%02X", cp));
			} else {
				// In range and not needing escape, safe to use raw value
				sb.append((char) cp);
			}
		}

		// Return escaped string
		return sb.toString();
	}

	/**
	 * Fixes the charset to UTF-8 and turns the checked exception into an unchecked one.
	 */
	public static String stringByAddingPercentEscapesUsingEncoding(String input) {
		try {
			return stringByAddingPercentEscapesUsingEncoding(input, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// All devices running Android are required to support UTF-8,
			// so this should never happen
			throw new RuntimeException("Java platforms are required to support UTF-8");
		}
	}

	@Override
	protected void initialized() {
	}

	@Override
	public void onClick(View v) {
		if (Tool.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
			// Close finishes the activity no matter what the web history holds.
			case com.belvabex.base.R.id.tv_close:
				finish();
				break;
		}
	}

	AlertDialog.Builder builder;
	private AlertDialog dialog = null;

	/**
	 * Adds one radio button per remaining entry of infos and checks the entries flagged default.
	 * Each button's id is its index in canPayList, so checkedId can index straight back into the
	 * list.
	 */
	private AlertDialog CreateDialog() {
		builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.please_choose_location);
		View view = LayoutInflater.from(this).inflate(R.layout.my_radio_group, null);
		rg_location = (RadioGroup) view.findViewById(R.id.rg_location);
		final List<AddressInfo> canPayList = new ArrayList<>();
		// Removes a non-matching first entry, such as the default that updataData put first, from
		// infos itself, and infos is the list the adapter shows.
		if (infos.size() > 0 && !infos.get(0).isCanMatch()) {
			infos.remove(0);
		}
		for (AddressInfo addressInfo : infos) {
			canPayList.add(addressInfo);
		}
		int addressLength = canPayList.size();
		for (int i = 0; i < addressLength; i++) {
			RadioButton radio = new RadioButton(this);
			radio.setText(String.format("%s-%s",canPayList.get(i).getCommunityName(), canPayList.get(i).getAddress()));
			radio.setHeight(PixelUtils.dp2px(this,50));
			radio.setTextColor(getResources().getColor(R.color.common_font_normal));
			// Ids run from 0 to n-1; for example, the third button gets id 2 and maps to
			// canPayList.get(2).
			radio.setId(i);
			if (canPayList.get(i).isDefault()) {
				radio.setChecked(true);
			}
			rg_location.addView(radio);
		}
		builder.setView(view);
		builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setCancelable(true);
		altDialog = builder.create();
		// Any new check closes the dialog and either loads the page for that address or, when
		// isOpen is false, shows the placeholder.
		rg_location.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				altDialog.dismiss();
				ViewUtils.removeView(all_layout, layout);
				if (isOpen) {
					createEntity(canPayList.get(checkedId).getCommunityName(),
                            canPayList.get(checkedId).getAddress());
				} else {
					ViewUtils.addView(MyPayActivity.this, all_layout, layout, R.mipmap.no_data_view, R.string.no_pay);
				}
			}
		});

		return altDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// When the first entry matches, any row loads its page; otherwise row 0 is ignored. The
		// chosen entry is flagged default so the rebuilt dialog checks it.
		AddressInfo bean = infos.get(position);
		if (infos.get(0).isCanMatch()) {
			infos.get(position).setDefault(true);
			webView.setVisibility(View.VISIBLE);
			llNotOpenPay.setVisibility(View.GONE);
			createEntity(bean.getCommunityName(), bean.getAddress());
			dialog = CreateDialog();
		} else {
			// the first entry is the unmatched default address
			if (position == 0) {
				return;
			} else {
				infos.get(position).setDefault(true);
				webView.setVisibility(View.VISIBLE);
				llNotOpenPay.setVisibility(View.GONE);
				createEntity(bean.getCommunityName(), bean.getAddress());
				dialog = CreateDialog();
			}
		}
	}

	@Override
	public void setLoadFail() {

	}

	@Override
	public void pageLoadFinished() {
		// The close button shows only when the page has history to go back through.
		if (webView.canGoBack()) {
			tv_close.setVisibility(View.VISIBLE);
		} else {
			tv_close.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void webviewImageClick(List<String> imageUrlList,int position) {
		// Opens a preview popup at the tapped image's position among the page's image URLs.
		ImagePreviewPopup previewPopup = new ImagePreviewPopup(this,imageUrlList, position);
		previewPopup.show();
	}

	@Override
	public void showFileChooserUris(ValueCallback<Uri[]> uploadMsg) {

	}

	@Override
	public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {

	}
}
