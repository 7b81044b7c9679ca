/*
 * Shows a salary screen with one tab per company that pays salary, each tab holding a bill
 * fragment for a chosen year-month. On start, the company list is fetched, and the pager,
 * fragments and tab indicator are built only after a successful response. The month label is the
 * shared period: it is set to the current month when pages are built, passed to each fragment at
 * creation, changed by the date picker, and read back through getCurrentTime. Picking a date posts
 * an "update_salary" event with the new month instead of recreating fragments.
 */
package com.zennedor.recruit.activity.personal

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.MyFragmentPagerAdapter
import com.zennedor.baselib.bean.ActionBean
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.picker.PickerUtils
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.bean.OtherBean
import com.zennedor.recruit.custom.CustomPagerIndicator
import com.zennedor.recruit.databinding.ActivityMySalaryBinding
import com.zennedor.recruit.fragment.salary.SalaryBillFragment
import com.zennedor.recruit.http.HttpManager
import java.util.Calendar
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus

class MySalaryActivity : BaseActivity<ActivityMySalaryBinding>({ ActivityMySalaryBinding.inflate(it) }) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<OtherBean>()
    private var pagerAdapter: MyFragmentPagerAdapter? = null
    private var commonNavigator: CommonNavigator? = null
    private var commonAdapter: CommonNavigatorAdapter? = null
    // Index of the last selected tab, kept up to date by the page change listener and applied
    // again once the pager is built.
    private var selectPage = 0

    override fun initView() {}

    override fun initData() {
        getCompanyList()

        binding?.btnType?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                // The picker always opens at today, not at the month already shown; its callback
                // writes the formatted month to the label and then broadcasts the same value so
                // open bill fragments can reload.
                PickerUtils.getInstance(this@MySalaryActivity)
                    .showTimePickerView(Calendar.getInstance()) { date, v ->
                        binding?.tvType?.text = DateUtils.toYM(date?.time)
                        //更新账单
                        EventBus.getDefault().post(ActionBean("update_salary", DateUtils.toYM(date?.time)))
                    }
            }

        })

        binding?.titleBaseId?.toBack(this)
    }

    /**
     * 加载数据列表
     */
    private fun initViewPager() {
        // Must run before the loop below, because each fragment is created with this label's text
        // as its month.
        binding?.tvType?.text = DateUtils.toYM(System.currentTimeMillis())

        // One fragment per title in the same order, so tab i, titles[i] and fragments[i] refer to
        // the same company; a null company id becomes an empty string.
        for (item in titles) {
            fragments.add(SalaryBillFragment.newInstance(item.id ?: "", binding?.tvType?.text?.toString() ?: ""))
        }
        pagerAdapter = MyFragmentPagerAdapter(supportFragmentManager, fragments)
        binding?.vPager?.adapter = pagerAdapter

        commonNavigator = CommonNavigator(this@MySalaryActivity)
        commonAdapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).apply {
                    normalColor = Color.parseColor("#666666")
                    selectedColor = Color.parseColor("#5C77FA")
                    // Safe to index because getCount reports titles.size, so index stays within
                    // the list.
                    text = titles[index].name ?: ""
                    setOnClickListener { binding?.vPager?.currentItem = index }
                }
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return CustomPagerIndicator(context).apply {
                    lineWidth = SizeUtils.dp2px(20f).toFloat()
                    lineHeight = SizeUtils.dp2px(4f).toFloat()
                    mode = 2
                }
            }

        }
        commonNavigator?.adapter = commonAdapter
        // With adjust mode off, tab titles keep their own width instead of sharing the bar evenly.
        commonNavigator?.isAdjustMode = false
        binding?.indicator?.navigator = commonNavigator
        binding?.indicator?.isEnabled = false
        // Links the indicator to the pager so swipes move the selected tab and its line.
        ViewPagerHelper.bind(binding?.indicator, binding?.vPager)

        binding?.vPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                selectPage = position
            }

        })


        // Reselects the remembered tab; on the first build this is tab 0.
        binding?.vPager?.currentItem = selectPage

    }

    //获取时间
    fun getCurrentTime(): String {
        // Falls back to the current month only when the label has no text object; otherwise
        // returns whatever month the label shows.
        return binding?.tvType?.text?.toString() ?: DateUtils.toYM(System.currentTimeMillis())
    }

    /**
     * 获取有发薪资的公司列表
     */
    private fun getCompanyList() {
        HttpRequest.send(HttpManager.request().getCompanyList(), object : BaseObservableSubscriber<ResultBean<List<OtherBean>>>() {
            override fun onSuccess(t: ResultBean<List<OtherBean>>) {
                if (t.isSuccess) {
                    // Cleared first so a repeated successful response does not duplicate tab
                    // titles; null data leaves zero tabs.
                    titles.clear()
                    t.data?.let { titles.addAll(it) }
                    initViewPager()
                } else {
                    // A response not marked successful only shows its message, leaving the screen
                    // without tabs.
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)

            }

        })
    }
}
