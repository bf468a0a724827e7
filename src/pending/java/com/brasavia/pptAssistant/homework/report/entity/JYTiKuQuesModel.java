/*
 * Holds one question-bank question as a Parcelable bean and turns it into a JSON object for
 * display. Every createWebObject variant ends in a WebObject built from this model's content,
 * method, analysis, discussion and knowledge-point values, then serialized with GsonUtil.
 * WebObject adds an answer, a student answer and lettered options only for type ids 1, 2, 7 and 8.
 * Parcelling writes and reads fields in one fixed sequence; typeId, QuesChilds and QuesFiles are
 * not part of it, so an instance rebuilt from a Parcel has typeId 0 and null for those two lists.
 */
package com.brasavia.pptAssistant.homework.report.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.common.utils.GsonUtil;
import com.brasavia.pptAssistant.homework.entity.HomeWorkSmallQuesBean;
import com.brasavia.pptAssistant.homework.entity.ITikuQuesModel;

import java.util.ArrayList;
import java.util.List;

public class JYTiKuQuesModel extends ITikuQuesModel implements Parcelable {

    private int Subject;
    private String ID;
    private String Content;
    private String Method;
    private String Analyse;
    private String Discuss;
    private float Degree;
    private int Cate;
    private String Label;
    private String LabelReportID;
    private String Teacher;
    private String CateName;
    private int FavTime;
    private int ViewCount;
    private int DownCount;
    private int RealCount;
    private int PaperCount;
    private int Seq;
    private double Score;
    private String UserScores;
    private String ParentID;
    private String ParentContent;
    /**
     * Question type used by the no-argument createWebObject; the other overloads take the type as
     * a parameter instead of reading this field.
     */
    private int typeId;
    private List<?> QuesChilds;
    private List<?> QuesFiles;
    /**
     * Iterated by the WebObject constructor without a null check, so it must be set before any
     * createWebObject call or that call throws a NullPointerException.
     */
    private List<PointsBean> Points;
    /**
     * Option texts in display order; WebObject labels them A, B, C… by index for types 1, 7 and 8.
     */
    private List<String> Options;
    private List<String> Answers;

    /**
     * Uses the stored typeId with optionType 0, empty answers and isPublish true; for type 2 the 0
     * falls to the switch default, giving the labels 正确 and 错误.
     */
    public String createWebObject() {
        return createWebObjectWithAnswer(typeId, 0, "", "", true);
    }

    /**
     * Same as the no-argument form but with an explicit type and option style and isPublish false;
     * answer fields are always empty here.
     */
    public String createWebObject(int typeId, int optionType) {
        return createWebObjectWithAnswer(typeId, optionType, "", "", false);
    }

    /**
     * Single path that builds the WebObject and serializes it; the other overloads only choose its
     * arguments.
     */
    public String createWebObjectWithAnswer(int typeId, int option_type, String anwser, String stuAnswer, boolean isPublish) {
        WebObject object = new WebObject(this, typeId, option_type, anwser, stuAnswer, isPublish);
        return GsonUtil.toJson(object);
    }

    /**
     * Takes type, option style and both answers from the small-question bean; a null bean gives
     * type 0, which gets no answer or options in WebObject.
     */
    public String createWebObjectWithAnswer(HomeWorkSmallQuesBean bean, boolean isPublish) {
        int typeId = bean == null ? 0 : Integer.valueOf(bean.getTypeId());
        int optionType = bean == null ? 0 : Integer.valueOf(bean.getOptionType());
        String answer = bean == null ? "" : bean.getAnswer();
        String stuAnswer = bean == null ? "" : bean.getStuAnswer();
        WebObject object = new WebObject(this, typeId, optionType, answer, stuAnswer, isPublish);
        return GsonUtil.toJson(object);
    }

    /**
     * Flat view of a question that GsonUtil serializes; fields not set for a type stay null.
     */
    public static class WebObject {
        private String typeid;//题型，2为判断题
        private String stem;//题干
        private String Method;//求解过程
        private String Analyse;//答案解析
        private String Discuss;//点评
        private String isPublish;//是否发布 true[1]
        private List<String> points;//知识点
        private String answer;//答案
        private String stuAnswer;//学生答案
        private List<WebObjectOpt> opts;

        /**
         * Copies the text fields from the model, flattens the knowledge points to their values,
         * and fills answer data only for the answer-bearing types.
         */
        public WebObject(JYTiKuQuesModel ques, int type, int optionType, String anwser, String stuAnswer, boolean isPublish) {
            this.typeid = String.valueOf(type);
            this.stem = ques.getContent();
            this.Method = ques.getMethod();
            this.Analyse = ques.getAnalyse();
            this.Discuss = ques.getDiscuss();
            // Published state goes out as the string "1" or "0", not as a boolean.
            this.isPublish = isPublish ? "1" : "0";
            this.points = new ArrayList<>();
            // Keeps only each point's Value; keys are dropped.
            for (PointsBean point : ques.getPoints()) {
                points.add(point.getValue());
            }
            // For any other type answer, stuAnswer and opts are left null rather than empty.
            if (type == 1 || type == 8 || type == 2 || type == 7) { //这些题型带答案和选项
                this.answer = anwser;
                this.stuAnswer = stuAnswer;
                this.opts = new ArrayList<>();
                // Type 2 always gets exactly two options keyed A and B whose labels depend on
                // optionType, e.g. optionType 2 gives A→T and B→F, while any value outside 1 to 4,
                // including 0, gives 正确 and 错误; the question's own Options are ignored for this
                // type.
                if (type == 2) {
                    String opt1 = "A";
                    String opt2 = "B";
                    switch (optionType) {
                        case 1:
                            opt1 = "√";
                            opt2 = "X";
                            break;
                        case 2:
                            opt1 = "T";
                            opt2 = "F";
                            break;
                        case 3:
                            opt1 = "是";
                            opt2 = "否";
                            break;
                        case 4:
                            opt1 = "A";
                            opt2 = "B";
                            break;
                        default:
                            opt1 = "正确";
                            opt2 = "错误";
                            break;
                    }
                    opts.add(new WebObjectOpt("A", opt1));
                    opts.add(new WebObjectOpt("B", opt2));
                } else if (ques.getOptions() != null) {
                    for (int i = 0; i < ques.getOptions().size(); i++) {
                        opts.add(new WebObjectOpt(String.valueOf((char) (65 + i)), ques.getOptions().get(i)));
                    }
                }
            }
        }
    }

    /**
     * One option as a letter key plus its text, in the shape WebObject sends.
     */
    public static class WebObjectOpt {
        public WebObjectOpt(String opt, String content) {
            this.opt = opt;
            this.content = content;
        }

        private String opt;

        private String content;
    }

    /**
     * Key/value pair for one knowledge point; WebObject reads only Value.
     */
    public static class PointsBean implements Parcelable {

        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public PointsBean() {
        }

        /**
         * Key then Value; the Parcel constructor below must read them in this same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Key);
            dest.writeString(this.Value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected PointsBean(Parcel in) {
            this.Key = in.readString();
            this.Value = in.readString();
        }

        public static final Parcelable.Creator<PointsBean> CREATOR = new Parcelable.Creator<PointsBean>() {
            @Override
            public PointsBean createFromParcel(Parcel source) {
                return new PointsBean(source);
            }

            @Override
            public PointsBean[] newArray(int size) {
                return new PointsBean[size];
            }
        };
    }

    /**
     * Key/value pair like PointsBean but without Parcelable support.
     */
    public static class TopicsBean {

        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    public int getSubject() {
        return Subject;
    }

    public void setSubject(int Subject) {
        this.Subject = Subject;
    }

    /**
     * Implements the ID accessor declared by ITikuQuesModel.
     */
    @Override
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public String getAnalyse() {
        return Analyse;
    }

    public void setAnalyse(String Analyse) {
        this.Analyse = Analyse;
    }

    public String getDiscuss() {
        return Discuss;
    }

    public void setDiscuss(String Discuss) {
        this.Discuss = Discuss;
    }

    public float getDegree() {
        return Degree;
    }

    public void setDegree(float Degree) {
        this.Degree = Degree;
    }

    public int getCate() {
        return Cate;
    }

    public void setCate(int Cate) {
        this.Cate = Cate;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public String getLabelReportID() {
        return LabelReportID;
    }

    public void setLabelReportID(String LabelReportID) {
        this.LabelReportID = LabelReportID;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String Teacher) {
        this.Teacher = Teacher;
    }

    public String getCateName() {
        return CateName;
    }

    public void setCateName(String CateName) {
        this.CateName = CateName;
    }

    public int getFavTime() {
        return FavTime;
    }

    public void setFavTime(int FavTime) {
        this.FavTime = FavTime;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public int getDownCount() {
        return DownCount;
    }

    public void setDownCount(int DownCount) {
        this.DownCount = DownCount;
    }

    public int getRealCount() {
        return RealCount;
    }

    public void setRealCount(int RealCount) {
        this.RealCount = RealCount;
    }

    public int getPaperCount() {
        return PaperCount;
    }

    public void setPaperCount(int PaperCount) {
        this.PaperCount = PaperCount;
    }

    public int getSeq() {
        return Seq;
    }

    public void setSeq(int Seq) {
        this.Seq = Seq;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getUserScores() {
        return UserScores;
    }

    public void setUserScores(String UserScores) {
        this.UserScores = UserScores;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String ParentID) {
        this.ParentID = ParentID;
    }

    public String getParentContent() {
        return ParentContent;
    }

    public void setParentContent(String ParentContent) {
        this.ParentContent = ParentContent;
    }

    public List<?> getQuesChilds() {
        return QuesChilds;
    }

    public void setQuesChilds(List<?> QuesChilds) {
        this.QuesChilds = QuesChilds;
    }

    public List<?> getQuesFiles() {
        return QuesFiles;
    }

    public void setQuesFiles(List<?> QuesFiles) {
        this.QuesFiles = QuesFiles;
    }

    public List<PointsBean> getPoints() {
        return Points;
    }

    public void setPoints(List<PointsBean> Points) {
        this.Points = Points;
    }

    public List<String> getOptions() {
        return Options;
    }

    public void setOptions(List<String> options) {
        Options = options;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public List<String> getAnswers() {
        return Answers;
    }

    public void setAnswers(List<String> answers) {
        Answers = answers;
    }

    /**
     * parcelable
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these values back purely by position, so any field added,
     * removed or reordered here must change there identically.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Subject);
        dest.writeString(this.ID);
        dest.writeString(this.Content);
        dest.writeString(this.Method);
        dest.writeString(this.Analyse);
        dest.writeString(this.Discuss);
        dest.writeFloat(this.Degree);
        dest.writeInt(this.Cate);
        dest.writeString(this.Label);
        dest.writeString(this.LabelReportID);
        dest.writeString(this.Teacher);
        dest.writeString(this.CateName);
        dest.writeInt(this.FavTime);
        dest.writeInt(this.ViewCount);
        dest.writeInt(this.DownCount);
        dest.writeInt(this.RealCount);
        dest.writeInt(this.PaperCount);
        dest.writeInt(this.Seq);
        dest.writeDouble(this.Score);
        dest.writeString(this.UserScores);
        dest.writeString(this.ParentID);
        dest.writeString(this.ParentContent);
        // Written with writeList and read with readList plus PointsBean's class loader so each
        // element is rebuilt as a PointsBean.
        dest.writeList(this.Points);
        dest.writeStringList(this.Options);
        dest.writeStringList(this.Answers);
    }

    public JYTiKuQuesModel() {
    }

    /**
     * Mirrors writeToParcel step for step; a mismatch shifts every later field.
     */
    protected JYTiKuQuesModel(Parcel in) {
        this.Subject = in.readInt();
        this.ID = in.readString();
        this.Content = in.readString();
        this.Method = in.readString();
        this.Analyse = in.readString();
        this.Discuss = in.readString();
        this.Degree = in.readFloat();
        this.Cate = in.readInt();
        this.Label = in.readString();
        this.LabelReportID = in.readString();
        this.Teacher = in.readString();
        this.CateName = in.readString();
        this.FavTime = in.readInt();
        this.ViewCount = in.readInt();
        this.DownCount = in.readInt();
        this.RealCount = in.readInt();
        this.PaperCount = in.readInt();
        this.Seq = in.readInt();
        this.Score = in.readDouble();
        this.UserScores = in.readString();
        this.ParentID = in.readString();
        this.ParentContent = in.readString();
        // readList appends into the list it is given, so a fresh list must exist first.
        this.Points = new ArrayList<PointsBean>();
        in.readList(this.Points, PointsBean.class.getClassLoader());
        // createStringArrayList pairs with writeStringList and creates the list itself.
        this.Options = in.createStringArrayList();
        this.Answers = in.createStringArrayList();
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel through the protected
     * constructor.
     */
    public static final Creator<JYTiKuQuesModel> CREATOR = new Creator<JYTiKuQuesModel>() {
        @Override
        public JYTiKuQuesModel createFromParcel(Parcel source) {
            return new JYTiKuQuesModel(source);
        }

        @Override
        public JYTiKuQuesModel[] newArray(int size) {
            return new JYTiKuQuesModel[size];
        }
    };
}
