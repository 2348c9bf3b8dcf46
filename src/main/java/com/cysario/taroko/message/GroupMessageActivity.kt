/*
 * Shows the messages of one message group in a swipeable list, fetched with the message id passed
 * in the launching intent. initViews builds the views, adapter, loader and response listener.
 * onResume then attaches the listener, clears the list and calls performRequest, which refreshes
 * the access token first when it is missing or expired. Responses reach
 * Get17MessageListRequestListener keyed by API name: a loaded collection is normalised and sorted
 * by getE7Message, and a read confirmation opens the message clicked earlier. The click handler
 * and the read response share seleteItemPosition and selectMessage, so a click must set them
 * before readMessage is sent.
 */
package com.cysario.taroko.message

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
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
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.member.MemberLoader
import com.cysario.taroko.message.adapter.MessageAdapter
import com.cysario.taroko.message.model.E7Message
import com.cysario.taroko.message.model.MessageCollectionRequest
import com.cysario.taroko.message.model.MessageCollectionResponse
import com.cysario.taroko.message.model.PokeBallList
import com.cysario.taroko.message.model.ReadMessageRequest
import com.cysario.taroko.message.model.ReadMessageResponse
import com.cysario.taroko.message.model.RemoveMessageRequest
import com.cysario.taroko.message.model.RemoveMessageResponse
import com.cysario.taroko.network.AccessToken
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.CysarioActivityGroupMessageBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections

class GroupMessageActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private var mContext: Context? = null
    private var mGet17MessageListRequestListener: Get17MessageListRequestListener? = null
    var mPreferenceUtil: PreferenceUtil? = null
    private var mMessageLoader: MessageLoader? = null
    private var progressDialog: ProgressDialog? = null
    private var mBeaconActionManager: BeaconActionManager? = null
    /**
     * The one list that backs the adapter; loads append to it, and refresh, retry and resume clear
     * it first.
     */
    var mDataSet: MutableList<E7Message>? = ArrayList<E7Message>()
    var mAdapter: RecyclerView.Adapter<*>? = null
    private lateinit var bindingGroupMessageActivity: CysarioActivityGroupMessageBinding
    var mAccessToken: AccessToken? = null
    /**
     * Index of the last clicked row, set by the click handler and used by the read and remove
     * responses to update that row.
     */
    var seleteItemPosition = 0
    /**
     * Message captured at click time, so the read response can open it after the server confirms
     * the read.
     */
    var selectMessage: E7Message = E7Message()
    /**
     * Group message id sent with every collection request; it is null when the intent carries no
     * such extra.
     */
    private var mMessageId: String? = null

    override fun initViews() {
        bindingGroupMessageActivity = CysarioActivityGroupMessageBinding.inflate(layoutInflater)
        setContentView(bindingGroupMessageActivity.root)
        mContext = this
        mMessageId = intent.getStringExtra(EXTRA_MESSAGE_ID)
        Logger.i(TAG, "mMessageId = $mMessageId")
        navBarInit(getString(R.string.message_collection))
        progressDialogInit(mContext)
        dataInit(mContext)
        getAccessToken(mContext)
        // Must run after the binding is inflated, because the listener's constructor reads the
        // retry views from it; onResume also needs the loader created here.
        dataLoaderInit(mContext)
        SysApplication.getInstance().addActivity(this)
        mBeaconActionManager = BeaconActionManager.getInstance(mContext)
        BeaconActionManager.setActivity(this)
        bindingGroupMessageActivity.buttonBackToMessageCenter.setOnClickListener {
            MessageActivity.launch(this)
            finish()
        }
        bindingGroupMessageActivity.vgRetry.ivRetry.setOnClickListener { retry() }
    }

    fun progressDialogInit(context: Context?) {
        progressDialog = Utility.newCommonProgressDialog(context)
    }

    fun getAccessToken(context: Context?) {
        mAccessToken = PreferenceUtil.getInstance(context).accessToken
    }

    fun dataLoaderInit(context: Context?) {
        mGet17MessageListRequestListener = Get17MessageListRequestListener(context)
        mMessageLoader = MessageLoader.instance.createMessageRestClient()
    }

    fun navBarInit(title: String?) {
        bindingGroupMessageActivity.navbar.setTitle(title)
        bindingGroupMessageActivity.navbar.setSubTitleVisible(false)
        bindingGroupMessageActivity.navbar.setBackBtnVisible(false)
        bindingGroupMessageActivity.navbar.setRightIconVisible(false)
    }

    fun dataInit(context: Context?) {
        bindingGroupMessageActivity.recyclerView.layoutManager = LinearLayoutManager(context)
        bindingGroupMessageActivity.recyclerView.itemAnimator = DefaultItemAnimator()
        // The adapter gets the same mDataSet instance, and later setData calls pass that same list
        // back.
        mAdapter = MessageAdapter(context, mDataSet, object : MessageAdapter.OnMessageItemClickListener {
            override fun onItemClick(view: View, swipeLayout: SwipeLayout) {
                if (view.id == R.id.rlayout_message) {
                    // The swipe layout's tag holds the row position as text, so a tag of "3" gives
                    // pos 3.
                    val pos = swipeLayout.tag.toString().toInt()
                    if (mDataSet!!.size > 0) {
                        // A position equal to the list size is treated as no message and ignored.
                        if (pos != mDataSet!!.size) {
                            val messageSource = mDataSet!![pos].messageSource
                            seleteItemPosition = pos
                            selectMessage = mDataSet!![pos]
                            // isRead is held as the text "False" or "True". Unread messages are
                            // not opened here; opening waits for the read_message response.
                            if ("False" == selectMessage.isRead) {
                                // Messages with messageSource 0 send no read request; getE7Message
                                // sets 1 on every loaded message, so loaded messages pass this
                                // check.
                                if (messageSource != 0) {
                                    val messageId = selectMessage.id.toString()
                                    readMessage(
                                        SystemUtility.getDeviceId(),
                                        messageId,
                                        "2",
                                        mAccessToken
                                    )
                                }
                            } else {
                                // Already read: open at once, provided the message has at least
                                // one pokeball entry.
                                if (selectMessage.pokeballList == null || selectMessage.pokeballList.size <= 0) return
                                // A single-space type is the placeholder that getE7Message adds to
                                // messages with no pokeball entries, so such messages open as
                                // plain subject-and-content text.
                                if (" " == selectMessage.pokeballList[0].type) {
                                    val intent = Intent(mContext, MessageTextActivity::class.java)
                                    intent.putExtra(
                                        EXTRA_MSG_SUBJECT,
                                        selectMessage.subject
                                    )
                                    intent.putExtra(
                                        EXTRA_MSG_CONTENT,
                                        selectMessage.content
                                    )
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    mContext!!.startActivity(intent)
                                } else {
                                    // Any other entry type hands the whole pokeball list to the
                                    // beacon manager to act on.
                                    mBeaconActionManager!!.takeActionForBeaconWithToken(
                                        selectMessage.pokeballList
                                    )
                                }
                            }
                        }
                    }
                }
            }

            override fun onSelect(isCheck: Boolean) {}
        })
        (mAdapter as MessageAdapter).mode = Attributes.Mode.Single
        bindingGroupMessageActivity.recyclerView.adapter = mAdapter
        bindingGroupMessageActivity.recyclerView.setOnScrollListener(onScrollListener)
    }

    private fun performRequest() {
        mAccessToken = PreferenceUtil.getInstance(applicationContext).accessToken
        // The token counts as valid while its expiry, in epoch milliseconds, is later than now;
        // with expiredTime 1000 and a current time of 999 the collection is requested directly.
        if (mAccessToken != null && mAccessToken!!.expiredTime > System.currentTimeMillis()) {
            //not expired
            getGroupMessageCollection(
                SystemUtility.getDeviceId(),
                mMessageId,
                mAccessToken
            )
            return
        }
        // token missing or expired: refresh it, then request again
        // The collection is requested with whatever token came back.
        MemberLoader.getInstance().refreshAccessToken(
            { refreshedToken, _ ->
                mAccessToken = refreshedToken
                getGroupMessageCollection(
                    SystemUtility.getDeviceId(),
                    mMessageId,
                    mAccessToken
                )
            }, "refresh_token"
        )
    }

    override fun onRefresh() {
        // Clearing and redrawing before the request stops new results from being appended to stale
        // rows.
        mDataSet!!.clear()
        (mAdapter as MessageAdapter).setData(mDataSet)
        mAdapter!!.notifyDataSetChanged()
        performRequest()
    }

    fun getGroupMessageCollection(
        identifierCode: String?,
        messageId: String?,
        accessToken: AccessToken?
    ) {
        val request = MessageCollectionRequest.newBuilder()
            .withIdentifierCode(identifierCode)
            .withMessageId(messageId)
            .build()
        // The result arrives later at the registered listener under the name
        // "get_message_collection".
        mMessageLoader!!.getMessageCollection(request, accessToken)
    }

    fun readMessage(
        identifierCode: String?,
        messageId: String?,
        triggerType: String?,
        accessToken: AccessToken?
    ) {
        val request = ReadMessageRequest()
            .withIdentifierCode(identifierCode)
            .withMessageId(messageId)
            .withTriggerType(triggerType)
        // The confirmation arrives at the listener as "read_message", where the pending
        // selectMessage is opened.
        mMessageLoader!!.readMessage(request, accessToken)
    }

    fun removeMessage(identifierCode: String?, messageId: Int, accessToken: AccessToken?) {
        val messageIds: MutableList<String> = ArrayList()
        // The request carries the list's string form, so message id 42 is sent as "[42]".
        messageIds.add("" + messageId)
        val request = RemoveMessageRequest()
            .withIdentifierCode(identifierCode)
            .withMessageIds(messageIds.toString())
        mMessageLoader!!.removeMessage(request, accessToken)
    }

    fun getE7Message(messages: ArrayList<E7Message>) {
        for (i in messages.indices) {
            val e7Message = messages[i]
            // A message with an empty pokeball list gets a single placeholder entry whose type is
            // one space, which the click and read paths treat as a plain text message.
            if (e7Message.pokeballList.size == 0) {
                val placeholderList: MutableList<PokeBallList?> = ArrayList()
                val placeholder = PokeBallList()
                placeholder.type = " "
                placeholderList.add(placeholder)
                e7Message.pokeballList = placeholderList
            }
            // Source 1 marks the message as one that sends a read request when clicked while
            // unread.
            e7Message.messageSource = 1
            mDataSet!!.add(e7Message)
        }
        // The whole list is sorted, including any rows kept from earlier loads, before the adapter
        // redraws.
        sortMessageByTime(mDataSet)
        (mAdapter as MessageAdapter).setData(mDataSet)
        mAdapter!!.notifyDataSetChanged()
    }

    fun retry() {
        Logger.i(TAG, "retry")
        mDataSet!!.clear()
        performRequest()
        // The dialog is dismissed by the listener on both success and failure.
        progressDialog!!.show()
    }

    fun sortMessageByTime(tmp: List<E7Message>?) {
        // sendTime is parsed as date digits, time digits and a zone offset; a value that fails to
        // parse is logged and the message keeps its previous messageGetTime.
        val sdf = SimpleDateFormat("yyyyMMdd HHmmss Z")
        for (i in tmp!!.indices) {
            try {
                val d = sdf.parse(tmp[i].sendTime)
                tmp[i].setMessageGetTime(d.time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // Newest first: times 300, 100 and 200 sort to 300, 200, 100.
        Collections.sort(tmp) { o1, o2 ->
            o2.messageGetTime.compareTo(o1.messageGetTime)
        }
    }

    var onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // A positive dy means the list scrolled down; any row left swiped open is closed.
            if (dy > 0) {
                (mAdapter as MessageAdapter?)!!.mItemManger.closeAllItems()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mDataSet != null) {
            mDataSet!!.clear()
        }
        if (mMessageLoader != null) {
            // The listener is detached before the loader is released and dropped, so no response
            // reaches this destroyed activity through it.
            mMessageLoader!!.removeOnDataLoadedListener(mGet17MessageListRequestListener)
            mMessageLoader!!.release()
            mMessageLoader = null
        }
        // progressDialog is created in initViews, so it exists here.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mMessageLoader != null) {
            // Detached while paused; onResume attaches it again before issuing a new request.
            mMessageLoader!!.removeOnDataLoadedListener(mGet17MessageListRequestListener)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mMessageLoader != null) {
            // The listener is added before the request so that the response has a receiver.
            mMessageLoader!!.addOnDataLoadedListener(mGet17MessageListRequestListener)
            // The list is emptied on every resume, so returning to the screen reloads the
            // collection from scratch instead of appending to old rows.
            mDataSet!!.clear()
            performRequest()
            progressDialog!!.show()
        }
    }

    /**
     * Inner class, so it reads and updates the activity's list, adapter, dialog and selected
     * message. The retry icon, retry text and container from the binding are handed to the base
     * class as its error view.
     */
    private inner class Get17MessageListRequestListener(context: Context?) :
        BaseOnResponseErrorViewListener<BaseCmdResponse>(
            context, ErrorViewInterface.ErrorView(
                bindingGroupMessageActivity.vgRetry.ivRetry,
                bindingGroupMessageActivity.vgRetry.tvRetry, bindingGroupMessageActivity.vgRetry.root
            )
        ) {
        override fun onDataLoaded(
            dataLoader: BaseDataModelLoader,
            responseResult: BaseCmdResponse,
            requestedApiName: String
        ) {
            // Only MessageLoader responses are handled; the branch is chosen by the API name the
            // request used.
            if (dataLoader is MessageLoader) {
                if ("get_message_collection" == requestedApiName) {
                    val response = responseResult as MessageCollectionResponse
                    // A missing data block and an empty message list are handled alike: rows
                    // already shown are kept and re-sorted, and the empty view appears only if
                    // none exist.
                    if (response.data == null || response.data.messagesList.isEmpty()) {
                        Logger.w(TAG, "onDataLoaded() -showEmptyView ")
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        if (mDataSet!!.size == 0) {
                            showEmptyView()
                        } else {
                            sortMessageByTime(mDataSet)
                            (mAdapter as MessageAdapter).setData(mDataSet)
                            mAdapter!!.notifyDataSetChanged()
                        }
                    } else {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        Logger.w(
                            TAG, "onDataLoaded()- Group MessageLoader,  = " +
                                    response.data.messagesList[0].id
                        )
                        // The first message's id is logged above; the whole list is then
                        // normalised, appended and sorted.
                        getE7Message(response.data.messagesList)
                    }
                } else if ("read_message" == requestedApiName) {
                    val response = responseResult as ReadMessageResponse
                    // Nothing is opened or marked unless the server reports success; the result is
                    // logged either way.
                    if (response.data.isSuccess) {
                        // Same opening rule as the click handler's already-read branch, applied to
                        // the message saved when the row was clicked.
                        if (selectMessage.pokeballList != null && selectMessage.pokeballList.size > 0) {
                            if (" " == selectMessage.pokeballList[0].type) {
                                val intent = Intent(mContext, MessageTextActivity::class.java)
                                intent.putExtra(
                                    EXTRA_MSG_SUBJECT,
                                    selectMessage.subject
                                )
                                intent.putExtra(
                                    EXTRA_MSG_CONTENT,
                                    selectMessage.content
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                mContext!!.startActivity(intent)
                            } else {
                                mBeaconActionManager!!.takeActionForBeaconWithToken(
                                    selectMessage.pokeballList
                                )
                            }
                        }
                        // Marking the row "True" means the next click on it opens the message
                        // directly, without another read request.
                        mDataSet!![seleteItemPosition].setIsRead("True")
                        (mAdapter as MessageAdapter).setData(mDataSet)
                        mAdapter!!.notifyDataSetChanged()
                    }
                    Logger.w(
                        TAG,
                        "onDataLoaded()- MessageLoader,  = " + response.data.isSuccess
                    )
                } else if ("remove_message" == requestedApiName) {
                    val response = responseResult as RemoveMessageResponse
                    Logger.w(
                        TAG, "onDataLoaded()- MessageLoader,  = " + response.data.messageIds[0]
                            .toString()
                    )
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    // The selected row is marked read, and change notifications are sent for a
                    // range that starts at that row with a count equal to the list size.
                    mDataSet!![seleteItemPosition].setIsRead("True")
                    mAdapter!!.notifyItemRangeChanged(seleteItemPosition, mDataSet!!.size)
                    (mAdapter as MessageAdapter).mItemManger.closeAllItems()
                    // With an empty list, the empty view replaces the list.
                    if (mDataSet!!.size <= 0) {
                        showEmptyView()
                    }
                }
            }
        }

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            Logger.w(TAG, "onFailToLoadData")
            // The base class handles the error first, using the retry views given to it; the
            // dialog is then closed so the retry control can be used.
            super.onFailToLoadData(error, requestedApiName)
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    companion object {
        /**
         * Log tag shared by the activity and its listener.
         */
        protected var TAG = "GroupMessageActivity"
        private const val EXTRA_MSG_SUBJECT = "msgSubject"
        private const val EXTRA_MSG_CONTENT = "msgContent"
        /**
         * Key under which initViews reads the group message id.
         */
        const val EXTRA_MESSAGE_ID = "messageId"

        /**
         * Starts this screen with CLEAR_TOP, so an existing instance further down the task is
         * brought forward and the activities above it are removed.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, GroupMessageActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }
}
