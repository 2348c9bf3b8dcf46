/*
 * Shows one message's subject and body, read from the launching intent's extras, under a
 * navigation bar. The bar's back button finishes the screen, and its right button returns to the
 * home screen through CysarioMainActivity.
 */
package com.cysario.taroko.message

import android.os.Bundle
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.common.util.SysApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.CysarioActivityMessageTextBinding

class MessageTextActivity:BaseActivity() {

    private lateinit var bindingMessageTextActivity : CysarioActivityMessageTextBinding


    companion object {
        private val TAG = MessageTextActivity::class.java.simpleName

        /**
         * Callers put these keys into the intent extras, and onCreate reads both of them as
         * strings.
         */
        const val EXTRA_MSG_SUBJECT = "msgSubject"
        const val EXTRA_MSG_CONTENT = "msgContent"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingMessageTextActivity = CysarioActivityMessageTextBinding.inflate(layoutInflater)
        setContentView(bindingMessageTextActivity.root)

        bindingMessageTextActivity.navbar.setTitle("訊息通知")
        bindingMessageTextActivity.navbar.setSubTitleVisible(false)
        bindingMessageTextActivity.navbar.setBackBtnListener {
            finish()
        }
        bindingMessageTextActivity.navbar.setRightBtnIcon(R.drawable.ic_home)
        bindingMessageTextActivity.navbar.setRightBtnListener {
            CysarioMainActivity.launchAsClickHomeIcon(this)
        }


        // When there are no extras, both text views keep their layout defaults and the activity is
        // not registered with SysApplication. Registration happens only when a message was
        // actually passed in.
        var bundle = intent.extras
        if (bundle != null) {
            var m_strSubject = bundle.getString(EXTRA_MSG_SUBJECT);
            var m_strContent = bundle.getString(EXTRA_MSG_CONTENT);
            bindingMessageTextActivity.tvTitle.setText(m_strSubject);
            bindingMessageTextActivity.tvContent.setText(m_strContent)

            SysApplication.getInstance().addActivity(this);
        }

    }

    override fun initViews() {
    }
}
