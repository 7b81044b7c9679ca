/*
 * Shows a paged list of jobs from getEnrollList in a swipeable list with pull-to-refresh and
 * load-more, where each row opens JobDetailActivity or deletes its entry through delEnroll.
 * initView builds the adapter over list, and initData wires the refresh and load-more gestures to
 * getEnrollList before starting the first fetch. Both network callbacks change list and then call
 * notifyDataSetChanged, so the view redraws from whatever list holds. paramMap and pageNum outlive
 * each request, so each fetch overwrites the paging keys in place.
 */
package com.zennedor.recruit.activity.job

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.bean.BaseBean
import com.zennedor.recruit.bean.JobBean
import com.zennedor.recruit.databinding.ActivityMyEnrollBinding
import com.zennedor.recruit.databinding.ViewMyEnrollListBinding
import com.zennedor.recruit.http.HttpManager
import java.math.BigDecimal

class MyEnrollActivity : BaseActivity<ActivityMyEnrollBinding>({ ActivityMyEnrollBinding.inflate(it) }) {

    // Rows are read from here by position in the bind callback, the click handler and del.
    val list = ArrayList<JobBean>()

    var adapter: BaseBindingAdapter<JobBean, ViewMyEnrollListBinding>?=null

    private val paramMap = hashMapOf<String, String>()


    override fun initView() {
        binding?.rvList?.layoutManager=LinearLayoutManager(this)
        adapter= BaseBindingAdapter(list){layoutInflater, parent, attachToParent ->
            ViewMyEnrollListBinding.inflate(layoutInflater, parent, attachToParent)
        }

        binding?.rvList?.adapter=adapter

        adapter?.setOnBindViewListener(object :OnBindingListener<ViewMyEnrollListBinding>{
            override fun onItemBinding(holderBinding: ViewMyEnrollListBinding?, position: Int) {
                val bean = list[position]
                // Unit "1" is hourly, "2" daily, and "3" or any other value, null included, is
                // monthly; salary 25 with unit "2" gives ¥25/天.
                var price : String = when(bean.salaryUnit){
                    "1" -> String.format("¥%s/小时",bean.salary)
                    "2" -> String.format("¥%s/天",bean.salary)
                    "3" -> String.format("¥%s/月",bean.salary)
                    else -> String.format("¥%s/月",bean.salary)
                }
                holderBinding?.tvPrice?.apply {
                    // Passes 1 and the index of the slash, 3 for ¥25/天, which bound the number
                    // between the ¥ sign and the unit.
                    AppUtils.setTextFont(this,
                        Color.parseColor("#F23840"),15f,1,price.lastIndexOf("/"),price)
                }
                holderBinding?.tvSubsidy?.text=
                    String.format("¥%s",bean.platformSubsidy?.setScale(2,BigDecimal.ROUND_DOWN))
                holderBinding?.tvJobName?.text=bean.jobName ?: ""
                // Only the first entry of companyImgs is used as the cover.
                ImageLoader.showImage(this@MyEnrollActivity,AppUtils.strToList(bean.companyImgs)[0],holderBinding?.imgCover)
                holderBinding?.tvCompanyName?.text=bean.companyName ?: ""
                holderBinding?.clContent?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        // The id is read from list at click time, so it comes from whatever row
                        // sits at this position then.
                        bundle.putString("id",list[position].jobId)
                        startActivity(JobDetailActivity::class.java, bundle)
                    }
                })
                holderBinding?.btnDel?.setOnClickListener {
                    del(position)
                    // The swipe closes at once, while the row is removed later by del's success
                    // callback.
                    holderBinding.swipe?.quickClose()
                }
            }
        })


    }

    override fun initData() {
        binding?.refresh?.setOnRefreshListener {
            getEnrollList(false)
        }
        binding?.refresh?.setOnLoadMoreListener {
            getEnrollList(true)
        }
        // Runs after the listeners are set, so the first page loads the same way a pull refresh
        // does.
        getEnrollList(false)
        binding?.titleBaseId?.toBack(this)
    }

    private fun getEnrollList(isLoad:Boolean){
        // Load-more fetches the next page, and steps back when it fails so that page is asked
        // again; a pull refresh or the first load starts again at page 1.
        if(isLoad){
            pageNum++
        }else{
            pageNum=1
        }
        paramMap["pageNum"]="$pageNum"
        // Page size is fixed at 20, the step load-more advances by.
        paramMap["pageSize"]="20"
        HttpRequest.send(HttpManager.request().getEnrollList(paramMap),object : BaseObservableSubscriber<ResultBean<BaseBean<JobBean>>>(){
            override fun onSuccess(t: ResultBean<BaseBean<JobBean>>) {
                // Called before the result is checked, so the refresh or load-more indicator stops
                // on success and on a server error alike.
                finishRefresh(binding?.refresh)
                if(t.isSuccess){
                    if(!isLoad)
                        // Only a refresh replaces the rows; load-more appends the next page after
                        // them.
                        list.clear()
                    t.data?.list?.let {
                        list.addAll(it)
                    }
                    adapter?.notifyDataSetChanged()
                    // Load-more is turned off once the row count equals the server total: with
                    // total 45, pages of 20, 20 and 5 reach it on page 3.
                    binding?.refresh?.setNoMoreData(list.size==t.data?.total)
                }else{
                    if (isLoad) pageNum--
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                if (isLoad) pageNum--
                finishRefresh(binding?.refresh)
                ToastUtils.showShort(msg)
            }
        })
    }

    private fun del(position : Int){
        // The item is taken before the request so the success callback removes that object, not
        // whatever row holds this position then.
        val item = list[position]
        HttpRequest.send(HttpManager.request().delEnroll(item.id ?: ""),object : BaseObservableSubscriber<ResultBean<String>>(this){
            override fun onSuccess(t: ResultBean<String>) {
                if(t.isSuccess){
                    // The row is removed locally only after the server confirms the delete; it is
                    // found again, as rows may have moved since.
                    list.remove(item)
                    // Redraws every row, since positions after the removed one shift down.
                    adapter?.notifyDataSetChanged()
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
