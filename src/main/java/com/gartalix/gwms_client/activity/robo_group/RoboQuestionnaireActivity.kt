/*
 * Loads a two-part questionnaire from the notice API, lets the user pick one answer per question,
 * and submits the answers back as JSON. loadData fetches the questionnaire and passes it to
 * initUI, which builds three nested RecyclerView levels: QuestionAdapter rows per question type,
 * QuestionCellAdapter rows per question, and QuestionItemAdapter items per answer. Each level
 * passes the same answer map down, keyed by question titleId, so a tap in the innermost adapter is
 * what onClick later reads. On submit, the chosen answers are written into mData's question lists
 * and serialized with Gson. A result of "1" opens RoboGroupProductDetailActivity and closes this
 * screen.
 */
package com.gartalix.gwms_client.activity.robo_group

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.api.model.robo.AnswerList
import com.gartalix.gwms_client.api.model.robo.CommonQuestionnaire
import com.gartalix.gwms_client.api.model.robo.QuestionList
import com.gartalix.gwms_client.api.model.robo.QuestionTypeList
import com.gartalix.gwms_client.api.model.robo.RoboQuestionnaire
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

class RoboQuestionnaireActivity : BaseActivity2(), View.OnClickListener {
    /**
     * Starts empty and is replaced by the loaded questionnaire in loadData; onClick writes the
     * chosen answers into it and sends it as the request body.
     */
    private var mData = CommonQuestionnaire()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.robo_questionnaire_main)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "问卷测评"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)
        // Only the back button is wired here; the list and the submit button's listener are set up
        // only once the fetch succeeds.
        loadData()
    }

    private fun initUI(questionnaire: RoboQuestionnaire) {
        // All question types share one answer map, keyed by question id
        val answerMap = mutableMapOf<Int, AnswerList>()
        val commonQuestionnaire = questionnaire.commonQuestionnaire
        // Because every entry is the same object, looking up any type's name returns the answers
        // of all types together.
        for (data in commonQuestionnaire.questionTypeList)
            mTypeMap[data.describeFlagName] = answerMap
        findViewById<RecyclerView>(R.id.robo_question_list).run {
            layoutManager = LinearLayoutManager(this@RoboQuestionnaireActivity)
            // The adapter receives mTypeMap itself, so selections made in the nested adapters land
            // in the map that onClick checks.
            adapter = QuestionAdapter(questionnaire,mTypeMap)
        }
        findViewById<Button>(R.id.question_finished_btn).setOnClickListener(this)

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toolbar_back -> this@RoboQuestionnaireActivity.onBackPressed()
            R.id.question_finished_btn -> {
                // Only the first type's entry is read, which is enough because it is the shared
                // map holding answers for every type.
                val typeQuestion = mTypeMap[mData.questionTypeList[0].describeFlagName]
                val list0Size = mData.questionTypeList[0].questionList.size
                val totalSize = list0Size + mData.questionTypeList[1].questionList.size
                // Each question stores at most one answer under its titleId, so a map as large as
                // both lists combined counts as fully answered; otherwise a prompt asks the user
                // to finish.
                if(typeQuestion !=null && typeQuestion.size ==totalSize){
                    // Ids 1..list0Size belong to the first type, the rest to the second
                    for((id,answer) in typeQuestion){
                        if(id>=1 && id <= list0Size){
                            // Each question's answerList is replaced by a one-element list holding
                            // only the chosen answer, and that is what the JSON body carries.
                            mData.questionTypeList[0].questionList[id-1].answerList= listOf(answer)
                        }else if(id>=list0Size+1 && id <= totalSize){
                            // With 5 questions in the first type, id 8 lands at index 8-5-1 = 2 of
                            // the second list; ids outside 1..totalSize are skipped.
                            mData.questionTypeList[1].questionList[id-list0Size-1].answerList=listOf(answer)
                        }
                    }
                    // mData now holds the answered questionnaire, and Gson serializes all of it.
                    val map=Gson().toJson(mData)
                    val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),map)
                    addSubscription(ServiceLocator.getInstance().noticeApi.submitQuestionnaire(body)
                            .compose(SchedulerTransformers.apiTransformer())
                            .subscribe({
                                if(it.isSuccess){
                                    // A successful reply still needs result equal to "1" in its
                                    // data map; any other value shows the submit-failed dialog.
                                    if(it.data["result"] =="1") {
                                        findViewById<ImageView>(R.id.question_finish_image).visibility = View.VISIBLE
                                        startActivity(Intent(this@RoboQuestionnaireActivity, RoboGroupProductDetailActivity::class.java))
                                        this@RoboQuestionnaireActivity.finish()
                                    }else{
                                        DialogToastHelper.showErrorDialog(this@RoboQuestionnaireActivity,"风险测评提交失败")
                                    }
                                }else{
                                    DialogToastHelper.showErrorDialog(this@RoboQuestionnaireActivity,it.error)
                                }
                            },{
                                // Failures of the request itself, rather than an unsuccessful API
                                // reply, show the throwable's message.
                                DialogToastHelper.showErrorDialog(this@RoboQuestionnaireActivity,it.message)
                            }))
                }else DialogToastHelper.showConfirmDialog(this,"您有选项尚未完成")
            }
        }
    }
    /**
     * Maps a question type's describeFlagName to its answer map (question titleId to chosen
     * answer); it is filled in initUI and read in onClick.
     */
    private val mTypeMap = mutableMapOf<String, MutableMap<Int, AnswerList>>()
    private fun loadData() {
        addSubscription(ServiceLocator.getInstance().noticeApi.questionnaireInfo
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe({
                    if (it.isSuccess) {
                        // initUI, which sets the submit listener, and the mData assignment both
                        // happen in this same callback, so onClick reads the questionnaire loaded
                        // here.
                        initUI(it.data)
                        findViewById<Button>(R.id.question_finished_btn).visibility = View.VISIBLE
                        mData = it.data.commonQuestionnaire

                    } else {
                        DialogToastHelper.showErrorDialog(this@RoboQuestionnaireActivity, it.error)
                    }
                }, {
                    DialogToastHelper.showErrorDialog(this@RoboQuestionnaireActivity, it.message)
                }))
    }
    /**
     * Flattens the question types into alternating rows: a header image row, then a row hosting
     * that type's nested question list.
     */
    private class QuestionAdapter(questions: RoboQuestionnaire, typeAnswerMap: MutableMap<String, MutableMap<Int, AnswerList>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val mTypeList = mutableListOf<QuestionTypeList>()
        private var mQuestion: RoboQuestionnaire = RoboQuestionnaire()
        private var mTypeMap = mutableMapOf<String, MutableMap<Int, AnswerList>>()

        init {
            mQuestion = questions
            mQuestion.commonQuestionnaire.questionTypeList.forEach {
                mTypeList.add(it)
            }
            mTypeMap = typeAnswerMap
        }

        val HEADER = 1
        val ITEM_CELL = 0

        // Each question type takes two rows: a header followed by its question list
        override fun getItemViewType(position: Int): Int = if (position % 2 == 0) HEADER else ITEM_CELL

        /**
         * position / 2 recovers the type index: with two types, positions 0 and 1 belong to type
         * 0, and 2 and 3 belong to type 1.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is QuestionAdapter.HeaderViewHolder) {
                holder.bind(mTypeList[position / 2])
            } else if (holder is QuestionAdapter.ItemViewHolder) {
                holder.bind(mTypeList[position / 2], mTypeMap)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == HEADER) {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.robo_questionnaire_header, parent, false)
                return HeaderViewHolder(v)
            } else if (viewType == ITEM_CELL) {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.robo_questionnaire_cell, parent, false)
                return ItemViewHolder(v)
            }
            return super.createViewHolder(parent, viewType)
        }

        /**
         * Each type takes two rows, so an empty type list yields no rows.
         */
        override fun getItemCount(): Int = mTypeList.size * 2

        class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(questionType: QuestionTypeList) {
                // Only the two listed names pick a header image; any other name leaves the
                // ImageView as it was inflated or last bound.
                if (questionType.describeFlagName.contentEquals("基本信息")) {
                    itemView.findViewById<ImageView>(R.id.robo_question_header).setImageResource(R.drawable.b_robo_question_header1)
                } else if (questionType.describeFlagName.contentEquals("投资偏好")) {
                    itemView.findViewById<ImageView>(R.id.robo_question_header).setImageResource(R.drawable.b_robo_question_header2)
                }
            }
        }


        class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(questionType: QuestionTypeList, typeAnswerMap: MutableMap<String, MutableMap<Int, AnswerList>>) {
                itemView.findViewById<RecyclerView>(R.id.question_list).run {
                    layoutManager = LinearLayoutManager(itemView.context)
                    // A fresh QuestionCellAdapter is created on every bind, and the type name
                    // tells it which answer map to use.
                    adapter = QuestionCellAdapter(questionType.questionList, typeAnswerMap, item = questionType.describeFlagName)
                }
            }
        }
    }

    /**
     * Shows one row per question, each with its title and a chip list of answers.
     */
    private class QuestionCellAdapter(questionList: List<QuestionList>, mutableMap: MutableMap<String, MutableMap<Int, AnswerList>>, item: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val i = LayoutInflater.from(parent.context).inflate(R.layout.robo_questionnaire_cell_item, parent, false)
            return QuestionCellViewHolder(i)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is QuestionCellViewHolder) {
                holder.bind(mQuestionList[position], mAnswerMap)
            }
        }

        override fun getItemCount(): Int = mQuestionList.size

        private val mQuestionList = mutableListOf<QuestionList>()
        private var mAnswerMap = mutableMapOf<Int, AnswerList>()

        init {
            questionList.forEach {
                mQuestionList.add(it)
            }
            // If the type name has no entry, mAnswerMap stays this adapter's own empty map, and
            // choices made in this list are not seen by onClick.
            if (mutableMap[item] != null) mAnswerMap = mutableMap[item]!!

        }

        class QuestionCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(questionList: QuestionList, mut: MutableMap<Int, AnswerList>) {
                // Each bind creates a new QuestionItemAdapter that shares the type's answer map,
                // so a recycled row shows the selection for its new question.
                val adapter = QuestionItemAdapter(questionList,mut)
                val layoutManager = ChipsLayoutManager
                        .a(itemView.context)
                        .d(1)
                        .a()
                itemView.findViewById<RecyclerView>(R.id.question_cell_list).run {
                    setLayoutManager(layoutManager)
                    setAdapter(adapter)
                }
                itemView.findViewById<TextView>(R.id.question_sub_title).run {
                    setText(questionList.titleContent)
                }

            }

        }

    }

    /**
     * Shows one question's answers as tappable items and records the tapped one in the shared map
     * under the question's titleId, keeping one answer per question.
     */
    private class QuestionItemAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val mAnswerList = mutableListOf<AnswerList>()
        private var mAnswer = mutableMapOf<Int,AnswerList>()
        private var mAnswerId = 0

        constructor(questionList: QuestionList, mutableMap: MutableMap<Int,AnswerList>) : this() {
            questionList.answerList.forEach {
                mAnswerList.add(it)
            }
            // titleId is the key that onClick later maps back to a position in the question lists.
            mAnswerId=questionList.titleId
            mAnswer = mutableMap
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val i = LayoutInflater.from(parent.context).inflate(R.layout.robo_questionnaire_item, parent, false)
            return QuestionCellItemViewHolder(i)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is QuestionCellItemViewHolder) {
                holder.bind(mAnswerList[position], mAnswer,mAnswerId)
                // The listener is set again on every bind, replacing the earlier one, so it
                // captures the current position.
                holder.answer.setOnClickListener {
                    if(mAnswer.containsKey(mAnswerId)){
                        mAnswer[mAnswerId] = mAnswerList[position]
                    }else{
                        mAnswer[mAnswerId] = mAnswerList[position]
                    }
                    // Rebinding all items refreshes the highlights: the previously chosen answer
                    // loses its background and the newly chosen one gains it.
                    notifyDataSetChanged()
                }
            }

        }

        override fun getItemCount(): Int = mAnswerList.size

        class QuestionCellItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val answer : TextView

            init {
                answer = itemView.findViewById<TextView>(R.id.robo_question_item)
            }

            /**
             * The highlight shows only when the stored answer for this question equals this item
             * under AnswerList's equals. It is hidden in every other case because item views are
             * recycled and may still carry an earlier state.
             */
            fun bind(answerList: AnswerList, mut: MutableMap<Int,AnswerList>, id: Int) {
                if(mut.containsKey(id)){
                    if(mut[id] == answerList){
                        itemView.findViewById<ImageView>(R.id.robo_question_item_bg).visibility=View.VISIBLE
                    }else{
                        itemView.findViewById<ImageView>(R.id.robo_question_item_bg).visibility=View.GONE
                    }
                }else{
                    itemView.findViewById<ImageView>(R.id.robo_question_item_bg).visibility=View.GONE
                }
                itemView.findViewById<TextView>(R.id.robo_question_item).run {
                    setText(answerList.answerDesc)
                }
            }

        }

    }
    /**
     * Returns a constant page name required by BaseActivity2.
     */
    override fun getCiccPageName(): String = "RoboQuestionnaire"
}
