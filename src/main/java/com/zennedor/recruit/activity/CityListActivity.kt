/*
 * Shows a city picker: cities fetched from the server are sorted by sortLetters, grouped into one
 * header row per letter, and shown in an outer RecyclerView whose rows each hold a nested list of
 * that letter's cities. A side letter rail stays in step with scrolling. initData starts the
 * fetch, and its success path runs cityData, which fills cityList and letterList, sets up the rail
 * and then builds the grouped rows in list. Searching rebuilds those rows from the same cityList
 * with a name filter. Confirming a city stores its name and ID in shared preferences, posts an
 * event string and closes the screen.
 */
package com.zennedor.recruit.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.bean.CityBean
import com.zennedor.recruit.databinding.ActivityCityListBinding
import com.zennedor.recruit.databinding.ViewCityDataListBinding
import com.zennedor.recruit.databinding.ViewCityListBinding
import com.zennedor.recruit.http.HttpManager
import com.zennedor.recruit.utils.PinYinUtils

import java.util.Collections
import java.util.TreeSet

import org.greenrobot.eventbus.EventBus

class CityListActivity : BaseActivity<ActivityCityListBinding>({ ActivityCityListBinding.inflate(it) }) {
    private var cityAdapter: BaseBindingAdapter<CityBean, ViewCityListBinding>? = null
    private var cityLinearLayoutManager: LinearLayoutManager? = null
    // Distinct sort letters in ascending order; each index serves as both the rail index and the
    // outer adapter position.
    private val letterList = ArrayList<String>()
    // Grouped rows, one CityBean per letter whose citys holds the matching cities; onItemBinding
    // indexes this list directly by adapter position.
    private var list = ArrayList<CityBean>()
    // Every fetched city after pinyin filling, sorted by sortLetters; each search filters from
    // this list.
    var cityList = ArrayList<CityBean>()
    override fun initView() {
        cityLinearLayoutManager = LinearLayoutManager(this)
        binding?.rvCity?.layoutManager = cityLinearLayoutManager
        cityAdapter = BaseBindingAdapter(list) { inflater, parent, attach -> ViewCityListBinding.inflate(inflater, parent, attach) }
        binding?.rvCity?.adapter = cityAdapter
        cityAdapter?.setOnBindViewListener(object : OnBindingListener<ViewCityListBinding> {
            override fun onItemBinding(holderBinding: ViewCityListBinding?, position: Int) {
                holderBinding?.tvIndex?.text = list[position].sortLetters
                // A header row whose citys was never set falls back to an empty nested list.
                val citys = list[position].citys ?: ArrayList<CityBean>()
                holderBinding?.rvCityData?.isNestedScrollingEnabled = false
                // A new layout manager and adapter are created on every bind, so a recycled row
                // shows only the current letter's cities.
                holderBinding?.rvCityData?.layoutManager = LinearLayoutManager(this@CityListActivity)
                val adapter: BaseBindingAdapter<CityBean, ViewCityDataListBinding> = BaseBindingAdapter(citys) { inflater, parent, attach -> ViewCityDataListBinding.inflate(inflater, parent, attach) }
                holderBinding?.rvCityData?.adapter = adapter
                holderBinding?.rvCityData?.isFocusable = false
                adapter.setOnBindViewListener(object : OnBindingListener<ViewCityDataListBinding> {
                    override fun onItemBinding(cityBinding: ViewCityDataListBinding?, cityPosition: Int) {
                        cityBinding?.tvCityName?.text = citys[cityPosition].name
                        cityBinding?.tvCityName?.setOnClickListener { CustomDialog.showAlert(this@CityListActivity, "确定切换当前城市?", 2, object : OnCallback<Int?> {
                            override fun callback(t: Int?) {
                                // A value of 1 counts as confirmation; any other value leaves the
                                // stored city unchanged.
                                if (t == 1) {
                                    SharePreUtils.saveString("cityName", citys[cityPosition].name ?: "")
                                    SharePreUtils.saveString("cityID", citys[cityPosition].id ?: "")
                                    // The preferences are written before this string event is
                                    // posted, so listeners that read them get the new city.
                                    EventBus.getDefault().post("action_update_city")
                                    LogUtils.e("----城市名称==" + citys[cityPosition].name)
                                    finish()
                                }
                            }
                        }) }
                    }
                })
            }
        })
        binding?.rvCity?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Highlights the letter of the top visible row, which works because row position
                // equals letter index; with no layout manager it falls back to 0.
                binding?.letterView?.selectPosition(cityLinearLayoutManager?.findFirstVisibleItemPosition() ?: 0)
            }


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun initData() {
        binding?.editContent?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(this@CityListActivity)
                    // An empty box searches by the hint text instead.
                    val key: String =
                            if (TextUtils.isEmpty(v?.text.toString())) v?.hint.toString()
                            else v?.text.toString()
                    // notifyCity only appends, so the old rows are cleared first; otherwise each
                    // search would add a second set of letter rows.
                    list.clear()
                    notifyCity(key)
                    return true
                }
                return false
            }
        })
        // Passing false makes the success handler clear cityList before it adds the fetched
        // cities.
        cityDataList(false)
        binding?.titleBaseId?.toBack(this)
    }

    private fun cityDataList(isLoad: Boolean) {
        val request = HttpManager.request().getCityList()
        HttpRequest.send(request, object : BaseObservableSubscriber<ResultBean<MutableList<CityBean>>>(this) {
            override fun onSuccess(t: ResultBean<MutableList<CityBean>>) {
                if (t.isSuccess) {
                    if (!isLoad) cityList.clear()
                    // A successful result with null data leaves the screen unchanged.
                    t.data?.let { cityData(it) }
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    internal fun cityData(citys: List<CityBean>?) {
        if (citys != null) {
            val cityData = arrayOfNulls<String>(citys.size)
            for (i in citys.indices) {
                cityData[i] = citys[i].name
            }
            cityList.addAll(PinYinUtils.filledData(citys))
            // Sorting by sortLetters groups cities by letter; a null letter on the left compares
            // as equal, and a null on the right compares as empty text.
            Collections.sort(cityList, Comparator<CityBean> { a, b ->
                LogUtils.e("===排序的字符===" + a?.sortLetters + "==" + b?.sortLetters)
                a?.sortLetters?.compareTo(b?.sortLetters ?: "") ?: 0
            })
            // The TreeSet removes duplicate letters and orders them: cities under C, A, C give the
            // letters A, C. A null letter becomes an empty string, which sorts first.
            val treeSet = TreeSet<String>()
            for (city in cityList) {
                treeSet.add(city.sortLetters ?: "")
            }
            letterList.addAll(treeSet)
            updateLetterData()
            // Called with no key, so the empty string matches every name and all cities appear.
            notifyCity()
        }
    }

    // Builds one header row per letter, each carrying every city with that letter. Because
    // letterList is sorted and walked in order, letter index N in the side rail equals adapter
    // position N in rvCity.
    // A key keeps only the cities whose name contains it; every letter row stays so the rail
    // still matches the list.
    private fun notifyCity(key: String = "") {
        for (letter in letterList) {
            val cityBean = CityBean()
            cityBean.sortLetters = letter
            val citys = ArrayList<CityBean>()
            for (city in cityList) {
                // The empty key matches every name; a null name is treated as empty, so it matches
                // only the empty key.
                if (city.sortLetters == letter && (city.name ?: "").contains(key)) {
                    citys.add(city)
                }
                // This is assigned inside the inner loop, so with an empty cityList the row's
                // citys stays unset and the bind shows an empty list.
                cityBean.citys = citys
            }
            list.add(cityBean)
        }
        cityAdapter?.notifyDataSetChanged()
    }

    private fun updateLetterData() {
        // The transparent background, highlight and normal colours, and text size are chained onto
        // the rail before the letters are passed in.
        binding?.letterView?.setBgColor(Color.parseColor("#00000000"))?.setSelectTextColor(Color.parseColor("#5C77FA"))?.setTextColor(Color.parseColor("#666666"))?.setTextSize(12f)?.setLetters(letterList)
        binding?.letterView?.setOnTouchingLetterChangedListener { s, position ->
            binding?.letterView?.selectPosition(position)
            // Offset 0 puts the chosen letter's header row at the top; touching the second letter,
            // for example, scrolls to adapter position 1.
            cityLinearLayoutManager?.scrollToPositionWithOffset(position, 0)
        }
        // Starts with the first letter highlighted, matching the list opening at its top.
        binding?.letterView?.selectPosition(0)
    }
}
