/*
 * Runs a first-launch consent screen and remembers acceptance in the private "myapp" preferences
 * under the "isFirst" flag. initView reads the flag and, when it is already false, opens
 * MainActivity and closes this screen. initData builds the consent text, which holds two tappable
 * links that open WebActivity with type 3 or 4, and wires the agree and cancel buttons. Only the
 * agree button writes the flag, so the prompt shows on every launch until the user accepts.
 */
package com.zennedor.recruit.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.zennedor.recruit.MainActivity
import com.zennedor.recruit.R
import com.zennedor.recruit.databinding.ActivityFirstBinding

class FirstActivity : BaseActivity<ActivityFirstBinding>({ ActivityFirstBinding.inflate(it) }) {

    override fun initView() {
        //如果不是第一次，就跳转到主页面去
        val sp = getSharedPreferences("myapp", MODE_PRIVATE)
        // A missing key defaults to true, so a fresh install counts as first use.
        val isFirst = sp.getBoolean("isFirst", true)
        if (!isFirst) {
            //不是第一次使用App，跳转到主界面
            startActivity(MainActivity::class.java)
            // Finishing removes this screen from the back stack, so Back from MainActivity does
            // not return to the consent text.
            finish()
        }
    }

    override fun initData() {
        showDialog()
    }


    fun showDialog() {

        val sp = getSharedPreferences("myapp", MODE_PRIVATE)
        // The editor is created here, but the agree listener alone uses it, so the preferences
        // change only when the user accepts.
        val editor = sp.edit()

        binding?.btnAgree?.setOnClickListener( View.OnClickListener {
            editor.putBoolean("isFirst", false);
            // commit writes synchronously and its boolean result is ignored; the flag is stored
            // before MainActivity starts.
            editor.commit();
            startActivity(MainActivity::class.java)
            finish()
        })
        binding?.btnCancel?.setOnClickListener(View.OnClickListener {
            // Cancel closes without saving, so the consent text appears again on the next launch.
            this.finish()
        })

        // Assigning text resets the view; the appends below then add, in order, the user link, the
        // joining word, the privacy link and the remaining terms.
        binding?.tvInfo?.text = "尊敬的客户,为了向您提供优质的服务及保障您的信息安全,在使用我们的产品前,请您务必审慎阅读、充分理解"
        val userSpan = SpannableString("《用户协议》")
        userSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A highlight colour of 0 is fully transparent, so the tapped link shows no
                // highlight box.
                binding?.tvInfo?.highlightColor = 0
                val bundle = Bundle()
                // Type 3 makes WebActivity fetch the userProtocol address from the server; the
                // empty content is read only by that screen's fallback branch.
                bundle.putInt("type", 3)
                bundle.putString("title", "用户协议")
                bundle.putString("content", "")
                startActivity(WebActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //undelineTxt
                // The link is drawn red with no underline, instead of the default link style.
                ds.color = resources.getColor(R.color.red)
            }
        }, 0, userSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvInfo?.append(userSpan)

        binding?.tvInfo?.append(SpannableString(" 和 "));

        val privacySpan = SpannableString("《隐私政策》")
        privacySpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                binding?.tvInfo?.highlightColor = 0
                val bundle = Bundle()
                // Type 4 selects the privacyPolicy lookup in WebActivity.
                bundle.putInt("type", 4)
                bundle.putString("title", "隐私政策")
                bundle.putString("content", "")
                startActivity(WebActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                // The base call first applies the default link colour and underline, which the
                // next two lines then override.
                super.updateDrawState(ds)
                ds.setUnderlineText(false);
                ds.color = resources.getColor(R.color.red)
            }
        }, 0, privacySpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvInfo?.append(privacySpan)

        binding?.tvInfo?.append("各条款。我们会按照上述协议及政策收集、使用和共享您的个人信息。\n" +
                "1、设备信息权限:开启后，将您的设备信息的账号相关联，为您提供账号相关的安全服务，会读取您手机设备标识(IMEl、IMSI)及MAC地址和手机号码，包括管理您账号的登录设备;极光对已收集的数据进行去标识化和聚合性的处理后，构建极光数据库，用以提供数据服务。\n" +
                "2、存储权限:开启后，将用于保存包括不限于产品图片、产品点评时，上传的图片;\n" +
                "3、其他权限:使用过程中可能需要调用相机、蓝牙、通讯录和定位等权限。\n" +
                "4、您的账号开通、变更、注销均由企业内部管理员进行管理。如果您希望更改或注销本应用账户，可以联系本企业的客服进行操作；我们决定响应您的注销账户的请求或者删除信息的请求，当您从我们的服务中删除信息后，我们会尽快从备份系统中删除相应的信息。为保障您的个人信息安全，在您访问、修改和删除相关信息、注销个人账户时，我们可能会要求您可能需要提供书面请求，或以其他方式验证您自己的身份，然后再处理您的请求。当您从我们的服务中删除信息后，我们会在15个工作日内从备份系统中删除相应的信息。\n" +
                "本应用退出后，需要连接网络、获取位置信息、手机设备标识，用于消息推送。如果您不同意获取上述权限，将无法享有对应权限的相应服务。\n" +
                "   如您同意,请点击“同意并继续”开始接受我们的服务。")

        // Without this movement method the ClickableSpans never receive taps.
        binding?.tvInfo?.movementMethod = LinkMovementMethod.getInstance()
        binding?.tvInfo?.isLongClickable = false
    }
}
