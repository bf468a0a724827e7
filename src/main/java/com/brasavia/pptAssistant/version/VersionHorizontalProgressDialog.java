/*
 * A dialog with its own layout that shows a progress bar, a "done/total" label in megabytes, and a
 * bold percentage. Values given before onCreate are stored in fields and replayed once the views
 * exist. After that, setMax and setProgress write to the bar and post a message to a handler,
 * which recomputes both labels from the bar's current values. setProgress is gated by a started
 * flag that onStart sets and onStop clears, not by whether the views exist.
 */
package com.brasavia.pptAssistant.version;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brasavia.pptAssistant.R;

import java.text.NumberFormat;

/**
 * 水平进度对话框，以 MB 和百分比显示下载进度
 */
public class VersionHorizontalProgressDialog extends AlertDialog {
    private String TAG = "CommonProgressDialog";
    private boolean IsShow = true;
    private ProgressBar mProgress;
    private TextView mProgressNumber;
    /**
     * Takes the done and total sizes in MB, each with two decimals.
     */
    private String mProgressNumberFormat;
    private TextView mProgressPercent;
    private NumberFormat mProgressPercentFormat;
    /**
     * Values held until onCreate creates the bar.
     */
    private int mProgressVal;
    private int mMax;

    private CharSequence mMessage;
    private TextView mProgressMessage;

    private boolean mHasStarted;

    /**
     * Built without a Looper, so it uses the looper of the thread that constructs the dialog, and
     * label updates run there.
     */
    private Handler mViewUpdateHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg){
            int progress = mProgress.getProgress();
            int max = mProgress.getMax();
            double dProgress = (double)progress;
            double dMax =  (double)max;
            // 字节换算为 MB
            double dProgressM = dProgress / 1024 / 1024;
            double dMaxM = dMax / 1024 / 1024;
            if(mProgressNumberFormat != null){
                String formatString = mProgressNumberFormat;
                mProgressNumber.setText(String.format(formatString, dProgressM, dMaxM));
            }
            else{
                mProgressNumber.setText("");
            }
            if(mProgressPercentFormat != null){
                // With progress 5,242,880 of max 20,971,520 the ratio is 0.25, shown as "25%"; a
                // max of 0 divides by zero in double arithmetic and gives NaN or infinity instead
                // of throwing.
                double percent = ((double)progress) / (dMax);
                SpannableString tmp = new SpannableString(mProgressPercentFormat.format(percent));
                tmp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mProgressPercent.setText(tmp);
            }
            else{
                mProgressPercent.setText("");
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // on a plain Handler.
            return false;
        }
    });

    public VersionHorizontalProgressDialog(Context context) {
        super(context);
        initFormats();
    }

    private void initFormats(){
        mProgressNumberFormat = "%1.2fM/%2.2fM";
        mProgressPercentFormat = NumberFormat.getPercentInstance();
        // Percentages are rounded to whole numbers.
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }

    private void onProgressChanged() {
        mViewUpdateHandler.sendEmptyMessage(0);
    }

    /**
     * Before onCreate this returns the stored max.
     */
    public int getMax() {
        if (mProgress != null) {
            return mProgress.getMax();
        }
        return mMax;
    }

    /**
     * Before onCreate this returns 0 even if a progress value has been stored.
     */
    public int getProgress() {
        if (mProgress != null) {
            return mProgress.getProgress();
        }
        return 0;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_progress);
        mProgress = (ProgressBar)findViewById(R.id.progress);
        mProgressNumber = (TextView)findViewById(R.id.progress_number);
        mProgressPercent = (TextView)findViewById(R.id.progress_percent);
        mProgressMessage = (TextView)findViewById(R.id.progress_message);
        // Labels are drawn once at creation, then stored values are replayed; a stored 0 is
        // skipped because 0 is already the default.
        onProgressChanged();
        if (mMessage != null) {
            setMessage(mMessage);
        }
        if (mMax > 0) {
            setMax(mMax);
        }
        if (mProgressVal > 0) {
            setProgress(mProgressVal);
        }
    }

    @Override
    protected void onStart(){
        super.onStart();
        // setProgress only writes to the bar while this is true.
        mHasStarted = true;
    }

    @Override
    protected void onStop(){
        super.onStop();
        mHasStarted = false;
    }

	public void setBtnIsShow(boolean isShow){
		IsShow = isShow;
	}
    /**
     * Unlike max and message, this is neither stored nor replayed when called before onCreate.
     */
    public void setIndeterminate(boolean indeterminate) {
        if (mProgress != null) {
            mProgress.setIndeterminate(indeterminate);
        }
    }


    public void setMax(int max) {
        if (mProgress != null) {
            mProgress.setMax(max);
            onProgressChanged();
        } else {
            mMax = max;
        }
    }

    @Override
    public void setMessage(CharSequence message){
        if(mProgressMessage != null){
            mProgressMessage.setText(message);
        }
        else{
            mMessage = message;
        }
    }
    public void setProgress(int value){
        if (mHasStarted) {
            mProgress.setProgress(value);
            onProgressChanged();
        } else {
            mProgressVal = value;
        }
    }
}
