/*
 * Draws a three-step progress bar for registration. The registration layout is inflated into this
 * view and a reference is kept to each step's container, number text, check icon and the two
 * connecting lines. setStep restyles the steps before the given one as complete, replacing the
 * number with the icon and colouring the line after it. The given step gets the selected
 * background and green text.
 */
package com.brasavia.pptAssistant.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.pptAssistant.R;

public class StepView extends ConstraintLayout {

    private Context context;
    private RelativeLayout stepOneLayout;
    private RelativeLayout stepTwoLayout;
    private RelativeLayout stepThreeLayout;
    private TextView stepOneText;
    private TextView stepTwoText;
    private TextView stepThreeText;
    private ImageView stepOneIcon;
    private ImageView stepTwoIcon;
    private ImageView stepThreeIcon;

    private View lineOne;
    private View lineTwo;

    public StepView(Context context) {
        super(context);
        initView(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With this as the root, the layout's children are added to this view, so the lookups
        // below search them.
        View inflate = LayoutInflater.from(context).inflate(R.layout.register_setp_view, this);
        stepOneLayout = inflate.findViewById(R.id.fl_step_one);
        stepTwoLayout = inflate.findViewById(R.id.fl_step_two);
        stepThreeLayout = inflate.findViewById(R.id.fl_step_three);
        stepOneText = inflate.findViewById(R.id.tv_step_one);
        stepTwoText = inflate.findViewById(R.id.tv_step_two);
        stepThreeText = inflate.findViewById(R.id.tv_step_three);
        stepOneIcon = inflate.findViewById(R.id.img_step_one);
        stepTwoIcon = inflate.findViewById(R.id.img_step_two);
        stepThreeIcon = inflate.findViewById(R.id.img_step_three);
        lineOne = inflate.findViewById(R.id.line_view);
        lineTwo = inflate.findViewById(R.id.line_view2);

    }

    /**
     * Only adds styling and never resets it. For example, setStep(2) marks step one complete with
     * its icon and colours line one, highlights step two in green and leaves step three alone;
     * calling setStep(1) afterwards does not undo this. Values other than 1 to 3 change nothing.
     */
    public void setStep(int step){
        switch (step){
            case 3:{
                stepOneLayout.setBackgroundResource(R.drawable.item_step_view_shape_complete);
                stepTwoLayout.setBackgroundResource(R.drawable.item_step_view_shape_complete);
                stepThreeLayout.setBackgroundResource(R.drawable.item_step_view_shape_selected);
                stepOneText.setVisibility(GONE);
                stepTwoText.setVisibility(GONE);
                stepOneIcon.setVisibility(VISIBLE);
                stepTwoIcon.setVisibility(VISIBLE);
                stepThreeText.setTextColor(getResources().getColor(R.color.text_green));
                lineOne.setBackgroundColor(getResources().getColor(R.color.line_complete));
                lineTwo.setBackgroundColor(getResources().getColor(R.color.line_complete));
                break;
            }
            case 2:{
                stepOneLayout.setBackgroundResource(R.drawable.item_step_view_shape_complete);
                stepTwoLayout.setBackgroundResource(R.drawable.item_step_view_shape_selected);
                stepOneText.setVisibility(GONE);
                stepOneIcon.setVisibility(VISIBLE);
                stepTwoText.setTextColor(getResources().getColor(R.color.text_green));
                lineOne.setBackgroundColor(getResources().getColor(R.color.line_complete));
                break;
            }
            case 1: {
                stepOneLayout.setBackgroundResource(R.drawable.item_step_view_shape_selected);
                stepOneText.setTextColor(getResources().getColor(R.color.text_green));
                break;
            }
        }
    }
}
