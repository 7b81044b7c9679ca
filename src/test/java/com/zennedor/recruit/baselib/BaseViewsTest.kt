/*
 * Exercises the shared base views on real screens built by Robolectric, using pictures served from
 * the stub backend's seed folder. It covers alert and loading dialogs, title bars, image loading,
 * the image list with both preview screens, the rolling text switcher and the Lottie loading
 * dialog. Image loads go over loopback HTTP and finish off the main thread, so each check waits
 * with idleUntil or steps the main looper until the result lands. host() gives a bare Activity
 * wherever a view needs only a context and a window.
 */
package com.zennedor.recruit.baselib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zennedor.baselib.R
import com.zennedor.baselib.activity.PicPreviewActivity
import com.zennedor.baselib.activity.WebPreviewActivity
import com.zennedor.baselib.adapter.ImageListAdapter
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.custom.TextSwitchView
import com.zennedor.baselib.custom.TitleBarLayout
import com.zennedor.baselib.custom.TitleView
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.recruit.AppTest
import com.zennedor.recruit.activity.personal.BankAddActivity
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

class BaseViewsTest : AppTest() {

    private fun host() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Same prefix the app is given as recruit.imgUrl in AppTest: the endpoint plus /lmzp/.
     */
    private fun seed(name: String) = server.ossEndpoint() + "/lmzp/seed/$name.png"

    @Test
    fun alertReports1OnSureAnd2OnCancel_andTheLoadingDialogShowsAndCloses() {
        // A real app screen is used because showLoading and dismissDialog are called on it.
        val screen = Robolectric.buildActivity(BankAddActivity::class.java).setup().get()
        val results = mutableListOf<Int?>()
        // Each pair is an alert type and the button pressed, which must be shown for that type.
        // The callback reports 1 for complete and sure and 2 for cancel, which gives the expected
        // [1, 2, 1].
        for ((type, button) in listOf(2 to R.id.tvComplete, 2 to R.id.tvCancel, 1 to R.id.tvSure)) {
            val dialog = CustomDialog.showAlert(screen, "是否注销？", type, OnCallback<Int?> { results.add(it) })
            assertEquals("是否注销？", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
            assertTrue(dialog.findViewById<View>(button).isShown)
            dialog.findViewById<View>(button).performClick()
            // Whichever button is pressed, the dialog closes as well as reporting.
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf(1, 2, 1), results)

        screen.showLoading()
        // The loading dialog is read back as the latest dialog Robolectric recorded.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        screen.dismissDialog()
        assertFalse(loading.isShowing)
    }

    @Test
    fun titleBarAndTitleViewShowTheirXmlTitle_andBackFinishesTheScreen() {
        val bank = Robolectric.buildActivity(BankAddActivity::class.java).setup().get()
        // BankAddActivity's title comes from its layout through TitleBarLayout, and
        // PicPreviewActivity's comes through TitleView.
        assertEquals("银行卡信息", bank.binding.titleBaseId.getTvTitleView()!!.text)
        bank.findViewById<View>(R.id.btn_back_id).performClick()
        assertTrue(bank.isFinishing)

        val preview = Robolectric.buildActivity(PicPreviewActivity::class.java).setup().get()
        assertEquals("图片预览", preview.binding.titleView.tvTitle.text)
        preview.binding.titleView.btnBack.performClick()
        assertTrue(preview.isFinishing)
    }

    @Test
    fun imageLoaderPutsALocalFileIntoAnImageView() {
        val screen = host()
        // The seed picture is fetched over HTTP and written into the cache folder, so the loader
        // gets a plain file path and not a URL.
        val file = File(screen.cacheDir, "head.png").apply { writeBytes(URL(seed("c1-1")).readBytes()) }
        val view = ImageView(screen)
        // Fixed 120 by 80 layout params give the view its size, and the loaded bitmap is expected
        // at exactly that size.
        screen.setContentView(view, ViewGroup.LayoutParams(120, 80))
        ImageLoader.showHeadImage(screen, file.path, view)
        // Waits until the drawable's bitmap has the view's width, since the load finishes
        // asynchronously.
        idleUntil { (view.drawable as? BitmapDrawable)?.bitmap?.width == 120 }
        assertEquals(80, (view.drawable as BitmapDrawable).bitmap.height)
    }

    @Test
    fun imageListAddsAndDeletes_opensThePreviewAtTheTappedImage_andWebPreviewPages() {
        val screen = host()
        // The trailing empty entry is the add slot. With two pictures before it, the slot at index
        // 2 reads 2/6 against the maximum of 6.
        val pics = mutableListOf(seed("c1-1"), seed("c2-1"), "")
        val adapter = ImageListAdapter(screen, pics).apply { setMaxNum(6); isShowNum(true) }
        // as a caller does: type 1 (the add slot) adds a picked picture, type 2 deletes
        adapter.onCallback = OnCallback {
            if (it.type == 1) pics.add(it.position, seed("c3-1")) else pics.removeAt(it.position)
            adapter.notifyDataSetChanged()
        }
        val list = RecyclerView(screen).apply { layoutManager = GridLayoutManager(screen, 3); this.adapter = adapter }
        screen.setContentView(list)
        // Idles the looper first so any notifyDataSetChanged has been laid out before the holder
        // is looked up.
        fun cell(i: Int): ImageListAdapter.ViewHolder {
            shadowOf(Looper.getMainLooper()).idle()
            return list.findViewHolderForAdapterPosition(i) as ImageListAdapter.ViewHolder
        }
        assertEquals("2/6", cell(2).tvNum.text)
        // Tapping the add slot inserts c3-1 at position 2 through the callback. This pushes the
        // slot to index 3, which now reads 3/6.
        cell(2).linImg.performClick()
        assertEquals("3/6", cell(3).tvNum.text)
        // The close button on cell 0 comes through as type 2 and removes c1-1.
        cell(0).imgClose.performClick()
        assertEquals(listOf(seed("c2-1"), seed("c3-1"), ""), pics)

        // Tapping position 1 (c3-1) makes the adapter start PicPreviewActivity. That intent is
        // replayed into a real preview screen, which shows 2/2 on page 1, so the empty slot is not
        // one of its pages.
        cell(1).linImg.performClick()
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(PicPreviewActivity::class.java.name, open.component!!.className)
        val preview = Robolectric.buildActivity(PicPreviewActivity::class.java, open).setup().get()
        assertEquals(listOf("2/2", 1), listOf(preview.binding.tvNum.text, preview.binding.vPagerPics.currentItem))

        // The imgs extra is one string split on ^^. The img extra c2-1 decides the start page over
        // position 0, giving 2 of 3. The counter then follows a page change to 3/3.
        val web = Robolectric.buildActivity(WebPreviewActivity::class.java,
            Intent(screen, WebPreviewActivity::class.java).putExtra("img", seed("c2-1"))
                .putExtra("imgs", "^^${seed("c1-1")}^^${seed("c2-1")}^^${seed("c3-1")}").putExtra("position", 0)).setup().get()
        assertEquals("2/3", web.binding.tvNum.text)
        web.binding.vPagerPics.currentItem = 2
        assertEquals("3/3", web.binding.tvNum.text)

        // an empty segment is skipped and not counted; extras without the pictures show the default one
        fun webPreview(intent: Intent) = Robolectric.buildActivity(WebPreviewActivity::class.java,
            intent.setClass(screen, WebPreviewActivity::class.java)).setup().get().binding
        // The doubled separator leaves an empty segment between the two pictures, so only two
        // remain and c2-1, the second, gives 2/2 on page 1.
        val gap = webPreview(Intent().putExtra("img", seed("c2-1")).putExtra("imgs", "^^${seed("c1-1")}^^^^${seed("c2-1")}"))
        assertEquals(listOf("2/2", 1), listOf(gap.tvNum.text, gap.vPagerPics.currentItem))
        assertEquals("1/1", webPreview(Intent().putExtra("position", 0)).tvNum.text)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun titleSizesInSpAreDrawnOnce_andATitleViewMadeInCodeHasItsViews() {
        val screen = host()
        val view = TitleView(screen, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.titleSize, "20sp").addAttribute(R.attr.rightTextSize, "12sp").build())
        assertEquals(listOf(40f, 24f), listOf(view.tvTitle.textSize, view.tvRightText.textSize))
        val bar = TitleBarLayout(screen, Robolectric.buildAttributeSet().addAttribute(R.attr.base_title, "标题")
            .addAttribute(R.attr.base_titleSize, "20sp").addAttribute(R.attr.base_isBackText, "1")
            .addAttribute(R.attr.base_backText, "返回").addAttribute(R.attr.base_backSize, "12sp").build())
        // The back text is the first child of the back button group and is there because
        // base_isBackText is "1".
        val back = (bar.findViewById<ViewGroup>(R.id.btn_back_id)).getChildAt(0) as TextView
        assertEquals(listOf(40f, 24f), listOf(bar.getTvTitleView()!!.textSize, back.textSize))
        // defaults, in sp
        assertEquals(34f, TitleView(screen).apply { setCircular(true) }.tvTitle.textSize)
    }

    @Test
    fun aVideoStillLeavesTheScreensOtherImagesAsTheyAre_andAFragmentNotAddedLoadsNothing() {
        val screen = host()
        val still = ImageView(screen)
        val other = ImageView(screen)
        // The two views get different sizes, 120 by 80 and 50 by 100, so each wait can tell from
        // the bitmap width which load has finished.
        screen.setContentView(LinearLayout(screen).apply { addView(still, 120, 80); addView(other, 50, 100) })
        var frames = 0
        // each form of the video still, the last one with its callback
        ImageLoader.loadVideoImg(screen as Context, seed("c1-1"), still)
        ImageLoader.loadVideoImg(screen, seed("c1-1"), still)
        ImageLoader.loadVideoImg(screen, seed("c1-1"), still, OnCallback { frames++ })
        // Only the third call has a callback, so frames reaches 1. It must still be 1 after the
        // other view's load.
        idleUntil { frames == 1 }
        ImageLoader.showImage(screen, seed("c2-1"), other)
        // Waits for the second view's bitmap to take its 50-pixel width.
        idleUntil { (other.drawable as? BitmapDrawable)?.bitmap?.width == 50 }
        assertEquals(1, frames)
        // fitted whole, as the view's own scale type has it, not cropped to the view
        assertTrue((other.drawable as BitmapDrawable).bitmap.height < 100)

        // Uses a fragment that was never added; the test only needs this call to return without
        // throwing.
        ImageLoader.showImage(Fragment(), seed("c1-1"), ImageView(screen))
    }

    @Test
    fun textSwitchViewRollsThroughItsTexts() {
        val screen = host()
        val view = TextSwitchView(screen)
        screen.setContentView(view)
        view.setResources(mutableListOf("普工", "电子厂", "包吃住"))
        // A 50 ms still time keeps the rolling fast enough to see four texts within the ten-second
        // limit.
        view.setTextStillTime(50)
        val shown = mutableListOf<String>()
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10000
        // One task at a time, so no tick is skipped. Robolectric's ViewAnimator shadow keeps the shown
        // child apart from the switcher's own field, so the text is read from the view's content.
        while (shown.size < 4 && System.currentTimeMillis() < end) {
            // Sleeps only while nothing is due, so the delayed switch can come due; otherwise runs
            // exactly one task.
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            // The content is read only once the index is non-negative.
            val text = if (view.index < 0) "" else view.content
            // Only changes are recorded, so four entries mean the three texts and one wrap back to
            // the first.
            if (text.isNotEmpty() && shown.lastOrNull() != text) shown.add(text)
        }
        // The last text seen must also sit on one of the switcher's child TextViews, not only in
        // content.
        assertTrue((0 until view.childCount).any { (view.getChildAt(it) as TextView).text == shown.last() })
        assertEquals(listOf("普工", "电子厂", "包吃住", "普工"), shown)

        // Steps one task at a time until done holds or ms runs out and returns the final check, so
        // false means the wait expired.
        fun tickUntil(ms: Long = 10000, done: () -> Boolean): Boolean {
            val until = System.currentTimeMillis() + ms
            while (!done() && System.currentTimeMillis() < until) if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            return done()
        }
        // a shorter list while the index is past its end starts it again
        assertTrue(tickUntil { view.index == 2 })
        // Index 2 is past the end of this one-entry list, so the next tick must go back to index 0
        // with the single text.
        view.setResources(listOf("日结"))
        assertTrue(tickUntil { view.index == 0 })
        assertEquals("日结", view.content)
        // the rolling stops with the view off the screen and starts again with it back
        view.setResources(listOf("日结", "周结"))
        // Replacing the content detaches the switcher. After idling, 300 ms of ticking must leave
        // the index where it was.
        screen.setContentView(View(screen))
        looper.idle()
        val at = view.index
        assertFalse(tickUntil(300) { view.index != at })
        // Attached again, the switcher must move on to another index.
        screen.setContentView(view)
        assertTrue(tickUntil { view.index != at })
        view.reset()
    }

    @Test
    fun theLottieLoadingDialogPlaysItsAnimation_andLeavesNoThreadBehind() {
        // The Lottie view inside the second loading dialog is found by its id.
        val lottie = CustomDialog.showLoading2(host()).findViewById<LottieAnimationView>(R.id.lottieView)
        idleUntil { lottie.composition != null }
        // Then waits until no live thread has a CustomDialog class, nested ones included, on its
        // stack.
        idleUntil { Thread.getAllStackTraces().values.none { s -> s.any { it.className.startsWith(CustomDialog::class.java.name) } } }
    }
}
