/*
 * Lists groups as sections. Each GroupEntity becomes a header showing its title, followed by one
 * row per student, and no section has a footer. The adapter keeps the list passed to its
 * constructor by reference, and setGroups refills that same list and then refreshes. A row click
 * is passed on as a (section, row) pair to an optional listener. Headers and rows are indented by
 * 24dp and headers get a transparent background.
 */
package com.brasavia.pptAssistant.evaluation.group.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity;
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组编辑adapter
 */
public class GroupEditOtherAdapter
        extends SectionedRecyclerViewAdapter<GroupEditOtherAdapter.HeaderHolder, GroupEditOtherAdapter.DescHolder, RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads and dimension lookups when binding.
     */
    private Context context;

    private LayoutInflater inflater;

    /**
     * This is the caller's list and is not copied. setGroups clears and refills it, so the caller
     * sees those changes too.
     */
    private List<GroupEntity> groups;

    public GroupEditOtherAdapter(Context context, ArrayList<GroupEntity> addStudents) {
        this.groups = addStudents;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected int getItemCountForSection(int section) {
        // The sectioned base adapter calls this to map flat positions. The row count must match
        // what getStudent accepts for the same section.
        return groups.get(section).getStudents().size();
    }

    @Override
    protected int getSectionCount() {
        return groups.size();
    }

    /**
     * 根据 section 获取对应数据
     *
     * @param position section
     */
    @Nullable
    public GroupEntity getItem(@IntRange(from = 0) int position) {
        // A section index outside the list returns null instead of throwing.
        if (position < 0 || position >= groups.size()) {
            return null;
        }
        return groups.get(position);
    }

    /**
     * 根据 section 与position 获取组员数据
     *
     * @param section  section
     * @param position section中的位置
     */
    @Nullable
    public StudentEntity getStudent(@IntRange(from = 0) int section, @IntRange(from = 0) int position) {
        // Both indexes are checked, so a stale (section, row) pair from a click gives null and not
        // an IndexOutOfBoundsException.
        if (section < 0 || section >= groups.size()) {
            return null;
        }
        List<StudentEntity> studentEntities = groups.get(section).getStudents();
        if (position < 0 || position >= studentEntities.size()) {
            return null;
        }
        return groups.get(section).getStudents().get(position);
    }

    public void setGroups(@NonNull List<GroupEntity> addStudents) {
        // If the caller passes the same list instance, clearing it first would empty the data
        // before addAll copied it. The identity check therefore skips the copy and only refreshes.
        if (addStudents != this.groups) {
            this.groups.clear();
            this.groups.addAll(addStudents);
        }
        // Runs even when the list is the same instance, so changes made to it in place still reach
        // the screen.
        notifyDataSetChanged();
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View headerView = inflater.inflate(R.layout.item_group_main_header, parent, false);
        return new HeaderHolder(headerView);
    }

    /**
     * Optional. Clicks are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Never called while hasFooterInSection returns false for every section.
        return null;
    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View rowView = inflater.inflate(R.layout.item_group_student_with_delete, parent, false);
        return new DescHolder(rowView);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int section) {
        String headerString = groups.get(section).getTitle();
        holder.titleView.setText(headerString);
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        // The cast assumes the title view sits inside a RelativeLayout in item_group_main_header.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();
        layoutParams.leftMargin = DimenUtils.getDimenPx(context, R.dimen.dp_24);
        holder.titleView.setLayoutParams(layoutParams);
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(DescHolder holder, int section, int row) {
        // Returns without binding when the indexes fall outside the current data.
        StudentEntity student = getStudent(section, row);
        if (student == null) {
            return;
        }
        holder.nameView.setText(student.getRealname());
        Glide.with(context)
                .load(student.getAvatar())
                .apply(new RequestOptions()
                        .circleCrop())
                .into(holder.iconView);
        // section and row are captured when the row is bound. The listener field is read at click
        // time, so a listener set after binding still gets the click.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, section, row);
            }
        });
        // The cast assumes RecyclerView layout params. The 24dp margin is set again on each bind.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.leftMargin = DimenUtils.getDimenPx(context, R.dimen.dp_24);
        holder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Caches the header's title view so binding does not repeat the lookup.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_group_title);
        }
    }

    /**
     * Caches the student row's name and avatar views.
     */
    public static class DescHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;

        public TextView nameView;

        public DescHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_student_name);
            iconView = itemView.findViewById(R.id.img_student_icon);
        }
    }

    /**
     * Reports a click by section index and by the row's position inside that section, not by flat
     * adapter position.
     */
    public interface OnItemClickListener {
        /**
         * item点击事件回调方法
         *
         * @param view     点击的view
         * @param section  分组
         * @param position 分组中位置
         */
        void onItemClick(View view, int section, int position);
    }
}
