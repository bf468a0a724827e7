/*
 * Static helpers that style a SuperTextView as a question label. They build a difficulty tag from
 * a 1 to 5 level or from a float score, a source tag from an origin code, and a select/remove
 * toggle button. No method keeps any state. Each one sets text and text color on every call, so
 * calling it again on a reused view replaces the earlier label.
 */
package com.brasavia.pptAssistant.homework.hwtype;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;

public class HomeWorkLabelStyler {

    /**
     * Levels 1 to 5 map to 容易, 较易, 中等, 较难 and 困难. Each level has its own text color and its own
     * pair of colors passed to setStrokeColor and setSolid. Any other level gives empty text and all colors white. A
     * null view is ignored.
     */
    public static void setDifficultyLevel(SuperTextView diffText, int level) {
        if (diffText == null) {
            return;
        }
        switch (level) {
            case 1:
                diffText.setTextColor(Color.parseColor("#68C23B"));
                diffText.setText("容易");
                diffText.setStrokeColor(Color.parseColor("#D5EEC8"));
                diffText.setSolid(Color.parseColor("#F0F9EB"));
                break;
            case 2:
                diffText.setTextColor(Color.parseColor("#56A5FF"));
                diffText.setText("较易");
                diffText.setStrokeColor(Color.parseColor("#CAE4FF"));
                diffText.setSolid(Color.parseColor("#ECF5FF"));
                break;
            case 3:
                diffText.setTextColor(Color.parseColor("#969B9F"));
                diffText.setText("中等");
                diffText.setStrokeColor(Color.parseColor("#E0E0E3"));
                diffText.setSolid(Color.parseColor("#F4F4F5"));
                break;
            case 4:
                diffText.setTextColor(Color.parseColor("#F4AB60"));
                diffText.setText("较难");
                diffText.setStrokeColor(Color.parseColor("#F7E5C8"));
                diffText.setSolid(Color.parseColor("#FCF6EB"));
                break;
            case 5:
                diffText.setTextColor(Color.parseColor("#F56D81"));
                diffText.setText("困难");
                diffText.setStrokeColor(Color.parseColor("#FCD6D6"));
                diffText.setSolid(Color.parseColor("#FEF0F0"));
                break;
            default:
                diffText.setTextColor(Color.parseColor("#ffffffff"));
                diffText.setText("");
                diffText.setStrokeColor(Color.parseColor("#ffffffff"));
                diffText.setSolid(Color.parseColor("#ffffffff"));
                break;
        }
    }

    /**
     * Maps a source code to a label, a text color and an icon passed to setDrawable. "101" and "105" share
     * 同步. "104" and "108" share color and icon but have different labels. Unknown codes show 自定义.
     * A null view is ignored.
     */
    public static void setQuestionSource(SuperTextView resource, String issueOrigin) {
        if (resource == null) {
            return;
        }
        // An empty or null code becomes "none", which matches no case and so shows 自定义. Without
        // this step, switching on a null string would throw.
        if (TextUtils.isEmpty(issueOrigin)) {
            issueOrigin = "none";
        }
        // Matching uses exact string equality, so a code with spaces or leading zeros, such as
        // "0104", falls to the default.
        switch (issueOrigin) {
            case "104":
                resource.setTextColor(Color.parseColor("#4AD599"));
                resource.setText("校本");
                resource.setDrawable(R.mipmap.icon_leftup_lightgreen);
                break;
            case "105":
            case "101":
                resource.setTextColor(Color.parseColor("#68C23B"));
                resource.setText("同步");
                resource.setDrawable(R.mipmap.icon_leftup_green);
                break;
            case "102":
                resource.setTextColor(Color.parseColor("#A47CFF"));
                resource.setText("复习");
                resource.setDrawable(R.mipmap.icon_leftup_violet);
                break;
            case "103":
                resource.setTextColor(Color.parseColor("#F4AB60"));
                resource.setText("题库");
                resource.setDrawable(R.mipmap.icon_leftup_orange);
                break;
            case "108":
                resource.setTextColor(Color.parseColor("#4AD599"));
                resource.setText("学科网");
                resource.setDrawable(R.mipmap.icon_leftup_lightgreen);
                break;
            case "-1":
                resource.setTextColor(Color.parseColor("#56A5FF"));
                resource.setText("答题卡");
                resource.setDrawable(R.mipmap.icon_leftup_blue);
                break;
            case "110":
                resource.setTextColor(Color.parseColor("#ff5340"));
                resource.setText("强化");
                resource.setDrawable(R.mipmap.icon_leftup_red);
                break;
            default:
                resource.setTextColor(Color.parseColor("#56A5FF"));
                resource.setText("自定义");
                resource.setDrawable(R.mipmap.icon_leftup_blue);
                break;
        }
    }

    /**
     * Buckets the score with small margins on each bound. Above 0.701 up to 1.01 gives 基础题, and
     * above 0.401 up to 0.701 gives 中档题. Anything else gives 难题. For example, 0.702 gives 基础题, 0.7
     * gives 中档题, and both 0.4 and 1.2 give 难题. A null view is ignored.
     */
    public static void setDifficultyValue(SuperTextView difficultyTv, float difficultyValue) {
        if (difficultyTv == null) {
            return;
        }
        // At or below 0.01 the view is hidden, and the checks below still run and apply the 难题
        // style.
        if (difficultyValue <= 0.01) {
            difficultyTv.setVisibility(View.GONE);
        }
        if (difficultyValue > 0.701 && difficultyValue <= 1.01) {
            difficultyTv.setTextColor(Color.parseColor("#68C23B"));
            difficultyTv.setText("基础题");
            difficultyTv.setStrokeColor(Color.parseColor("#D5EEC8"));
            difficultyTv.setSolid(Color.parseColor("#F0F9EB"));
        } else if (difficultyValue > 0.401 && difficultyValue <= 0.701) {
            difficultyTv.setTextColor(Color.parseColor("#969B9F"));
            difficultyTv.setText("中档题");
            difficultyTv.setStrokeColor(Color.parseColor("#E0E0E3"));
            difficultyTv.setSolid(Color.parseColor("#F4F4F5"));
        } else {
            difficultyTv.setTextColor(Color.parseColor("#F56D81"));
            difficultyTv.setText("难题");
            difficultyTv.setStrokeColor(Color.parseColor("#FCD6D6"));
            difficultyTv.setSolid(Color.parseColor("#FEF0F0"));
        }
    }

    /**
     * There is no null check, so tvSuper must be non-null. Selected shows 移除 with icon_reduce.
     * Unselected shows 选入 with icon_add_n. The text color and the color passed to setSolid swap between
     * main_color and text_white.
     */
    public static void setSelectState(SuperTextView tvSuper, boolean isSelect) {
        if (isSelect) {
            // Colors here come from color resources through getResources().getColor, while the
            // other methods parse hex strings.
            tvSuper.setTextColor(tvSuper.getResources().getColor(R.color.main_color));
            tvSuper.setSolid(tvSuper.getResources().getColor(R.color.text_white));
            tvSuper.setStrokeColor(tvSuper.getResources().getColor(R.color.main_color));
            tvSuper.setText("移除");
            Drawable nav_up = tvSuper.getResources().getDrawable(R.mipmap.icon_reduce);
            // The minus icon gets bounds from the dp_10 and dp_1 dimensions, a thin bar, while the
            // plus icon below is dp_10 square.
            nav_up.setBounds(0, 0, CommonUtils.dimenToPixelSize(R.dimen.dp_10), CommonUtils.dimenToPixelSize(R.dimen.dp_1));
            // setCompoundDrawables draws with the bounds set just above; a drawable without bounds
            // would have zero size.
            tvSuper.setCompoundDrawables(nav_up, null, null, null);
        } else {
            tvSuper.setTextColor(tvSuper.getResources().getColor(R.color.text_white));
            tvSuper.setSolid(tvSuper.getResources().getColor(R.color.main_color));
            tvSuper.setStrokeColor(tvSuper.getResources().getColor(R.color.main_color));
            tvSuper.setText("选入");
            Drawable nav_up = tvSuper.getResources().getDrawable(R.mipmap.icon_add_n);
            nav_up.setBounds(0, 0, CommonUtils.dimenToPixelSize(R.dimen.dp_10), CommonUtils.dimenToPixelSize(R.dimen.dp_10));
            tvSuper.setCompoundDrawables(nav_up, null, null, null);

        }
    }
}
