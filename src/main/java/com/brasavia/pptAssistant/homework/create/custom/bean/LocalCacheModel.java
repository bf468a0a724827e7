/*
 * Bundles a list of BigQuesBean, two DocBean lists and two optional strings into one Parcelable
 * value. Callers build it with either constructor and read the parts back through getters.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LocalCacheModel implements Parcelable {

    private List<BigQuesBean> mQuesBeans;
    private List<DocBean> mAnsDocBeans;
    private List<DocBean> mQuesDocBeans;
    private String quesRemark;
    private String hwTypeCode;

    /**
     * Stores the three lists by reference, with no copying or null checks; quesRemark and
     * hwTypeCode stay null.
     */
    public LocalCacheModel(List<BigQuesBean> quesBeans, List<DocBean> ansDocBeans, List<DocBean> quesDocBeans) {
        this.mQuesBeans = quesBeans;
        this.mAnsDocBeans = ansDocBeans;
        this.mQuesDocBeans = quesDocBeans;
    }

    /**
     * Passes the lists to the three-argument constructor, then sets the two strings.
     */
    public LocalCacheModel(List<BigQuesBean> quesBeans, List<DocBean> ansDocBeans, List<DocBean> quesDocBeans,
                           String quesRemark, String hwTypeCode) {
        this(quesBeans, ansDocBeans, quesDocBeans);
        this.quesRemark = quesRemark;
        this.hwTypeCode = hwTypeCode;
    }

    public String getQuesRemark() {
        return quesRemark;
    }

    public String getHwTypeCode() {
        return hwTypeCode;
    }

    public List<DocBean> getAnsDocBeans() {
        return mAnsDocBeans;
    }

    public List<BigQuesBean> getQuesBeans() {
        return mQuesBeans;
    }

    public List<DocBean> getQuesDocBeans() {
        return mQuesDocBeans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mQuesBeans);
        // writeList sends each DocBean through Parcel.writeValue with a type tag, so DocBean must
        // be a type Parcel can write or writing throws.
        dest.writeList(this.mAnsDocBeans);
        dest.writeList(this.mQuesDocBeans);
        dest.writeString(this.quesRemark);
        dest.writeString(this.hwTypeCode);
    }

    protected LocalCacheModel(Parcel in) {
        // Read order mirrors writeToParcel. mQuesBeans comes from createTypedArrayList and is null
        // if a null list was written. The two doc lists are new ArrayLists filled by readList,
        // which needs DocBean's class loader to rebuild the elements.
        this.mQuesBeans = in.createTypedArrayList(BigQuesBean.CREATOR);
        this.mAnsDocBeans = new ArrayList<DocBean>();
        in.readList(this.mAnsDocBeans, DocBean.class.getClassLoader());
        this.mQuesDocBeans = new ArrayList<DocBean>();
        in.readList(this.mQuesDocBeans, DocBean.class.getClassLoader());
        this.quesRemark = in.readString();
        this.hwTypeCode = in.readString();
    }

    public static final Creator<LocalCacheModel> CREATOR = new Creator<LocalCacheModel>() {
        @Override
        public LocalCacheModel createFromParcel(Parcel source) {
            return new LocalCacheModel(source);
        }

        @Override
        public LocalCacheModel[] newArray(int size) {
            return new LocalCacheModel[size];
        }
    };
}
