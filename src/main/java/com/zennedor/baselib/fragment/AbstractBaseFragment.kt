package com.zennedor.baselib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Subclasses pass a layout id and a binding inflater. The view shown is the one from
 * bindingInflater, not one inflated from layoutId.
 */
abstract class AbstractBaseFragment<VB : ViewBinding>(
    layoutId: Int,
    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment(layoutId) {

    var pageNum: Int = 1
    private var viewBinding: VB? = null

    // Null once the view is destroyed, for replies that come after it.
    protected val binding: VB? get() = viewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = bindingInflater(inflater, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView runs before initData so data loading can already use the bound views.
        super.onViewCreated(view, savedInstanceState)

        //初始化控件
        initView()

        //初始化数据
        initData()
    }

    // The view tree goes with the view; the fragment may outlive it on the back stack.
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    abstract fun initView()

    abstract fun initData()

    /**
     * 关闭刷新控件
     *
     * @param refreshLayout
     */
    fun finishRefresh(refreshLayout: SmartRefreshLayout?) {
        // A null layout is ignored. Only the refresh or load-more that is running gets finished.
        refreshLayout?.run {
            if (isRefreshing) {
                finishRefresh()
            }
            if (isLoading) {
                finishLoadMore()
            }
        }
    }

}
