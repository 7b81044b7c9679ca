/*
 * Holds one payroll record: identity and bank details, work dates, hour counts, and wage,
 * deduction, tax and subsidy amounts. Every field is a nullable String, including platformSubsidy,
 * which ShareBean and ObjBean keep as BigDecimal. Callers must parse these values before doing
 * arithmetic, because this class neither checks nor converts them.
 */
package com.zennedor.recruit.bean

class SalaryBean {
    var attendanceWorkHours: String? = null
    var bankCardNo: String? = null
    var bankName: String? = null
    var commercialInsurance: String? = null
    var createTime: String? = null
    var durationWages: String? = null
    var durationWorkHours: String? = null
    var entryDate: String? = null
    var firstEqualworkpay: String? = null
    var fullname: String? = null
    var hourlyWage: String? = null
    var id: String? = null
    var idcard: String? = null
    var jobNumber: String? = null
    var leaveDate: String? = null
    var leaveType: String? = null
    var makeupDifference: String? = null
    var payrollPayable: String? = null
    var personalIncomeTax: String? = null
    var platformSubsidy: String? = null
    var quota: String? = null
    var retainWages: String? = null
    var retainWorkHours: String? = null
    var socialSecurityReissue: String? = null
    var totalFactoryDeductions: String? = null
    var totalIssued: String? = null
    var totalWorkHours: String? = null
    var workDays: String? = null
}
