/*
 * Holds the API paths as compile-time constants so that HttpService annotations can reference
 * them. The relative paths have no leading slash, so Retrofit appends them under the base URL's
 * own path instead of replacing that path.
 */
package com.zennedor.recruit.http

object HttpUrl {

    //baseUrl
    const val BASE_PATH = "https://api.example/app/"

    const val API_WX_LOGIN = "v2/userLogin/authorizeLogin"

    const val API_LOGIN = "v2/userLogin/loginApp"

    const val API_VALID_CODE = "v2/verifyCode/getMsgCode"

    const val API_USER_INFO = "app/my/getCurUser"

    const val API_USER_INFO_SAVE = "app/my/identityFilling"

    const val API_USER_AUTH = "app/my/personalAuth"

    const val API_BANK_LIST = "app/my/bankCard/findList"

    const val API_BANK_ADD = "app/my/bankCard/change"

    const val API_COMPANY_LIST = "app/my/findCompanyList"

    const val API_SCREEN_LIST = "app/job/findSelectList"

    const val API_JOB_LIST = "app/job/findJobList"

    const val API_JOB_DETAIL = "app/job/findJobById"

    const val API_SYS_CODE = "v2/code/find"

    const val API_BAOMING_NOW = "app/job/signup"

    const val API_DEL_ENROLL = "app/my/delAlreadySignup"

    const val API_ENROLL_LIST = "app/my/findAlreadySignupList"

    const val API_BILL_LIST = "app/my/findWithdrawalMessage"

    const val API_WITHDRAWAL = "app/my/withdrawal"

    const val API_BALANCE = "app/my/findBalance"

    const val API_SALARY_INFO = "app/my/findSalary"

    const val API_CUSTOMER_LIST = "app/my/findCustomerServiceList"

    const val API_OSS_INFO = "commonsApi/getSTSInfo"

    const val API_HOME_DATA = "app/homepage/findList"

    const val API_CITY_LIST = "app/city/findSelectList"

    const val API_MSG_LIST = "app/message/findList"

    const val API_CLEAR_MSG_NUM = "app/message/markRead"

    const val API_DEL_MSG = "app/message/del"

    const val API_JOB_CONTACT = "app/job/contactway/findListByJobId"

    const val API_SUBSIDY_INFO = "app/job/findPlatformSubsidyByJobId"

    const val API_AD_LIST = "app/banner/findListByCityId"

    /**
     * Unlike the paths above, this is a full absolute URL. It spells out the same host and app/
     * prefix as BASE_PATH as literal text, so changing BASE_PATH leaves it unchanged.
     */
    const val API_UPDATE = "https://api.example/app/commonsApi/checkUpdate"

    //default base image url
    const val BASE_IMG_URL = ""

    //OSS front url
    const val OSS_FRONT_URL = "https://oss-bucket.example/"

}
