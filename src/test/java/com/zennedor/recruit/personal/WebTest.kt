/*
 * Opens WebActivity directly with a type, an optional title and a content string. For types 2 to
 * 4, the loaded address is a page under the OSS endpoint named by a key. Any other type loads the
 * content as the address, and the title defaults to 详情 when none is given.
 */
package com.zennedor.recruit.personal

import android.content.Intent
import com.zennedor.recruit.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class WebTest : PersonalTestBase() {

    private fun open(type: Int, title: String?, content: String): WebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra("type", type).putExtra("content", content)
        // Leaving the extra off, rather than putting null, is what exercises the default title.
        if (title != null) intent.putExtra("title", title)
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
    }

    @Test
    fun aboutAgreementAndPrivacyLoadThePageAddressGetSysCodeGives() {
        for ((type, key, title) in listOf(Triple(2, "aboutUs", "关于我们"), Triple(3, "userProtocol", "用户协议"),
                Triple(4, "privacyPolicy", "隐私政策"))) {
            val web = open(type, title, "")
            // Types 2 to 4 load their address asynchronously, so the URL is waited for; the
            // content case below is checked at once.
            idleUntil { shadowOf(web.binding.webView).lastLoadedUrl != null }
            assertEquals(server.ossEndpoint() + "/pages/$key.html", shadowOf(web.binding.webView).lastLoadedUrl)
            assertTrue(screenText(web).startsWith(title))
        }
    }

    @Test
    fun anotherTypeLoadsItsContent_andTheTitleDefaultsToDetails() {
        val url = server.ossEndpoint() + "/pages/aboutUs.html"
        val web = open(0, null, url)
        assertEquals(url, shadowOf(web.binding.webView).lastLoadedUrl)
        assertTrue(screenText(web).startsWith("详情"))
    }
}
