/*
 * Hosts the app's four main tabs, switched by a radio group whose buttons map to indexes 0 to 3
 * and to fragments kept under the tags tag1 to tag4. show() opens one transaction held in a field
 * and lets hide() queue a hide for each fragment already referenced. It then adds or shows the
 * chosen fragment and commits, so each fragment is created once and kept alive. The message tab
 * requires login. The activity also registers a receiver for two broadcast actions, exposes itself
 * through instance, and asks for a second back press before exiting.
 */
package com.zennedor.recruit

import android.content.IntentFilter
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.utils.ClickUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.databinding.ActivityMainBinding
import com.zennedor.recruit.fragment.HomeFragment
import com.zennedor.recruit.fragment.MsgFragment
import com.zennedor.recruit.fragment.PersonalFragment
import com.zennedor.recruit.fragment.RecruitFragment
import com.zennedor.recruit.service.MyReceiver
import com.zennedor.recruit.utils.AppUtils

class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate),
        IClickListener {

    /**
     * Index of the tab last passed to show(); used to put the radio check back when the message
     * tab is refused.
     */
    private var checkIndex = 0
    /**
     * Written by show() before it calls hide(), which reads it; calling hide() before any show()
     * hits an uninitialized lateinit property.
     */
    private lateinit var fragmentTransaction: FragmentTransaction
    private var homeFragment: HomeFragment? = null
    private var recruitFragment: RecruitFragment? = null
    private var msgFragment: MsgFragment? = null
    private var personalFragment: PersonalFragment? = null

    companion object{
        /**
         * Set in initView and reset to null in onDestroy.
         */
        var instance:MainActivity? = null
    }
    override fun initView() {
        instance = this
        registerAppReceiver()
    }

    private var appReceiver: MyReceiver? = null

    private fun registerAppReceiver() {
        // Guard so a second call does not register another receiver.
        if (appReceiver != null) return
        appReceiver = MyReceiver()
        val filter = IntentFilter()
        filter.addAction("action_http_401")
        filter.addAction("action_http_409")
        registerReceiver(appReceiver, filter)
    }

    override fun initData() {
        var index = 0
        if (intent.extras != null) {
            // getInt returns 0 when the key is missing, so a missing extra and index 0 both mean
            // the home tab.
            index = intent.extras!!.getInt("index")
        }
        // Home is shown before the listener is attached, so this call runs once; any requested tab
        // is switched to afterwards.
        show(0)

        binding?.rbGroup?.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rb1->{
                    show(0)
                }
                R.id.rb2->{
                    show(1)
                }
                R.id.rb3->{
                    if (!AppUtils.isLoginToLogin(this)){
                        // Not logged in: the check goes back to the button of the tab still shown.
                        // This fires the listener again; from tab 1, for example, it checks rb2
                        // and show(1) runs once more, which only re-shows that fragment.
                        when(checkIndex){
                            0->group?.check(R.id.rb1)
                            1->group?.check(R.id.rb2)
                            3->group?.check(R.id.rb4)
                        }
                        return@setOnCheckedChangeListener
                    }
                    show(2)
                }
                R.id.rb4->{
                    show(3)
                }
            }
        }
        if (index > 0) {
            // Checking a radio button fires the listener above, which shows that tab.
            checkShow(index)
        }
    }

    /**
     * Selects a tab by checking its button, so the listener and its login rule decide what is
     * shown; only 1, 2 and 3 are handled, and other values, 0 included, do nothing.
     */
    fun checkShow(index:Int){
        when(index){
            1->binding?.rbGroup?.check(R.id.rb2)
            // Checked as a tap does: rbGroup.check() would run the listener again after it
            // turned a logged-out user to the login screen, opening that screen twice.
            2->binding?.rb3?.isChecked = true
            3->binding?.rbGroup?.check(R.id.rb4)
        }
    }

    private fun show(index: Int) {
        checkIndex = index
        fragmentTransaction = supportFragmentManager
                .beginTransaction()

        hide()
        when (index) {
            0 -> {
                // Looking up by tag first reuses a fragment the FragmentManager already holds,
                // such as one restored after the activity is recreated, instead of adding a second
                // copy.
                homeFragment = (supportFragmentManager
                        .findFragmentByTag("tag1") as HomeFragment?)
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance("0")
                    fragmentTransaction.add(R.id.linBaseRoot, homeFragment as Fragment,
                            "tag1")
                } else {
                    fragmentTransaction.show(homeFragment as Fragment)
                }
            }
            1 -> {
                recruitFragment = (supportFragmentManager
                        .findFragmentByTag("tag2") as RecruitFragment?)
                if (recruitFragment == null) {
                    recruitFragment = RecruitFragment.newInstance("0")
                    fragmentTransaction.add(R.id.linBaseRoot, recruitFragment as Fragment,
                            "tag2")
                } else {
                    fragmentTransaction.show(recruitFragment as Fragment)
                }
            }
            2 -> {
                msgFragment = (supportFragmentManager
                        .findFragmentByTag("tag3") as MsgFragment?)
                if (msgFragment == null) {
                    msgFragment = MsgFragment.newInstance("0")
                    fragmentTransaction.add(R.id.linBaseRoot, msgFragment as Fragment,
                            "tag3")
                } else {
                    fragmentTransaction.show(msgFragment as Fragment)
                }
            }
            3 -> {
                personalFragment = (supportFragmentManager
                        .findFragmentByTag("tag4") as PersonalFragment?)
                if (personalFragment == null) {
                    personalFragment = PersonalFragment.newInstance("0")
                    fragmentTransaction.add(R.id.linBaseRoot, personalFragment as Fragment,
                            "tag4")
                } else {
                    fragmentTransaction.show(personalFragment as Fragment)
                }
            }
        }
        // Commits without throwing even after the activity state has been saved; such a change may
        // be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun hide() {
        if (homeFragment != null) fragmentTransaction.hide(homeFragment as Fragment)
        if (recruitFragment != null) fragmentTransaction.hide(recruitFragment as Fragment)
        if (msgFragment != null) fragmentTransaction.hide(msgFragment as Fragment)
        if (personalFragment != null) fragmentTransaction.hide(personalFragment as Fragment)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK)){
            // Finishes only when ClickUtils.isMultiClick(2000) reports true; otherwise a toast
            // asks for another press. The back key is consumed either way, and other keys are left
            // unhandled.
            if (ClickUtils.isMultiClick(2000))finish()
            else ToastUtils.showShort("再按一次退出")
            return true
        }
        return false
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in initView.
        unregisterReceiver(appReceiver)
        instance = null
    }

    override fun onClickView(view: View) { }

}
