/*
 * Binds each JobBean in `datas` to one job row. It formats the pay by salary unit and shows the
 * subsidy cap cut to two decimals. It also loads the first company image as the cover and wires
 * two taps: the row opens JobDetailActivity with the job id, and the clPg view opens
 * SpellWorkActivity with the whole bean after an auth check.
 */
package com.zennedor.recruit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View

import com.zennedor.baselib.adapter.AbstractBaseBindingAdapter
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.recruit.activity.job.JobDetailActivity
import com.zennedor.recruit.activity.job.SpellWorkActivity
import com.zennedor.recruit.bean.JobBean
import com.zennedor.recruit.databinding.ViewJobListBinding
import java.math.RoundingMode

class JobListAdapter(val mContext: Context, var datas:ArrayList<JobBean>) : AbstractBaseBindingAdapter<JobBean, ViewJobListBinding>(datas,ViewJobListBinding::inflate) {

    override fun onViewBind(binding: ViewJobListBinding, position: Int) {
        var data = datas[position]

        // Unit "1" is per hour, "2" per day and "3" per month; any other code, null included, also
        // shows per month. For example, unit "2" with salary 150 gives "150元/天".
        val price = when(data.salaryUnit) {
            "1" -> String.format("%s元/小时", data.salary)
            "2" -> String.format("%s元/天", data.salary)
            "3" -> String.format("%s元/月", data.salary)
            else -> String.format("%s元/月", data.salary)
        }
        binding?.tvPrice?.text = price
        // RoundingMode.DOWN truncates instead of rounding, so an upper limit of 12.345 shows
        // "最高¥12.34" and 8 shows "最高¥8.00".
        binding?.tvSubsidy?.text = String.format("最高¥%s",data.upperLimit?.setScale(2, RoundingMode.DOWN))
        binding?.tvJobName?.text = data.name?:""
        // companyImgs is turned into a list by the baselib AppUtils.strToList, and only its first
        // entry becomes the cover image.
        ImageLoader.showImage(mContext,AppUtils.strToList(data.companyImgs)[0],binding?.imgCover)
        binding?.tvCityName?.text = data.cityName?:""
        binding?.tvCompanyName?.text = data.companyName?:""

        // The listener reads datas[position] when tapped, not when bound, so it uses whatever item
        // is at that index at click time. The detail screen gets only the id, under key "id".
        binding?.clContent?.setOnClickListener(object : IClickListener{
            override fun onClickView(v: View?) {
                var bundle = Bundle()
                bundle.putString("id",datas[position].id)
                ActivityManager.startActivity(mContext,JobDetailActivity::class.java, bundle)
            }
        })
        binding?.clPg?.setOnClickListener(object : IClickListener{
            override fun onClickView(v: View?) {
                // This is the recruit utils AppUtils, not the baselib one imported above; when
                // isAuth is false the tap does nothing.
                if(!com.zennedor.recruit.utils.AppUtils.isAuth(mContext)) { return }
                var bundle = Bundle()
                // The whole bean goes under key "data" through putSerializable, which needs
                // JobBean to be Serializable.
                bundle.putSerializable("data",datas[position])
                ActivityManager.startActivity(mContext,SpellWorkActivity::class.java, bundle)
            }
        })
    }


}
