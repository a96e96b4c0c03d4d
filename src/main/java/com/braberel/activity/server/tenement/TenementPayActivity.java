/*
 * Shows a property-fee order passed in as JSON, lets the user pick a payment channel or the wallet
 * balance, optionally asks for an invoice title, and then starts the payment. initialized parses
 * the intent extra into dataBean, fills the header and the nested item/month lists, builds the
 * pay-type list and fetches the wallet balance. Tapping the pay button validates the choice,
 * submits the invoice title first when the switch is on, then goPay dispatches on a zero total, on
 * the balance marker, or on payCheckType. selectPayTypePosition and payCheckType are shared by the
 * list adapter, the balance row and the network callbacks. Successful outcomes end in paySuccess,
 * which sets RESULT_OK and finishes.
 */
package com.braberel.activity.server.tenement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.braberel.R;
import com.braberel.activity.my.PayBaseActivity;
import com.braberel.activity.wealth.RechargeActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.MoneyPayResultInfo;
import com.braberel.domain.TenementPayOrderBean;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.ProductUtils;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvabex.common.business.BusinessValueUtil;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.switch_button.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Builds on PayBaseActivity, whose helpers (getAliPayInformation, getWXPayInformation, startNLPay,
 * showPayExceptionDialog) carry out the channel payments and call back into
 * requestSuccessQueryPayStatus.
 */
public class TenementPayActivity extends PayBaseActivity {

	@BindView(R.id.tx_orderNum)
	TextView txOrderNum;
	@BindView(R.id.lst)
	MyListView lst;
	@BindView(R.id.tx_payMoney)
	TextView txPayMoney;
	@BindView(R.id.lv_pay_type)
	MyListView lvPayType;
	@BindView(R.id.edit_bill_head)
	EditText editBillHead;
	@BindView(R.id.switch_button)
	SwitchButton switchButton;
	@BindView(R.id.liner_bill_can_open)
	LinearLayout liner_bill_can_open;
	/**
	 * Pay-type list adapter, also redrawn from the balance callbacks; it is null until initialized
	 * builds it, which is why those callbacks check it first.
	 */
	private ListCommonAdapter adapter;
	/**
	 * Reassigned for every pay-item row that is converted, so it ends up holding the inner adapter
	 * of the last row drawn.
	 */
	private ListCommonAdapter<TenementPayOrderBean.DataBean.PayItemBean.MonthListBean> monthAdapter;
	/**
	 * Code of the chosen channel, taken from payTypeList; -1 means nothing is chosen, and onClick
	 * refuses to pay in that case.
	 */
	private int payCheckType = -1;
	@BindView(R.id.tv_my_money)
	TextView tv_my_money;
	@BindView(R.id.ll_balance)
	LinearLayout ll_balance;
	@BindView(R.id.balance_choose)
	ImageView balance_choose;

	/**
	 * Parsed from the intent by getData and read by almost every method; only commitBill checks it
	 * for null.
	 */
	private TenementPayOrderBean.DataBean dataBean;
	private String orderId;    //订单id
	private String fillMsg;
	private List<Integer> payTypeList;
	/**
	 * Index of the highlighted pay-type row; the value 100 is used as the marker for "wallet
	 * balance chosen", which goPay tests before looking at payCheckType.
	 */
	private int selectPayTypePosition = 0;                                                          //所选
	/**
	 * Balance string from the server, empty until getMyMoney succeeds; it is also sent back
	 * unchanged in the balance payment request.
	 */
	String myMoney = "";
	protected static final int ERROR = 121;
	protected static final int OTHER = 122;

	@Override
	protected int getLayoutId() {
		return R.layout.tenement_pay_activity;
	}

	@Override
	protected void setupViews() {

	}

	@Override
	protected void initialized() {
		// getData must run before setData, which reads dataBean, and setData fills payTypeList
		// before the pay-type adapter below wraps it.
		StyleUtil.customStyleWithLeft(this, getString(R.string.choose_payStyle));
		getData();
		setData();
		// The balance row appears only when wallet charging is enabled; getMyMoney is
		// asynchronous, so its callback may arrive before or after the adapters exist.
		if (BusinessValueUtil.hasWalletCharge()) {
			getMyMoney();
			ll_balance.setVisibility(View.VISIBLE);
		} else {
			ll_balance.setVisibility(View.GONE);
		}
		// Returning here leaves both lists without adapters and the invoice switch without a
		// listener.
		if (dataBean.getPayItem() == null) {
			ToastUtil.show(mContext, R.string.pay_params_error);
			return;
		}
		// One row per pay item, and each row hosts its own inner list of monthly bills.
		ListCommonAdapter<TenementPayOrderBean.DataBean.PayItemBean> itemAdapter = new ListCommonAdapter<TenementPayOrderBean.DataBean.PayItemBean>(this, dataBean.getPayItem(),
				R.layout.item_tenement_pay) {
			@Override
			public void convert(ListCommonViewHolder helper, final TenementPayOrderBean.DataBean.PayItemBean item, int position) {
				TextView tx_type = helper.getView(R.id.tx_type);
				TextView tx_address = helper.getView(com.lannelor.smartcommunityforlanlv.R.id.tx_address);
				MyListView lst_average = helper.getView(R.id.lst_average);
				tx_type.setText(item.getItem());
				tx_address.setText(item.getAddress());
				helper.setText(R.id.tx_money, ProductUtils.getPriceStyle(String.valueOf(item.getAllPrice())));
				monthAdapter = new ListCommonAdapter<TenementPayOrderBean.DataBean.PayItemBean.MonthListBean>(TenementPayActivity.this, item.getMonthList(),
						R.layout.item_month_pay) {
					@Override
					public void convert(ListCommonViewHolder helper, final TenementPayOrderBean.DataBean.PayItemBean.MonthListBean item, int position) {
						TextView tx_month = helper.getView(R.id.tx_month);
						TextView tx_price = helper.getView(R.id.tx_price);
						tx_month.setText(item.getBillPeriod());
						tx_price.setText(ProductUtils.getPriceStyle(String.valueOf(item.getTotalPrice())));
					}
				};
				lst_average.setAdapter(monthAdapter);
			}
		};
		lst.setAdapter(itemAdapter);
		adapter = new ListCommonAdapter<Integer>(this, payTypeList, R.layout.pay_type) {
			@Override
			public void convert(ListCommonViewHolder helper, final Integer item, int position) {
				ImageView imageView = helper.getView(R.id.iv_choose);
				// The check mark follows selectPayTypePosition; while it holds the balance marker
				// 100, the rows below it show as unchecked.
				if (selectPayTypePosition == position) {
					imageView.setBackgroundResource(R.mipmap.checked_icon);
				} else {
					imageView.setBackgroundResource(R.mipmap.unchecked_icon);
				}
				// Maps each pay-type code to its icon and texts; any code without a case here gets
				// the generic "unknown / unsupported" row.
				switch (item) {
					case 1:
						helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.pay_style_alipay);
						helper.setText(R.id.tv_pay_name, mContext.getString(R.string.pay_style_alipay));
						helper.setText(R.id.tv_pay_tip, mContext.getString(R.string.checkout_counter_payment_hint_alipay));
						break;
					case 2://通联
						helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.pay_style_uni);
						helper.setText(R.id.tv_pay_name, mContext.getString(R.string.pay_style_uni));
						helper.setText(R.id.tv_pay_tip, mContext.getString(R.string.checkout_counter_payment_hint_allinpay));
						break;
					case 12:
						helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.order_pay_wx);
						helper.setText(R.id.tv_pay_name, mContext.getString(R.string.pay_style_weixin));
						helper.setText(R.id.tv_pay_tip, mContext.getString(R.string.checkout_counter_payment_hint_wechatpay));
						break;
					case 6://通联快捷支付
						helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.order_pay_tl);
						helper.setText(R.id.tv_pay_name, mContext.getString(R.string.pay_style_tonglian));
						helper.setText(R.id.tv_pay_tip, getString(R.string.bank_card_fast_payment));
						break;
					case 7://农行
						helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.order_pay_nl);
						helper.setText(R.id.tv_pay_name, mContext.getString(R.string.checkout_counter_payment_name_abcpay));
						helper.setText(R.id.tv_pay_tip, mContext.getString(R.string.checkout_counter_payment_hint_abcpay));
						break;
					default:
						helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.mipmap.ic_launcher);
						helper.setText(R.id.tv_pay_name, getString(R.string.unknow));
						helper.setText(R.id.tv_pay_tip, getString(R.string.unsupport_payment));
						break;
				}
				// A tap records the row's code and index, clears the balance check mark and
				// redraws, so exactly the tapped channel is selected.
				helper.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						payCheckType = item;
						selectPayTypePosition = position;
						int currentPayType = payCheckType;
						balance_choose.setBackgroundResource(R.mipmap.unchecked_icon);
						adapter.notifyDataSetChanged();
					}
				});
			}
		};
		lvPayType.setAdapter(adapter);
		// Gives the order number view the initial focus instead of the invoice title field.
		txOrderNum.setFocusable(true);
		txOrderNum.setFocusableInTouchMode(true);
		txOrderNum.requestFocus();

		switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Toggling the switch shows or hides the invoice section through doBill.
				doBill(isChecked);
			}
		});
	}


	/**
	 * Fetches the wallet balance and picks a default: for example, a balance of "50.00" against a
	 * total of 30.0 selects the balance (marker 100), while "20.00" falls back to row 0.
	 */
	private void getMyMoney() {
		AdvancedRetrofitHelper.enqueue(this, apiService.getMyMoney(), new SimpleRetrofitCallback<SimpleResp<String>>() {
			@Override
			public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> result) {
				super.onSuccess(call, result);
				myMoney = result.getData();
				tv_my_money.setText("¥" + com.belvabex.common.utils.ProductUtils.getPriceString(myMoney));
				if (StringUtils.stringToDouble(myMoney) >= dataBean.getTotalPrice()) {
					selectPayTypePosition = 100;
					balance_choose.setBackgroundResource(R.mipmap.checked_icon);
				} else {
					selectPayTypePosition = 0;
					balance_choose.setBackgroundResource(R.mipmap.unchecked_icon);
					// Resets payCheckType to the first code, so it matches row 0, which the
					// adapter now highlights.
					setPayType();
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

			}

			@Override
			public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
				super.onError(call, errorCode, msg);
			}
		});
	}


	/**
	 * With too little balance, offers a top-up screen started for result with request code 11113,
	 * and the balance is not selected; otherwise selects the balance without changing
	 * payCheckType.
	 */
	@OnClick(R.id.ll_balance)
	public void clickBalance() {
		if (StringUtils.stringToDouble(myMoney) < dataBean.getTotalPrice()) {
			MessageDialog.showConfirmDialog(mContext, "", "钱包余额不足，请充值后再使用！", "去充值", "暂不充值", 1, new MessageDialog.DialogConfirmClickListener() {
				@Override
				public void confirm() {
					Bundle bundle = new Bundle();
					bundle.putInt("from", 11113);
					qStartActivityForResult(RechargeActivity.class, bundle, 11113);
				}
			});
			return;
		}
		selectPayTypePosition = 100;
		balance_choose.setBackgroundResource(R.mipmap.checked_icon);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int reqestCode, int resultCode, Intent data) {
		super.onActivityResult(reqestCode, resultCode, data);
		// After returning from the top-up screen, the balance is fetched again whatever the result
		// code, which also re-runs the default selection.
		if (reqestCode == 11113) {
			getMyMoney();
		}
	}

	/**
	 * Reads the "jsonBean" extra with Gson; when parsing throws, the stack trace is printed and
	 * dataBean keeps its previous value, which is null the first time.
	 */
	private void getData() {
		try {
			String jsonBean = getIntent().getStringExtra("jsonBean");
			Gson gson = new Gson();
			dataBean = gson.fromJson(jsonBean, TenementPayOrderBean.DataBean.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		}


	}

	private void setData() {
		// The header shows the label string followed by the order number, and orderId is cached
		// for every payment request.
		txOrderNum.setText(getString(R.string.butler_tenement_pay_number) + dataBean.getOrderNo());
		orderId = dataBean.getOrderId();
		txPayMoney.setText(ProductUtils.getPriceStyle(String.valueOf(dataBean.getTotalPrice())));
		setPayType();
		setPayServe();

	}

	/**
	 * 设置支付方式
	 */
	private void setPayType() {
		// A null or empty list becomes an empty list so size checks work; payCheckType is then
		// left unchanged, at -1 initially, which blocks payment in onClick.
		payTypeList = dataBean.getPayType();
		if (payTypeList == null || payTypeList.size() == 0) {
			payTypeList = new ArrayList<>();
		} else {
			payCheckType = payTypeList.get(0);
		}
	}


	@OnClick(R.id.tx_surePay)
	public void onClick(View v) {
		// Ignores a second tap within the fast-double-click window so that payment is not started
		// twice.
		if (Tool.isFastDoubleClick()) {
			return;
		}
		if (v.getId() == R.id.tx_surePay) {
			//如果没有选择支付方式，提示选择
			if (payCheckType == -1 || payTypeList.size() == 0) {
				ToastUtil.show(mContext, R.string.please_choose_one_pay_style);
				return;
			}
			//选择开发票
			fillMsg = editBillHead.getText().toString().trim();
			// With the invoice switch on, an empty title stops here; otherwise commitBill saves
			// the title and calls goPay only after the server accepts it.
			if (switchButton.isChecked()) {
				if (TextUtils.isEmpty(fillMsg)) {
					ToastUtil.show(mContext, R.string.please_input_invoice_title);
					return;
				}
				commitBill();
			} else {
				goPay();
			}
		}
	}

	@Override
	protected void requestSuccessQueryPayStatus(String status) {
		super.requestSuccessQueryPayStatus(status);
		// Status "1" reports success at once; for every other status a dialog is shown whose
		// confirm button also calls paySuccess, so each branch ends with RESULT_OK and finish.
		if ("1".equals(status)) { //已支付
			ToastUtil.show(mContext, R.string.payment_success);
			paySuccess();
		} else if ("2".equals(status)) { //支付中
			MessageDialog.showSingleConfirmDialog(mContext, "", getString(R.string.tenemnet_paying_checck), mContext.getString(R.string.common_confirm), new MessageDialog.DialogConfirmClickListener() {
				@Override
				public void confirm() {
					paySuccess();
				}
			});
		} else {//未支付
			MessageDialog.showSingleConfirmDialog(mContext, "", getString(R.string.tenement_pay_fail), mContext.getString(R.string.common_confirm), new MessageDialog.DialogConfirmClickListener() {
				@Override
				public void confirm() {
					paySuccess();
				}
			});
		}
	}

	private void paySuccess() {
		setResult(RESULT_OK);
		finish();
	}

	private void goPay() {
		// Checks in a fixed order: an exact zero total goes to zeroPay whatever is selected, then
		// the balance marker, then the channel code, with "estates" passed as the business type.
		if (dataBean.getTotalPrice() == 0d) {
			zeroPay(orderId);
			return;
		}

		if (selectPayTypePosition == 100) {
			payByBalance();
			return;
		}

		switch (payCheckType) {
			case 1: //支付宝
				getAliPay();
				break;
			case 2://通联
				break;
			case 3://农行微信
				// WeChat-based channels first check that the WeChat client is installed; when it
				// is missing, that check shows a toast and no request is sent.
				if (!isWXAppInstalledAndSupported(this))
					return;
				getABCWXPayInformation("estates", orderId);
				break;
			case 6://通联快捷
				break;
			case 7://农行支付
				startNLPay("estates", orderId);
				break;
			case 12://微信支付
				if (!isWXAppInstalledAndSupported(this))
					return;
				getWXPayInformation("estates", orderId);
				break;
		}
	}
	private void getAliPay() {
		getAliPayInformation("estates", orderId);
	}

	/**
	 * 0元支付
	 */
	private void zeroPay(String orderId) {
		// Settles a zero-amount order on the server: success is treated like a paid order, and
		// errors go to the shared payment-exception dialog.
		AdvancedRetrofitHelper.enqueue(this, apiService.getEstatesZeroPay(orderId), new SimpleRetrofitCallback<BaseResp>() {
			@Override
			public void onSuccess(Call<BaseResp> call, BaseResp result) {
				super.onSuccess(call, result);
				ToastUtil.show(mContext, R.string.payment_success);
				paySuccess();
			}

			@Override
			public void onError(Call<BaseResp> call, String errorCode, String msg) {
				super.onError(call, errorCode, msg);
				showPayExceptionDialog(getContext(), errorCode, msg);
			}
		});
	}


	private void doBill(boolean icCheck) {
		// Opening the section focuses the title field, puts the caret after any existing text and
		// shows the keyboard; closing it hides the section and the keyboard.
		if (icCheck) {
			liner_bill_can_open.setVisibility(View.VISIBLE);
			editBillHead.requestFocus();
			String bill = editBillHead.getText().toString();
			if (!TextUtils.isEmpty(bill)) {
				editBillHead.setSelection(bill.length());
			}
			openKeyboard();
		} else {
			liner_bill_can_open.setVisibility(View.GONE);
			closeKeyboard(editBillHead);
		}
		// The analytics event is logged on every toggle, in both directions.
		LotuseeAndUmengUtils.onEvent(mContext, "Property_NeedInvoiceClick");
	}

	/**
	 * 提交发票信息
	 */
	private void commitBill() {
		if (dataBean == null) return;
		// Sends the invoice title and order id through a separately created ServiceService; on
		// error the user stays on the screen and nothing is paid.
		Map<String, String> params = new HashMap<>();
		params.put("invoiceTitle", fillMsg);//发票抬头
		params.put("orderId", dataBean.getOrderId());
		ServiceService serviceService = RetrofitManager.createService(ServiceService.class);
		AdvancedRetrofitHelper.enqueue(this, serviceService.commitBill(params), new SimpleRetrofitCallback<BaseResp>() {
			@Override
			public void onSuccess(Call<BaseResp> call, BaseResp result) {
				super.onSuccess(call, result);
				goPay();
			}

			@Override
			public void onError(Call<BaseResp> call, String errorCode, String msg) {
				super.onError(call, errorCode, msg);
			}
		});
	}

	/**
	 * 余额支付
	 */
	private void payByBalance() {
		// Balance payment needs a payment password on the current user; without one, a dialog
		// leads to the password setup page with "from" set to 4.
		if (!DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
			MessageDialog.showConfirmDialog(mContext, "", "您尚未设置支付密码\n请先去设置", "去设置", "取消", 1, new MessageDialog.DialogConfirmClickListener() {
				@Override
				public void confirm() {
					Bundle bundle = new Bundle();
					bundle.putInt("from", 4);
					ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
				}
			});
			return;
		}
		MessageDialog.showPasswordDialog(mContext, "", new MessageDialog.DialogPasswordCompeletedListener() {
			@Override
			public void confirm(int type, String password) {
				// Type 0 carries the entered password; type 1 opens the same password setup page.
				if (type == 0) {
					goPayByBalance(password);
				} else if (type == 1) {

					Bundle bundle = new Bundle();
					bundle.putInt("from", 4);
					ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);

				}
			}
		});
	}

	/**
	 * 余额支付请求
	 */
	private void goPayByBalance(final String pass) {
		// Builds the balance payment request with "payType" fixed to "1"; when the invoice switch
		// is on, the title is sent in this request too, and an empty title aborts before any call.
		Map<String, String> map = new HashMap<>();
		map.put("orderId", orderId);
		map.put("payType", "1");
		fillMsg = editBillHead.getText().toString().trim();
		if (switchButton.isChecked()) {
			if (TextUtils.isEmpty(fillMsg)) {
				ToastUtil.show(mContext, R.string.please_input_invoice_title);
				return;
			}
			map.put("invoiceTitle", fillMsg);//发票抬头
		}
		// The password is sent only as a SHA digest of the password concatenated with
		// Constants.KEY; the plain password is not put in the map.
		map.put("pwd", SecureUtils.getSHA(pass + Constants.KEY));
		map.put("myMoney", myMoney);
		// The amount comes from string concatenation of the double, so a total of 30.0 is sent as
		// "30.0".
		map.put("orderMoney", dataBean.getTotalPrice() + ""); // 订单结算金额
		Call<SimpleResp<MoneyPayResultInfo>> call = apiService.getEstatesBalancePay(map);
		AdvancedRetrofitHelper.enqueue(TenementPayActivity.this, call, new SimpleRetrofitCallback<SimpleResp<MoneyPayResultInfo>>() {
			@Override
			public void onSuccess(Call<SimpleResp<MoneyPayResultInfo>> call, SimpleResp<MoneyPayResultInfo> result) {
				super.onSuccess(call, result);

				MoneyPayResultInfo payResultInfo = result.getData();
				// Without result data, the activity finishes without setting a result, and the
				// user is pointed to the order list.
				if (payResultInfo == null) {
					ToastUtil.show(mContext, "支付异常，请到我的订单查询是否支付成功");
					finish();
					return;
				}
				// Status 1 finishes with success, 2 shows a retry dialog that refreshes the
				// balance, 10 handles a wrong password, and 3 or any other value does nothing.
				switch (payResultInfo.getStatus()) {
					case 1:
						ToastUtil.show(mContext, "支付成功");
						paySuccess();
						break;
					case 2:
						MessageDialog.showSingleConfirmDialog(mContext, "", "订单支付失败，请重新支付", "确定", new MessageDialog.DialogConfirmClickListener() {
							@Override
							public void confirm() {
								getMyMoney();
							}
						});
						break;
					case 10:
						passwordWrong(payResultInfo);
						break;
					case 3:
						break;
				}
			}

			@Override
			public void onError(Call<SimpleResp<MoneyPayResultInfo>> call, String errorCode, String msg) {
				super.onError(call, errorCode, msg);
				// Clears any pending toast before the error dialog appears.
				ToastUtil.cancel();
				showPayExceptionDialog(getContext(), errorCode, msg);
			}
		});
	}

	private void passwordWrong(final MoneyPayResultInfo info) {
		String suerText;
		String cancelText;
		// At exactly 5 wrong attempts, the dialog offers password recovery and cancel; below that,
		// forgot-password and re-enter.
		if (info.getPasswordWrongCount() == 5) {
			suerText = "找回密码";
			cancelText = "取消";
		} else {
			suerText = "忘记密码";
			cancelText = "重新输入";
		}
		MessageDialog.showDoubleConfirmDialog(mContext, "", info.getMessage(), suerText, cancelText, new MessageDialog.DialogDoubleConfirmClickListener() {
			@Override
			public void confirm(int type) {
				// Type 0 reopens the password dialog only below 5 wrong attempts and otherwise
				// just returns; type 1 opens the password setup page.
				if (type == 0) {
					if (info.getPasswordWrongCount() != 5) {
						MessageDialog.showPasswordDialog(mContext, "", new MessageDialog.DialogPasswordCompeletedListener() {
							@Override
							public void confirm(int type, String password) {
								if (type == 0) {
									goPayByBalance(password);
								} else if (type == 1) {
									Bundle bundle = new Bundle();
									bundle.putInt("from", 4);
									ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
								}
							}
						});
					}
					return;
				} else if (type == 1) {
					Bundle bundle = new Bundle();
					bundle.putInt("from", 4);
					ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
				}
			}
		});
	}


	/**
	 * Creates a WeChat API instance, registers the app id and checks only that the WeChat client
	 * is installed, showing a toast and returning false when it is not.
	 */
	public static boolean isWXAppInstalledAndSupported(Activity activity) {
		// 通过WXAPIFactory工厂获取IWXApI的示例
		IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
		// 将应用的appId注册到微信
		msgApi.registerApp("YOUR_WX_APP_ID");

		//判断手机是否安装微信客户端
		if (!msgApi.isWXAppInstalled()) {
			ToastUtil.show(activity, R.string.tips_install_wechat);
			return false;
		}
		return true;
	}


}
