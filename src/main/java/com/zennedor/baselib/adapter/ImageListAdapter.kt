/*
 * Shows a grid of image thumbnails from a list of path strings, where an empty string marks the
 * add-picture slot drawn with defImg. Cell sizes come from mWid, the 10dp margin and gridCount
 * when each holder is created, so setWid and setGridCount only affect holders made afterwards.
 * Tapping the empty slot sends an OtherBean of type 1 and tapping a close icon sends type 2, both
 * with the position, to onCallback. Tapping a filled image opens PicPreviewActivity instead. The
 * adapter never changes mList itself.
 */
package com.zennedor.baselib.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.zennedor.baselib.R
import com.zennedor.baselib.activity.PicPreviewActivity
import com.zennedor.baselib.bean.OtherBean
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.utils.AppUtils
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 图片列表
 */
class ImageListAdapter(context: Context, list: MutableList<String>): RecyclerView.Adapter<ImageListAdapter.ViewHolder>() {
    private var mContext: Context
    private var mList: MutableList<String>
    /**
     * When null, taps on the add slot and on close icons do nothing.
     */
    var onCallback: OnCallback<OtherBean>? = null
    private var mWid = 0
    private var mMargin = 0
    private var showNum = false
    private var showDel: Boolean = true //是否显示删除按钮
    private var gridCount=3
    private var maxNum = 6
    var defImg = R.drawable.icon_add_pic
    init {
        mContext = context
        mList = list
        // The counter limit starts as the initial list size until setMaxNum replaces it.
        maxNum = list.size
        init()
    }

    /**
     * 每列数量
     */
    fun setGridCount(count: Int) {
        gridCount = count
    }

    /**
     * 是否显示删除按钮
     */
    fun isShowDel(show: Boolean) {
        showDel = show
    }

    /**
     * 是否显示上传数量
     */
    fun isShowNum(show: Boolean) {
        showNum = show
    }

    fun setWid(wid: Int){
        mWid = wid
    }

    /**
     * 最大上传数量
     */
    fun setMaxNum(num: Int) {
        maxNum = num
    }

    private fun init() {
        // Defaults: cells fill the screen width, with a margin converted from 10dp to pixels.
        mWid = ScreenUtils.getScreenWidth()
        mMargin = SizeUtils.dp2px(10f)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_image_list, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An empty path is the add slot: its close icon is hidden but keeps its space, and the
        // default add picture loads.
        if (TextUtils.isEmpty(mList[position])) {
            holder.imgClose.visibility = View.INVISIBLE
            Glide.with(mContext).load(defImg)
                .placeholder(R.drawable.bg_img_def)
                .into(holder.imgCover);
            if (showNum) {
                holder.tvNum.visibility = View.VISIBLE
                // The count leaves out the add slot itself, e.g. two paths plus one empty entry
                // with maxNum 6 shows "2/6".
                holder.tvNum.text = String.format("%s/%s", mList.size - 1, maxNum)
            } else {
                holder.tvNum.visibility = View.GONE
            }
        } else {
            holder.tvNum.visibility = View.GONE
            if (showDel) {
                holder.imgClose.visibility = View.VISIBLE
            } else {
                holder.imgClose.visibility = View.INVISIBLE
            }
            Glide.with(mContext)
                .load(mList[position])
                .placeholder(R.drawable.bg_img_def)
                .into(holder.imgCover);
        }
        // The listener uses the position from this bind call, so it stays correct only while the
        // item is rebound after list changes.
        holder.linImg.setOnClickListener {
            if (TextUtils.isEmpty(mList[position])) {
                val bean = OtherBean().apply {
                    type = 1
                    this.position = position
                }

                onCallback?.callback(bean)
            } else {
                // The whole list is joined into one string by AppUtils.listToStr, and index points
                // at the tapped entry within it.
                mContext.startActivity(Intent(mContext, PicPreviewActivity::class.java)
                    .putExtra("index", position)
                    .putExtra("path", AppUtils.listToStr(mList)));
            }
        }
        holder.imgClose.setOnClickListener {
            val bean = OtherBean().apply {
                type = 2
                this.position = position
            }

            onCallback?.callback(bean)
        }
    }

    /**
     * Inner so that its init can read the adapter's mWid, mMargin and gridCount.
     */
    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var linImg: LinearLayout
        var flImg: FrameLayout
        var imgCover: RoundedImageView
        var imgClose: ImageView
        var tvNum: TextView
        init {
            linImg = item.findViewById(R.id.linImg)
            flImg = item.findViewById(R.id.flImg)
            imgCover = item.findViewById(R.id.imgCover)
            imgClose = item.findViewById(R.id.imgClose)
            tvNum = item.findViewById(R.id.tvNum)

            //图片的宽度是屏幕宽度减去间距后按列数平分
            var layoutParams = FrameLayout.LayoutParams((mWid - mMargin*4) / gridCount, (mWid - mMargin*4) / gridCount)
            // With a 1080px width, a 30px margin and 3 columns, the cover is (1080 - 120) / 3 =
            // 320px square with vertical margins, centred in a 1080 / 3 = 360px square frame.
            layoutParams.setMargins(0, mMargin, 0, mMargin)
            layoutParams.gravity = (Gravity.CENTER)
            imgCover.setLayoutParams(layoutParams)
            flImg.setLayoutParams(LinearLayout.LayoutParams(mWid / gridCount, mWid / gridCount))
        }
    }
}
