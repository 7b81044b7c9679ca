/*
 * Declares the app's REST calls as a Retrofit interface whose implementation HttpManager.request()
 * creates, optionally with extra request headers. Every method returns an RxJava Observable of
 * ResultBean wrapping the payload type. Callers such as PopupCity hand that Observable to
 * HttpRequest.send, together with a subscriber that checks isSuccess. Paths are HttpUrl constants,
 * which Retrofit resolves against the base URL it was built with. Arguments go in the URL query
 * string for @Query and @QueryMap, even on POST, PUT and DELETE. They go in a form-encoded body
 * only where @FormUrlEncoded is paired with @Field or @FieldMap.
 */
package com.zennedor.recruit.http

import com.zennedor.baselib.bean.ResultBean
import com.zennedor.recruit.bean.BanBean
import com.zennedor.recruit.bean.BankBean
import com.zennedor.recruit.bean.BaseBean
import com.zennedor.recruit.bean.BillBean
import com.zennedor.recruit.bean.CityBean
import com.zennedor.recruit.bean.CustomerBean
import com.zennedor.recruit.bean.JobBean
import com.zennedor.recruit.bean.MsgBean
import com.zennedor.recruit.bean.ObjBean
import com.zennedor.recruit.bean.OtherBean
import com.zennedor.recruit.bean.SalaryBean
import com.zennedor.recruit.bean.ShareBean
import com.zennedor.recruit.bean.SysBean
import com.zennedor.recruit.bean.UserBean
import com.zennedor.recruit.http.HttpUrl.API_AD_LIST
import com.zennedor.recruit.http.HttpUrl.API_BALANCE
import com.zennedor.recruit.http.HttpUrl.API_BANK_ADD
import com.zennedor.recruit.http.HttpUrl.API_BANK_LIST
import com.zennedor.recruit.http.HttpUrl.API_BAOMING_NOW
import com.zennedor.recruit.http.HttpUrl.API_BILL_LIST
import com.zennedor.recruit.http.HttpUrl.API_CITY_LIST
import com.zennedor.recruit.http.HttpUrl.API_CLEAR_MSG_NUM
import com.zennedor.recruit.http.HttpUrl.API_COMPANY_LIST
import com.zennedor.recruit.http.HttpUrl.API_CUSTOMER_LIST
import com.zennedor.recruit.http.HttpUrl.API_DEL_ENROLL
import com.zennedor.recruit.http.HttpUrl.API_DEL_MSG
import com.zennedor.recruit.http.HttpUrl.API_ENROLL_LIST
import com.zennedor.recruit.http.HttpUrl.API_HOME_DATA
import com.zennedor.recruit.http.HttpUrl.API_JOB_CONTACT
import com.zennedor.recruit.http.HttpUrl.API_JOB_DETAIL
import com.zennedor.recruit.http.HttpUrl.API_JOB_LIST
import com.zennedor.recruit.http.HttpUrl.API_LOGIN
import com.zennedor.recruit.http.HttpUrl.API_MSG_LIST
import com.zennedor.recruit.http.HttpUrl.API_OSS_INFO
import com.zennedor.recruit.http.HttpUrl.API_SALARY_INFO
import com.zennedor.recruit.http.HttpUrl.API_SCREEN_LIST
import com.zennedor.recruit.http.HttpUrl.API_SUBSIDY_INFO
import com.zennedor.recruit.http.HttpUrl.API_SYS_CODE
import com.zennedor.recruit.http.HttpUrl.API_USER_AUTH
import com.zennedor.recruit.http.HttpUrl.API_USER_INFO
import com.zennedor.recruit.http.HttpUrl.API_USER_INFO_SAVE
import com.zennedor.recruit.http.HttpUrl.API_VALID_CODE
import com.zennedor.recruit.http.HttpUrl.API_WITHDRAWAL
import com.zennedor.recruit.http.HttpUrl.API_WX_LOGIN

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HttpService {

    /**
     * Sends openId as a query parameter on a POST with no body. The response carries the user
     * inside ObjBean, the same shape both login overloads return, so one subscriber type can serve
     * all three calls.
     */
    @POST(API_WX_LOGIN)
    fun loginWx(@Query("openId") openId: String?) : Observable<ResultBean<ObjBean<UserBean>>>

    /**
     * Both login overloads hit the same path and differ only in arity, which Kotlin resolves at
     * compile time. For account a and msgCode 1234, this one builds POST
     * v2/userLogin/loginApp?account=a&msgCode=1234.
     */
    @POST(API_LOGIN)
    fun login(@Query("account") account: String?,@Query("msgCode") code: String?) : Observable<ResultBean<ObjBean<UserBean>>>

    /**
     * Adds openId to the same query string. Because Retrofit drops null query values, calling this
     * with a null openId sends exactly the request the two-argument overload sends.
     */
    @POST(API_LOGIN)
    fun login(@Query("account") account: String?,@Query("msgCode") code: String?,@Query("openId") openId: String?) : Observable<ResultBean<ObjBean<UserBean>>>

    /**
     * 获取验证码
     */
    @GET(API_VALID_CODE)
    fun getValidCode(@Query("phone") phone: String?): Observable<ResultBean<ObjBean<String>>>

    /**
     * 获取用户信息
     */
    @GET(API_USER_INFO)
    fun getUserInfo(): Observable<ResultBean<UserBean>>

    /**
     * 资料填写
     */
    @FormUrlEncoded
    @POST(API_USER_INFO_SAVE)
    fun saveUserInfo(@FieldMap map: MutableMap<String, String>): Observable<ResultBean<String>>

    /**
     * 个人授权
     */
    @FormUrlEncoded
    @POST(API_USER_AUTH)
    fun userAuth(@FieldMap map: MutableMap<String, String>): Observable<ResultBean<String>>

    /**
     * 银行卡
     */
    @GET(API_BANK_LIST)
    fun getBankList(): Observable<ResultBean<MutableList<BankBean>>>

    @FormUrlEncoded
    @POST(API_BANK_ADD)
    fun bankAdd(@FieldMap map: MutableMap<String, String>): Observable<ResultBean<String?>>

    @PUT(API_BANK_ADD)
    fun bankUpdate(@QueryMap map: MutableMap<String, String>): Observable<ResultBean<String?>>

    /**
     * Removes a card by id, again sent as a query parameter. The id is non-null here, so it is
     * always present in the URL.
     */
    @DELETE(API_BANK_ADD)
    fun bankDel(@Query("id") id: String): Observable<ResultBean<String>>

    /**
     * 公司列表
     */
    @GET(API_COMPANY_LIST)
    fun getCompanyList(): Observable<ResultBean<List<OtherBean>>>


    /**
     * 职位筛选列表
     */
    @GET(API_SCREEN_LIST)
    fun getScreenList(): Observable<ResultBean<List<OtherBean>>>

    /**
     * 职位列表
     */
    @GET(API_JOB_LIST)
    fun getJobList(@QueryMap map: MutableMap<String, String>): Observable<ResultBean<BaseBean<JobBean>>>

    /**
     * 职位详情
     */
    @GET(API_JOB_DETAIL)
    fun jobDetail(@Query("id") id: String?): Observable<ResultBean<JobBean>>

    /**
     * 获取系统配置
     */
    @GET(API_SYS_CODE)
    fun getSysCode(@Query("codeKey") codeKey: String,@Query("type") type: String): Observable<ResultBean<SysBean>>

    /**
     * 报名
     */
    @POST(API_BAOMING_NOW)
    fun baoMingNow(@Query("jobId") jobId: String?): Observable<ResultBean<String>>

    /**
     * 删除已报名
     */
    @DELETE(API_DEL_ENROLL)
    fun delEnroll(@Query("id") id: String?): Observable<ResultBean<String>>

    /**
     * 已报名列表
     */
    @GET(API_ENROLL_LIST)
    fun getEnrollList(@QueryMap map: MutableMap<String, String>): Observable<ResultBean<BaseBean<JobBean>>>

    /**
     * 账单列表
     */
    @GET(API_BILL_LIST)
    fun getBillList(@Query("pageNum") pageNum: String?,@Query("pageSize") pageSize: String?,@Query("yearMonth") monthTime: String?): Observable<ResultBean<BaseBean<BillBean>>>

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST(API_WITHDRAWAL)
    fun submitWithdrawal(@Field("bankId") bankId: String?,@Field("money") money: String?): Observable<ResultBean<String>>

    /**
     * 我的-余额
     */
    @GET(API_BALANCE)
    fun getBalance(@Query("pageNum") pageNum: String?,@Query("pageSize") pageSize: String?): Observable<ResultBean<ObjBean<BillBean>>>

    /**
     * 我的-薪资信息
     */
    @GET(API_SALARY_INFO)
    fun getSalaryInfo(@Query("companyId") companyId: String?,@Query("yearMonth") monthTime: String?): Observable<ResultBean<SalaryBean>>

    /**
     * 职位联系方式列表
     */
    @GET(API_JOB_CONTACT)
    fun jobContactList(@Query("jobId") jobId: String?): Observable<ResultBean<BaseBean<CustomerBean>>>

    /**
     * 平台补贴列表
     */
    @GET(API_SUBSIDY_INFO)
    fun jobSubsidyList(@Query("jobId") jobId: String?,@Query("pageNum") pageNum: String?,@Query("pageSize") pageSize: String?): Observable<ResultBean<ObjBean<ShareBean>>>

    /**
     * 我的-客服列表
     */
    @GET(API_CUSTOMER_LIST)
    fun getCustomerList(): Observable<ResultBean<List<CustomerBean>>>

    /**
     * 获取OSS临时Token
     */
    @GET(API_OSS_INFO)
    fun getOssInfo(): Observable<ResultBean<ObjBean<String>>>

    /**
     * 获取首页数据
     */
    @GET(API_HOME_DATA)
    fun getHomeData(@QueryMap map: MutableMap<String, String>): Observable<ResultBean<ObjBean<JobBean>>>

    /**
     * 获取城市列表
     */
    @GET(API_CITY_LIST)
    fun getCityList(): Observable<ResultBean<MutableList<CityBean>>>

    /**
     * 获取广告列表
     */
    @GET(API_AD_LIST)
    fun getADList(@Query("cityId") cityId: String): Observable<ResultBean<MutableList<BanBean>>>

    /**
     * 获取消息列表
     */
    @GET(API_MSG_LIST)
    fun getMsgList(@QueryMap map: MutableMap<String, String?>): Observable<ResultBean<ObjBean<MsgBean>>>

    /**
     * 消息置已读
     */
    @POST(API_CLEAR_MSG_NUM)
    fun clearMsgNum(): Observable<ResultBean<String?>>

    /**
     * 删除消息
     */
    @DELETE(API_DEL_MSG)
    fun delMsg(@Query("id") id: String?): Observable<ResultBean<String>>
}
