/*
 * Shows each CheckUpQuestion as a checkbox row. Toggling a box writes the status straight into
 * that question object, so getUpdatedList returns the same list holding the current answers.
 */
package com.welneLia.kotlin.health.testscore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;

import java.util.List;

public class CheckListQuestionsAdapter extends RecyclerView.Adapter<CheckListQuestionsAdapter.CheckItem> {
    private List<CheckUpQuestion> list;
    private Context context;

    CheckListQuestionsAdapter(List<CheckUpQuestion> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public CheckItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_score_question_item, parent, false);
        return new CheckItem(v);
    }

    @Override
    public void onBindViewHolder(final CheckItem holder, int position) {
        final CheckUpQuestion data = list.get(position);
        holder.questionName.setText(data.getQuestionName());
        // The old listener is cleared so that setChecked on a recycled row does not overwrite the
        // previous question's status.
        holder.selectionState.setOnCheckedChangeListener(null);
        holder.selectionState.setChecked(data.isSelected());
        holder.selectionState.setOnCheckedChangeListener((buttonView, isChecked) -> data.setStatus(isChecked));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * get the updated selection answer list
     */
    List<CheckUpQuestion> getUpdatedList() {
        // Returns the adapter's own list, not a copy, with statuses already updated by the
        // toggles.
        return list;
    }

    /**
     * viewholder of question that have checkbox to select
     */
    public static class CheckItem extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView questionName;
        CheckBox selectionState;

        CheckItem(View itemView) {
            super(itemView);
            questionName = itemView.findViewById(R.id.tv_checklist_question);
            selectionState = itemView.findViewById(R.id.cb_checklist);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
