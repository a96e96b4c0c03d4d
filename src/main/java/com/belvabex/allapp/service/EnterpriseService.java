/*
 * Declares Retrofit endpoints for the enterprise directory, loan and finance products, project
 * financing and community details. Each method returns an unexecuted Call from a service built
 * from this interface. Paths join a prefix constant from UrlConstants with an endpoint name. That
 * works inside an annotation because both sides are compile-time constants. Paged lists take
 * curPage and pageSize, detail lookups put the id into the path, option lists come back as unpaged
 * SimpleListResp, and the one write posts a form.
 */
package com.belvabex.allapp.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.allapp.bean.CommunityDetailBean;
import com.belvabex.allapp.bean.GetInstitutionBean;
import com.belvabex.allapp.resp.EnterpriseContactsResp;
import com.belvabex.allapp.resp.EnterpriseDirResp;
import com.belvabex.allapp.resp.EnterpriseFinancialListResp;
import com.belvabex.allapp.resp.EnterpriseLendListResp;
import com.belvabex.allapp.resp.FinancialDetailsResp;
import com.belvabex.allapp.resp.FinancialFirstPageResp;
import com.belvabex.allapp.resp.LendFirstPageResp;
import com.belvabex.allapp.resp.LoanDetailsResp;
import com.belvabex.allapp.resp.ProjectFinancialDetailResp;
import com.belvabex.allapp.resp.ProjectFinancialItem;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EnterpriseService {

    /**
     * Resolves to enterprise/external with communityId, curPage and pageSize as query parameters,
     * e.g. enterprise/external?communityId=7&curPage=1&pageSize=20.
     */
    @GET(UrlConstants.auditEnterprise+"external")
    Call<SimplePagedListResp<EnterpriseDirResp>> getEnterpriseDir(@Query("communityId") String communityId,
                                                                  @Query("curPage") int curPage,
                                                                  @Query("pageSize") int pageSize);

    /**
     * Uses the same prefix plus external/list, but filters by orgId instead of communityId.
     */
    @GET(UrlConstants.auditEnterprise+"external/list")
    Call<SimplePagedListResp<EnterpriseContactsResp>> getEnterpriseExternalList(@Query("orgId") String orgId,
                                                                                @Query("curPage") int curPage,
                                                                                @Query("pageSize") int pageSize);

    /**
     * The community and other lend lists share EnterpriseLendListResp and take only paging
     * parameters; they differ just in their path.
     */
    @GET(UrlConstants.enterpriseLoan+"communityLendList")
    Call<SimplePagedListResp<EnterpriseLendListResp>> getParkLendList(@Query("curPage") int curPage,
                                                                  @Query("pageSize") int pageSize);

    @GET(UrlConstants.enterpriseLoan+"otherLendList")
    Call<SimplePagedListResp<EnterpriseLendListResp>> getOtherLendList(@Query("curPage") int curPage,
                                                                @Query("pageSize") int pageSize);

    /**
     * The id replaces the {lendProductId} segment, giving financial/lend/communityLendDetail/<id>,
     * and Retrofit URL-encodes it as a path value.
     */
    @GET(UrlConstants.enterpriseLoan+"communityLendDetail/{lendProductId}")
    Call<SimpleResp<LoanDetailsResp>> getLendProduct(@Path("lendProductId") String lendProductId);

    @GET(UrlConstants.enterpriseLoan+"firstPage")
    Call<SimpleResp<LendFirstPageResp>> getLendFirstPage();

    @GET(UrlConstants.enterpriseFinance+"communityManageDetail/{manageProductId}")
    Call<SimpleResp<FinancialDetailsResp>> getFinanceProduct(@Path("manageProductId") String manageProductId);

    @GET(UrlConstants.enterpriseFinance+"firstPage")
    Call<SimpleResp<FinancialFirstPageResp>> getFinancialFirstPage();

    @GET(UrlConstants.enterpriseFinance+"communityManageList")
    Call<SimplePagedListResp<EnterpriseFinancialListResp>> getParkFinancialList(@Query("curPage") int curPage,
                                                                             @Query("pageSize") int pageSize);

    @GET(UrlConstants.enterpriseFinance+"otherManageList")
    Call<SimplePagedListResp<EnterpriseFinancialListResp>> getOtherFinancialList(@Query("curPage") int curPage,
                                                                           @Query("pageSize") int pageSize);

    /**
     * Lookup endpoints under financial/pro/ that return whole lists with no paging parameters.
     */
    @GET(UrlConstants.enterpriseProjectFinancial+"pro/getInstitution")
    Call<SimpleListResp<GetInstitutionBean>> getInstitution();


    /**
     * Each map entry becomes one form field of the POST body, and the response carries only a
     * Boolean result.
     */
    @FormUrlEncoded
    @POST(UrlConstants.enterpriseProjectFinancial+"pro/project")
    Call<SimpleResp<Boolean>> submitProjectFinancial(@FieldMap Map<String, String> params);

    /**
     * projectId is an int here, unlike the String ids used by the detail calls above.
     */
    @GET(UrlConstants.enterpriseProjectFinancial+"pro/getProjectDetail")
    Call<SimpleResp<ProjectFinancialDetailResp>> getProjectDetail(@Query("projectId")int projectId);

    @GET(UrlConstants.enterpriseProjectFinancial+"pro/companyDomain")
    Call<SimpleListResp<ProjectFinancialItem>> getEnterpriseDomain();

    @GET(UrlConstants.enterpriseProjectFinancial+"pro/companyLevel")
    Call<SimpleListResp<ProjectFinancialItem>> getEnterpriseStage();

    @GET(UrlConstants.enterpriseProjectFinancial+"pro/projectType")
    Call<SimpleListResp<ProjectFinancialItem>> getEnterpriseProjectType();

    /**
     * Uses a literal path with no UrlConstants prefix.
     */
    @GET("website/communityDetail")
    Call<SimpleResp<CommunityDetailBean>> getCommunityDetail(@Query("communityId") String communityId);
}
