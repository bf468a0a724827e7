/*
 * Carries a knowledge point's path of up to three level numbers between screens as a Parcelable.
 * The constructor reads the tree that the fragment built, so the bean's parent links must be set
 * before it is called.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JyeooPointBean implements Parcelable {

    /**
     * All three default to empty strings, so a level that is not filled stays empty rather than
     * null.
     */
    private String firstPoint = "";
    private String secondPoint = "";
    private String thirdPoint = "";

    /**
     * Fills the fields by the depth from getLevel. A root copies its own num into both first and
     * second, a level-1 node takes its parent's num and then its own, and a level-2 node fills all
     * three from its grandparent, its parent and itself. Deeper nodes leave all three empty.
     */
    public JyeooPointBean(JyeooKnowledgeCatalogueBean bean) {
        if (bean.getLevel() == 0) {
            this.firstPoint = bean.getNum();
            this.secondPoint = bean.getNum();
        } else if (bean.getLevel() == 1) {
            this.firstPoint = bean.getParentEntity().getNum();
            this.secondPoint = bean.getNum();
        } else if (bean.getLevel() == 2) {
            this.firstPoint = bean.getParentEntity().getParentEntity().getNum();
            this.secondPoint = bean.getParentEntity().getNum();
            this.thirdPoint = bean.getNum();
        }
    }

    public String getP1() {
        return firstPoint;
    }

    //第二级知识点id
    public String getP2() {
        return secondPoint;
    }

    public String getP3() {
        return thirdPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(this.firstPoint);
        dest.writeString(this.secondPoint);
        dest.writeString(this.thirdPoint);
    }

    /**
     * Reads the three values in the order writeToParcel wrote them.
     */
    protected JyeooPointBean(Parcel in) {
        this.firstPoint = in.readString();
        this.secondPoint = in.readString();
        this.thirdPoint = in.readString();
    }

    public static final Parcelable.Creator<JyeooPointBean> CREATOR = new Parcelable.Creator<JyeooPointBean>() {
        @Override
        public JyeooPointBean createFromParcel(Parcel source) {
            return new JyeooPointBean(source);
        }

        @Override
        public JyeooPointBean[] newArray(int size) {
            return new JyeooPointBean[size];
        }
    };
}
