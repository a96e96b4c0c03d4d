/*
 * Reports app usage to the server for logged-in users: a start count through ServiceService and a
 * visit log through the nested RecordService, both enqueued asynchronously.
 * recordStartTimesOnForeground sends the start report only when isNeedRecord finds a saved token
 * and more than 30 seconds since the stored exit time.
 */
package com.braberel.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;

import retrofit2.Call;
import retrofit2.http.GET;

public class AppRecordUtils {

	/**
	 * 退出应用时间
	 */
	public static final String LAST_EXIT_TIME = "last_exit_time";

	/**
	 * 记录启动次数
	 */
	public static void recordStartTimes(Context context) {
		if(RolesUtil.isLogin()) {
			ServiceService servicerService = RetrofitManager.createService(ServiceService.class);
			AdvancedRetrofitHelper.enqueue(context, servicerService.updateUserLogOnData(), new SimpleRetrofitCallback());
		}
	}

	/**
	 * 记录访问
	 */
	public static void recordVisitLog(Context context) {
		if(!RolesUtil.isLogin()) {
			return;
		}
		RecordService recordService = RetrofitManager.createService(RecordService.class);

		// On error the default callback handling runs first, and then any toast being shown is
		// cancelled.
		AdvancedRetrofitHelper.enqueue(context, recordService.saveLoginLog(), new SimpleRetrofitCallback<BaseResp>() {

			@Override
			public void onError(Call<BaseResp> call, BaseResp error) {
				super.onError(call, error);
				ToastUtil.cancel();
			}
		});
	}

	public static void recordStartTimesOnForeground(Context context) {
		if(isNeedRecord(context)){
			recordStartTimes(context);
		}
	}

	/**
	 * APP从后台执行到前台瞬间超过30秒记录
	 *
	 * @return true 是需要统计 false 不需要统计
	 */
	public static boolean isNeedRecord(Context context) {
		// With no stored time, the default 0 makes the duration the whole epoch time, so the time
		// check passes. Example: a stored 1000 and a current 31001 give 30001, which counts;
		// exactly 30000 does not.
		long duration = System.currentTimeMillis() - PreferenceUtils.getPrefLong(
				context,LAST_EXIT_TIME, 0);
		boolean durationEnough = false;
		if(duration > 30000){
			durationEnough = true;
		} else {
			durationEnough = false;
		}
		return !TextUtils.isEmpty(PreferenceUtils.getToken()) && durationEnough;
	}

	/**
	 * Retrofit interface; the path is resolved against the Retrofit base URL.
	 */
	public interface RecordService {
		@GET("login/saveLoginLog")
		Call<BaseResp> saveLoginLog();
	}

}
