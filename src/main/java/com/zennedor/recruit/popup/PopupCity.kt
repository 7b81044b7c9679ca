/*
 * Shows a dropdown list of cities fetched from the server, with a locally built 全部 entry placed
 * first. Constructing the popup sets its content view, attaches a binding adapter backed by
 * cityList, and starts the fetch. The fetch fills that same list and refreshes the adapter.
 * Tapping a row records it in selectIndex, redraws the check marks, passes the chosen CityBean to
 * onCallback and dismisses the popup.
 */
package com.zennedor.recruit.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Animation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.bean.CityBean
import com.zennedor.recruit.databinding.ViewCityCheckListBinding
import com.zennedor.recruit.http.HttpManager

import razerdp.basepopup.BasePopupWindow

/**
 * 城市选择
 */
class PopupCity : BasePopupWindow {

    private var cityAdapter:BaseBindingAdapter<CityBean,ViewCityCheckListBinding>? = null
    private val cityList: ArrayList<CityBean> = ArrayList()
    /**
     * Index 0 is the prepended 全部 row once data arrives, so it starts checked. The value persists
     * across shows of the same popup instance.
     */
    private var selectIndex: Int = 0
    /**
     * It is read only at click time, so assigning it after construction still works even though
     * the fetch is already running.
     */
    var onCallback: OnCallback<CityBean>?=null

    constructor(context: Activity) : super(context) {
        setBackPressEnable(true)
        setAlignBackground(true)
        setBackgroundColor(Color.TRANSPARENT)
        init()
    }

    constructor(context: Context, width: Int, height: Int) : super(context, width, height) {
        setBackPressEnable(true)
        setAlignBackground(true)
        setBackgroundColor(Color.TRANSPARENT)
        init()
    }

    private fun init(){
        // The content view must be set first, or findViewById cannot locate rvCity.
        setContentView(onCreateContentView())
        // This throws if popup_city has no rvCity view.
        val rvCity = findViewById<RecyclerView>(R.id.rvCity)
        rvCity.layoutManager = LinearLayoutManager(context)
        cityAdapter = BaseBindingAdapter(cityList) { inflater, parent, attach ->
            ViewCityCheckListBinding.inflate(inflater, parent, attach)
        }
        rvCity.adapter = cityAdapter
        cityAdapter?.setOnBindViewListener(object :
            OnBindingListener<ViewCityCheckListBinding?> {
            override fun onItemBinding(holderBinding: ViewCityCheckListBinding?, position: Int) {
                // 绑定数据
                holderBinding?.tvCityName?.text = cityList[position].name?:""
                if (position == selectIndex){
                    holderBinding?.imgStatus?.visibility = View.VISIBLE
                }else{
                    holderBinding?.imgStatus?.visibility = View.GONE
                }
                // The listener captures the position at bind time. notifyDataSetChanged rebinds
                // every row, so tapping row 3 sets selectIndex to 3, shows the check only there
                // and returns cityList[3].
                holderBinding?.clContent?.setOnClickListener {
                    selectIndex = position
                    cityAdapter?.notifyDataSetChanged()
                    onCallback?.callback(cityList[position])
                    dismiss()
                }
            }
        })
        // Called last, after the adapter is attached, so the success handler's
        // notifyDataSetChanged reaches a live RecyclerView.
        cityDataList()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimUtils.topToBottom()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimUtils.bottomToTop()
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_city)
    }

    /**
     * Appends to cityList without clearing it, so each run adds another 全部 entry. It is called
     * only from init, once per instance.
     */
    private fun cityDataList(){
        HttpRequest.send(HttpManager.request().getCityList(),
            object : BaseObservableSubscriber<ResultBean<MutableList<CityBean>>>(){
                override fun onSuccess(t: ResultBean<MutableList<CityBean>>) {
                    if (t.isSuccess()) {
                        // If data is null, nothing is added and the list stays empty, though the
                        // adapter is still notified. Only the name of the 全部 bean is set here.
                        t.data?.let {
                            val bean = CityBean()
                            bean.name = "全部"
                            cityList.add(bean)
                            cityList.addAll(it)
                        }
                        cityAdapter?.notifyDataSetChanged()
                    }else{
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }
}
