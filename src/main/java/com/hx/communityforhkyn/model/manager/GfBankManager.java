/*
 * Wraps every remote call of GfBankSource for an e-wallet account: opening and upgrading it, cards
 * and bank lists, SMS codes, payment passwords, deduct signing, recharge, withdrawal, balances,
 * trade lists and prepayment info. Most methods forward their arguments to the source, sometimes
 * repacked into a map or with fixed codes added. They then compose an error transformer carrying a
 * network-failure text, and after that RxSchedulers.applyObservableAsync. A few add a flatMap
 * after scheduling, either to reshape lists into typed rows or to decrypt account data with a key
 * read from default SharedPreferences and cache the JSON. queryAccountBalance1 chains
 * queryUserAccountInfo into queryAccountBalance, so that stored key serves both the decryption and
 * the encryption.
 */
package com.hx.communityforhkyn.model.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hx.communityforhkyn.model.body.AddAccountBody;
import com.hx.communityforhkyn.model.body.UpgradeAccountNewBody;
import com.hx.communityforhkyn.model.domain.AccountBalanceDto;
import com.hx.communityforhkyn.model.domain.AccountDetailDto;
import com.hx.communityforhkyn.model.domain.AccountResultDto;
import com.hx.communityforhkyn.model.domain.AccountTradeListDto;
import com.hx.communityforhkyn.model.domain.AddAccountDto;
import com.hx.communityforhkyn.model.domain.AdvanceInfoDto;
import com.hx.communityforhkyn.model.domain.BankCard;
import com.hx.communityforhkyn.model.domain.BankInfoList;
import com.hx.communityforhkyn.model.domain.CheckCommonMsgDto;
import com.hx.communityforhkyn.model.domain.DeducSignDto;
import com.hx.communityforhkyn.model.domain.DrawCash;
import com.hx.communityforhkyn.model.domain.GFFaceResult;
import com.hx.communityforhkyn.model.domain.GfHzfPayInfoDto;
import com.hx.communityforhkyn.model.domain.GfQueryAccountBalanceF;
import com.hx.communityforhkyn.model.domain.IdCardImageDto;
import com.hx.communityforhkyn.model.domain.LifeChargeSubjectDto;
import com.hx.communityforhkyn.model.domain.MsgCode;
import com.hx.communityforhkyn.model.domain.OccupationDto;
import com.hx.communityforhkyn.model.domain.OpenPreDepositDto;
import com.hx.communityforhkyn.model.domain.OperationPositionDto;
import com.hx.communityforhkyn.model.domain.PayPwdDto;
import com.hx.communityforhkyn.model.domain.PreStoredAccountListDto;
import com.hx.communityforhkyn.model.domain.PreStoredDto;
import com.hx.communityforhkyn.model.domain.PreStoredListDto;
import com.hx.communityforhkyn.model.domain.ProvinceCityDto;
import com.hx.communityforhkyn.model.domain.QADto;
import com.hx.communityforhkyn.model.domain.SearchBankInfoListDto;
import com.hx.communityforhkyn.model.domain.SignInfo;
import com.hx.communityforhkyn.model.domain.UpgradeAccountNewDto;
import com.hx.communityforhkyn.model.source.GfBankSource;
import com.norvarix.guangfa.helper.UserAccountInfoDto;
import com.selsatra.common.utlis.BankCardHelper;
import com.selsatra.common.utlis.CollectionVerify;
import com.selsatra.model.base.response.HttpRespException;
import com.selsatra.model.base.response.ResultCodeHelper;
import com.selsatra.model.base.response.base.ApiDataResult;
import com.selsatra.model.base.response.base.trans.ApiDataErrorTrans;
import com.selsatra.model.base.response.base.trans.ApiErrorTrans;
import com.selsatra.model.base.response.base.trans.ApiPageListErrorTrans;
import com.selsatra.model.base.response.base.trans.RxSchedulers;
import com.selsatra.model.base.utils.DESUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds no state besides source, so methods can be called in any order, except that the
 * SharedPreferences key noted below must already be stored.
 */
public class GfBankManager {
	/**
	 * Each manager instance creates its own source. Every method's request goes through it, and no
	 * method reassigns it.
	 */
	private GfBankSource source = new GfBankSource();

	/**
	 * 升级账户
	 */
	public Observable<UpgradeAccountNewDto> upgradeAccountNew(
			UpgradeAccountNewBody body) {
		// The upgrade request is a map keyed by the field names the source receives. Each of the
		// 17 getters is copied as-is, so a null getter becomes a null value under its key rather
		// than a missing key.
		Map<String, Object> filters = new HashMap<>();
		filters.put("profession", body.getProfession());
		filters.put("validStart", body.getValidStart());
		filters.put("address", body.getAddress());
		filters.put("province", body.getProvince());
		filters.put("city", body.getCity());
		filters.put("cnty", body.getCnty());
		filters.put("imageDataNo", body.getImageDataNo());
		filters.put("sex", body.getSex());
		filters.put("isOCR", body.getIsOCR());
		filters.put("validDays", body.getValidDays());
		filters.put("deviceId", body.getDeviceId());
		filters.put("simCardNumber", body.getSimCardNumber());
		filters.put("simCardNum", body.getSimCardNum());
		filters.put("deviceType", body.getDeviceType());
		filters.put("deviceName", body.getDeviceName());
		filters.put("deviceBankId", body.getDeviceBankId());
		filters.put("mac", body.getMac());
		// The map is handed over whole. No field is checked or defaulted here, so the caller must
		// fill every required value on body.
		return source.upgradeAccountNew(filters)
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 查询支持绑卡的银行列表
	 */
	public Observable<BankInfoList> getSuppCardList(String channelCode) {
		// This is the common pass-through shape: source result, then ApiDataErrorTrans with the
		// failure text, then the async scheduling transformer. Most methods below differ from it
		// only in arguments and types.
		return source.getSuppCardList(channelCode)
				.compose(new ApiDataErrorTrans<BankInfoList>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 根据卡号获取银行卡信息
	 */
	public Observable<BankCard> getBankCardInfo(String cardNo) {
		// Only the value returned by BankCardHelper.number is sent, never cardNo as typed.
		String number = BankCardHelper.number(cardNo);
		return source.getBankCardInfo(number)
				.compose(new ApiDataErrorTrans<BankCard>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 发送验证码
	 */
	public Observable<MsgCode> sendMsgCode(String submitSendMsgCodeParams) {
		return source.sendMsgCode(submitSendMsgCodeParams)
				.compose(new ApiDataErrorTrans<MsgCode>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 设置支付密码
	 */
	public Observable<PayPwdDto> setPaymentPwd(Map<String, String> names) {
		// The names map is forwarded unchanged, and the diamond takes its type from the PayPwdDto
		// return type.
		return source.setPaymentPwd(names).compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 代扣签约
	 */
	public Observable<DeducSignDto> deductSign(String houseId, String modelId,
			String subjectId) {
		// deductSign and deductUnSign take the same three ids. The subject rows built by
		// advanceInfo carry houseId, modelId and id fields that match them.
		return source.deductSign(houseId, modelId, subjectId)
				.compose(new ApiDataErrorTrans<DeducSignDto>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 代扣解约
	 */
	public Observable<DeducSignDto> deductUnSign(String houseId, String modelId,
			String subjectId) {
		return source.deductUnSign(houseId, modelId, subjectId)
				.compose(new ApiDataErrorTrans<DeducSignDto>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 开通广发电子钱包
	 */
	public Observable<AddAccountDto> gfAddAccount1(AddAccountBody body) {
		// Unlike gfAddAccount, this uses an inline transformer. A successful result yields its
		// data, msgCode 100999 becomes a plain Exception carrying the server's msg, and any other
		// failure becomes an HttpRespException wrapping the whole result. No network-failure text
		// is attached on this path.
		return source.gfAddAccount(body).compose(new Observable.Transformer<ApiDataResult<AddAccountDto>, AddAccountDto>() {
			@Override public Observable<AddAccountDto> call(Observable<ApiDataResult<AddAccountDto>> observable) {
				return observable.flatMap(new Func1<ApiDataResult<AddAccountDto>, Observable<AddAccountDto>>() {
					@Override public Observable<AddAccountDto> call(ApiDataResult<AddAccountDto> addAccountDtoApiDataResult) {
						if (ResultCodeHelper.success(addAccountDtoApiDataResult)){
							return Observable.just(addAccountDtoApiDataResult.getData());
						}else if (addAccountDtoApiDataResult.getMsgCode() == 100999){
							return Observable.error(new Exception(addAccountDtoApiDataResult.getMsg()));
						}else {
							return Observable.error(new HttpRespException(addAccountDtoApiDataResult));
						}
					}
				});
			}
		}).compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 开通广发电子钱包
	 */
	public Observable<AddAccountDto> gfAddAccount(AddAccountBody body) {
		// Same request as gfAddAccount1, but through the shared ApiDataErrorTrans, so this method
		// gives msgCode 100999 no separate branch.
		return source.gfAddAccount(body)
				.compose(new ApiDataErrorTrans<AddAccountDto>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 电子账户注销校验
	 */
	public Observable<Boolean> eAccLogoutCheck() {
		// ApiErrorTrans is used without a type argument and the chain yields a Boolean.
		// cancerAccount and verifyPayPwd use the same pairing.
		return source.eAccLogoutCheck()
				.compose(new ApiErrorTrans("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 注销账户
	 */
	public Observable<Boolean> cancerAccount() {
		return source.cancerAccount()
				.compose(new ApiErrorTrans("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 校验验证码
	 */
	public Observable<CheckCommonMsgDto> checkCommonMsg(
			String mobile, String codeSeq, String verifyCode) {
		return source.checkCommonMsg(mobile, codeSeq, verifyCode)
				.compose(new ApiDataErrorTrans<CheckCommonMsgDto>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 查询账户详情
	 */
	public Observable<List<AccountDetailDto>> gfAccountDetail(String type) {
		return source.gfAccountDetail(type)
				.compose(new ApiDataErrorTrans<List<AccountDetailDto>>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 查询账户详情
	 */
	public Observable<List<AccountDetailDto>> gfAccountDetail() {
		// Same call as gfAccountDetail(type), except that an empty string is always sent as type.
		return source.gfAccountDetail("")
				.compose(new ApiDataErrorTrans<List<AccountDetailDto>>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 获取剩余支付时间
	 */
	public Observable<Integer> getPayRemainTime(String isChargeOrder, String orderId) {
		return source.getPayRemainTime(isChargeOrder, orderId)
				.compose(new ApiDataErrorTrans<Integer>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 查询充值活动信息，列表末尾追加一项 itemType 为 1 的条目
	 */
	public Observable<List<PreStoredDto>> getRechargeActivity(String type) {
		// The mapping step is placed after the scheduling transformer, so it runs on whatever
		// scheduler that transformer delivers on.
		return source.getRechargeActivity(type)
				.compose(new ApiDataErrorTrans<PreStoredListDto>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync())
				.flatMap(new Func1<PreStoredListDto, Observable<List<PreStoredDto>>>() {
					@Override
					public Observable<List<PreStoredDto>> call(PreStoredListDto preStoredListDto) {
						// A new list is built instead of appending to activityList, so the
						// response object is left as it arrived.
						List<PreStoredDto> preStoredDtos = new ArrayList<>();
						List<PreStoredDto> activityList = preStoredListDto.getActivityList();
						// Activities are copied only when CollectionVerify.isEffective accepts the
						// list. Otherwise the result still holds the trailing item.
						if (CollectionVerify.isEffective(activityList)){
							preStoredDtos.addAll(activityList);
						}
						// The appended entry is blank apart from itemType 1 and always comes last.
						// Example: 2 activities give a 3-item list whose third item has itemType
						// 1, and a rejected list gives a 1-item list.
						PreStoredDto preStoredDto = new PreStoredDto();
						preStoredDto.setItemType(1);
						preStoredDtos.add(preStoredDto);
						return Observable.just(preStoredDtos);
					}
				});
	}

	/**
	 * 查询签约信息
	 */
	public Observable<SignInfo> queryCustSignInfo(String certNo) {
		// certNo is sent with two fixed codes, "01" and "1", which callers cannot change.
		return source.queryCustSignInfo(certNo, "01", "1")
				.compose(new ApiDataErrorTrans<SignInfo>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 获取运营位
	 */
	public Observable<OperationPositionDto> getOperationPosition(int position) {
		return source.getOperationPosition(position)
				.compose(new ApiDataErrorTrans<OperationPositionDto>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());

	}

	/**
	 * 验证电子钱包支付密码
	 */
	public Observable<Boolean> verifyPayPwd(Map<String, String> names) {
		// The names map is forwarded unchanged, and the Boolean comes from ApiErrorTrans.
		return source.verifyPayPwd(names)
				.compose(new ApiErrorTrans("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 查询账户交易明细
	 */
	public Observable<AccountTradeListDto> queryAccountTradeList(String accountNo,
			String beginDate, String currPage, String pageRow, String totalNum) {

		// The keys reuse the argument names, and all values are strings, so the caller must format
		// the paging numbers.
		Map<String, String> params = new HashMap<>();
		params.put("accountNo", accountNo);
		params.put("beginDate", beginDate);
		params.put("currPage", currPage);
		params.put("pageRow", pageRow);
		params.put("totalNum", totalNum);
		// merchantNum is fixed to "156" on every trade-list query and is not a parameter.
		params.put("merchantNum", "156");

		return source.queryAccountTradeList(params)
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 查询预存账户列表
	 */
	public Observable<List<PreStoredAccountListDto>> preStoredAccountList(
			String currPage, String pageRow, String searchDate) {
		// The keys differ from the argument names: currPage is sent as curPage and pageRow as
		// pageSize. Renaming either side breaks paging.
		Map<String, String> params = new HashMap<>();
		params.put("curPage", currPage);
		params.put("pageSize", pageRow);
		params.put("searchDate", searchDate);
		// Uses ApiPageListErrorTrans instead of ApiDataErrorTrans, and the chain yields the List
		// of PreStoredAccountListDto directly.
		return source.preStoredAccountList(params)
				.compose(new ApiPageListErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 获取支付信息
	 */
	public Observable<GfHzfPayInfoDto> getGfHzfPayInfo(String payBusiness, String orderIds) {
		return source.getGfHzfPayInfo(payBusiness, orderIds)
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 获取秘钥
	 */
	public Observable<String> querySecretKey() {
		// The key is only emitted here. This class never writes it to SharedPreferences, where
		// queryUserAccountInfo, isOpenEWallet and queryAccountBalance1 read "SecretKey".
		return source.querySecretKey()
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 广发银行充值
	 */
	public Observable<DrawCash> submitRecharge(String rechargeParams) {
		// rechargeParams is sent as one prebuilt string, and building it is left to the caller.
		return source.submitRecharge(rechargeParams)
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 广发银行充值
	 */
	public Observable<DrawCash> submitRecharge1(String rechargeParams) {
		// Same request as submitRecharge, with the inline transformer of gfAddAccount1. Here
		// msgCode 100999 yields an Exception with a fixed message asking the user to upgrade to a
		// class II account, instead of the server msg.
		return source.submitRecharge(rechargeParams)
				.compose(new Observable.Transformer<ApiDataResult<DrawCash>, DrawCash>() {
					@Override public Observable<DrawCash> call(Observable<ApiDataResult<DrawCash>> observable) {
						return observable.flatMap(new Func1<ApiDataResult<DrawCash>, Observable<DrawCash>>() {
							@Override public Observable<DrawCash> call(ApiDataResult<DrawCash> drawCashApiDataResult) {
								if (ResultCodeHelper.success(drawCashApiDataResult)) {
									return Observable.just(drawCashApiDataResult.getData());
								} else if (drawCashApiDataResult.getMsgCode() == 100999) {
									return Observable.error(new Exception("请升级成为二类户"));
								} else {
									return Observable.error(new HttpRespException(drawCashApiDataResult));
								}
							}
						});
					}
				}).compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 广发银行提现
	 */
	public Observable<DrawCash> submitWithdraw(String submitWithdrawParams) {
		// Like submitRecharge, the withdraw params arrive as one prebuilt string and pass through
		// unchanged.
		return source.submitWithdraw(submitWithdrawParams)
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 获取常见问题
	 */
	public Observable<List<QADto>> gfGetQA() {
		// The first argument is always null and the second always "2", since the method itself
		// takes no arguments.
		return source.gfGetQA(null, "2")
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 查询预存信息
	 */
	public Observable<List<AdvanceInfoDto>> queryAdvanceInfo() {
		// Returns the raw house list. advanceInfo issues the same request and flattens it instead.
		return source.queryAdvanceInfo()
				.compose(new ApiDataErrorTrans<List<AdvanceInfoDto>>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 查询预存信息，展开为房屋条目（itemType 0）及其科目条目（itemType 1）
	 */
	public Observable<List<OpenPreDepositDto>> advanceInfo() {
		// Each house becomes an itemType 0 row followed by itemType 1 rows for its subjects, in
		// source order. Example: house A with 2 subjects and house B with none give 3 + 1 = 4
		// rows: A, A's two subjects, then B.
		return source.queryAdvanceInfo()
				.compose(new ApiDataErrorTrans<List<AdvanceInfoDto>>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync())
				.flatMap(new Func1<List<AdvanceInfoDto>, Observable<List<OpenPreDepositDto>>>() {
					@Override
					public Observable<List<OpenPreDepositDto>> call(List<AdvanceInfoDto> advanceInfoDtos) {
						List<OpenPreDepositDto> openPreDepositDtoList = new ArrayList<>();

						// An empty house list gives an empty result list.
						for (int i = 0; i < advanceInfoDtos.size(); i++) {
							AdvanceInfoDto advanceInfoDto = advanceInfoDtos.get(i);
							OpenPreDepositDto openPreDepositDto = new OpenPreDepositDto();
							// The house row copies address and organisation fields one by one. A
							// field added to both DTOs must also be copied here, or the row will
							// lack it.
							openPreDepositDto.setItemType(0);
							openPreDepositDto.setAddrId(advanceInfoDto.getAddrId());
							openPreDepositDto.setArea(advanceInfoDto.getArea());
							openPreDepositDto.setAreaAddr(advanceInfoDto.getAreaAddr());
							openPreDepositDto.setAreaCode(advanceInfoDto.getAreaCode());
							openPreDepositDto.setAreaId(advanceInfoDto.getAreaId());
							openPreDepositDto.setCity(advanceInfoDto.getCity());
							openPreDepositDto.setCommunityId(advanceInfoDto.getCommunityId());
							openPreDepositDto.setHouseId(advanceInfoDto.getHouseId());
							openPreDepositDto.setHouseType(advanceInfoDto.getHouseType());
							openPreDepositDto.setIsDefault(advanceInfoDto.getIsDefault());
							openPreDepositDto.setIsOrgAddress(advanceInfoDto.getIsOrgAddress());
							openPreDepositDto.setLatitude(advanceInfoDto.getLatitude());
							openPreDepositDto.setLongitude(advanceInfoDto.getLongitude());
							openPreDepositDto.setOrgId(advanceInfoDto.getOrgId());
							openPreDepositDto.setOrgName(advanceInfoDto.getOrgName());
							openPreDepositDto.setPhone(advanceInfoDto.getPhone());
							openPreDepositDto.setProvince(advanceInfoDto.getProvince());
							openPreDepositDto.setReceiveUser(advanceInfoDto.getReceiveUser());
							openPreDepositDto.setDetailAddr(advanceInfoDto.getDetailAddr());
							openPreDepositDto.setIsLocked(advanceInfoDto.getIsLocked());
							openPreDepositDtoList.add(openPreDepositDto);
							// Subjects are added right after their house row, so a row's position
							// ties it to the house above it.
							List<LifeChargeSubjectDto> subjectList = advanceInfoDto.getSubjectList();
							if (CollectionVerify.isEffective(subjectList)) {
								for (int k = 0; k < subjectList.size(); k++) {
									LifeChargeSubjectDto lifeChargeSubjectDto = subjectList.get(k);
									OpenPreDepositDto openPreDepositDto1 = new OpenPreDepositDto();
									openPreDepositDto1.setItemType(1);
									// houseId comes from the parent row, and the house's isLocked
									// is kept as parentIsLocked. Each subject row therefore
									// carries both its own lock state and its house's.
									openPreDepositDto1.setHouseId(openPreDepositDto.getHouseId());
									openPreDepositDto1.setId(lifeChargeSubjectDto.getId());
									openPreDepositDto1.setModelId(lifeChargeSubjectDto.getModelId());
									openPreDepositDto1.setIsLocked(lifeChargeSubjectDto.getIsLocked());
									openPreDepositDto1.setName(lifeChargeSubjectDto.getName());
									openPreDepositDto1.setSignStatus(lifeChargeSubjectDto.getSignStatus());
									openPreDepositDto1.setParentIsLocked(advanceInfoDto.getIsLocked());
									openPreDepositDtoList.add(openPreDepositDto1);
								}
							}
						}
						return Observable.just(openPreDepositDtoList);
					}
				});
	}

	/**
	 * 查询用户广发银行账号
	 */
	public Observable<UserAccountInfoDto> queryUserAccountInfo(final Context context) {
		// The response data is a string that is decrypted with the key stored under "SecretKey" in
		// default SharedPreferences. Other code must save that key before this runs.
		return source.queryUserAccountInfo()
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync())
				.flatMap(new Func1<String, Observable<UserAccountInfoDto>>() {
					@Override
					public Observable<UserAccountInfoDto> call(String bakData) {
						// The key is read when each response arrives, not when the method is
						// called.
						SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
						String secretKey = settings.getString("SecretKey", "");
						String jsonData = DESUtil.decrypt(secretKey, bakData);

						Gson gson = new Gson();
						UserAccountInfoDto userAccountInfoDto = gson.fromJson(jsonData, UserAccountInfoDto.class);
						// The decrypted JSON, not the parsed object, is cached under
						// "UserAccountInfo". apply writes it asynchronously, and the object is
						// emitted without waiting for that write.
						SharedPreferences.Editor editor = settings.edit().putString("UserAccountInfo", jsonData);
						editor.apply();

						return Observable.just(userAccountInfoDto);
					}
				});
	}

	/**
	 * 是否有开通电子钱包
	 */
	public Observable<Boolean> isOpenEWallet(final Context context) {
		// Repeats the fetch, decrypt and cache steps of queryUserAccountInfo inline, but reduces
		// the result to whether an account number is present.
		return source.queryUserAccountInfo()
				.compose(new ApiDataErrorTrans<>("网络连结失败"))
				.compose(RxSchedulers.applyObservableAsync())
				.flatMap(new Func1<String, Observable<Boolean>>() {
					@Override
					public Observable<Boolean> call(String bakData) {
						SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
						String secretKey = settings.getString("SecretKey", "");
						String jsonData = DESUtil.decrypt(secretKey, bakData);

						// Here the cache is written before parsing, the reverse of the order in
						// queryUserAccountInfo.
						SharedPreferences.Editor editor = settings.edit().putString("UserAccountInfo", jsonData);
						editor.apply();

						Gson gson = new Gson();
						UserAccountInfoDto userAccountInfoDto = gson.fromJson(jsonData, UserAccountInfoDto.class);
						String accountNo = userAccountInfoDto.getAccountNo();
						// TextUtils.isEmpty is true for null and for an empty string, so either
						// yields false, and any other account number yields true.
						return Observable.just(!TextUtils.isEmpty(accountNo));
					}
				});
	}

	/**
	 * 查询账户余额
	 */
	public Observable<AccountBalanceDto> queryAccountBalance1(final Context context) {
		// The key is read once, when this method is called, and reused for encryption.
		// queryUserAccountInfo reads it again when its own response arrives.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		final String secretKey = settings.getString("SecretKey", "");
		// Two requests run in sequence. The account number from the first fills the balance query,
		// which goes out through queryAccountBalance with its own transformers.
		return queryUserAccountInfo(context).flatMap(new Func1<UserAccountInfoDto, Observable<AccountBalanceDto>>() {
			@Override public Observable<AccountBalanceDto> call(UserAccountInfoDto userAccountInfoDto) {
				GfQueryAccountBalanceF body = new GfQueryAccountBalanceF();
				// The fixed codes "E" and "770" and the empty businessType and queryType are sent
				// on every call. Only subAccNo varies.
				body.setAccountType("E");
				body.setBusinessType("");
				body.setQueryType("");
				body.setSubAccNo(userAccountInfoDto.getAccountNo());
				body.setChannel("770");
				Gson gson = new Gson();
				// The body is serialized with Gson and encrypted with the same key used for
				// decryption, producing the single string queryAccountBalance takes.
				String javaBeanJson = gson.toJson(body);
				String post = DESUtil.encrypt(secretKey, javaBeanJson);
				return queryAccountBalance(post);
			}
		});
	}

	/**
	 * 开通账户
	 */
	public Observable<AccountResultDto> submitCreateAccount(String submitCreateAccountParams) {
		return source.submitCreateAccount(submitCreateAccountParams)
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 查询账户余额
	 */
	public Observable<AccountBalanceDto> queryAccountBalance(String queryAccountBalanceParams) {
		// queryAccountBalance1 calls this with the encrypted body it builds, and the string is
		// forwarded unchanged.
		return source.queryAccountBalance(queryAccountBalanceParams)
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 查询银行信息
	 */
	public Observable<SearchBankInfoListDto> searchBankInfo(String channelCode) {
		return source.searchBankInfo(channelCode)
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 办理二类户必须的数据-职业查询
	 */
	public Observable<List<OccupationDto>> queryOccupation() {
		return source.queryOccupation()
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 办理二类户必须的数据-省市县查询
	 */
	public Observable<ProvinceCityDto> queryProvinceCity(String regionLevel, String superiorRegCode) {
		return source.queryProvinceCity(regionLevel, superiorRegCode)
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 上传证件图片
	 */
	public Observable<IdCardImageDto> uploadClientImageData(String certNo, Map<String, RequestBody> params) {
		// certNo is sent with three fixed codes, "01", "01" and "02", ahead of the multipart
		// params.
		return source.uploadClientImageData(certNo, "01", "01", "02", params)
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}

	/**
	 * 人脸识别
	 */
	public Observable<GFFaceResult> submitNewFaceRecognize(String bussChannel, String fullname, String identifycard,
	                                                    String identifytype, String merchantNum, String operatetype, String token,
	                                                    String isForgetPwd, Map<String, RequestBody> faceImage) {
		// All nine arguments, including the face image parts, are forwarded in declared order with
		// no checks here.
		return source.submitNewFaceRecognize(bussChannel, fullname, identifycard, identifytype, merchantNum,
				operatetype, token, isForgetPwd, faceImage)
				.compose(new ApiDataErrorTrans<>("网络连接失败"))
				.compose(RxSchedulers.applyObservableAsync());
	}
}
