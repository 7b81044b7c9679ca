/*
 * Banner adapter whose pages are RoundedImageViews built in code rather than inflated from XML.
 * The constructors fix type and radius. onCreateHolder reads them to set the corner radius of
 * every page. onBindView chooses the image source from the runtime type of each banner element,
 * falling back to bg_img_def.
 */
package com.zennedor.baselib.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.R
import com.zennedor.baselib.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.youth.banner.adapter.BannerAdapter
import java.util.ArrayList

/**
 * banner适配器
 */
class BanAdapter : BannerAdapter<Any, BanAdapter.BannerViewHolder> {
    private var type: Int = 0;       //图片类型，1为圆角
    private var radius: Int = 0;
    private var dataList:ArrayList<Any>;

    /**
     * Without type and radius, type stays 0 and the corners stay square.
     */
    constructor(datas: ArrayList<Any>) : super(datas) {
        dataList = datas;
    }

    constructor(type: Int, radius: Int, datas: ArrayList<Any>) : super(datas) {
        this.type = type;
        this.radius = radius;
        dataList = datas;
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view: RoundedImageView = RoundedImageView(parent?.context);
        view.setOval(false);
        view.scaleType = ImageView.ScaleType.CENTER_CROP;
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (type == 1) {
            // Example: type 1 with radius 8 gives SizeUtils.dp2px(8f) pixels, about 24 px on a
            // density-3 screen. Any other type keeps square corners.
            view.cornerRadius = (SizeUtils.dp2px(radius.toFloat())).toFloat()
        } else {
            view.cornerRadius = 0f;
        }
        return BannerViewHolder(view);
    }

    override fun onBindView(holder: BannerViewHolder?, data: Any?, position: Int, size: Int) {
        // Int and String elements are passed unchanged to ImageLoader.showImage. Any other value,
        // null included, shows bg_img_def, and a null holder skips loading.
        if (data is Int) {
            holder?.let {
                ImageLoader.showImage(BaseApp.instance, data, it.imgView);
            };
        } else if (data is String) {
            holder?.let {
                ImageLoader.showImage(BaseApp.instance, data, it.imgView);
            };
        } else {
            holder?.let {
                ImageLoader.showImage(BaseApp.instance, R.drawable.bg_img_def, it.imgView);
            };
        }
    }

    inner class BannerViewHolder(item:ImageView) : RecyclerView.ViewHolder(item){
        val imgView = item;
    }
}
