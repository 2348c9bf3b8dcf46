/*
 * Runs a message center screen with three tabs (events, gifts, orders), each backed by its own
 * list, while mDataSet points at the list of the checked tab and is what the adapter shows. A
 * reload goes through reLoadMessage: the events tab first loads Message rows through
 * SkmApi.callUmall and converts them in utkMessageToE7, then chains getMessageCollection, whose
 * non-in-app rows are appended; gifts and orders load only the collection, keeping in-app rows.
 * Read and delete requests split by message source: source 0 rows go back through the umall
 * requests with their stored Message, others through MessageLoader. Async replies rely on shared
 * state set before the request (seleteItemPosition, selectMessage, mbEditor, row selections,
 * mbHasMessage) to update the list.
 */
package com.cysario.taroko.message

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.util.Attributes
import com.cysario.taroko.beacon.BeaconActionManager
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseErrorViewListener
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.member.MemberLoader
import com.cysario.taroko.message.adapter.MessageAdapter
import com.cysario.taroko.message.model.E7Message
import com.cysario.taroko.message.model.GetMessageEvent
import com.cysario.taroko.message.model.MessageCollectionRequest
import com.cysario.taroko.message.model.MessageCollectionResponse
import com.cysario.taroko.message.model.PokeBallList
import com.cysario.taroko.message.model.ReadMessageRequest
import com.cysario.taroko.message.model.ReadMessageResponse
import com.cysario.taroko.message.model.ReadMessagesRequest
import com.cysario.taroko.message.model.ReadMsgIds
import com.cysario.taroko.message.model.RemoveMessageRequest
import com.cysario.taroko.message.model.RemoveMessageResponse
import com.cysario.taroko.network.AccessToken
import com.cysario.taroko.rxbus.RxBus
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.CysarioActivityMessageBinding
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.model.Message
import com.ixletia.taroko.model.MessageList
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.network.Trans
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import rx.Subscription
import rx.functions.Action1

/**
 * Acts as the swipe layout's refresh listener, so a pull-down calls onRefresh, which reloads the
 * checked tab.
 */
class MessageActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    companion object {
        private const val EXTRA_MSG_SUBJECT = "msgSubject"
        private const val EXTRA_MSG_CONTENT = "msgContent"
        protected var TAG = "MessageActivity"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing instance of
         * this screen in the task.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, com.cysario.taroko.message.MessageActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    private lateinit var bindingMessageActivity: CysarioActivityMessageBinding

    /**
     * Editor mode flag. When true, tapping a row toggles its selection instead of opening it. Only
     * toogleEditorMode flips it.
     */
    private var mbEditor = false
    /**
     * Set by the umall list reply. The collection reply on the events tab reads it to keep the
     * umall rows on screen instead of showing the empty view.
     */
    private var mbHasMessage = false
    /**
     * Follows the select-all button. enableEditorButtons(false) and clearAllCheckedBox reset it to
     * false.
     */
    private var mbSelectAll = false

    /**
     * Index into mDataSet of the last row opened or swiped, with -1 for none. updateReadedUI and
     * updateDeleteUI read it when the async reply arrives, so it must be set before the request
     * goes out.
     */
    var seleteItemPosition = -1
    private var mContext: Context? = null
    var mAdapter: MessageAdapter? = null
    /**
     * One list per tab. mDataSet is assigned one of these references, not a copy, so appending to
     * mDataSetEvents while the events tab is checked changes what the adapter shows.
     */
    var mDataSetEvents: MutableList<E7Message> = ArrayList()
    var mDataSetGifts: MutableList<E7Message> = ArrayList()
    var mDataSetOrders: MutableList<E7Message> = ArrayList()
    var mDataSet: MutableList<E7Message> = mDataSetEvents
    /**
     * Holds the message ids of rows selected just before a reload (filled by clearAdapter). The
     * conversion methods use it to reselect matching rows while editor mode is still on.
     */
    var mCheckedMsgIDs: MutableList<String> = LinkedList()
    private var progressDialog: ProgressDialog? = null

    private var rxSubscriptionMessage: Subscription? = null
    private var mBeaconActionManager: BeaconActionManager? = null

    /**
     * Row last opened in normal mode. showMsgDetail reads it, including when called later from
     * updateReadedUI.
     */
    var selectMessage: E7Message = E7Message()

    /**
     * Handles both a tap on a row body and a tap on the trash button revealed by swiping. The
     * adapter stores each row's position as the swipe layout's tag.
     */
    private val mMsgClickListener = object : MessageAdapter.OnMessageItemClickListener {
        override fun onItemClick(view: View, swipeLayout: SwipeLayout) {
            when (view.id) {
                R.id.rlayout_message -> {//點擊內容
                    // The tag is parsed back to an index and checked against the current list,
                    // which may have changed since the row was bound.
                    val position = swipeLayout.tag.toString().toInt()
                    if (mDataSet.size == 0 || position >= mDataSet.size || position < 0) {
                        return
                    }

                    val source = mDataSet[position].getMessageSource()

                    // Log firebase event
                    val bundle = Bundle()
                    bundle.putString(getString(R.string.analytics_action), mDataSet[position].getSubject())
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(this@MessageActivity)
                    firebaseAnalytics.logEvent(getString(R.string.analytics_item_id_member_message), bundle)

                    // In editor mode a tap only flips selection and refreshes the edit buttons;
                    // nothing is opened or sent.
                    if (mbEditor) {
                        val msg = mDataSet[position]
                        msg.setSelect(!msg.isSelect())
                        updateEditorButtons(msg.isSelect())
                        mAdapter!!.notifyDataSetChanged()
                        return
                    } else {
                        seleteItemPosition = position
                    }
                    selectMessage = mDataSet[position]

                    //未讀時先標記為已讀,已讀則直接顯示內容
                    if ("False" == selectMessage.getIsRead()) {
                        //trigger_type 2=APP推播、3=App內推播
                        if (source == 0) {
                            // The request's reply reaches MarkMessagesAsReadRequestListener, or
                            // the read_message branch for the other source. Both call
                            // updateReadedUI, which opens the detail using seleteItemPosition and
                            // selectMessage set above.
                            val utkMessage = mDataSet[position].getUTKMessage()
                            performMarkMessagesAsReadRequest(utkMessage)
                        } else {
                            val requestId = selectMessage.getId().toString()
                            call17ReadMessage(SystemUtility.getDeviceId(), requestId, if (selectMessage.IsInApp()) "3" else "2", mAccessToken)
                        }
                    } else {
                        // An already-read row opens at once, with no request.
                        showMsgDetail()
                    }
                }
                R.id.tvTrash -> {//滑動刪除
                    // The swiped layout is kept so updateDeleteUI can drop it from the adapter's
                    // shown layouts once the delete reply arrives. Source 0 deletes through umall,
                    // others through the loader's remove_message call.
                    seleteItemPosition = swipeLayout.tag.toString().toInt()
                    deleteItemSwipeLayout = swipeLayout
                    val msg = mDataSet[seleteItemPosition]
                    if (msg.getMessageSource() == 0) performDeleteMessagesRequest(msg.getUTKMessage())
                    else call17RemoveMessage(SystemUtility.getDeviceId(), msg.getId(), mAccessToken, msg.IsInApp())
                }
            }
        }

        // Called by the adapter when a row's checkbox changes, so the edit buttons follow the
        // selection.
        override fun onSelect(isCheck: Boolean) {
            updateEditorButtons(isCheck)
        }
    }


    /**
     * Turns pull-to-refresh on only while the list sits at its top.
     */
    var onScrollListener: RecyclerView.OnScrollListener = ScrollListener()

    /**
     * Confirmation dialog for deleting selected rows. It cannot be cancelled by tapping outside;
     * only the two buttons close it.
     */
    private fun showDeleteAlert() {
        val dialog = AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.app_name))
                .setMessage(R.string.message_delete_tip)
                .setPositiveButton(R.string.confirm) { dialog, which ->
                    dialog.dismiss()
                    // On the events tab two delete requests can be sent. getMarked takes only the
                    // selected source 0 rows. getMarkedE7Msg with bBeacon set leaves out source 0
                    // and in-app rows.
                    when (bindingMessageActivity.groupTab.checkedRadioButtonId) {
                        R.id.rb_events -> { // Events
                            // Selected source 0 rows, read or not, as their stored Message objects
                            // for the umall delete.
                            val msgList = getMarked(false)
                            if (msgList.size > 0) {
                                performDeleteMessagesRequest(msgList)
                            }

                            val msgE7List = getMarkedE7Msg(false, true)
                            if (msgE7List.size > 0)
                                call17RemoveSomeMessage(SystemUtility.getDeviceId(), msgE7List, mAccessToken, false)
                        }
                        R.id.rb_gifts -> { // Gifts
                            val msgE7List = getMarkedE7Msg(false, false)
                            if (msgE7List.size > 0)
                                // Gifts and orders rows are all in-app (updateE7Message adds only
                                // IsInApp rows there), so the first row's flag stands for the
                                // whole batch.
                                call17RemoveSomeMessage(SystemUtility.getDeviceId(), msgE7List, mAccessToken, msgE7List[0].IsInApp())
                        }
                        R.id.rb_orders -> { // Orders
                            val msgE7List = getMarkedE7Msg(false, false)
                            if (msgE7List.size > 0)
                                call17RemoveSomeMessage(SystemUtility.getDeviceId(), msgE7List, mAccessToken, msgE7List[0].IsInApp())
                        }
                    }
                }
                .setNegativeButton(R.string.cancel) { dialog, which ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .create()
        dialog.show()
    }

    /**
     * Collects selected rows. With bGetReadMarker only unread rows pass, and with bBeacon source 0
     * and in-app rows are skipped. Example on the events tab: A (source 0, selected), B (source 1,
     * read, selected), C (source 1, unread, selected); (true, true) gives [C] and (false, true)
     * gives [B, C].
     */
    private fun getMarkedE7Msg(bGetReadMarker: Boolean, bBeacon: Boolean): MutableList<E7Message> {
        val marked = LinkedList<E7Message>()

        for (msg in mDataSet) {
            if (bBeacon && (msg.getMessageSource() == 0 || msg.IsInApp()))
                continue

            if ((!bGetReadMarker || !msg.isRead()) && msg.isSelect())
                marked.add(msg)
        }

        return marked
    }

    /**
     * Handles the three buttons of the editor bar shown by toogleEditorMode.
     */
    private val mBtnListener = View.OnClickListener { view ->
        when (view.id) {
            // Marking as read works only on the events tab, and it may send two requests: one
            // umall request for unread selected source 0 rows, and one loader request for the
            // other unread selected rows that are not in-app.
            R.id.btn_read -> {
                val checkId = bindingMessageActivity.groupTab.checkedRadioButtonId
                if (checkId == R.id.rb_events) {//event only
                    val marked = getMarked(true)

                    if (marked.size > 0) {
                        performMarkMessagesAsReadRequest(marked)
                    }

                    //beacon
                    val msgE7List = getMarkedE7Msg(true, true)
                    if (msgE7List.size > 0)
                        call17ReadSomeMessages(SystemUtility.getDeviceId(), msgE7List, mAccessToken)
                }

            }
            R.id.btn_del -> {
                showDeleteAlert()
            }

            // Flips every row of the current tab. The cancel_all label is set only when selecting;
            // when clearing, enableEditorButtons(false) puts back the sel_all label.
            R.id.btn_sel -> {
                mbSelectAll = !mbSelectAll
                for (msg in mDataSet) {
                    msg.setSelect(mbSelectAll)
                }

                mAdapter!!.notifyDataSetChanged()
                if (mbSelectAll) {
                    bindingMessageActivity.btnSel.setText(R.string.cancel_all)
                }
                enableEditorButtons(mbSelectAll)
            }
        }
    }

    /**
     * Layout of the row last swiped to delete. updateDeleteUI passes it to the adapter's item
     * manager.
     */
    var deleteItemSwipeLayout: SwipeLayout? = null
    private var mMessageLoader: MessageLoader? = null
    private var mGet17MessageListRequestListener: Get17MessageListRequestListener? = null

    /**
     * Refreshed in onResume, either from preferences or by a token refresh, and passed to every
     * loader call.
     */
    var mAccessToken: AccessToken? = null

    var mPreferenceUtil: PreferenceUtil? = null

    /**
     * Switching tabs hides the retry view, points mDataSet at the tab's list and reloads it.
     * Events starts with the umall list, while gifts and orders fetch only the collection.
     */
    private val mRadioChangedListener = RadioGroup.OnCheckedChangeListener { radioGroup, i ->
        bindingMessageActivity.vgRetry.root.setVisibility(View.GONE)
        when (i) {
            R.id.rb_events -> {
                mDataSet = mDataSetEvents
                performRequest()
            }

            R.id.rb_gifts -> {
                mDataSet = mDataSetGifts
                getMessageCollection(SystemUtility.getDeviceId(), "", mAccessToken)
            }

            R.id.rb_orders -> {
                mDataSet = mDataSetOrders
                getMessageCollection(SystemUtility.getDeviceId(), "", mAccessToken)
            }
        }
    }

    /**
     * Order matters here: the binding is inflated first, because the listener built in
     * dataLoaderInit and everything in UiInit read its views. The progress dialog is created after
     * UiInit, and only the async callbacks use it.
     */
    override fun initViews() {
        bindingMessageActivity = CysarioActivityMessageBinding.inflate(layoutInflater)
        val view = bindingMessageActivity.root
        setContentView(view)

        mContext = this
        mPreferenceUtil = PreferenceUtil.getInstance(this)

        val subject = getString(R.string.message_center)
        navBarInit(subject)

        // mContext was just set to this, so this branch always runs.
        val context = mContext
        if (context != null) {
            dataLoaderInit(context)
            UiInit(context)
        }
        progressDialog = Utility.newCommonProgressDialog(this)

        initRxBus()
        changeColorWithCardLevel()
        bindingMessageActivity.vgRetry.ivRetry.setOnClickListener { retry() }
    }

    /**
     * The right-hand text switches editor mode. It starts visible, and enableNavEditorUI hides it
     * when a load finds no messages.
     */
    private fun navBarInit(title: String) {
        bindingMessageActivity.navbar.setTitle(title)
        bindingMessageActivity.navbar.setSubTitleVisible(false)
        bindingMessageActivity.navbar.setRightIconVisible(false)
        bindingMessageActivity.navbar.setRightTextVisible(true)
        bindingMessageActivity.navbar.setRightTextName(getString(R.string.skmpay_credit_card_title_edit))
        bindingMessageActivity.navbar.setRightBtnListener {
            toogleEditorMode()
        }
        bindingMessageActivity.navbar.setBackBtnListener { finish() }
    }

    /**
     * Only builds the listener and loader. The listener is attached to the loader in onResume and
     * detached in onPause.
     */
    private fun dataLoaderInit(context: Context) {
        mGet17MessageListRequestListener = Get17MessageListRequestListener(context)
        mMessageLoader = MessageLoader.instance.createMessageRestClient()
    }

    /**
     * Every GetMessageEvent on the bus clears the stored new-message flag. Errors are swallowed.
     * The subscription is released in onPause and onDestroy and is not made again on resume.
     */
    private fun initRxBus() {
        val observableMessage = RxBus.getDefault().toObservable(GetMessageEvent::class.java)
        rxSubscriptionMessage = observableMessage.subscribe(object : Action1<GetMessageEvent> {
            override fun call(event: GetMessageEvent) {
                Logger.d(TAG, "GetMessageEvent = " + mPreferenceUtil!!.getNewMessage())
                mPreferenceUtil!!.setNewMessage(false)
            }
        }, object : Action1<Throwable> {
            override fun call(event: Throwable) {
                // errors are ignored
            }
        })
    }

    /**
     * The adapter is given mDataSet, which at this point is the events list. Later loads hand it
     * the current list through setData.
     */
    private fun UiInit(context: Context) {
        bindingMessageActivity.recyclerView.layoutManager = LinearLayoutManager(context)
        bindingMessageActivity.recyclerView.itemAnimator = DefaultItemAnimator()
        mAdapter = MessageAdapter(context, mDataSet, mMsgClickListener)
        // Single mode of the swipe library keeps at most one row swiped open at a time.
        mAdapter!!.mode = Attributes.Mode.Single
        bindingMessageActivity.recyclerView.adapter = mAdapter
        bindingMessageActivity.recyclerView.setOnScrollListener(onScrollListener)
        bindingMessageActivity.swiperefreshlayout.setColorSchemeResources(R.color.colorAccent, R.color.result_points, R.color.possible_result_points)
        bindingMessageActivity.swiperefreshlayout.setOnRefreshListener(this)

        mBeaconActionManager = BeaconActionManager.getInstance(mContext)
        // Registers this screen with the beacon manager that showMsgDetail uses for action
        // messages.
        BeaconActionManager.setActivity(this)

        bindingMessageActivity.btnRead.setOnClickListener(mBtnListener)
        bindingMessageActivity.btnDel.setOnClickListener(mBtnListener)
        bindingMessageActivity.btnSel.setOnClickListener(mBtnListener)
        // Read and delete stay disabled until a row is selected; see updateEditorButtons.
        bindingMessageActivity.btnDel.setEnabled(false)
        bindingMessageActivity.btnRead.setEnabled(false)
        bindingMessageActivity.groupTab.setOnCheckedChangeListener(mRadioChangedListener)
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The first visible child's top is at or below 0 only when the list is scrolled to its
            // start. Example: top at -30 after scrolling turns refresh off. An empty list counts
            // as at the top.
            val topRowVerticalPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top

            bindingMessageActivity.swiperefreshlayout.setEnabled(topRowVerticalPosition >= 0)
        }
    }

    /**
     * Returns the stored Message of selected source 0 rows. The condition groups as
     * (bGetReadMarker and read) or source not 0, so other sources are always skipped, and read
     * rows are skipped only when bGetReadMarker is set.
     */
    private fun getMarked(bGetReadMarker: Boolean): MutableList<Message> {
        val marked = LinkedList<Message>()

        for (msg in mDataSet) {
            if (bGetReadMarker && msg.isRead() || msg.getMessageSource() != 0) {
                continue
            }

            if (msg.isSelect()) {
                val utkMessage = msg.getUTKMessage()
                marked.add(utkMessage)
            }

        }

        return marked
    }

    /**
     * Checking a row enables the buttons at once. Unchecking disables them only when no row in the
     * current tab remains selected. Example: with two rows selected, unchecking one leaves the
     * buttons on.
     */
    private fun updateEditorButtons(isCheck: Boolean) {

        if (isCheck) {
            enableEditorButtons(true)
            return
        }

        var bHasSel = false
        for (msg in mDataSet)
            if (msg.isSelect()) {
                bHasSel = true
                break
            }

        if (!bHasSel) {
            enableEditorButtons(false)
        }
    }

    /**
     * Disabling also resets the select-all state and its label, so the next select-all tap selects
     * everything.
     */
    private fun enableEditorButtons(bEnable: Boolean) {
        bindingMessageActivity.btnRead.setEnabled(bEnable)
        bindingMessageActivity.btnDel.setEnabled(bEnable)

        if (!bEnable) {
            mbSelectAll = false
            bindingMessageActivity.btnSel.setText(R.string.sel_all)
        }
    }


    /**
     * Does nothing when the row has no pokeball entries. An empty or single-space type, which text
     * rows get from the converters, opens the plain text screen with the subject and content; any
     * other type is passed to the beacon manager. A null first entry counts as empty type.
     */
    private fun showMsgDetail() {
        if (selectMessage.getPokeballList() != null && selectMessage.getPokeballList().size > 0) {
            val type = if (selectMessage.getPokeballList()[0] != null) selectMessage.getPokeballList()[0].getType() else ""
            if (type.length != 0 && " " != type) {
                mBeaconActionManager!!.takeActionForBeaconWithToken(selectMessage.getPokeballList())
            } else {
                val intent = Intent(mContext, MessageTextActivity::class.java)
                intent.putExtra(EXTRA_MSG_SUBJECT, selectMessage.getSubject())
                intent.putExtra(EXTRA_MSG_CONTENT, selectMessage.getContent())
                // CLEAR_TOP with SINGLE_TOP reuses a text screen already on top of the task
                // through onNewIntent instead of stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                mContext!!.startActivity(intent)
            }
        }
    }

    /**
     * Back closes this screen directly and consumes the key; other keys fall through.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * The loader listener is added on every resume and removed in onPause. A stored token counts
     * as valid while its expiry time is later than now; otherwise the list reloads only after the
     * refresh callback delivers a new token. If the loader was dropped, it is rebuilt and this
     * method runs again.
     */
    override fun onResume() {
        super.onResume()
        mPreferenceUtil!!.setNewMessage(false)

        if (mMessageLoader != null) {
            mMessageLoader!!.addOnDataLoadedListener(mGet17MessageListRequestListener)

            mAccessToken = PreferenceUtil.getInstance(this).getAccessToken()
            if (mAccessToken != null && mAccessToken!!.getExpiredTime() > System.currentTimeMillis()) {
                reLoadMessage()
            } else {
                MemberLoader.getInstance().refreshAccessToken({ accessToken, _ ->
                    mAccessToken = accessToken
                    reLoadMessage()
                }, "refresh_token")
            }
        } else {
            dataLoaderInit(this)
            onResume()
        }
    }

    /**
     * Detaching while paused keeps loader replies from reaching this screen until the next resume.
     */
    override fun onPause() {
        super.onPause()

        if (mMessageLoader != null) {
            mMessageLoader!!.removeOnDataLoadedListener(mGet17MessageListRequestListener)
        }

        if (rxSubscriptionMessage != null && !rxSubscriptionMessage!!.isUnsubscribed())
            rxSubscriptionMessage!!.unsubscribe()
    }

    /**
     * Drops the loader so the null check in onResume can rebuild it, and closes a progress dialog
     * still on screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mMessageLoader != null) {
            mMessageLoader!!.removeOnDataLoadedListener(mGet17MessageListRequestListener)
            mMessageLoader = null
        }

        if (rxSubscriptionMessage != null && !rxSubscriptionMessage!!.isUnsubscribed())
            rxSubscriptionMessage!!.unsubscribe()

        if (progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Receives every MessageLoader reply and branches on the API name string: collection load,
     * list read, single read and remove.
     */
    private inner class Get17MessageListRequestListener(context: Context) : BaseOnResponseErrorViewListener<BaseCmdResponse>(context, ErrorViewInterface.ErrorView(bindingMessageActivity.vgRetry.ivRetry, bindingMessageActivity.vgRetry.tvRetry, bindingMessageActivity.vgRetry.root)) {

        override fun onDataLoaded(dataLoader: BaseDataModelLoader, responseResult: BaseCmdResponse, requestedApiName: String) {
            if (dataLoader is MessageLoader) {
                if ("get_message_collection" == requestedApiName) {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }

                    bindingMessageActivity.swiperefreshlayout.isRefreshing = false
                    val response = responseResult as MessageCollectionResponse

                    // On gifts and orders the edit button is shown here. On events it was already
                    // set by the umall list reply.
                    if (response.getData() != null && !response.getData().getMessagesList().isEmpty()) {
                        Logger.w(TAG, "onDataLoaded()- MessageLoader,  = " + response.getData().getMessagesList().get(0).getId())
                        bindingMessageActivity.vgRetry.root.setVisibility(View.GONE)
                        if (bindingMessageActivity.groupTab.checkedRadioButtonId == R.id.rb_orders || bindingMessageActivity.groupTab.checkedRadioButtonId == R.id.rb_gifts) {
                            enableNavEditorUI(true)
                        }
                        mbHasMessage = true
                        updateE7Message(response.getData().getMessagesList())
                    } else {
                        // On the events tab with umall rows already shown, an empty collection
                        // leaves the screen as it is.
                        if (mbHasMessage && bindingMessageActivity.groupTab.checkedRadioButtonId != R.id.rb_orders &&
                                        bindingMessageActivity.groupTab.checkedRadioButtonId != R.id.rb_gifts) {
                            return
                        }
                        enableNavEditorUI(false)
                        Logger.w(TAG, "onDataLoaded() -showEmptyView ")

                        // On the events tab the empty view appears only when neither the UTK list
                        // nor the collection had messages.
                        if (!mbHasMessage || bindingMessageActivity.groupTab.checkedRadioButtonId != R.id.rb_events) {
                            showEmptyView()
                            // The empty state also clears the stored new-message flag.
                            mPreferenceUtil!!.setNewMessage(false)
                        }
                    }
                } else if ("read_message_list" == requestedApiName) {
                    // A successful batch read runs updateReadedUI; in editor mode that marks the
                    // selected rows read and leaves editor mode.
                    val readMessageListResponse = responseResult as ReadMessageResponse
                    val isSuccess = readMessageListResponse.getData().getIsSuccess()
                    if (isSuccess) {
                        updateReadedUI()
                    }
                } else if ("read_message" == requestedApiName) {
                    // Reply to call17ReadMessage. On success updateReadedUI opens the detail of
                    // the row tapped earlier and marks it read.
                    val readMessageResponse = responseResult as ReadMessageResponse
                    val isSuccess = readMessageResponse.getData().getIsSuccess()

                    if (isSuccess) {
                        updateReadedUI()
                    }
                    Logger.w(TAG, "onDataLoaded()- MessageLoader,  = $isSuccess")
                } else if ("remove_message" == requestedApiName) {
                    // Reply to both single and batch removal. updateDeleteUI removes rows by
                    // mbEditor and seleteItemPosition, then the empty view appears if nothing is
                    // left.
                    val removeMessageResponse = responseResult as RemoveMessageResponse
                    Logger.w(TAG, "onDataLoaded()- MessageLoader,  = " + removeMessageResponse.getData().getMessageIds().get(0).toString())
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    updateDeleteUI()

                    if (mDataSet.size <= 0) {
                        showEmptyView()
                    }
                }
            }
        }

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            Logger.w(TAG, "onFailToLoadData")
            // After the base listener handles the failure, the dialog and refresh spinner are
            // stopped so the screen does not stay busy.
            super.onFailToLoadData(error, requestedApiName)

            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            bindingMessageActivity.swiperefreshlayout.isRefreshing = false
        }
    }

    // =======================
    // Motions
    // =======================
    fun retry() {
        Logger.i(TAG, "retry")
        reLoadMessage()
    }


    /**
     * Reloads, then keeps the spinner shown until a reply or failure clears it.
     */
    override fun onRefresh() {
        reLoadMessage()
        bindingMessageActivity.swiperefreshlayout.isRefreshing = true
    }

    /**
     * Events goes through the umall list, which then chains the collection. The other tabs load
     * the collection alone.
     */
    private fun reLoadMessage() {
        if (bindingMessageActivity.groupTab.checkedRadioButtonId == R.id.rb_events) {
            performRequest()
        } else
            getMessageCollection(SystemUtility.getDeviceId(), "", mAccessToken)
    }

    /**
     * Clears all tab lists first, so the events tab never shows stale rows with new ones. The
     * reply goes to GetMessageListRequestListener.
     */
    private fun performRequest() {
        clearAdapter()

        bindingMessageActivity.swiperefreshlayout.isRefreshing = true

        SkmApi.callUmall(SKM_API.GetMessageListRequest(this), GetMessageListRequestListener(this))
    }

    fun getMessageCollection(identifierCode: String?, messageId: String?, accessToken: AccessToken?) {
        // Only the orders and gifts tabs clear here. On the events tab this call follows the UTK
        // load, and the collection's non-in-app messages are appended to those rows.
        if (bindingMessageActivity.groupTab.checkedRadioButtonId != R.id.rb_events) {
            clearAdapter()
        }

        bindingMessageActivity.swiperefreshlayout.isRefreshing = true

        // The device id is the identifier code. Callers in this class always pass an empty message
        // id.
        val request = MessageCollectionRequest.newBuilder()
                .withIdentifierCode(identifierCode)
                .withMessageId(messageId)
                .build()

        // The loader is null only after onDestroy or before dataLoaderInit; the request is then
        // skipped and the spinner stays on.
        if (mMessageLoader != null) {
            mMessageLoader!!.getMessageCollection(request, accessToken)
        }
    }


    /**
     * Read Message
     */
    fun call17ReadMessage(identifierCode: String?, messageId: String?, triggerType: String?, accessToken: AccessToken?) {
        // The trigger type string is chosen by the caller ("3" for in-app, "2" otherwise). The
        // reply comes back as read_message.
        val request = ReadMessageRequest()
                .withIdentifierCode(identifierCode)
                .withMessageId(messageId)
                .withTriggerType(triggerType)
        mMessageLoader!!.readMessage(request, accessToken)
    }

    /**
     * Read Messages
     */
    fun call17ReadSomeMessages(identifierCode: String?, list: List<E7Message>, accessToken: AccessToken?) {
        val ids = ArrayList<ReadMsgIds>()
        for (msg in list) {
            // Pairs each id with the same trigger codes as the single read, as numbers: 3 for
            // in-app, 2 otherwise. The reply comes back as read_message_list.
            ids.add(ReadMsgIds(msg.getId(), if (msg.IsInApp()) 3 else 2))
        }
        val request = ReadMessagesRequest(identifierCode, ids)
        mMessageLoader!!.readMessageList(request, accessToken)
    }

    /**
     * Remove Message
     */
    fun call17RemoveMessage(identifierCode: String?, messageId: Int, accessToken: AccessToken?, isInApp: Boolean) {
        val ids = ArrayList<String>()
        ids.add("$messageId")
        // ArrayList.toString renders the ids in brackets, so message 42 is sent as "[42]".
        val request = RemoveMessageRequest(identifierCode, ids.toString(), isInApp)
        mMessageLoader!!.removeMessage(request, accessToken)
    }

    /**
     * Remove Messages
     */
    fun call17RemoveSomeMessage(identifierCode: String?, messages: List<E7Message>, accessToken: AccessToken?, isInApp: Boolean) {
        val ids = ArrayList<String>()
        for (msg in messages)
            // The ids go out in the same bracketed form, for example ids 3 and 7 become "[3, 7]".
            ids.add(Integer.toString(msg.getId()))

        val request = RemoveMessageRequest(identifierCode, ids.toString(), isInApp)
        mMessageLoader!!.removeMessage(request, accessToken)
    }

    /**
     * Reply to the umall message list. isSuccessRC comes from the base listener and decides
     * whether the body is used.
     */
    private inner class GetMessageListRequestListener(context: Context) : SKM_API.BaseAPIUIListener<MessageList>(context, MessageList::class.java, ErrorViewInterface.ErrorView(bindingMessageActivity.vgRetry.ivRetry, bindingMessageActivity.vgRetry.tvRetry, bindingMessageActivity.vgRetry.root)) {

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            bindingMessageActivity.swiperefreshlayout.isRefreshing = false
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: MessageList) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }

            bindingMessageActivity.swiperefreshlayout.isRefreshing = false

            // With rows, they are converted into the events list and mbHasMessage is set; with
            // none, mbHasMessage is cleared, which lets the collection reply show the empty view.
            if (isSuccessRC) {
                if (trans.messageList != null && !trans.messageList.isEmpty()) {
                    hideErrorView()

                    enableNavEditorUI(true)
                    utkMessageToE7(trans.messageList)
                    mbHasMessage = true
                } else {
                    mbHasMessage = false
                    enableNavEditorUI(false)
                }

                // Chains the collection load. Because the tab is still events,
                // getMessageCollection does not clear and its rows are appended. If the tab
                // changed while waiting, the edit button is hidden instead.
                if (bindingMessageActivity.groupTab.checkedRadioButtonId == R.id.rb_events) {
                    getMessageCollection(SystemUtility.getDeviceId(), "", mAccessToken)
                } else {
                    enableNavEditorUI(false)
                }
            } else {
                enableNavEditorUI(false)
            }
        }

    }

    /**
     * Reply to the umall mark-as-read request. Only success updates the list; failure and a failed
     * result body just close the dialog.
     */
    private inner class MarkMessagesAsReadRequestListener(context: Context) : SKM_API.BaseAPIListener<Trans>(context, Trans::class.java, false) {

        override fun onRequestFailure(e: Throwable) {
            super.onRequestFailure(e)
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: Trans) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            updateReadedUI()
        }

    }

    /**
     * Reply to the umall delete. On success, updateDeleteUI removes rows by editor mode and
     * seleteItemPosition, and an empty list shows the empty view and clears the new-message flag.
     */
    private inner class DeleteMessagesRequestListener(context: Context, var bEditorMode: Boolean) : SKM_API.BaseAPIUIListener<Trans>(context, Trans::class.java, ErrorViewInterface.ErrorView(bindingMessageActivity.vgRetry.ivRetry, bindingMessageActivity.vgRetry.tvRetry, bindingMessageActivity.vgRetry.root)) {

        override fun onRequestFailure(e: Throwable) {
            super.onRequestFailure(e)
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: Trans) {
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }

            updateDeleteUI()

            if (mDataSet.size <= 0) {
                showEmptyView()
                mPreferenceUtil!!.setNewMessage(false)
            }
        }
    }

    /**
     * Single-row read from a row tap. Unlike delete, no progress dialog is shown first.
     */
    private fun performMarkMessagesAsReadRequest(msg: Message) {
        SkmApi.callUmall(SKM_API.MarkMessagesAsReadRequest(this, msg), MarkMessagesAsReadRequestListener(this))
    }

    /**
     * Batch read for the selected source 0 rows from the read button.
     */
    private fun performMarkMessagesAsReadRequest(msgs: List<Message>) {
        SkmApi.callUmall(SKM_API.MarkMessagesAsReadRequest(this, msgs), MarkMessagesAsReadRequestListener(this))
    }

    /**
     * Batch delete from the confirm dialog. The dialog is shown here and closed by the listener.
     */
    private fun performDeleteMessagesRequest(msgs: List<Message>) {
        progressDialog!!.show()
        SkmApi.callUmall(SKM_API.DeleteMessagesRequest(this, msgs), DeleteMessagesRequestListener(this, true))
    }

    /**
     * Single-row delete from the swipe trash button.
     */
    private fun performDeleteMessagesRequest(msg: Message) {
        progressDialog!!.show()
        SkmApi.callUmall(SKM_API.DeleteMessagesRequest(this, msg), DeleteMessagesRequestListener(this, false))
    }

    /**
     * Turns umall Message rows into E7Message rows, appends them to the events list, sorts it
     * newest first and hands it to the adapter. Each row keeps its Message so read and delete can
     * send it back through umall.
     */
    private fun utkMessageToE7(messages: List<Message>) {
        val size = messages.size
        var bHasSel = false
        for (i in 0 until size) {
            val e7Msg = E7Message()
            val msg = messages[i]

            // The read flag is stored as the strings "True" and "False", which the row tap
            // compares against.
            e7Msg.setIsRead(if (msg.isMessageRead()) "True" else "False")
            // Reselects rows whose ids clearAdapter saved before the reload, but only while editor
            // mode is on.
            if (mbEditor && mCheckedMsgIDs.contains(msg.getMessageID())) {
                bHasSel = true
                e7Msg.setSelect(true)
            }
            e7Msg.setSubject(msg.getMessageTitle())
            e7Msg.setContent(msg.getMessageInfo())

            var date: Date? = null
            // The source stamp is digits only, as yyyyMMddHHmmss; it is rewritten with a space and
            // the device's zone offset, the form sortMessageByTime parses. If parsing fails, the
            // send time is not set for that row.
            var sourceFormat: DateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            try {
                date = sourceFormat.parse(msg.getMessageDate())
                val tzFormat = SimpleDateFormat("yyyyMMdd HHmmss Z")
                val strSendTime = tzFormat.format(date)
                e7Msg.setSendTime(strSendTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val listPokeBallList = ArrayList<PokeBallList>()
            val pokeBall = PokeBallList()

            pokeBall.setType(msg.getMessageActionType())

            // The action content goes into the bid for deal details and into the url for web views
            // and deep links. Plain text gets the single-space type, so showMsgDetail opens the
            // text screen with this row's subject and content. Other action types keep only the type.
            if ("showDealDetail" == msg.getMessageActionType()) {
                pokeBall.setBid(msg.getMessageActionContent())
            } else if ("fullscreenWebView" == msg.getMessageActionType() || "Deeplink" == msg.getMessageActionType()) {
                pokeBall.setUrl(msg.getMessageActionContent())
            } else if ("pureText" == msg.getMessageActionType()) {
                pokeBall.setType(" ")
            }

            listPokeBallList.add(pokeBall)
            e7Msg.setPokeballList(listPokeBallList)

            e7Msg.setUTKMessage(msg)
            // mDataSet is pointed back at the events list afterwards, so the adapter shows these
            // rows.
            mDataSetEvents.add(e7Msg)
        }

        if (mbEditor) {
            updateEditorButtons(bHasSel)
        }

        mDataSet = mDataSetEvents
        sortMessageByTime(mDataSet)
        mAdapter!!.setData(mDataSet)
        mAdapter!!.notifyDataSetChanged()
    }


    /**
     * Takes collection rows, tags them source 1 and adds each to the list of the checked tab. Rows
     * with no pokeball entry get a single-space type, so showMsgDetail opens the text screen for
     * them.
     */
    private fun updateE7Message(messages: ArrayList<E7Message>) {
        var bHasSel = false
        for (msg in messages) {
            if (msg.getPokeballList().size == 0) {
                val listPokeBallList = ArrayList<PokeBallList>()
                val pokeBall = PokeBallList()
                pokeBall.setType(" ")
                listPokeBallList.add(pokeBall)
                msg.setPokeballList(listPokeBallList)
            }

            msg.setMessageSource(1)
            // Copies the row id into its Message id, so clearAdapter and the reselect check below
            // use the same key for both sources.
            msg.getUTKMessage().setMessageID("" + msg.getId())

            if (mbEditor && mCheckedMsgIDs.contains(msg.getUTKMessage().getMessageID())) {
                bHasSel = true
                msg.setSelect(true)
            }

            // Events keeps only rows that are not in-app. Orders and gifts both keep only in-app
            // rows, using the same filter.
            when (bindingMessageActivity.groupTab.checkedRadioButtonId) {
                R.id.rb_events -> if (!msg.IsInApp())
                    mDataSetEvents.add(msg)
                R.id.rb_orders -> if (msg.IsInApp())
                    mDataSetOrders.add(msg)
                R.id.rb_gifts -> if (msg.IsInApp())
                    mDataSetGifts.add(msg)
            }

        }

        if (mbEditor) {
            updateEditorButtons(bHasSel)
        }

        when (bindingMessageActivity.groupTab.checkedRadioButtonId) {
            R.id.rb_events -> mDataSet = mDataSetEvents
            R.id.rb_orders -> mDataSet = mDataSetOrders
            R.id.rb_gifts -> mDataSet = mDataSetGifts
        }

        sortMessageByTime(mDataSet)
        mAdapter!!.setData(mDataSet)
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Parses each row's send time into milliseconds and sorts the list in place, newest first, by
     * comparing o2 with o1. Example: times 1000 and 2000 sort as 2000, 1000. A row whose time
     * fails to parse keeps its earlier millisecond value.
     */
    private fun sortMessageByTime(tmp: List<E7Message>) {
        val sourceFormat = SimpleDateFormat("yyyyMMdd HHmmss Z")
        val size = tmp.size
        for (i in 0 until size) {
            var date: Date? = null
            try {
                date = sourceFormat.parse(tmp[i].getSendTime())
                tmp[i].setMessageGetTime(date.time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }

        Collections.sort(tmp) { o1, o2 -> java.lang.Long.compare(o2.getMessageGetTime(), o1.getMessageGetTime()) }
    }

    /**
     * Saves the ids of selected rows before emptying every tab list. Since mDataSet refers to one
     * of them, the adapter is left showing an empty list until the reply arrives.
     */
    private fun clearAdapter() {
        mCheckedMsgIDs.clear()
        for (msg in mDataSet) {
            if (msg.isSelect()) {
                mCheckedMsgIDs.add(msg.getUTKMessage().getMessageID())
            }
        }

        mDataSetEvents.clear()
        mDataSetGifts.clear()
        mDataSetOrders.clear()
        mAdapter!!.setData(mDataSet)
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Shows or hides the nav bar's edit text, the only way into editor mode.
     */
    private fun enableNavEditorUI(bEnable: Boolean) {
        bindingMessageActivity.navbar.setRightTextVisible(bEnable)
    }

    /**
     * In editor mode the selected rows become read and editor mode ends. Otherwise the row tapped
     * before the request opens through selectMessage, and the row at seleteItemPosition is marked
     * read.
     */
    private fun updateReadedUI() {
        if (mbEditor) {
            for (msg in mDataSet) {
                if (msg.isSelect()) {
                    msg.setIsRead("True")
                }
            }

            toogleEditorMode()
            seleteItemPosition = -1
        } else {
            if (seleteItemPosition >= 0) showMsgDetail()

            if (mDataSet.size != 0 && seleteItemPosition >= 0) {
                mDataSet[seleteItemPosition].setIsRead("True")
                mAdapter!!.setData(mDataSet)
            }

            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * In editor mode, every selected row is removed, each with its own removal notice at the
     * position the row reports, and then editor mode is left. Otherwise the row at
     * seleteItemPosition is removed. In both cases all swiped rows are closed at the end.
     */
    private fun updateDeleteUI() {
        if (mbEditor) {
            val iter = mDataSet.iterator()
            var msg: E7Message
            while (iter.hasNext()) {
                msg = iter.next()
                if (msg.isSelect()) {
                    iter.remove()
                    mAdapter!!.mItemManger.removeShownLayouts(deleteItemSwipeLayout)
                    mAdapter!!.notifyItemRemoved(msg.getPosition())
                    mAdapter!!.notifyItemRangeChanged(msg.getPosition(), mDataSet.size)
                }
            }
            clearAllCheckedBox()
            enableEditorButtons(false)
            toogleEditorMode()
            seleteItemPosition = -1
        } else {
            if (seleteItemPosition >= 0) {
                mDataSet[seleteItemPosition].setIsRead("True")
                mDataSet.removeAt(seleteItemPosition)
                mAdapter!!.mItemManger.removeShownLayouts(deleteItemSwipeLayout)
                mAdapter!!.notifyItemRemoved(seleteItemPosition)
                mAdapter!!.notifyItemRangeChanged(seleteItemPosition, mDataSet.size)
            }
        }

        mAdapter!!.mItemManger.closeAllItems()
    }

    /**
     * Runs from the nav button and after a read or delete finishes in editor mode. Each switch
     * clears the current tab's selections, resets the select-all label and disables the edit
     * buttons.
     */
    private fun toogleEditorMode() {
        mbEditor = !mbEditor
        bindingMessageActivity.flButtons.setVisibility(if (mbEditor) View.VISIBLE else View.GONE)
        bindingMessageActivity.navbar.setRightTextName(getString(if (mbEditor) R.string.skmpay_credit_card_right_btn_cancel else R.string.skmpay_credit_card_title_edit))
        mAdapter!!.enableEditor(mbEditor)
        clearAllCheckedBox()
        bindingMessageActivity.btnSel.setText(R.string.sel_all)
        enableEditorButtons(false)
    }

    /**
     * Clears selection only on the rows of the current tab; the other tab lists keep theirs.
     */
    private fun clearAllCheckedBox() {
        for (msg in mDataSet)
            msg.setSelect(false)
        mbSelectAll = false
    }

    /**
     * Picks the tab drawables and text color from the member's highest card number: "9503" gives
     * the _sliver set, "9501" or "9502" the _black set, and null or any other value the default
     * set. All three tabs share one text color list.
     */
    private fun changeColorWithCardLevel() {
        val context = this
        var levelCard = MemberHelper.getHighestClassCardNumber(context)
        var switchId = R.drawable.btn_cate_left_switch
        var switchMidId = R.drawable.btn_cate_middle_switch
        var switchRightId = R.drawable.btn_cate_right_switch
        var switchTextColorId = R.color.cate_switch_text_color
        if (levelCard != null) {
            val bBlack = levelCard == "9501" || levelCard == "9502"
            val bSilver = levelCard == "9503"
            if (bSilver) {
                switchId = R.drawable.btn_cate_left_switch_sliver
                switchMidId = R.drawable.btn_cate_middle_switch_sliver
                switchRightId = R.drawable.btn_cate_right_switch_sliver
                switchTextColorId = R.color.cate_switch_text_color_sliver
            } else if (bBlack) {
                switchId = R.drawable.btn_cate_left_switch_black
                switchMidId = R.drawable.btn_cate_middle_switch_black
                switchRightId = R.drawable.btn_cate_right_switch_black
                switchTextColorId = R.color.cate_switch_text_color_black
            }
        }

        bindingMessageActivity.rbEvents.setBackgroundResource(switchId)
        bindingMessageActivity.rbEvents.setTextColor(ContextCompat.getColorStateList(context, switchTextColorId))
        bindingMessageActivity.rbGifts.setBackgroundResource(switchMidId)
        bindingMessageActivity.rbGifts.setTextColor(ContextCompat.getColorStateList(context, switchTextColorId))
        bindingMessageActivity.rbOrders.setBackgroundResource(switchRightId)
        bindingMessageActivity.rbOrders.setTextColor(ContextCompat.getColorStateList(context, switchTextColorId))
    }
}
