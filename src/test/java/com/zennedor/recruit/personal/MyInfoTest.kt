/*
 * Covers the profile-editing screen. The first test seeds a nickname and sex through the API and
 * opens the screen from the personal tab. It then changes nickname, sex and avatar, submits, and
 * checks both the saved user and the tab. The second test checks the client-side refusal of an
 * empty form. It also checks that a server-side refusal leaves the screen open and the stored
 * nickname unchanged.
 */
package com.zennedor.recruit.personal

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.recruit.MainActivity
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.personal.MyInfoActivity
import com.zennedor.recruit.http.HttpManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

class MyInfoTest : PersonalTestBase() {

    @Test
    fun changesAvatarNicknameAndSex_andThePersonalTabShowsThem() {
        login("13800008101")
        HttpManager.request().saveUserInfo(hashMapOf("nickname" to "小王", "sex" to "1")).blockingFirst()
        val tab = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = tab.get()
        main.binding.rb4.performClick()
        idleUntil { screenText(main).contains("小王") }
        main.tabView<View>(R.id.clUserInfo).performClick()
        // Built from the intent that the tab click started, so any extras the tab put on it are
        // present.
        val info = Robolectric.buildActivity(MyInfoActivity::class.java, started(MyInfoActivity::class.java)).setup().get()
        assertEquals("小王", info.binding.editNickname.text.toString())
        assertEquals("男", info.binding.tvSex.text.toString())
        assertEquals("138****8101", info.binding.tvTel.text.toString())

        info.binding.editNickname.setText("小李")
        info.binding.tvSex.performClick()
        // Row 1 of column options1 is the second sex choice: it shows 女 and is saved as sex 0,
        // while the seeded sex 1 shows 男.
        pick(info, "options1" to 1)
        assertEquals("女", info.binding.tvSex.text.toString())

        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionUtils.cameraPermission)
        info.binding.imgHead.performClick()
        started(PictureSelectorActivity::class.java)
        val photo = File(app.cacheDir, "head.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // Hands the written file to the screen through the selector's static listener, the way the
        // picker reports a result.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { compressPath = photo.path }))

        // The avatar upload goes through the OSS client, so the test waits for it before
        // submitting.
        idleUntil { OssUtils.get().ossClient != null }
        info.binding.btnSure.performClick()
        idleUntil { info.isFinishing }
        assertEquals("提交成功", toast())
        val user = HttpManager.request().getUserInfo().blockingFirst().data!!
        assertEquals("小李", user.nickname)
        assertEquals(0, user.sex)
        // The stored head image must be the OSS endpoint plus the upload path and file name, and
        // the bytes served there must equal the four written above.
        assertEquals(server.ossEndpoint() + "/lmzp/android/head.png", user.headImg)
        assertArrayEquals(photo.readBytes(), URL(user.headImg).readBytes())

        // The tab is expected to show the new nickname and sex after the main screen is paused and
        // resumed.
        tab.pause().resume()
        idleUntil { screenText(main).contains("小李") }
        val sex = main.tabView<ImageView>(R.id.imgSex).drawable
        assertEquals(R.mipmap.icon_nvhai, shadowOf(sex as BitmapDrawable).createdFromResId)
    }

    @Test
    fun anEmptyFormIsRefused_andTheServersRefusalIsShownWithTheScreenKept() {
        login("13800008102")
        val info = Robolectric.buildActivity(MyInfoActivity::class.java).setup().get()
        info.binding.btnSure.performClick()
        assertEquals("请先填写信息", toast())

        // Twenty-one characters, one over the limit in the expected message; the screen must stay
        // open and the stored nickname must remain null.
        info.binding.editNickname.setText("一二三四五六七八九十一二三四五六七八九十一")
        info.binding.btnSure.performClick()
        idleUntil { toast() == "昵称不能超过20个字" }
        assertFalse(info.isFinishing)
        assertEquals(null, HttpManager.request().getUserInfo().blockingFirst().data!!.nickname)
    }
}
