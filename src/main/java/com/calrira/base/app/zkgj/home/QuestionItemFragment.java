/*
 * Shows one question of a questionnaire as a page inside QuesTionActivity. It reads the question
 * at its position from the activity's static questionlist and lists that question's options as a
 * single choice. On the next button it writes the chosen option into the host's answerList and
 * asks the host to move on. The host must fill questionlist before this view is built, and must be
 * a QuesTionActivity, because onClick casts getActivity() to it.
 */
package com.calrira.base.app.zkgj.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.BaseFragment;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.OptionsListAdapter;
import com.calrira.base.app.zkgj.bean.AnswerHelper;
import com.calrira.base.app.zkgj.bean.QuestionBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home3.QuesTionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 个性套餐问卷的一页：一道题和它的选项
 */
public class QuestionItemFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Index into QuesTionActivity.questionlist, read back from the "position" argument that
     * newInstance stores.
     */
    private int position;
    private QuestionBean question;
    private OptionsListAdapter adapter;

    /**
     * The position goes into the arguments Bundle rather than a field, so it is still there when
     * the system re-creates the fragment.
     */
    public static QuestionItemFragment newInstance(int position) {
        QuestionItemFragment fragment = new QuestionItemFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onBindContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_item, container, false);
        position = getArguments().getInt("position");
        // Reads the shared static list, so position must be within its size or get throws.
        question = QuesTionActivity.questionlist.get(position);
        ((TextView) view.findViewById(R.id.tv_question)).setText((position + 1) + "、" + question.getDescription());
        ListView lvOptions = view.findViewById(R.id.lv_options);
        adapter = new OptionsListAdapter(getActivity(), question.getQuestionOptions());
        lvOptions.setAdapter(adapter);
        lvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
                // The adapter holds the selection, and its index i is the same index into
                // getQuestionOptions() that onClick uses to pick the answer text.
                // notifyDataSetChanged redraws the rows so the new choice shows.
                adapter.setSlelctItem(i);
                adapter.notifyDataSetChanged();
            }
        });
        Button btnPrev = view.findViewById(R.id.btn_prev);
        Button btnNext = view.findViewById(R.id.btn_next);
        // The first page hides Prev, so jumpToPage(position - 1) is never asked for -1. With 5
        // questions, position 4 labels Next "提交" (submit) but still runs the same next logic.
        btnPrev.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        btnNext.setText(position == QuesTionActivity.questionlist.size() - 1 ? "提交" : "下一题");
        btnPrev.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        QuesTionActivity host = (QuesTionActivity) getActivity();
        switch (v.getId()) {
            case R.id.btn_prev:
                host.jumpToPage(position - 1);
                break;
            case R.id.btn_next:
                // A negative selection means no option has been tapped yet, so the page stays and
                // nothing is recorded.
                if (adapter.getSlelctItem() < 0) {
                    showToast("请选择答案");
                    return;
                }
                // 重新作答时替换这道题原来的答案
                Iterator<AnswerHelper> it = host.answerList.iterator();
                // Iterator.remove deletes entries while looping without a
                // ConcurrentModificationException. Ids are compared as text through
                // String.valueOf, and every match is removed.
                while (it.hasNext()) {
                    if (String.valueOf(question.getQuestionId()).equals(String.valueOf(it.next().getQuestionId()))) {
                        it.remove();
                    }
                }
                // An AnswerHelper is appended for every question. When flag is not "1" it carries
                // no id and no answer.
                AnswerHelper answer = new AnswerHelper();
                // 与 QuestionListAdapter 相同：只有 flag 为 "1" 的题带上答案
                if ("1".equals(question.getFlag())) {
                    List<String> keys = new ArrayList<>();
                    // The answer value is the chosen option's text, wrapped in a one-element list.
                    keys.add(question.getQuestionOptions().get(adapter.getSlelctItem()));
                    answer.setQuestionId(question.getQuestionId());
                    answer.setAnswer(keys);
                }
                host.answerList.add(answer);
                // The answer is added before jumping, so the host already holds it when it moves
                // to the next page.
                host.jumpToNext();
                break;
        }
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected boolean onBackPressed() {
        return false;
    }

    @Override
    public void configActionBar() {

    }

    @Override
    public void requestCallBack(String result, RequestType type) {

    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }
}
