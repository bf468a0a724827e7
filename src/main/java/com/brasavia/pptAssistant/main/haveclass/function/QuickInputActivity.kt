/*
 * Mirrors what the user types into edt_Input onto the connected screen through
 * ConnectManager.sendInputText, with type 0 carrying text, 1 one delete and 2 an enter. initView
 * checks the connection first. Only when connected does it focus the field and start the debounced
 * text observer. The observer compares each new text with previousText and sends deletes for the
 * changed tail, then the new suffix. The Delete and Send buttons and dispatchKeyEvent cover cases
 * the observer cannot see, such as deleting from an empty field. onStart and onStop report input
 * state 1 or 0 to the screen.
 */
package com.brasavia.pptAssistant.main.haveclass.function

import android.annotation.SuppressLint
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.brasavia.common.report.model.PointNormal
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.helper.SoftKeyHelper
import com.weikaiyun.fragmentation.SupportHelper
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_input.*
import java.util.concurrent.TimeUnit

class QuickInputActivity : BaseActivity(R.layout.activity_input), View.OnClickListener,
        View.OnKeyListener {

    /**
     * Stays null when initView returns early because no screen is connected.
     */
    private var softKeyHelper: SoftKeyHelper? = null
    /**
     * Subscription of the text observer; disposed in onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * Created on the main thread, so runnables posted here run on the UI thread.
     */
    private val mHandler = Handler()
    private val instrumentation = Instrumentation()

    override fun initView() {

        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.btn_Delete).setOnClickListener(this)
        findViewById<View>(R.id.btn_Send).setOnClickListener(this)
        findViewById<View>(R.id.btn_Enter).setOnClickListener(this)
        // Keeps the keyboard from taking over the whole screen, so the buttons stay visible.
        edt_Input.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_FLAG_NO_EXTRACT_UI

        val connectManager = ConnectManager.getInstance();
        // When not connected, only the hint is set. The field gets no focus, no key listener and
        // no text observer, so typing sends nothing.
        if (!connectManager.isConnected) {
            edt_Input.hint = "请先连接大屏";
            return;
        }

        edt_Input.isFocusable = true
        edt_Input.requestFocus()

        //按焦点显示软键盘
        toggleSoftInput(edt_Input.isFocused)

        edt_Input.setOnKeyListener(this)

        observeTextChange()

        softKeyHelper = SoftKeyHelper(this, findViewById(R.id.view), false)
        // Records the mode from the launching intent, which defaults to MODE_ONE when no extra was
        // passed.
        PointNormal.mark("0026") {
            dy_data = mapOf("type" to intent.getIntExtra(EXTRA_FROM, MODE_ONE).toString())
        }
    }

    /**
     * Text the screen is assumed to hold. The text observer and the Send button update it.
     */
    private var previousText: String = ""

    /**
     * 延迟100毫秒显示或隐藏软键盘
     */
    private fun toggleSoftInput(show: Boolean) {
        val runnable = Runnable {
            // The runnable does nothing if the service lookup yields null.
            val imm: InputMethodManager? = edt_Input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.let {
                if (show) {
                    SupportHelper.showSoftInput(edt_Input)
                } else {
                    SupportHelper.hideSoftInput(edt_Input)
                }
            }
        }
        // The runnable is not cancelled, so it can still run after the activity stops.
        mHandler.postDelayed(runnable, 100)
    }

    /**
     * 发送删除
     */
    private fun sendDelete(time: Int, tag: String) {
        // Sends one delete command per unit of time. A count of zero or less sends nothing,
        // because the range is then empty.
        Log.i("发送输入框信息", "$tag sendDelete = $time")
        (0 until time).forEach { _ ->
            ConnectManager.getInstance().sendInputText(1, "")
        }
    }

    /**
     * 发送回车指令
     */
    private fun sendEnter() {
        Log.i("发送输入框信息", "sendEnter = ")
        ConnectManager.getInstance().sendInputText(2, "")
    }

    /**
     * 通过Instrumentation模拟按键
     */
    private fun sendKeyEvent(keycodeEnter: Int) {
        Observable.just(keycodeEnter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    instrumentation.sendKeyDownUpSync(it)
                }, IgnoreKeyErrorConsumer)
                .isDisposed
    }

    /**
     * 发送文本
     */
    private fun sendString(s: String) {
        // Empty strings are dropped, so callers can pass an empty suffix without sending anything.
        if (TextUtils.isEmpty(s)) {
            return
        }
        Log.i("发送输入框信息", "sendString = '$s'")
        ConnectManager.getInstance().sendInputText(0, s)
    }

    @SuppressLint("CheckResult")
    private fun observeTextChange() {
        // The debounce merges bursts of typing into one diff. skip(1) then discards the first
        // event that survives the debounce.
        disposable = RxTextView.textChangeEvents(edt_Input)//监听文本变化事件
                .debounce(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .skip(1)
                .subscribe({
                    val curText = it.text().toString()
                    Log.i("发送 事件监听 ", it.toString())
                    // Text already mirrored, for example after the Send button updated
                    // previousText, is not sent again.
                    if (curText == previousText) {
                        return@subscribe
                    }
                    // Example: previousText "abd" and curText "abcx" give sameLength 1. That
                    // deletes 3-1-1 = 1 char ("d") and sends substring(2) = "cx". Shrinking "abc"
                    // to "ab" deletes one char and sends an empty suffix, which sendString drops.
                    val sameLength = commonPrefixLength(curText, previousText, 0)
                    // No common prefix. Either the whole old text is deleted and the new text
                    // sent, or the field is now empty and the whole old text is deleted.
                    if (sameLength == -1) {
                        // This branch is also taken when previousText is empty. sendDelete(0) then
                        // sends nothing and the whole new text is sent.
                        if (!TextUtils.isEmpty(curText)) {
                            //删除旧的数据
                            sendDelete(previousText.length, "删旧的")
                            //发送新的
                            sendString(curText)
                        } else {
                            // The field is empty, so every old character is deleted on the screen.
                            sendDelete(previousText.length, "删一个")
                        }
                    } else {
                        //删除，和旧数据不同的数据
                        sendDelete(previousText.length - sameLength - 1, "删不包含的")
                        //发送不包含的
                        sendString(curText.substring(sameLength + 1))
                    }
                    // Updated only after the commands are sent, so the next diff is made against
                    // what the screen now holds.
                    previousText = curText
                }, IgnoreTextErrorConsumer)
    }

    /**
     * 比较两个字符串从start开始的相同前缀
     *
     * @param current    当前数据
     * @param origin     原数据
     * @param start      开始位置
     * @return 相同前缀的长度减1，没有相同前缀或参数无效时返回-1
     */
    fun commonPrefixLength(current: String?, origin: String?, start: Int): Int {
        // Counts matches from start as an index, so one matching char yields 0. Example: "abc" and
        // "abd" from 0 match a and b and return 1. An empty string or a start at or past the
        // shorter length gives -1.
        var sameIndex = -1
        if (start < 0) return -1

        if (current != null && origin != null) {
            val min = Math.min(current.length, origin.length)
            if (start >= min) {
                return -1
            }

            var i = start
            while (i < min && current[i] == origin[i]) {
                sameIndex++
                i++
            }
        }

        return sameIndex
    }

    /**
     * 软键盘上的删除/enter等Key会走这里
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Runs before the EditText sees the key, so returning true here hides the key from the
        // field.
        Log.i("jqjq", "dispatchKeyEvent $event")

        // Both the down and up events of enter are consumed. The field never gets a newline, and
        // the screen gets an enter only through btn_Enter.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            //拦截回车键
            return true
        }

        //判断当前是否是按下删除键
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
            //***---------------------判断输入框的内容----------------
            val text = edt_Input.text.toString()
            // An empty field produces no text change for the observer, so the delete is forwarded
            // directly. It fires on ACTION_DOWN only, once per press plus auto-repeats.
            if (TextUtils.isEmpty(text)) {
                Log.i("发送", "得到delete指令")
                sendDelete(1, "系统按键-删除 此时输入框为空")
            }
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.btn_Delete -> {
                val str = edt_Input.text.toString()
                // With an empty field, the screen is asked to delete one char of its own.
                if (TextUtils.isEmpty(str)) {
                    sendDelete(1, "自定义按键-删除 此时输入框为空")
                } else {
                    val newStr = str.substring(0, str.length - 1)
                    // Only the local text is shortened. The text observer then sends the matching
                    // delete to the screen.
                    edt_Input.setText(newStr)
                    // Keeps the cursor at the end, so later typing appends.
                    edt_Input.setSelection(newStr.length)
                }
            }
            R.id.btn_Enter -> {
                sendEnter()
            }
            R.id.btn_Send -> {
                // Sends only what the text observer has not sent yet, so the screen does not get
                // the text twice. A change inside the text already sent is left to the observer.
                val str = edt_Input.text.toString()
                // Example: previousText "ab" and field "abcd" send "cd". If previousText is no
                // longer a prefix, nothing is sent here.
                if (str.startsWith(previousText)) {
                    sendString(str.substring(previousText.length))
                    previousText = str
                }
            }
        }
    }

    override fun onDestroy() {
        // Uses the same mode extra as initView and adds the field's trimmed text.
        PointNormal.insert("0026") {
            dy_data = mapOf("type" to intent.getIntExtra(EXTRA_FROM, MODE_ONE).toString(),
                    "content" to edt_Input.text.trim().toString())
        }
        super.onDestroy()
        softKeyHelper?.release()
        // Stops the text observer. The null and isDisposed checks cover the early return in
        // initView.
        disposable?.takeIf { !it.isDisposed }?.dispose()
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        Log.i("jqjq", "onKey $event")
        // Only logs. Returning false lets the key continue to normal handling.
        return false
    }

    companion object {
        const val MODE_ONE = 0x01
        const val MODE_TWO = 0x02
        const val MODE_THREE = 0x03
        private const val EXTRA_FROM = "KEY_FROM"

        @JvmStatic
        fun start(context: Context, mode: Int) {
            val intent = Intent(context, QuickInputActivity::class.java)
            // Read back by initView and onDestroy under the same key.
            intent.putExtra(EXTRA_FROM, mode)
            context.startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        val connectManager = ConnectManager.getInstance()
        // Each start reports state 1, paired with state 0 in onStop.
        connectManager.sendInputState(1) //发送呼起状态

    }

    override fun onStop() {
        super.onStop()
        val connectManager = ConnectManager.getInstance()
        connectManager.sendInputState(0) //发送关闭状态

        if (edt_Input != null) {
            // Hides the keyboard when the activity leaves the foreground.
            SupportHelper.hideSoftInput(edt_Input);
        }
    }

}
