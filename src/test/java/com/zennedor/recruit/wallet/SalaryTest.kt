/*
 * Checks the salary screen. It shows one indicator tab and one SalaryBillFragment per company with
 * a slip in the chosen month. Choosing another month reloads every fragment. Slips are posted to
 * the test server for this month and the previous one. hours() reads the total-hours row of each
 * fragment in tab order.
 */
package com.zennedor.recruit.wallet

import androidx.recyclerview.widget.RecyclerView
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.personal.MySalaryActivity
import com.zennedor.recruit.fragment.salary.SalaryBillFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import java.math.BigDecimal
import java.util.Calendar

class SalaryTest : WalletTestBase() {

    /** The "总工时" (total hours) row of each company's page, in tab order. */
    private fun hours(activity: MySalaryActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<SalaryBillFragment>()
        .map { f -> rows(f.requireView().findViewById<RecyclerView>(R.id.rvList)).map { texts(it) }.first { it.startsWith("总工时\n") } }

    @Test
    fun oneTabPerCompany_eachWithItsSlip_andAnotherMonthReloadsEveryTab_emptyWithoutASlip() {
        val account = "13700000031"
        login(account)
        val last = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        val now = DateUtils.toYM(System.currentTimeMillis())
        val before = DateUtils.toYM(last.timeInMillis)
        // The fourth argument appears as each company's total hours: 160 and 100 this month, and
        // 120 for c1 last month.
        server.paySalary(account, "c1", now, BigDecimal(160), BigDecimal(20), BigDecimal(2))
        server.paySalary(account, "c2", now, BigDecimal(100), BigDecimal(25), BigDecimal.ONE)
        server.paySalary(account, "c1", before, BigDecimal(120), BigDecimal(20), BigDecimal(2))

        val salary = Robolectric.buildActivity(MySalaryActivity::class.java).setup().get()
        idleUntil { texts(salary.binding.indicator).isNotEmpty() }
        // c1 and c2 appear as these two company names, in that order.
        assertEquals("成都蓉芯电子有限公司\n重庆渝川汽车配件有限公司\n", texts(salary.binding.indicator))
        assertEquals(now, salary.binding.tvType.text.toString())
        idleUntil { hours(salary) == listOf("总工时\n160\n", "总工时\n100\n") }

        val titles = mutableListOf<ColorTransitionPagerTitleView>()
        // Walks the indicator's view tree to collect its title views, which sit nested inside it.
        fun collect(v: android.view.View) {
            if (v is ColorTransitionPagerTitleView) titles.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(salary.binding.indicator)
        titles[1].performClick()
        // Clicking the second title must move the pager to page 1.
        assertEquals(1, salary.binding.vPager.currentItem)

        salary.binding.btnType.performClick()
        pickMonth(salary, last)
        assertEquals(before, salary.binding.tvType.text.toString())
        // c2 paid no slip that month: its rows show empty
        idleUntil { hours(salary) == listOf("总工时\n120\n", "总工时\n") }
    }
}
