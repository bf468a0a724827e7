package com.brasavia.pptAssistant.homework.jyeoo.knowledge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Point numbers of a selected knowledge node, from the top level down.
 */
public class JyeooPointBean implements Parcelable {
    /**
     * Empty defaults remain for nodes deeper than level 2 and for unused slots.
     */
    private String p1 = "";
    private String p2 = "";
    private String p3 = "";

    /**
     * Nodes A > B > C give p1=A, p2=B, p3=C. A root A gives p1=A, p2=A, p3 empty.
     */
    public JyeooPointBean(JyeooKnowledgeCatalogueBean entity) {
        if (entity.getLevel() == 0) {
            p1 = entity.getNum();
            p2 = entity.getNum();
        } else if (entity.getLevel() == 1) {
            p1 = entity.getParentEntity().getNum();
            p2 = entity.getNum();
        } else if (entity.getLevel() == 2) {
            // Needs two parent links; a missing link here throws.
            p1 = entity.getParentEntity().getParentEntity().getNum();
            p2 = entity.getParentEntity().getNum();
            p3 = entity.getNum();
        }
    }

    public String getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }

    public String getP3() {
        return p3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.p1);
        dest.writeString(this.p2);
        dest.writeString(this.p3);
    }

    /**
     * Must read in the same order writeToParcel writes: p1, p2, p3.
     */
    protected JyeooPointBean(Parcel in) {
        this.p1 = in.readString();
        this.p2 = in.readString();
        this.p3 = in.readString();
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
