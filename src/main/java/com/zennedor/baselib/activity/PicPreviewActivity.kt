/*
 * Shows a swipeable, zoomable gallery of images whose paths arrive as one comma-separated "path"
 * extra, starting at the page given by the "index" extra. initData splits the paths into imgList,
 * attaches the inner adapter, selects the start page and keeps a "current/total" counter in step
 * through a page-change listener. The adapter reads imgList on demand, so the list is filled
 * before the adapter is set.
 */
package com.zennedor.baselib.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.zennedor.baselib.AbstractBaseActivity
import com.zennedor.baselib.R
import com.zennedor.baselib.databinding.ActivityPicPreviewBinding
import com.github.chrisbanes.photoview.PhotoView

class PicPreviewActivity : AbstractBaseActivity<ActivityPicPreviewBinding>(
    ActivityPicPreviewBinding::inflate) , View.OnClickListener{
    /**
     * Filled only in initData; the adapter's page count and each page's image both come from it.
     */
    private var imgList = ArrayList<String>()
    /**
     * Start page from the "index" extra, used as given and not shifted for empty entries dropped
     * from the list.
     */
    private var position: Int = 0

    override fun initView() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> finish()
        }
    }

    override fun initData() {
        if (intent.extras!=null) {
            val itemPath = intent.extras?.getString("path") ?: ""
            position = intent.extras?.getInt("index") ?: 0
            if (!TextUtils.isEmpty(itemPath)) {
                // For example "a.jpg,,b.jpg" splits into three entries; the empty middle one is
                // logged and skipped, leaving two pages.
                val list= itemPath.split(",")
                for ((i,item) in  list .withIndex()){
                    if (!TextUtils.isEmpty(item)){
                        imgList.add(item)
                    } else{
                        LogUtils.e("===图片为空")
                    }
                }
            }
        }
        binding?.vPagerPics?.adapter = MyPagerAdapter()
        binding?.vPagerPics?.currentItem = position
        // The counter is 1-based: a start index of 1 with two images shows "2/2".
        binding?.tvNum?.text = "${position + 1}/${imgList.size}"
        binding?.vPagerPics?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            override fun onPageSelected(position: Int) {
                // Uses the listener's own position argument, which shadows the field, so the
                // counter follows the page now shown.
                binding?.tvNum?.text = "${position + 1}/${imgList.size}"
            }
        })
        binding?.titleView?.btnBack?.setOnClickListener(this)
    }
    inner class MyPagerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page's key object is the PhotoView itself, so an equality check against the
            // view is enough.
            return view== `object`
        }
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val photoView = PhotoView(container.context)
            // Binding the load to the activity lets Glide stop it with the activity's lifecycle;
            // the placeholder shows until the image arrives.
            Glide.with(this@PicPreviewActivity)
                .load(imgList[position])
                .placeholder(R.drawable.bg_img_def)
                .into(photoView)
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return photoView
        }
        override fun getCount(): Int {
            return imgList.size
        }
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same view that instantiateItem returned as this page's key.
            container.removeView(`object` as View?)
        }
    }
}
