/*
 * Shows a list of SymptomType entries as one of three row kinds, chosen by each entry's field
 * type: a yes/no radio row, a checkbox row, or an assessment radio row. Checkbox rows and yes/no
 * rows both add or remove the entry's id in the shared ids list. getSelectedRadioButtons and
 * getSelectedCheckBox both serialize that same list as comma-joined ids. Assessment rows overwrite
 * the single selectionVal field, so getSelectedAnswer returns only the last choice made in any of
 * those rows.
 */
package com.welneLia.kotlin.health.symptom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.kotlin.health.symptom.entity.SymptomType;

import java.util.ArrayList;

/**
 * to show questions in a recycler view
 */
public class SymptomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder to pick
     * the layout and holder.
     */
    private final int TYPE_YES_NO = 1;
    private final int TYPE_MULTI_SELECTION = 2;
    private final int TYPE_ASSESSSMENT = 3;
    private ArrayList<SymptomType> data;
    private Context context;
    /**
     * Ids of entries currently answered yes or checked; rows of either kind write here, so it
     * mixes both kinds of answer.
     */
    private ArrayList<Integer> ids;
    /**
     * Text of the radio button last picked in any assessment row; it holds "no" until the user
     * picks one.
     */
    private String selectionVal;

    SymptomAdapter(ArrayList<SymptomType> list, Context context) {
        this.data = list;
        this.context = context;
        ids = new ArrayList<>();
        selectionVal="no";
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the entry's field type to a view type: "boolean" gives 1, "checkbox" gives 2, "str"
        // gives 3, and any other value gives -1.
        String val = data.get(position).getFieldType();
        switch (val) {
            case "boolean":
                return TYPE_YES_NO;
            case "checkbox":
                return TYPE_MULTI_SELECTION;
            case "str":
                return TYPE_ASSESSSMENT;
            default:
                return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case TYPE_YES_NO:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_score_radio_btton, parent, false);
                return new RadioItemHolder(v);
            case TYPE_MULTI_SELECTION:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_score_question_item, parent, false);
                return new CheckItemHolder(v);
            case TYPE_ASSESSSMENT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_score_question, parent, false);
                return new QuestionHolder(v);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SymptomType data = this.data.get(position);
        if (holder instanceof CheckItemHolder) {
            CheckItemHolder checkItemHolder = (CheckItemHolder) holder;
            checkItemHolder.questionName.setText(data.getSymptom());
            // The listener is cleared first so that restoring the saved state on a recycled row
            // does not fire the previous entry's listener and change that entry's selection or
            // ids.
            checkItemHolder.selectionState.setOnCheckedChangeListener(null);
            checkItemHolder.selectionState.setChecked(data.getSelected());
            checkItemHolder.selectionState.setOnCheckedChangeListener((buttonView, isChecked) -> {
                data.setSelected(isChecked);
                if (isChecked) {
                    ids.add(data.getId());
                } else {
                    // The cast to Integer selects remove(Object), so an id of 5 removes the value
                    // 5 rather than the element at index 5.
                    ids.remove((Integer) data.getId());
                }
            });
        } else if (holder instanceof RadioItemHolder) {
            RadioItemHolder radioItemHolder = (RadioItemHolder) holder;
            radioItemHolder.tvQuestion.setText((position + 1) + ". " + data.getQuestion());
            // Detach the listener before restoring this question's answer on a recycled row.
            radioItemHolder.radioGroup.setOnCheckedChangeListener(null);
            // The saved answer lives only in ids: the first button is checked when the id is
            // present, and otherwise the group is cleared, which also resets a recycled row.
            if (ids.contains((Integer) data.getId())) {
                radioItemHolder.radioGroup.check(R.id.radio0);
            } else {
                radioItemHolder.radioGroup.clearCheck();
            }
            radioItemHolder.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton rb = group.findViewById(checkedId);
                int id = rb.getId();
                // Checking the first button counts as yes and records the id; checking any other
                // button removes it.
                if (id == R.id.radio0) {
                    ids.add(data.getId());
                } else {
                    ids.remove((Integer) data.getId());
                }
            });
        } else if (holder instanceof QuestionHolder) {
            QuestionHolder symHolder = (QuestionHolder) holder;
            symHolder.tvQuestion.setText((position + 1) + ". " + data.getQuestion());
            // Only the text of the chosen button is kept, and it is not tied to this row's entry.
            symHolder.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton rb = group.findViewById(checkedId);
                selectionVal=rb.getText().toString();
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * get serialized list of all selected radio button
     */
    String getSelectedRadioButtons() {
        // Example: ids [3, 7] gives "[3, 7]", stripping the brackets gives "3, 7", and the result
        // is "3,7"; an empty list gives "".
        String result = ids.toString();
        result = result.substring(1, result.length() - 1);
        return result.replace(", ", ",");
    }

    /**
     * get serialized list of all selected checkbox
     */
    String getSelectedCheckBox() {
        // Same serialization over the same ids list as getSelectedRadioButtons, so both return
        // identical strings.
        String result = ids.toString();
        result = result.substring(1, result.length() - 1);
        return result.replace(", ", ",");
    }

    /**
     * get the assessed value
     */
    String getSelectedAnswer(){
        return selectionVal;
    }

    /**
     * checkbox viewholder
     */
    public static class CheckItemHolder extends RecyclerView.ViewHolder {
        TextView questionName;
        CheckBox selectionState;

        CheckItemHolder(View itemView) {
            super(itemView);
            questionName = itemView.findViewById(R.id.tv_checklist_question);
            selectionState = itemView.findViewById(R.id.cb_checklist);
        }
    }

    /**
     * radio button viewholder
     */
    private static class RadioItemHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion;
        RadioGroup radioGroup;

        RadioItemHolder(View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tv_question);
            radioGroup = itemView.findViewById(R.id.rg_option);
        }
    }

    /**
     * symptoms viewholder
     */
    private static class QuestionHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion;
        RadioGroup radioGroup;

        QuestionHolder(View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tv_question);
            // This looks up rg_options in the assessment layout, while RadioItemHolder looks up
            // rg_option in its own layout.
            radioGroup = itemView.findViewById(R.id.rg_options);
        }
    }
}
