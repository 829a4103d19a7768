/*
 * Shows a RecyclerView list of questions, and each row holds a nested option list driven by its
 * own OptionsListNewAdapter. Questions arrive in batches through the appending
 * notifyDataSetChanged, and each batch reserves null slots in answers, keyed by row position.
 * Tapping an option updates the "click" flags in both the nested adapter's options and the
 * question bean. It then rebuilds that row's entry in answers, which is exposed as a public field.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.AnswerHelperNew;
import com.calrira.base.app.zkgj.bean.QuestionBeanNew;
import com.calrira.base.app.zkgj.view.ListViewScroll;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder> {
    Context context;

    public List<QuestionBeanNew> dataList = null;
    /**
     * Keyed by adapter position, not by question id; a null value marks a question that was added
     * but has no answer yet.
     */
    public Map<Integer,AnswerHelperNew> answers = new HashMap<>();
    public QuestionListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current list instead of replacing it; a null list discards all questions but
     * leaves answers untouched. Each appended question gets a null answer under its own position,
     * so with 3 questions held and 2 added, keys 3 and 4 are added and 0 to 2 are kept.
     */
    public void notifyDataSetChanged(List<QuestionBeanNew> list){
        if (list == null){
            this.dataList = new LinkedList<>();
        }else {
            if (this.dataList == null){
                this.dataList = new LinkedList<>();
            }
            this.dataList.addAll(list);
            for (int i = 0 ;i< list.size();i++){
                answers.put(dataList.size() - list.size() + i,null);
            }
        }
        super.notifyDataSetChanged();
    }

    IOnItemClickListener itemClickListener;

    public void setItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final QuestionBeanNew questionBean = dataList.get(position);
        holder.itemView.setTag(questionBean);
        // Numbering is one-based, so position 0 shows as "1、" followed by the description.
        holder.tvDescription.setText(position+1+"、"+questionBean.getDescription());
        //list条目数据
        final OptionsListNewAdapter adapter = new OptionsListNewAdapter(context);
        adapter.setOptions(questionBean.getQuestionOptions());
        adapter.setIsSelectMore(questionBean.getMultiSelect());
        adapter.notifyDataSetChanged();

        // The listener captures this bind's position, and the answer is stored under it.
        adapter.setItemClickListener(new OptionsListNewAdapter.IOnClickListener() {
            @Override
            public void onSelectClick(int optionPosition) {
                AnswerHelperNew  answer = new AnswerHelperNew();
                // A multiSelect of "1" allows several options; any other value, including null,
                // takes the single-choice branch.
                if ("1".equals(questionBean.getMultiSelect())){
                    String answerText="";
                    // Toggles the tapped option: a "click" of "1" becomes "0" and anything else
                    // becomes "1". Both option lists are written, so the next rebind shows the
                    // same state.
                    if ("1".equals(questionBean.getQuestionOptions().get(optionPosition).get("click"))){
                        adapter.getOptions().get(optionPosition).put("click","0");
                        questionBean.getQuestionOptions().get(optionPosition).put("click","0");
                    }else {
                        adapter.getOptions().get(optionPosition).put("click","1");
                        questionBean.getQuestionOptions().get(optionPosition).put("click","1");
                    }
                    adapter.notifyDataSetChanged();
                    //获取选项安数据
                    List<String> keys = new ArrayList<>();
                    // Collects the content of every option now flagged "1", in option order; with
                    // options A, B and C and only A and C flagged, keys is [A, C].
                    for (int i = 0;i<questionBean.getQuestionOptions().size();i++){
                        if ("1".equals(questionBean.getQuestionOptions().get(i).get("click"))){
                            answerText = answerText+ questionBean.getQuestionOptions().get(i).get("content")+",";
                            keys.add(questionBean.getQuestionOptions().get(i).get("content"));
                        }
                    }
                    answer.setQuestionId(questionBean.getQuestionId());
                    answer.setAnswer(keys);
                    // Only a question whose flag is "1" keeps the collected answer; otherwise a
                    // new, unfilled AnswerHelperNew is stored at this position.
                    if(!questionBean.getFlag().equals("1")){
                        answers.put(position,new AnswerHelperNew());
                    }else{
                        answers.put(position, answer);
                    }
                }else {
                    AnswerHelperNew answer1 = new AnswerHelperNew();
                    adapter.setSlelctItem(optionPosition);
                    List<String> keys = new ArrayList<>();
                    //更新当前类型只能选一个
                    for (int i=0;i<questionBean.getQuestionOptions().size();i++){
                        if(i == optionPosition){
                            adapter.getOptions().get(optionPosition).put("click","1");
                            questionBean.getQuestionOptions().get(optionPosition).put("click","1");
                        }else{
                            adapter.getOptions().get(i).put("click","0");
                            questionBean.getQuestionOptions().get(i).put("click","0");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The answer holds only the tapped option's content.
                    keys.add(adapter.getOptions().get(optionPosition).get("content"));
                    answer1.setQuestionId(questionBean.getQuestionId());
                    answer1.setAnswer(keys);
                    answers.put(position,answer1);
                    // The same flag rule as in the multi-select branch decides what is finally
                    // stored, replacing the put just above.
                    if(!questionBean.getFlag().equals("1")){
                        answers.put(position,new AnswerHelperNew());
                    }else{
                        answers.put(position, answer1);
                    }
                }
            }
        });
        holder.listview.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // Zero before any list has been set.
        return dataList != null ? dataList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.lv_options)
        ListViewScroll listview;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills both fields before AutoUtils scales the item view, so both are set
            // once the constructor returns.
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface IOnItemClickListener{
        void onItemClick(View v, Map<String, String> data);
    }
}
