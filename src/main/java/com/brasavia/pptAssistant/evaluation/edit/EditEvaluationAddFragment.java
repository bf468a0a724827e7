/*
 * Builds the screen for creating a new evaluation type or editing an existing one: a name field, a
 * score chosen from a wheel picker, and an icon taken from a grid of default remote icons, the
 * camera or the album. The arguments decide the mode: an EvaluationType parcel means edit,
 * otherwise the praise type means add. The icon preview and the imageUrl field change together
 * through loadImage, so imageUrl holds whatever is shown when saving. Saving turns that image into
 * a server path, by stripping a remote address or uploading a local file, then sends an add or
 * update request. On success it returns to EditEvaluationMainFragment with a refresh flag that
 * makes it reload its lists.
 */
package com.brasavia.pptAssistant.evaluation.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.BaseResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.oss.OssHelper;
import com.brasavia.common.report.ReportUtils;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.StringUtils;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.common.utils.TextInputFilters;
import com.brasavia.common.utils.TimeUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.camera.ImageSelector;
import com.brasavia.pptAssistant.evaluation.edit.adapter.EvaluationIconAdapter;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationType;
import com.brasavia.pptAssistant.widget.ActionSheetDialog;
import com.brasavia.pptAssistant.widget.picker.WheelPickerDialog;
import com.brasavia.pptAssistant.widget.picker.ScoreItem;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 评价新增或编辑页面
 */
public class EditEvaluationAddFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "EditEvaluationAddFragment";
    private TextView titleText;
    private EditText nameEdit;
    private TextView scoreText;

    private ImageView iconImage;

    private RecyclerView iconRecyclerView;

    private EvaluationIconAdapter iconAdapter;

    /**
     * Non-null only when opened through newInstance with a type to edit; its presence switches the
     * title, the request type ("update" vs "add"), the id sent and the praise value used for
     * saving and reporting.
     */
    private EvaluationType evaluationType;

    /**
     * Remote address or local path of the icon currently shown; assigned only in loadImage, so it
     * starts as the edited type's image or the first default icon, and it is what saveEvaluation
     * strips or uploads.
     */
    private String imageUrl;

    /**
     * Created lazily on the first "add" tap and reused afterwards, so its item callback is wired
     * only once.
     */
    private ActionSheetDialog imageSourceDialog;

    /**
     * Built once on first use; later calls only re-show it with the current score selected.
     */
    private WheelPickerDialog scorePicker;

    /**
     * Matched in onActivityResult; results with any other request code are ignored.
     */
    private static final int REQUEST_CODE_IMAGE = 3001;

    /**
     * Besides allowing cancellation in onDestroy, it serves as the in-flight marker that stops a
     * second save while one is still running.
     */
    private Disposable saveDisposable;

    /**
     * 1 means praise, any other value criticism; read with a default of 1, so an edit-mode
     * instance (which carries no PRAISE_TYPE) holds 1, but saving and reporting then use the
     * edited type's own praise value instead.
     */
    private int praiseType;

    /**
     * Edit mode: the type is passed as a Parcelable and read back in initView, which pre-fills the
     * name, score and icon from it.
     */
    public static EditEvaluationAddFragment newInstance(EvaluationType evaluationType) {
        Bundle args = new Bundle();
        args.putParcelable("EVALUATION_TYPE", evaluationType);
        EditEvaluationAddFragment fragment = new EditEvaluationAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Add mode: EditEvaluationMainFragment passes 1 from the praise tab and -1 from the criticism
     * tab, which selects the title here and the praise value sent on save.
     */
    public static EditEvaluationAddFragment newInstanceForPraiseType(int praiseType) {
        Bundle args = new Bundle();
        args.putInt("PRAISE_TYPE", praiseType);
        EditEvaluationAddFragment fragment = new EditEvaluationAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 系统默认评价列表，URL
     */
    private String[] defaultIconUrls =
            new String[] {
                    "https://files.edu-platform.example/classroomeva/evatype/default/huidazhengque.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/jijifayan.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/qinyusikao.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/zunshoujilv.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/leyuzhuren.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/renzhentingjiang.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/shangkezoushen.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/chidaozaotui.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/shangkeshuohua.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/weianshijiaozuoye.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/zhuizhudanao.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/dunpai.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/erji.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/huaxue.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/jiasu.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/maobi.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/meishu.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/shuben.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/suanshu.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/yanjing.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/yinyue.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/zhusuan.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/icon_all_right.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/icon_answer_mistake.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/icon_answer_right.png",
                    "https://files.edu-platform.example/classroomeva/evatype/default/icon_blank.png", };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_evaluation_add;
    }

    @Override
    protected void initView() {
        // Both factories set arguments; without them every view field stays null and nothing is
        // bound.
        if (getArguments() == null) return;
        praiseType = getArguments().getInt("PRAISE_TYPE", 1);
        evaluationType = getArguments().getParcelable("EVALUATION_TYPE");
        mRootView.findViewById(R.id.iv_back).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_save).setOnClickListener(this);

        titleText = mRootView.findViewById(R.id.tv_title);

        // Besides the 10-character cap, an emoji filter is chained in, so emoji cannot be typed
        // into the name.
        nameEdit = mRootView.findViewById(R.id.edt_evaluation_name);
        // 设置输入过滤器，限制输入长度为 10
        nameEdit.setFilters(
                new InputFilter[] { new TextInputFilters.MaxLengthInputFilter(10), new TextInputFilters.EmojiInputFilter(), });

        scoreText = mRootView.findViewById(R.id.tv_evaluation_score);
        scoreText.setOnClickListener(this);
        mRootView.findViewById(R.id.iv_drop_down).setOnClickListener(this);

        iconRecyclerView = mRootView.findViewById(R.id.rl_evaluation_icon_list);

        // Copied into a new ArrayList because Arrays.asList is fixed-size and the "add" sentinel
        // must be appended; 26 defaults plus the sentinel give 27 cells, which the 6-column grid
        // lays out as four full rows and a last row of three.
        List<String> data = new ArrayList<>(Arrays.asList(defaultIconUrls));

        // 默认显示添加按钮
        data.add("add");

        iconAdapter = new EvaluationIconAdapter(data);
        iconRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        iconRecyclerView.setAdapter(iconAdapter);

        iconAdapter.setOnItemClickListener(
                (adapter, view, position) -> {
                    // The sentinel is the literal string "add", compared by value; tapping any
                    // other cell only changes the preview and imageUrl, nothing is saved until the
                    // save button.
                    String item = iconAdapter.getItem(position);
                    if (item == null) return;
                    if (!"add".equals(item)) {
                        loadImage(item);
                    } else {
                        // 添加按钮
                        showImageSourceDialog();
                    }
                });

        iconImage = mRootView.findViewById(R.id.img_evaluation_add_icon);

        // Edit mode fills the fields from the type; add mode starts on the first default icon with
        // score "1" and a praise or criticism title chosen by praiseType.
        if (evaluationType != null) {
            loadImage(evaluationType.getImg());
            nameEdit.setText(evaluationType.getName());
            scoreText.setText(String.valueOf(evaluationType.getScore()));
            titleText.setText("编辑评价");
        } else {
            loadImage(defaultIconUrls[0]);
            // "1" matches the lowest entry of the score picker, so the wheel opens on a valid
            // value.
            scoreText.setText("1");
            titleText.setText(
                    praiseType == 1
                            ? R.string.evaluation_add_new_praise
                            : R.string.evaluation_add_new_criticism);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the image request is handled; the first path in IMAGE_LIST
        // is shown and any further paths are ignored.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> dataList = data.getStringArrayListExtra("IMAGE_LIST");
            if (dataList == null || dataList.isEmpty()) {
                return;
            }
            loadImage(dataList.get(0));
        }
    }

    /**
     * Keeps imageUrl and the preview in step; the 4-pixel rounded-corner transform affects only
     * the display, the unchanged url is what gets saved.
     */
    private void loadImage(String url) {
        imageUrl = url;
        Glide.with(mContext).load(url).apply(new RequestOptions().transform(new RoundedCorners(4))).into(iconImage);
    }

    private void showScorePicker() {
        // Scores 1 to 20 are offered, each with the number as both name and value; the chosen name
        // is written into scoreText, which saveEvaluation reads as the score.
        if (scorePicker == null) {
            List<ScoreItem> list = new ArrayList<>();
            for (int i = 1; i <= 20; i++) {
                list.add(new ScoreItem(String.valueOf(i), String.valueOf(i)));
            }
            scorePicker =
                    new WheelPickerDialog.Builder(mRootView.getContext())
                            .setItems(list)
                            .setListener((name, pos) -> scoreText.setText(name))
                            .create();
        }
        // Dismissing first means a repeated call re-opens the dialog instead of acting on one
        // already showing.
        if (scorePicker.isShowing()) {
            scorePicker.dismiss();
        }
        // Passing the displayed text selects it on the wheel, e.g. an edited type with score 7
        // opens the picker on "7".
        scorePicker.showAndSelect(scoreText.getText().toString().trim());
    }

    /**
     * Position 0 captures a photo and position 1 picks from the album; both callbacks show the
     * first returned path and ignore a null or empty result.
     */
    private void showImageSourceDialog() {
        if (imageSourceDialog == null) {
            List<ActionSheetDialog.Item> list = new ArrayList<>();
            list.add(new ActionSheetDialog.Item(R.string.dialog_image_select_from_photo));
            list.add(new ActionSheetDialog.Item(R.string.dialog_image_select_from_album));
            imageSourceDialog =
                    new ActionSheetDialog(
                            mRootView.getContext(),
                            (pos, name) -> {
                                if (pos == 0) {
                                    ImageSelector.capture(
                                            data -> {
                                                if (data == null || data.isEmpty()) {
                                                    return;
                                                }
                                                loadImage(data.get(0));
                                            });
                                } else if (pos == 1) {
                                    ImageSelector.pickFromAlbum(
                                            data -> {
                                                if (data == null || data.isEmpty()) {
                                                    return;
                                                }
                                                loadImage(data.get(0));
                                            });
                                }
                            },
                            list);
        }
        if (imageSourceDialog.isShowing()) {
            imageSourceDialog.dismiss();
        }
        imageSourceDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the previous one are dropped, covering back, save and both picker
        // triggers.
        if (CommonUtils.isFastClickWithin(500)) return;
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            pop();
        } else if (vId == R.id.tv_save) {
            saveEvaluation();
        } else if (vId == R.id.iv_drop_down || vId == R.id.tv_evaluation_score) {
            showScorePicker();
        }
    }

    /** 保存评价信息 */
    private void saveEvaluation() {
        // Name is checked before score; values are trimmed, so whitespace-only input counts as
        // empty.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入评价名称");
            return;
        }
        String score = scoreText.getText().toString().trim();
        if (TextUtils.isEmpty(score)) {
            ToastUtils.show("请输入评价分数");
            return;
        }
        // 防重复点击
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            return;
        }
        // Observable.just captures imageUrl at the moment save is tapped, so icons picked while
        // the request runs don't affect it.
        saveDisposable =
                Observable.just(imageUrl)
                        .flatMap(
                                data -> {
                                    // A value starting with either file-server base URL, or with
                                    // "http" at all, is treated as already uploaded and only
                                    // reduced by ApiUrls.stripBaseUrl; anything else is taken as a
                                    // local file path.
                                    if (data.startsWith(ApiUrls.getPrimaryFsBaseUrl())
                                            || data.startsWith(ApiUrls.getSecondaryFsBaseUrl())
                                            || data.startsWith("http")) {
                                        return Observable.just(ApiUrls.stripBaseUrl(data));
                                    }
                                    // 本地图片先上传到 OSS
                                    StringBuilder objectKeyBuilder = new StringBuilder();
                                    // Object key layout: a fixed prefix, the current date as three
                                    // year/month/day segments, the school id, the user id, a
                                    // random id and the fixed name f.png; the random segment keeps
                                    // two uploads by the same user on the same day apart.
                                    objectKeyBuilder
                                            .append("aliba/resources/classroomeva/evatype/")
                                            .append(TimeUtils.formatNow("yyyy/MM/dd"))
                                            .append("/")
                                            .append(UserSession.getSchoolId())
                                            .append("/")
                                            .append(UserSession.getUserId())
                                            .append("/")
                                            .append(StringUtils.randomId())
                                            .append("/")
                                            .append("f")
                                            .append(".png");
                                    String objectKey = objectKeyBuilder.toString();
                                    // syncUpload reports success as a boolean; false becomes an
                                    // error, which skips the save request and reaches the error
                                    // toast.
                                    return OssHelper.syncUpload(
                                                    objectKey, data)
                                            ? Observable.just(objectKey)
                                            : Observable.error(new Throwable("上传失败"));
                                })
                        .flatMap(
                                imageUrl -> {
                                    // An empty id is sent in add mode, where the type flag below
                                    // tells the server to create a record.
                                    String id = evaluationType != null ? evaluationType.getId() : "";
                                    // This local name shadows the field, so the field is reached
                                    // through EditEvaluationAddFragment.this.
                                    String praiseType =
                                            String.valueOf(
                                                    evaluationType != null
                                                            ? evaluationType.getPraise()
                                                            : EditEvaluationAddFragment.this
                                                                    .praiseType);
                                    String type =
                                            evaluationType != null ? "update" : "add";
                                    // Every value goes as a parameter of a GET request, including
                                    // the stripped or uploaded image path in "img".
                                    return HttpOkGoHelper.get(ApiUrls.addEvaType())
                                            .addParam("id", id)
                                            .addParam("name", name)
                                            .addParam("userid", UserSession.getUserId())
                                            .addParam("score", score)
                                            .addParam("img", imageUrl)
                                            .addParam("praise", praiseType)
                                            .addParam("type", type)
                                            .toObservable(BaseResponse.class);
                                })
                        .compose(RxTransformers.applySchedulers())
                        .compose(RxTransformers.showLoading("保存中..."))
                        .subscribe(
                                response -> {
                                    ToastUtils.show("保存成功");
                                    // start with SINGLETASK brings the existing main fragment back
                                    // to the top and delivers the bundle to its onNewBundle, which
                                    // reloads the lists because REFRESH_EVALUATION is true.
                                    EditEvaluationMainFragment parent =
                                            findFragment(EditEvaluationMainFragment.class);
                                    Bundle args = new Bundle();
                                    args.putBoolean("REFRESH_EVALUATION", true);
                                    parent.putNewBundle(args);
                                    start(parent, SupportFragment.SINGLETASK);
                                },
                                error -> {
                                    // The throwable's message is appended, e.g. a failed upload
                                    // shows "保存失败:上传失败".
                                    ToastUtils.show("保存失败:" + error.getMessage());
                                });

        // Event payload with backslash-escaped quotes: name "Focus" and score "2" give
        // {\"evaname\": \"Focus\",\"evascore\": \"2\"}; the report is sent as soon as the request
        // is launched, before its outcome is known.
        String data =
                String.format(
                        "{\\\"evaname\\\": \\\"%s\\\",\\\"evascore\\\": \\\"%s\\\"}",
                        name, score);
        // Event code 0035 when the praise value is 1 and 0036 otherwise, e.g. adding from the
        // criticism tab (praiseType -1) reports 0036.
        String type =
                ("1".equals(
                                String.valueOf(
                                        evaluationType != null
                                                ? evaluationType.getPraise()
                                                : praiseType)))
                        ? "0035"
                        : "0036";
        // 上报保存评价的埋点
        ReportUtils.report("03", "008", type, data);
    }

    /**
     * Disposing an unfinished save drops its callbacks, so they never touch views or start
     * navigation after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
    }

    /**
     * Hides the keyboard whenever this screen stops being visible, for example after a successful
     * save returns to the list.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        hideSoftInput();
    }
}
