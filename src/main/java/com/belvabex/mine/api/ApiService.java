/*
 * Declares the Retrofit calls of the "mine" module, which cover the user home, profile, car,
 * family, storeroom, work, balance, score, red packet, invoice and address data. Each method
 * returns an unstarted Call, which the caller must execute or enqueue before any request is sent.
 * Most paths come from ApiConstants; a few are written inline. Replies are parsed into the
 * retrofitmanager wrappers SimpleResp, SimpleListResp and SimplePagedListResp, or into BaseResp or
 * a custom subclass, with the bean classes as payload. Arguments go out as URL query parameters,
 * even on POST, except in updateStbName, which sends a form body, and the car module, which takes
 * a whole query map.
 */
package com.belvabex.mine.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.mine.bean.Car;
import com.belvabex.mine.bean.CarBrand;
import com.belvabex.mine.bean.CarIllegal;
import com.belvabex.mine.bean.CarInfo;
import com.belvabex.mine.bean.FamilyMemberInfo;
import com.belvabex.mine.bean.IndustryInfo;
import com.belvabex.mine.bean.IntegralExplain;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineMyScoreInfo;
import com.belvabex.mine.bean.MineUpdateNum;
import com.belvabex.mine.bean.MoneyInComeInfo;
import com.belvabex.mine.bean.MyTVBoxInfo;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.mine.bean.StoreRoomInfo;
import com.belvabex.mine.bean.ToCashResultInfo;
import com.belvabex.mine.bean.TreasureHomeInfo;
import com.belvabex.mine.bean.UserAddressCarResp;
import com.belvabex.mine.bean.UserBaseInfo;
import com.belvabex.mine.bean.WorkInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method needs
 * exactly one HTTP method annotation and a matching parameter style.
 */
public interface ApiService {
	/**
	 * Takes no arguments and reads a single IntegralExplain object from the reply.
	 */
	@GET(ApiConstants.Integral_Explain)
	Call<SimpleResp<IntegralExplain>> integralExplain();

	@GET(ApiConstants.Mine_Treasure_home)
	Call<SimpleResp<TreasureHomeInfo>> getTreasurHome();

	/**
	 * Same path as queryInfo below; this variant fills MineHomeInfo with whichever fields that
	 * class declares.
	 */
	@GET(ApiConstants.Mine_Get_User_Home)
	Call<SimpleResp<MineHomeInfo>> getUserInfo();

	/**
	 * Same request as getUserInfo, read into UserInfo from the common entity package instead.
	 */
	@GET(ApiConstants.Mine_Get_User_Home)
	Call<SimpleResp<UserInfo>> queryInfo();

	@GET(ApiConstants.Mine_Get_Order_Count)
	Call<SimpleResp<MineUpdateNum>> getOrderCount();

	@POST(ApiConstants.UpdateUserBaseData)
	Call<BaseResp> updateUserInfo(@Query("userId") String userId, @Query("nation") String nation, @Query("maritalStatus") String maritalStatus,
								  @Query("educationalLevel") String educationalLevel, @Query("birthday") String birthday,
								  @Query("country") String country, @Query("nativePlace") String nativePlace, @Query("address") String address,
								  @Query("registeredResidence") String registeredResidence, @Query("emergencyContact") String emergencyContact,
								  @Query("emergencyPhone") String emergencyPhone, @Query("areaId") String areaId);

	@GET(ApiConstants.GetUserBaseData)
	Call<SimpleResp<UserBaseInfo>> getUserBaseData();

	//------------运营宝
	//获取我的电视机
	@GET(ApiConstants.getWaSuList)
	Call<SimpleListResp<MyTVBoxInfo>> getMyTVBox();
	
	@FormUrlEncoded
	@POST(ApiConstants.updateStbName)
	Call<SimpleListResp> updateStbName(@Field("recordId") String recordId,
			@Field("stbName") String stbName);
	
	@GET(ApiConstants.getIndustry)
	Call<SimpleListResp<IndustryInfo>> getIndustry();

	/**
	 * The country list arrives as plain strings.
	 */
	@GET(ApiConstants.getCountry)
	Call<SimpleListResp<String>> getCountry();

	@GET(ApiConstants.getCarInfo)
	Call<SimpleListResp<CarInfo>> getCarInfo();

	/**
	 * Paging values are sent as query ints, so curPage 1 with pageSize 10 produces
	 * ?curPage=1&pageSize=10.
	 */
	@GET(ApiConstants.getFamilyInfo)
	Call<SimplePagedListResp<FamilyMemberInfo>> getFamilyInfo(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

	@GET(ApiConstants.getStoreroomInfo)
	Call<SimpleListResp<StoreRoomInfo>> getStoreroomInfo();

	/**
	 * An update identifies the car by carId, as returned in CarInfo; addCarInfo below takes the
	 * same fields except carId.
	 */
	@POST(ApiConstants.updateCarInfo)
	Call<SimpleResp> updateCarInfo(@Query("carId") String carId, @Query("carHouseId") String carHouseId, @Query("carNum") String carNum,
								   @Query("carColor") String carColor, @Query("carBrand") String carBrand, @Query("carBrandSeries") String carBrandSeries);

	/**
	 * familyUserId selects which family member to change; the other five values replace that
	 * member's details.
	 */
	@POST(ApiConstants.updateFamilyInfo)
	Call<SimpleResp> updateFamilyInfo(@Query("familyUserId") String familyUserId, @Query("userName") String userName, @Query("contact") String contact,
									  @Query("sex") String sex, @Query("birthday") String birthday, @Query("relation") String relation);

	/**
	 * Moves the storeroom identified by storeroomId, as held in StoreRoomInfo, to the given
	 * storeroomHouseId.
	 */
	@POST(ApiConstants.updateStoreroomInfo)
	Call<SimpleResp> updateStoreroomInfo(@Query("storeroomId") String storeroomId, @Query("storeroomHouseId") String storeroomHouseId);

	/**
	 * No id is sent, so the reply alone tells whether the record was created.
	 */
	@POST(ApiConstants.addCarInfo)
	Call<SimpleResp> addCarInfo(@Query("carHouseId") String carHouseId, @Query("carNum") String carNum, @Query("carColor") String carColor,
								@Query("carBrand") String carBrand, @Query("carBrandSeries") String carBrandSeries);


	/**
	 * Takes the same fields as updateFamilyInfo without familyUserId.
	 */
	@POST(ApiConstants.addFamilyInfo)
	Call<SimpleResp> addFamilyInfo(@Query("userName") String userName, @Query("contact") String contact,
								   @Query("sex") String sex, @Query("birthday") String birthday, @Query("relation") String relation);

	/**
	 * A storeroom is added by its house id alone.
	 */
	@POST(ApiConstants.addStoreroomInfo)
	Call<SimpleResp> addStoreroomInfo(@Query("storeroomHouseId") String storeroomHouseId);

	/**
	 * Each delete call sends only the record's id, taken from the matching bean.
	 */
	@POST(ApiConstants.deleteCarInfo)
	Call<SimpleResp> deleteCarInfo(@Query("carId") String carId);

	/**
	 * familyUserId is the identifier carried by FamilyMemberInfo.
	 */
	@POST(ApiConstants.deleteFamilyInfo)
	Call<SimpleResp> deleteFamilyInfo(@Query("familyUserId") String familyUserId);

	/**
	 * storeroomId comes from StoreRoomInfo.getStoreroomId.
	 */
	@POST(ApiConstants.deleteStoreroomInfo)
	Call<SimpleResp> deleteStoreroomInfo(@Query("storeroomId") String storeroomId);

	/**
	 * The reply holds a single WorkInfo, whose workInfoId updateWorkInfo needs later.
	 */
	@GET(ApiConstants.getWorkInfo)
	Call<SimpleResp<WorkInfo>> getWorkInfo();

	/**
	 * The query names match WorkInfo's serialized names, so a fetched WorkInfo's values can be
	 * sent back unchanged apart from the edited ones.
	 */
	@POST(ApiConstants.updateWorkInfo)
	Call<SimpleResp> updateWorkInfo(@Query("workInfoId") String workInfoId, @Query("workUnit") String workUnit, @Query("workUnitProperty") String workUnitProperty,
														@Query("industry") String industry, @Query("workUnitScale") String workUnitScale, @Query("workPlace") String workPlace, @Query("duty") String duty);

	//获取账户余额
	@GET(ApiConstants.MoneyIncome)
	Call<SimpleResp<MoneyInComeInfo>> getMoneyIncome();
	//运营宝——兑换宝贝，提现到支付宝
	@POST(ApiConstants.ToCashAlipay)
	Call<SimpleResp<ToCashResultInfo>> toCashOnAlipay(@Query("money") String money, @Query("payeeAccount") String payeeAccount,
													  @Query("pwd") String pwd, @Query("payeeName") String payeeName);

	/**
	 * filter passes through as a string next to the same curPage and pageSize paging used by
	 * getFamilyInfo.
	 */
	@GET(ApiConstants.My_Score)
	Call<SimplePagedListResp<MineMyScoreInfo>> myScore(@Query("filter") String filter, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

	// 宝库充值成功后，红包路径
	@GET(ApiConstants.GET_RED_PACKETS_BY_RECHARGEID)
	Call<SimpleListResp<RedPacket>> getRedPacketsByRechargeId(@Query("payInfoId") String payInfoId);

	/**
	 * Uses an inline path, not an ApiConstants entry, and returns the introduction as one string.
	 */
	@GET("orgInfo/getOrgIntroduce")
	Call<SimpleResp<String>> getOrgIntroduce(@Query("orgId")String orgId);

	//************************车辆模块Api************************
	//违章记录
	@GET(ApiConstants.ownerCar+"offenceAlbumList")
	Call<SimpleListResp<CarIllegal>> offenceAlbumList(@QueryMap Map<String, String> request);

	/**
	 * The path joins the ownerCar prefix and a suffix at compile time, giving
	 * "ownerCar/getCarModelList". Each entry of the map becomes a query parameter, and Retrofit
	 * rejects a null key or value.
	 */
	@GET(ApiConstants.ownerCar+"getCarModelList")
	Call<SimpleListResp<String>> getCarModelList(@QueryMap Map<String, String> request);

	/**
	 * The brand list is read into CarBrand objects, with the filters supplied in the map.
	 */
	@GET(ApiConstants.ownerCar+"getCarBrandList")
	Call<SimpleListResp<CarBrand>> getCarBrandList(@QueryMap Map<String, String> request);

	/**
	 * Adding a car sends every field through the query map of a POST, and the reply holds a single
	 * string.
	 */
	@POST(ApiConstants.ownerCar+"addOwnerCar")
	Call<SimpleResp<String>> addOwnerCar(@QueryMap Map<String, String> request);

	/**
	 * Same map style as addOwnerCar; the map must carry whatever identifies the car being changed.
	 */
	@POST(ApiConstants.ownerCar+"updateOwnerCar")
	Call<SimpleResp<String>> updateOwnerCar(@QueryMap Map<String, String> request);

	/**
	 * Takes no filters and returns the colour choices as strings.
	 */
	@GET(ApiConstants.ownerCar+"getCarColorList")
	Call<SimpleListResp<String>> getCarColorList();

	/**
	 * Returns the owner's cars as Car objects, as opposed to the CarInfo list of getCarInfo.
	 */
	@GET(ApiConstants.ownerCar+"getOwnerCarList")
	Call<SimpleListResp<Car>> getOwnerCarList();

	/**
	 * Fetches one Car by its carId.
	 */
	@GET(ApiConstants.ownerCar+"getOwnerCarDetail")
	Call<SimpleResp<Car>> getOwnerCarDetail(@Query("carId") String carId);

	/**
	 * The query key here is "id", unlike the "carId" key that getOwnerCarDetail uses.
	 */
	@POST(ApiConstants.ownerCar+"deleteOwnerCar")
	Call<SimpleResp<String>> deleteOwnerCar(@Query("id") String id);

	/**
	 * Paged like the other lists, limited to the given orgId.
	 */
	@GET(ApiConstants.getMyOrgInvoiceList)
	Call<SimplePagedListResp<LifeOrderInvoice>>getMyOrgInvoiceList(@Query("orgId") String orgId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

	/**
	 * The same invoice type as above, paged without an organisation filter.
	 */
	@GET(ApiConstants.getMyOrderInvoiceList)
	Call<SimplePagedListResp<LifeOrderInvoice>>getMyOrderInvoiceList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

	/**
	 * Returns UserAddressCarResp itself rather than a generic wrapper, because that class declares
	 * its own data holder with three address lists.
	 */
	@GET("ownerAsset/queryUserAddress")
	Call<UserAddressCarResp> queryUserAddress();

	/**
	 * Inline path; the account information comes back as one string.
	 */
	@GET("gfBank/queryUserAccountInfo")
	Call<SimpleResp<String>> queryUserAccountInfo();
}
