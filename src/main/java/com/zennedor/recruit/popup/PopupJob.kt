/*
 * Drops down a single-choice list of job entries whose first row always represents every job.
 * updateData rebuilds the list with that synthetic entry placed in front of the given items.
 * Tapping a row moves the check mark, reports the chosen bean through onCallback and closes the
 * popup.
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
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.bean.OtherBean
import com.zennedor.recruit.databinding.ViewCityCheckListBinding

import razerdp.basepopup.BasePopupWindow

class PopupJob : BasePopupWindow {


    private var jobAdapter: BaseBindingAdapter<OtherBean, ViewCityCheckListBinding>? = null

    /**
     * Indexes into jobList, where position 0 is the synthetic entry, so the default marks that
     * entry. updateData does not reset it, so an earlier choice keeps its position in a new list.
     */
    private var selectIndex = 0
    private val jobList = ArrayList<OtherBean>()

    var onCallback: OnCallback<OtherBean>? = null


    /**
     * Back press closes the popup, and the background is aligned and transparent; both
     * constructors apply the same settings before init.
     */
    constructor(context: Activity) : super(context) {
        setBackPressEnable(true)
        setAlignBackground(true)
        setBackgroundColor(Color.TRANSPARENT)
        init()
    }

    constructor(context: Context, w: Int, h: Int) : super(context, w, h) {
        setBackPressEnable(true)
        setAlignBackground(true)
        setBackgroundColor(Color.TRANSPARENT)
        init()
    }


    /**
     * A new bean with only its name set goes first, so a list of 3 items yields 4 rows and item k
     * of the input appears at row k+1.
     */
    fun  updateData(list:List<OtherBean>){
        jobList.clear()
        val bean = OtherBean()
        bean.name = "全部"
        jobList.add(bean)
        jobList.addAll(list)
    }


    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.topToBottom()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.bottomToTop()
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_city)
    }


    private fun init() {
        setContentView(onCreateContentView())
        val rvCity = findViewById<RecyclerView>(R.id.rvCity)
        rvCity.layoutManager = LinearLayoutManager(context)
        jobAdapter = BaseBindingAdapter(
            jobList
        ) { inflater, parent, attachToParent ->
            ViewCityCheckListBinding.inflate(
                inflater,
                parent,
                attachToParent
            )
        }
        rvCity.adapter = jobAdapter
        jobAdapter?.setOnBindViewListener(object : OnBindingListener<ViewCityCheckListBinding> {
            override fun onItemBinding(holderBinding: ViewCityCheckListBinding?, position: Int) {
                holderBinding?.tvCityName?.text = jobList[position].name
                // Only the row whose position equals selectIndex shows the status image, so at
                // most one row looks checked.
                if (position == selectIndex) {
                    holderBinding?.imgStatus?.visibility = View.VISIBLE
                } else {
                    holderBinding?.imgStatus?.visibility = View.GONE
                }
                // The index is updated and the rows are rebound before the callback, so the check
                // mark has moved before dismiss. Choosing row 0 delivers the synthetic bean.
                holderBinding?.clContent?.setOnClickListener {
                    selectIndex = position
                    jobAdapter?.notifyDataSetChanged()
                    onCallback?.callback(jobList[position])
                    dismiss()
                }
            }
        })
    }
}
