/*
 * Shows a swipeable, zoomable gallery either of image links passed in the "imgs" extra or, when no
 * "img" extra is given, of one bundled default drawable. initData parses the "^^"-separated links
 * into imgListStr, finds the page matching "img", and sets type. The start page, the
 * "current/total" counter and the adapter all use type to pick which of the two lists they read.
 * type is set before the adapter is attached, because getCount and instantiateItem branch on it.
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
import com.zennedor.baselib.databinding.ActivityWebPreviewBinding
import com.github.chrisbanes.photoview.PhotoView

class WebPreviewActivity : AbstractBaseActivity<ActivityWebPreviewBinding>(
    ActivityWebPreviewBinding::inflate) , View.OnClickListener {
    /**
     * Holds drawable resource ids; filled with imgs only in the type 0 case.
     */
    private var imgList= ArrayList<Int>()
    private var imgListStr = ArrayList<String>()
    private val imgs= arrayListOf(R.drawable.bg_img_def)
    /**
     * Start page: the position in imgListStr of the entry equal to imgPath, or 0 when none
     * matches.
     */
    private var index: Int = 0
    /**
     * Set in initData from whether imgPath is empty; every list read in this class branches on it.
     */
    private var type: Int = 0 //0 本地图片 1链接
    private var position: Int = 0
    private var imgPath:String=""
    override fun initView() {}
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> finish()
        }
    }
    override fun initData() {
        if (intent.extras!=null) {
                // A missing "img" or "imgs" extra counts as empty, which shows the default drawable.
                imgPath = intent.extras?.getString("img") ?: ""
               val  itemPath = intent.extras?.getString("imgs") ?: ""
                position = intent.extras?.getInt("position")!!
                if (!TextUtils.isEmpty(itemPath)) {
                    LogUtils.e("+图片==" + itemPath)
                    // For example "^^a.jpg^^b.jpg" splits into "", "a.jpg" and "b.jpg"; dropping
                    // the first leaves two links, and an img of "b.jpg" gives index 1 and a
                    // counter of "2/2".
                    val  segments = itemPath.split("^^")
                    // the part before the first separator is skipped
                    val  list = segments.subList(1,segments.size)
                    for (item in  list){
                        if (!TextUtils.isEmpty(item)){
                            // If "img" appears more than once, the last match sets the starting
                            // page; empty segments are skipped, so the page is counted among the
                            // images kept.
                            if (imgPath==item){
                                index=imgListStr.size
                            }
                            imgListStr.add(item)
                        }else{
                            LogUtils.e("===图片为空")
                        }
                    }
                }
        }
        // type depends on imgPath alone. An empty imgPath selects the one default drawable even if
        // links were parsed, and index then stays 0 because empty segments are never kept, so
        // nothing can match.
        if (!TextUtils.isEmpty(imgPath)){
            type=1
        }else{
            type=0
            imgList.addAll(imgs)
        }
            LogUtils.e("+==接受的图片=="+imgListStr.size+","+index)
        binding?.vPagerPics?.adapter = MyPagerAdapter()
        binding?.vPagerPics?.currentItem = index
        if (type==1){
            binding?.tvNum?.text = "${index + 1}/${imgListStr.size}"
        }else{
            binding?.tvNum?.text = "${index + 1}/${imgList.size}"
        }
        binding?.vPagerPics?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            // Picks the same list getCount uses, so the total shown matches the number of pages.
            override fun onPageSelected(position: Int) {
                if (type==1){
                    binding?.tvNum?.text = "${position + 1}/${imgListStr.size}"
                }else{
                    binding?.tvNum?.text = "${position + 1}/${imgList.size}"
                }
            }
        })
        binding?.titleView?.btnBack?.setOnClickListener(this)
    }
    inner class MyPagerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The PhotoView returned from instantiateItem doubles as the page key.
            return view== `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val photoView = PhotoView(container.context)
            // type 0 loads a drawable resource id and type 1 a link string; both show the default
            // drawable as placeholder while loading.
            if (type==0){
                Glide.with(this@WebPreviewActivity)
                    .load(imgList[position])
                    .placeholder(R.drawable.bg_img_def)
                    .into(photoView)
            }else{  Glide.with(this@WebPreviewActivity)
                .load(imgListStr[position])
                .placeholder(R.drawable.bg_img_def)
                .into(photoView)
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return photoView
        }
        override fun getCount(): Int {
            if (type==0){
             return imgList.size
            }else{
                return imgListStr.size
            }
        }
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the view that instantiateItem added for this page.
            container.removeView(`object` as View?)
        }
    }
}
