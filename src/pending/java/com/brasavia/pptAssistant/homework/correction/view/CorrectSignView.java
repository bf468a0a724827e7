/*
 * Compound view with four tappable texts: revise, excellent, wrong and return homework. The
 * constructor inflates the layout and wires the clicks. setEntity stores the correction entity and
 * recolors the marks from its flags. Each click is passed to a SignActionListener, and revise is
 * blocked first if the entity says revising is not allowed. setEntity must be called with a
 * non-null entity before the colors refresh or revise is tapped, because both read entity
 * directly.
 */
package com.brasavia.pptAssistant.homework.correction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectEntity;

public class CorrectSignView extends ConstraintLayout implements View.OnClickListener {
    private TextView reviseText;
    private TextView excellentText;
    private TextView wrongText;
    private TextView returnText;
    private SignActionListener listener;
    /**
     * This is read by refreshTextColors and by the revise branch of onClick. It is only assigned
     * through setEntity.
     */
    private HomeWorkCorrectEntity entity;

    public void setEntity(HomeWorkCorrectEntity entity) {
        this.entity = entity;
        // Colors are recomputed only here, so a change in the entity's flags shows only after
        // setEntity is called again.
        refreshTextColors();
    }

    public void setListener(SignActionListener listener) {
        this.listener = listener;
    }

    public CorrectSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CorrectSignView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below search this view's own subtree.
        LayoutInflater.from(context).inflate(R.layout.item_home_work_correct_sign, this);
        reviseText = findViewById(R.id.tv_mark_revise);
        excellentText = findViewById(R.id.tv_mark_excellent);
        wrongText = findViewById(R.id.tv_mark_wrong);
        returnText = findViewById(R.id.tv_return_hw);
        reviseText.setOnClickListener(this);
        excellentText.setOnClickListener(this);
        wrongText.setOnClickListener(this);
        returnText.setOnClickListener(this);
    }

    private void refreshTextColors() {
        // All three marks are reset to grey before any is highlighted. Without the reset, a mark
        // that was green for an earlier entity would stay green. returnText is never recolored.
        reviseText.setTextColor(getContext().getResources().getColor(R.color.text_black_666));
        excellentText.setTextColor(getContext().getResources().getColor(R.color.text_black_666));
        wrongText.setTextColor(getContext().getResources().getColor(R.color.text_black_666));
        if (entity.getIsRevise() == 1) {
            reviseText.setTextColor(getContext().getResources().getColor(R.color.text_green_light));
        }
        // evaluateState 1 highlights excellent and 2 highlights wrong, so at most one of the two
        // is green. Any other value, such as 0, leaves both grey.
        if (entity.getEvaluateState() == 1) {
            excellentText.setTextColor(getContext().getResources().getColor(R.color.text_green_light));
        }
        if (entity.getEvaluateState() == 2) {
            wrongText.setTextColor(getContext().getResources().getColor(R.color.text_green_light));
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_mark_revise) {
            // When revising is not enabled, a toast meaning "please don't revise twice" is shown
            // and the listener is not called.
            if (!entity.isReviseEnable()) {
                ToastUtils.showToast("请不要重复订正");
                return;
            }
            // For every button, the action is dropped silently if no listener has been set.
            if (listener != null) {
                listener.onRevise();
            }
        } else if (vid == R.id.tv_mark_excellent) {
            if (listener != null) {
                listener.onExcellent();
            }
        } else if (vid == R.id.tv_mark_wrong) {
            if (listener != null) {
                listener.onWrong();
            }
        } else if (vid == R.id.tv_return_hw) {
            if (listener != null) {
                listener.onReturn();
            }
        }
    }

    public interface SignActionListener {
        void onRevise();

        void onExcellent();

        void onWrong();

        void onReturn();
    }
}
