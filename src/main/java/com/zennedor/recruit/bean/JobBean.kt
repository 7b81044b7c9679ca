package com.zennedor.recruit.bean

import java.io.Serializable
import java.math.BigDecimal

/**
 * A job, as listed and in detail. salaryUnit "1" is per hour, "2" per day, "3" per month;
 * companyImgs is a comma-separated list of images. In the sign-up list id is the sign-up record
 * and jobId the job.
 */
class JobBean : Serializable {
    var cityName: String? = null
    var companyAddress: String? = null
    var companyBriefIntroduction: String? = null
    var companyImgs: String? = null
    var companyLat: Double? = null
    var companyLon: Double? = null
    var companyName: String? = null
    var description: String? = null
    var id: String? = null
    var jobId: String? = null
    var jobName: String? = null
    var name: String? = null
    var platformSubsidy: BigDecimal? = null
    var recruitAsk: String? = null
    var salary: String? = null
    var salaryUnit: String? = null
    var shareContent: String? = null
    var upperLimit: BigDecimal? = null
}
