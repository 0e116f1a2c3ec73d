/*
 * Shows and edits the signed-in client's account information, fetched as one record from the
 * server and sent back as JSON. onCreate calls initView first, which inflates one of three view
 * stubs: the person form when the token is "1", the organisation form when it is "0" or "2"
 * (provided the NewAuthHelper check passes), or a read-only summary otherwise. It then calls
 * loadData, which stores the response in data and fills the matching form using the same check.
 * Date fields live only in data.clientBasicInfo, where the picker writes them and the save methods
 * read them back. Saving validates field by field, stops at the first failure and then posts the
 * record through submitInfo.
 */
package com.gartalix.gwms_client.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import butterknife.ButterKnife
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.TimePickerView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.PhoneValidator
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.adapter.UserInfoSpinnerAdapter
import com.gartalix.gwms_client.api.model.MyInfoToSubmit
import com.gartalix.gwms_client.api.model.ResumeCombined
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.commons.lang3.StringUtils
import rx.Subscriber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 账户信息
 */

class NewMyInfoActivity : BaseActivity() {
    /**
     * Each spinner adapter is built once, from the option list in the first successful response,
     * and is kept for later reloads; after that, a reload only moves the selection. A null adapter
     * means its form was never filled.
     */
    private var mIndustryTypeAdapter: UserInfoSpinnerAdapter? = null
    private var mDegreeTypeAdapter: UserInfoSpinnerAdapter? = null
    private var mInstituteTypeAdapter: UserInfoSpinnerAdapter? = null
    private var mCreditRecordTypeAdapter: UserInfoSpinnerAdapter? = null
    private var mCertifyTypeAdapter: UserInfoSpinnerAdapter? = null
    private var mAnnualIncomeAdapter: UserInfoSpinnerAdapter? = null
    private var mNationAdapter: UserInfoSpinnerAdapter? = null
    private var mJobAdapter: UserInfoSpinnerAdapter? = null
    private var mDutyAdapter: UserInfoSpinnerAdapter? = null
    /**
     * The last successfully fetched record, or null before the first one arrives. The date pickers
     * write into its clientBasicInfo, and both save methods take every date from here rather than
     * from a view, so with data still null the first date check fails because isDateValid(null) is
     * false.
     */
    private var data: ResumeCombined? = null

    /**
     * At most one picker is kept here. showDateSelectDialog dismisses the old one before building
     * a new one, and the picker's own Cancel, OK and long-term controls reach the dialog through
     * this field.
     */
    var mTimePickerDialog: TimePickerView? = null
    /**
     * Display format for stored compact dates, so "19900305" is shown as "1990年03月05日".
     */
    private val mFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
    override fun getCiccPageName(): String {
        return "MyInfo"
    }

    /**
     * The view must be bound before initView runs, and initView must run before loadData. The
     * response callbacks look up views inside the stub that initView inflates, and they would find
     * nothing if the stub had not been inflated yet.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_my_info_main)
        ButterKnife.bind(this)
        val vToolbarTitle = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        vToolbarTitle.setText(R.string.my_info_title)
        val vToolbarBack = findViewById<ImageView>(R.id.toolbar_back)
        vToolbarBack.setOnClickListener { v -> onBackPressed() }
        initView()
        loadData()
    }

    /**
     * Both the system back key and the toolbar arrow end up here and return result code 1 to the
     * caller. A successful save calls finish() without setting this result.
     */
    override fun onBackPressed() {
        setResult(1)
        finish()
    }

    /**
     * Decides which layout exists for the rest of the activity's life. Every later findViewById
     * for a person or organisation field depends on the stub chosen here.
     */
    private fun initView() {
        //准入开关打开，并且准入项Base-CapitalAccount为Exist时显示可修改的资料
        if ((NewAuthHelper.getInstance().isAuthed() && NewAuthHelper.getInstance().hasAuth("Base-CapitalAccount", "Exist"))) {
            //个人客户
            if ("1" == SessionState.getToken()) {
                // Making a ViewStub visible inflates its layout in place. Without this step, the
                // person field lookups below and in setPersonData would return null.
                val vViewStubPersonInfoLayout = findViewById<ViewStub>(R.id.vViewStubPersonInfoLayout)
                vViewStubPersonInfoLayout.visibility = View.VISIBLE

                val vPersonCreditTrue = findViewById<RadioButton>(R.id.vPersonCreditTrue)
                // Shows the credit-record source spinner only while "has bad record" is checked.
                // This handles user taps, and setPersonData also sets the visibility directly when
                // it fills the form.
                vPersonCreditTrue.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        val vPersonCreditRecordContentLayout = findViewById<LinearLayout>(R.id.vPersonCreditRecordContentLayout)
                        vPersonCreditRecordContentLayout.visibility = View.VISIBLE;
                    } else {
                        val vPersonCreditRecordContentLayout = findViewById<LinearLayout>(R.id.vPersonCreditRecordContentLayout)
                        vPersonCreditRecordContentLayout.visibility = View.GONE;
                    }
                }

                val vPersonChangeMobile = findViewById<Button>(R.id.vPersonChangeMobile)
                // Opens the phone-change screen for a result. onActivityResult reloads the record
                // only when that screen returns RESULT_OK.
                vPersonChangeMobile.setOnClickListener {
                    val intent = Intent(this@NewMyInfoActivity, ModifyPhoneActivity::class.java)
                    startActivityForResult(intent, RESULT_CODE_MODIFY_MOBILE)
                }

                //机构客户
            } else if ("0" == SessionState.getToken() || "2" == SessionState.getToken()) {
                val vViewStubOrgInfoLayout = findViewById<ViewStub>(R.id.vViewStubOrgInfoLayout)
                vViewStubOrgInfoLayout.visibility = View.VISIBLE
                // Only the token "2" shows the fund code row. setOrgData and toSaveOrgInfo check
                // the same token before they read or require that field.
                if ("2" == SessionState.getToken()) {
                    val vOrgFundCodeLayout = findViewById<LinearLayout>(R.id.vOrgFundCodeLayout)
                    vOrgFundCodeLayout.visibility = View.VISIBLE
                } else {
                    val vOrgFundCodeLayout = findViewById<LinearLayout>(R.id.vOrgFundCodeLayout)
                    vOrgFundCodeLayout.visibility = View.GONE
                }

                val vOrgCreditTrue = findViewById<RadioButton>(R.id.vOrgCreditTrue)
                vOrgCreditTrue.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        val vOrgCreditRecordContentLayout =
                            findViewById<LinearLayout>(R.id.vOrgCreditRecordContentLayout)
                        vOrgCreditRecordContentLayout.visibility = View.VISIBLE;
                    } else {
                        val vOrgCreditRecordContentLayout =
                            findViewById<LinearLayout>(R.id.vOrgCreditRecordContentLayout)
                        vOrgCreditRecordContentLayout.visibility = View.GONE;
                    }
                }
            }
        } else {
            //否则只显示用户简易信息
            val vViewStubRegInfoLayout = findViewById<ViewStub>(R.id.vViewStubRegInfoLayout)
            // Unauthorised users only see name, ID type and ID number, so the save button is
            // hidden and nothing can be submitted from here.
            vViewStubRegInfoLayout.visibility = View.VISIBLE
            val vSaveButton = findViewById<Button>(R.id.vSaveButton)
            vSaveButton.visibility = View.GONE
        }
        val vSaveButton = findViewById<Button>(R.id.vSaveButton)
        // The listener is attached in every branch. toSaveInfo then routes by token, and a token
        // other than "0", "1" or "2" does nothing.
        vSaveButton.setOnClickListener { toSaveInfo() }
    }

    /**
     * Fetches the full record with a blocking loading dialog. Both onNext and onError dismiss the
     * dialog, so the empty onCompleted does not need to. This also runs again after a phone
     * change, and the refill overwrites any unsaved edits in the text fields and replaces data,
     * which drops picked dates that were not yet saved.
     */
    private fun loadData() {
        LoadingDialog.show(this, R.string.base_requesting)
        val bizRequestSet = BizRequestSet.getInstance()
        val profileApi = bizRequestSet.myApi
        addSubscription(profileApi.getResume()
            .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<ResumeCombined>>())
            .subscribe(object : Subscriber<ApiBaseMessage<ResumeCombined>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, e.message)
                }

                override fun onNext(apiMyInfoMessage: ApiBaseMessage<ResumeCombined>) {
                    LoadingDialog.dismiss()
                    if (apiMyInfoMessage.isSuccess) {
                        // data is replaced before any form is filled, because the set methods and
                        // the date lambdas they create all read from it.
                        data = apiMyInfoMessage.data
                        //准入开关打开，并且准入项Base-CapitalAccount为Exist
                        if ((NewAuthHelper.getInstance().isAuthed() && NewAuthHelper.getInstance().hasAuth("Base-CapitalAccount", "Exist"))) {
                            if ("1" == SessionState.getToken()) {
                                setPersonData()
                            } else if ("0" == SessionState.getToken() || "2" == SessionState.getToken()) {
                                setOrgData()
                            }
                        } else {
                            setMobileUserData()
                        }
                    } else {
                        // A failed response shows the server's error message inside the localized
                        // failure text, and the form stays as it is.
                        DialogToastHelper.showConfirmDialog(
                            this@NewMyInfoActivity,
                            getString(
                                R.string.my_info_tip_fail,
                                apiMyInfoMessage.error
                            )
                        )
                    }
                }
            })
        )
    }

    private fun setMobileUserData() {
        // Returns without touching the views when the response has no basic info, so the layout
        // keeps its default text.
        val clientBasicInfo = data?.clientBasicInfo ?: return
        val vRegUserName = findViewById<AppCompatTextView>(R.id.vRegUserName)
        vRegUserName.text = clientBasicInfo.name
        val vRegUserCertify = findViewById<AppCompatTextView>(R.id.vRegUserCertify)
        vRegUserCertify.text = clientBasicInfo.idType
        val vRegUserCertifyNumber = findViewById<AppCompatTextView>(R.id.vRegUserCertifyNumber)
        vRegUserCertifyNumber.text = clientBasicInfo.idNo
    }

    /**
     * Fills the person form. Spinners get their adapter on the first call only, and each selection
     * comes from the stored code through getSelectedValueInSpinnerPosition. Dates are wired
     * through setDate with getter and setter lambdas on clientBasicInfo, so the picker edits the
     * record directly.
     */
    private fun setPersonData() {
        val clientBasicInfo = data?.clientBasicInfo ?: return
        //不良记录情况初始化
        if (mCreditRecordTypeAdapter == null) {
            mCreditRecordTypeAdapter = UserInfoSpinnerAdapter(this, data?.creditRecordList)
            val vPersonCreditRecordContentValue = findViewById<Spinner>(R.id.vPersonCreditRecordContentValue)
            vPersonCreditRecordContentValue.setAdapter(mCreditRecordTypeAdapter)
        }
        val vPersonCreditRecordContentValue = findViewById<Spinner>(R.id.vPersonCreditRecordContentValue)
        // The selection is set even when a new adapter has just been attached, so a reload moves
        // the spinner back to the code stored on the server.
        vPersonCreditRecordContentValue.setSelection(mCreditRecordTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.creditRecordContent))

        // "1" checks "has bad record" and shows the source spinner. "0", empty or null checks
        // "no". Any other value leaves both radios unchecked, which the save check "请选择诚信记录情况"
        // then rejects.
        if (TextUtils.equals(clientBasicInfo.creditRecord, "1")) {
            val vPersonCreditTrue = findViewById<RadioButton>(R.id.vPersonCreditTrue)
            vPersonCreditTrue.isChecked = (true)
            val vPersonCreditRecordContentLayout = findViewById<LinearLayout>(R.id.vPersonCreditRecordContentLayout)
            // A checked-change listener fires only when the state actually changes, so the
            // visibility is set here as well for the case where the radio was already checked.
            vPersonCreditRecordContentLayout.visibility = View.VISIBLE;

        } else if (TextUtils.equals(clientBasicInfo.creditRecord, "0")
            || TextUtils.isEmpty(clientBasicInfo.creditRecord)) {
            val vPersonCreditFalse = findViewById<RadioButton>(R.id.vPersonCreditFalse)
            vPersonCreditFalse.isChecked = (true)
            val vPersonCreditRecordContentLayout = findViewById<LinearLayout>(R.id.vPersonCreditRecordContentLayout)
            vPersonCreditRecordContentLayout.visibility = View.GONE;
        }

        val vPersonUserName = findViewById<AppCompatTextView>(R.id.vPersonUserName)
        vPersonUserName.text = clientBasicInfo.name
        val vPersonGender = findViewById<AppCompatTextView>(R.id.vPersonGender)
        vPersonGender.text = clientBasicInfo.sex
        val vPersonUserId = findViewById<AppCompatTextView>(R.id.vPersonUserId)
        // The user number comes from the top-level record, not from clientBasicInfo.
        vPersonUserId.text = data?.getUserNumber()
        val vPersonUserCertify = findViewById<AppCompatTextView>(R.id.vPersonUserCertify)
        vPersonUserCertify.text = clientBasicInfo.idType
        val vPersonCertifyNumber = findViewById<AppCompatTextView>(R.id.vPersonCertifyNumber)
        vPersonCertifyNumber.text = clientBasicInfo.idNo
        val vPersonNationality = findViewById<AppCompatTextView>(R.id.vPersonNationality)
        vPersonNationality.text = clientBasicInfo.country
        val vPersonPostNumber = findViewById<EditText>(R.id.vPersonPostNumber)
        vPersonPostNumber.setText(clientBasicInfo.postalCode)
        val vPersonMobile = findViewById<AppCompatTextView>(R.id.vPersonMobile)
        vPersonMobile.text = clientBasicInfo.mobile
        val vPersonTel = findViewById<EditText>(R.id.vPersonTel)
        vPersonTel.setText(clientBasicInfo.telephone)
        val vPersonEmail = findViewById<EditText>(R.id.vPersonEmail)
        vPersonEmail.setText(clientBasicInfo.email)
        val vPersonAddress = findViewById<EditText>(R.id.vPersonAddress)
        vPersonAddress.setText(clientBasicInfo.address)
        val vPersonBirthday = findViewById<TextView>(R.id.vPersonBirthday)
        // The getter lambda is read both now and again on each tap. The picker therefore always
        // opens on the latest value, including one picked earlier in this session.
        setDate(
            "出生日期",
            vPersonBirthday,
            { clientBasicInfo.birthday },
            { clientBasicInfo.birthday = it }
        )

        val vPersonCompany = findViewById<EditText>(R.id.vPersonCompany)
        vPersonCompany.setText(clientBasicInfo.company)
        val vPersonCompanyAddress = findViewById<EditText>(R.id.vPersonCompanyAddress)
        vPersonCompanyAddress.setText(clientBasicInfo.companyAddress)
        val vPersonIdBeginDate = findViewById<TextView>(R.id.vPersonIdBeginDate)
        setDate(
            "证件起始日",
            vPersonIdBeginDate,
            { clientBasicInfo.idBegindate },
            { clientBasicInfo.idBegindate = it }
        )
        val vPersonIdEndDate = findViewById<TextView>(R.id.vPersonIdEndDate)
        // The trailing true adds the long-term checkbox to the picker. Only the end-date fields
        // pass it.
        setDate(
            "证件结束日",
            vPersonIdEndDate,
            { clientBasicInfo.idEnddate },
            { clientBasicInfo.idEnddate = it },
            true
        )
        val vPersonActualController = findViewById<EditText>(R.id.vPersonActualController)
        vPersonActualController.setText(clientBasicInfo.actualController)
        val vPersonActualControllerTel = findViewById<EditText>(R.id.vPersonActualControllerTel)
        vPersonActualControllerTel.setText(clientBasicInfo.actualControllerTel)
        val vPersonActualBeneficiary = findViewById<EditText>(R.id.vPersonActualBeneficiary)
        vPersonActualBeneficiary.setText(clientBasicInfo.actualBeneficiary)
        val vPersonActualBeneficiaryTel = findViewById<EditText>(R.id.vPersonActualBeneficiaryTel)
        vPersonActualBeneficiaryTel.setText(clientBasicInfo.actualBeneficiaryTel)
        //学历初始化
        if (mDegreeTypeAdapter == null) {
            // Each list below follows the same pattern: build the adapter from the matching list
            // in data once, then select the stored code on every fill.
            mDegreeTypeAdapter = UserInfoSpinnerAdapter(this, data?.degreeCodeList)
            val vPersonDegreeType = findViewById<Spinner>(R.id.vPersonDegreeType)
            vPersonDegreeType.setAdapter(mDegreeTypeAdapter)
        }
        val vPersonDegreeType = findViewById<Spinner>(R.id.vPersonDegreeType)
        vPersonDegreeType.setSelection(mDegreeTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.degreeCode))
        //行业初始化
        if (mIndustryTypeAdapter == null) {
            mIndustryTypeAdapter = UserInfoSpinnerAdapter(this, data?.industryTypeList)
            val vPersonIndustryType = findViewById<Spinner>(R.id.vPersonIndustryType)
            vPersonIndustryType.setAdapter(mIndustryTypeAdapter)
        }
        val vPersonIndustryType = findViewById<Spinner>(R.id.vPersonIndustryType)
        vPersonIndustryType.setSelection(mIndustryTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.industryType))
        //年收入初始化
        if (mAnnualIncomeAdapter == null) {
            mAnnualIncomeAdapter = UserInfoSpinnerAdapter(this, data?.annualIncomeList)
            val vPersonAnnualIncome = findViewById<Spinner>(R.id.vPersonAnnualIncome)
            vPersonAnnualIncome.setAdapter(mAnnualIncomeAdapter)
        }
        val vPersonAnnualIncome = findViewById<Spinner>(R.id.vPersonAnnualIncome)
        vPersonAnnualIncome.setSelection(mAnnualIncomeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.annualIncome))
        //民族初始化
        if (mNationAdapter == null) {
            mNationAdapter = UserInfoSpinnerAdapter(this, data?.nationList)
            val vPersonNation = findViewById<Spinner>(R.id.vPersonNation)
            vPersonNation.setAdapter(mNationAdapter)
        }
        val vPersonNation = findViewById<Spinner>(R.id.vPersonNation)
        vPersonNation.setSelection(mNationAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.nation))
        //职业初始化
        if (mJobAdapter == null) {
            mJobAdapter = UserInfoSpinnerAdapter(this, data?.jobList)
            val vPersonJob = findViewById<Spinner>(R.id.vPersonJob)
            vPersonJob.setAdapter(mJobAdapter)
        }
        val vPersonJob = findViewById<Spinner>(R.id.vPersonJob)
        vPersonJob.setSelection(mJobAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.job))
        //职务初始化
        if (mDutyAdapter == null) {
            mDutyAdapter = UserInfoSpinnerAdapter(this, data?.dutyList)
            val vPersonDuty = findViewById<Spinner>(R.id.vPersonDuty)
            vPersonDuty.setAdapter(mDutyAdapter)
        }
        val vPersonDuty = findViewById<Spinner>(R.id.vPersonDuty)
        vPersonDuty.setSelection(mDutyAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.duty))
    }

    /**
     * Fills the organisation form in the same way as setPersonData, with more fields covering the
     * operator, the legal representative and the stockholder, plus four pairs of ID dates.
     */
    private fun setOrgData() {
        val clientBasicInfo = data?.clientBasicInfo ?: return
        //不良记录情况初始化
        if (mCreditRecordTypeAdapter == null) {
            mCreditRecordTypeAdapter = UserInfoSpinnerAdapter(this, data?.creditRecordList)
            val vOrgCreditRecordContentValue = findViewById<Spinner>(R.id.vOrgCreditRecordContentValue)
            vOrgCreditRecordContentValue.setAdapter(mCreditRecordTypeAdapter)
        }
        val vOrgCreditRecordContentValue = findViewById<Spinner>(R.id.vOrgCreditRecordContentValue)
        // This is the same adapter field that the person form uses. Only one of the two fill
        // methods runs for a given token, so it is bound to this spinner.
        vOrgCreditRecordContentValue.setSelection(mCreditRecordTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.creditRecordContent))
        // Same mapping as the person form: "1" means has record and shows the source spinner, "0"
        // or empty means none, and anything else leaves both radios unchecked.
        if (TextUtils.equals(clientBasicInfo.creditRecord, "1")) {
            val vOrgCreditTrue = findViewById<RadioButton>(R.id.vOrgCreditTrue)
            vOrgCreditTrue.isChecked = (true)
            val vOrgCreditRecordContentLayout = findViewById<LinearLayout>(R.id.vOrgCreditRecordContentLayout)
            vOrgCreditRecordContentLayout.visibility = View.VISIBLE;

        } else if (TextUtils.equals(clientBasicInfo.creditRecord, "0")
            || TextUtils.isEmpty(clientBasicInfo.creditRecord)) {
            val vOrgCreditFalse = findViewById<RadioButton>(R.id.vOrgCreditFalse)
            vOrgCreditFalse.isChecked = (true)
            val vOrgCreditRecordContentLayout = findViewById<LinearLayout>(R.id.vOrgCreditRecordContentLayout)
            vOrgCreditRecordContentLayout.visibility = View.GONE;
        }

        val vOrgUserName = findViewById<AppCompatTextView>(R.id.vOrgUserName)
        vOrgUserName.text = clientBasicInfo.name
        val vOrgUserId = findViewById<AppCompatTextView>(R.id.vOrgUserId)
        vOrgUserId.text = data?.getUserNumber()
        val vOrgUserCertify = findViewById<AppCompatTextView>(R.id.vOrgUserCertify)
        vOrgUserCertify.text = clientBasicInfo.idType
        val vOrgCertifyNumber = findViewById<AppCompatTextView>(R.id.vOrgCertifyNumber)
        vOrgCertifyNumber.text = clientBasicInfo.idNo
        val vOrgNationality = findViewById<AppCompatTextView>(R.id.vOrgNationality)
        vOrgNationality.text = clientBasicInfo.country
        val vOrgPostNumber = findViewById<EditText>(R.id.vOrgPostNumber)
        vOrgPostNumber.setText(clientBasicInfo.postalCode)
        val vOrgTel = findViewById<EditText>(R.id.vOrgTel)
        vOrgTel.setText(clientBasicInfo.telephone)
        val vOrgEmail = findViewById<EditText>(R.id.vOrgEmail)
        vOrgEmail.setText(clientBasicInfo.email)
        val vOrgAddress = findViewById<EditText>(R.id.vOrgAddress)
        vOrgAddress.setText(clientBasicInfo.address)
        val vOrgOpName = findViewById<EditText>(R.id.vOrgOpName)
        vOrgOpName.setText(clientBasicInfo.transactorName)
        val vOrgOpCertifyNumber = findViewById<EditText>(R.id.vOrgOpCertifyNumber)
        vOrgOpCertifyNumber.setText(clientBasicInfo.transactorCertNo)
        //证件类型初始化
        if (mCertifyTypeAdapter == null) {
            // One certificate-type adapter backs three spinners: operator, legal representative
            // and stockholder. Each spinner keeps its own position, so the three selections are
            // independent.
            mCertifyTypeAdapter = UserInfoSpinnerAdapter(this, data?.certificateTypeList)
            val vOrgOpCertifyType = findViewById<Spinner>(R.id.vOrgOpCertifyType)
            vOrgOpCertifyType.setAdapter(mCertifyTypeAdapter)
            val vOrgCorpCertifyType = findViewById<Spinner>(R.id.vOrgCorpCertifyType)
            vOrgCorpCertifyType.setAdapter(mCertifyTypeAdapter)
            val vOrgStockholderCertType = findViewById<Spinner>(R.id.vOrgStockholderCertType)
            vOrgStockholderCertType.setAdapter(mCertifyTypeAdapter)
        }
        val vOrgOpCertifyType = findViewById<Spinner>(R.id.vOrgOpCertifyType)
        vOrgOpCertifyType.setSelection(mCertifyTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.transactorCertType))
        val vOrgCorpCertifyType = findViewById<Spinner>(R.id.vOrgCorpCertifyType)
        vOrgCorpCertifyType.setSelection(mCertifyTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.corporatorCertType))
        val vOrgStockholderCertType = findViewById<Spinner>(R.id.vOrgStockholderCertType)
        vOrgStockholderCertType.setSelection(mCertifyTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.stockholdercerttype))
        val vOrgCorpName = findViewById<EditText>(R.id.vOrgCorpName)
        vOrgCorpName.setText(clientBasicInfo.corporatorCertName)
        val vOrgCorpCertifyNumber = findViewById<EditText>(R.id.vOrgCorpCertifyNumber)
        vOrgCorpCertifyNumber.setText(clientBasicInfo.corporatorCertNo)
        //机构类型初始化
        if (mInstituteTypeAdapter == null) {
            mInstituteTypeAdapter = UserInfoSpinnerAdapter(this, data?.institutionsTypeList)
            val vOrgInstitutionsType = findViewById<Spinner>(R.id.vOrgInstitutionsType)
            vOrgInstitutionsType.setAdapter(mInstituteTypeAdapter)
        }
        val vOrgInstitutionsType = findViewById<Spinner>(R.id.vOrgInstitutionsType)
        vOrgInstitutionsType.setSelection(mInstituteTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.institutionsType))
        val vOrgTaxCode = findViewById<EditText>(R.id.vOrgTaxCode)
        vOrgTaxCode.setText(clientBasicInfo.taxCode)
        // Listed status follows the same rule: "1" is listed, "0" or empty is not, and any other
        // value leaves both radios unchecked, so the save rejects it.
        if (TextUtils.equals(clientBasicInfo.listedType, "1")) {
            val vOrgListedTypeTrue = findViewById<RadioButton>(R.id.vOrgListedTypeTrue)
            vOrgListedTypeTrue.isChecked = (true)
        } else if (TextUtils.equals(clientBasicInfo.listedType, "0") || TextUtils.isEmpty(
                clientBasicInfo.listedType
            )) {
            val vOrgListedTypeFalse = findViewById<RadioButton>(R.id.vOrgListedTypeFalse)
            vOrgListedTypeFalse.isChecked = (true)
        }
        val vOrgBusinessScope = findViewById<EditText>(R.id.vOrgBusinessScope)
        vOrgBusinessScope.setText(clientBasicInfo.businessScope)
        val vOrgWebsite = findViewById<EditText>(R.id.vOrgWebsite)
        vOrgWebsite.setText(clientBasicInfo.website)
        val vOrgFax = findViewById<EditText>(R.id.vOrgFax)
        vOrgFax.setText(clientBasicInfo.fax)
        val vOrgStockholderName = findViewById<EditText>(R.id.vOrgStockholderName)
        vOrgStockholderName.setText(clientBasicInfo.stockholdername)
        val vOrgStockholderCertNo = findViewById<EditText>(R.id.vOrgStockholderCertNo)
        vOrgStockholderCertNo.setText(clientBasicInfo.stockholdercertno)
        val vOrgIdBeginDate = findViewById<TextView>(R.id.vOrgIdBeginDate)
        setDate(
            "证件起始日",
            vOrgIdBeginDate,
            { clientBasicInfo.idBegindate },
            { clientBasicInfo.idBegindate = it }
        )
        val vOrgIdEndDate = findViewById<TextView>(R.id.vOrgIdEndDate)
        // Each pair is a begin date with no long-term option and an end date with the option.
        // toSaveOrgInfo checks each pair for format and order.
        setDate(
            "证件结束日",
            vOrgIdEndDate,
            { clientBasicInfo.idEnddate },
            { clientBasicInfo.idEnddate = it },
            true
        )
        val vOrgStockholderIdBeginDate = findViewById<TextView>(R.id.vOrgStockholderIdBeginDate)
        setDate(
            "股东证件起始日",
            vOrgStockholderIdBeginDate,
            { clientBasicInfo.stockholderidBegindate },
            { clientBasicInfo.stockholderidBegindate = it }
        )
        val vOrgStockholderIdEndDate = findViewById<TextView>(R.id.vOrgStockholderIdEndDate)
        setDate(
            "股东证件结束日",
            vOrgStockholderIdEndDate,
            { clientBasicInfo.stockholderidEnddate },
            { clientBasicInfo.stockholderidEnddate = it },
            true
        )
        val vOrgCorporateIdBeginDate = findViewById<TextView>(R.id.vOrgCorporateIdBeginDate)
        setDate(
            "法人起始日",
            vOrgCorporateIdBeginDate,
            { clientBasicInfo.corporateidBegindate },
            { clientBasicInfo.corporateidBegindate = it }
        )
        val vOrgCorporateIdEndDate = findViewById<TextView>(R.id.vOrgCorporateIdEndDate)
        setDate(
            "法人结束日",
            vOrgCorporateIdEndDate,
            { clientBasicInfo.corporateidEnddate },
            { clientBasicInfo.corporateidEnddate = it },
            true
        )
        val vOrgTransactorIdBeginDate = findViewById<TextView>(R.id.vOrgTransactorIdBeginDate)
        setDate(
            "经办人起始日",
            vOrgTransactorIdBeginDate,
            { clientBasicInfo.transactoridBegindate },
            { clientBasicInfo.transactoridBegindate = it }
        )
        val vOrgTransactorIdEndDate = findViewById<TextView>(R.id.vOrgTransactorIdEndDate)
        setDate(
            "经办人结束日",
            vOrgTransactorIdEndDate,
            { clientBasicInfo.transactoridEnddate },
            { clientBasicInfo.transactoridEnddate = it },
            true
        )

        //实际控制人及受益人信息
        val vOrgActualController = findViewById<EditText>(R.id.vOrgActualController)
        vOrgActualController.setText(clientBasicInfo.actualController)
        val vOrgActualControllerTel = findViewById<EditText>(R.id.vOrgActualControllerTel)
        vOrgActualControllerTel.setText(clientBasicInfo.actualControllerTel)
        val vOrgActualBeneficiary = findViewById<EditText>(R.id.vOrgActualBeneficiary)
        vOrgActualBeneficiary.setText(clientBasicInfo.actualBeneficiary)
        val vOrgActualBeneficiaryTel = findViewById<EditText>(R.id.vOrgActualBeneficiaryTel)
        vOrgActualBeneficiaryTel.setText(clientBasicInfo.actualBeneficiaryTel)

        // The fund code is filled only for the token "2", the only case where initView shows its
        // row.
        if ("2" == SessionState.getToken()) {
            val vOrgFundCode = findViewById<EditText>(R.id.vOrgFundCode)
            vOrgFundCode.setText(clientBasicInfo.fundCode)
        }
    }

    /**
     * Shows a stored compact date in a text view and attaches a click handler that opens the
     * picker for it. The long-term marker is shown as its label whatever the flag is. Any other
     * value is parsed as yyyyMMdd and shown in mFormat. If parsing fails, the exception is
     * swallowed and the text view keeps whatever it showed before.
     */
    private fun setDate(
        labelString: String, textView: TextView,
        getDateValue: () -> String,
        setDateValue: (String) -> Unit,
        isShowLongTermEffective: Boolean = false
    ) {
        var value = getDateValue()

        if (DateLongTermEffective == value) {
            textView.text = DateLongTermEffectiveDisplay
        } else {
            val calendar = Calendar.getInstance()
            try {
                // For example, "20200115" parses to the 15th of January 2020 and is displayed as
                // "2020年01月15日".
                calendar.time = SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(value)
                textView.text = mFormat.format(calendar.time)
            } catch (e: Exception) {
            }
        }

        // The getter and setter are passed on, not the current value, so each tap reads the date
        // as it stands at that moment.
        textView.setOnClickListener {
            showDateSelectDialog(
                labelString, textView, getDateValue, setDateValue, isShowLongTermEffective
            )
        }
    }

    /**
     * Builds and shows a wheel date picker for one field. Confirming writes the chosen date
     * through setDateValue and updates the text view. For end dates, an extra checkbox sets the
     * long-term marker and closes the picker at once.
     */
    private fun showDateSelectDialog(
        labelString: String, textView: TextView,
        getDateValue: () -> String,
        setDateValue: (String) -> Unit,
        isShowLongTermEffective: Boolean = false
    ) {
        // Closes any picker that is still open, because this method overwrites the field below and
        // a leftover dialog could no longer be reached.
        mTimePickerDialog?.dismiss()
        var value = getDateValue()

        // The current value is read before the dialog exists so the wheels can start on it once
        // build() returns.
        val calendar = DateUtils2.parseCalendar(value)

        // Runs when returnData is called from the OK button. The date is stored compact, and the
        // long-term label is shown only when the option is allowed and the date equals the marker,
        // so scrolling to 31 December 3000 counts as long term.
        mTimePickerDialog = TimePickerBuilder(this) { date, v ->
            var newDate = DateUtils2.formatCompactDateOf(date)
            if (isShowLongTermEffective && DateLongTermEffective == newDate) {
                textView.text = DateLongTermEffectiveDisplay
            } else {
                textView.text = mFormat.format(date)
            }
            setDateValue(newDate)
        }.setRangDate(
            DateUtils2.parseCalendar("19000101"),
            DateUtils2.parseCalendar(DateLongTermEffective)
        ).isDialog(true)
            .setOutSideCancelable(true)
            .setLayoutRes(R.layout.my_info_date_picker_layout, CustomListener { v ->
                val cancelButton = v.findViewById<TextView>(R.id.vCancelButton)
                cancelButton.setOnClickListener { mTimePickerDialog?.dismiss() }

                val vOkButton = v.findViewById<TextView>(R.id.vOkButton)
                vOkButton.setOnClickListener {
                    // returnData hands the wheel date to the select callback above. The dismiss
                    // that follows closes the custom-layout dialog.
                    mTimePickerDialog?.returnData()
                    mTimePickerDialog?.dismiss()
                }

                val vTitle = v.findViewById<TextView>(R.id.vTitle)
                vTitle.text = "请选择" + labelString

                val vIsLongTermEffective = v.findViewById<CheckBox>(R.id.vIsLongTermEffective)

                if (isShowLongTermEffective) {
                    val vDisableCover = v.findViewById<View>(R.id.vDisableCover)
                    // 遮罩拦截触摸，长期有效时禁止滚动选择
                    vDisableCover.setOnTouchListener { _, _ -> true }

                    vIsLongTermEffective.visibility = View.VISIBLE
                    // The box starts checked only when the stored value is already the marker, and
                    // the cover's visibility follows it.
                    vIsLongTermEffective.isChecked = (DateLongTermEffective == value)
                    vDisableCover.visibility =
                        if (vIsLongTermEffective.isChecked) View.VISIBLE else View.GONE

                    vIsLongTermEffective.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            textView.text = DateLongTermEffectiveDisplay
                            setDateValue(DateLongTermEffective)
                            mTimePickerDialog?.dismiss()
                        } else {
                            mTimePickerDialog?.setDate(Calendar.getInstance())
                            vDisableCover.visibility = View.GONE
                        }
                    }
                } else {
                    vIsLongTermEffective.visibility = View.GONE
                }
            })
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .build()

        // The start date is applied after build(), and only then is the dialog shown, so it opens
        // on the stored date.
        mTimePickerDialog?.setDate(calendar)
        mTimePickerDialog?.show()
    }

    /**
     * Only a successful phone change triggers a reload. Any other request or result is left to the
     * base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_CODE_MODIFY_MOBILE && resultCode == Activity.RESULT_OK) {
            // The reload goes through the handler, so loadData runs in a later message rather than
            // inside this callback.
            mUpdateHandler.sendEmptyMessage(0)
        }
    }

    /**
     * Every message, whatever its what value, starts a full reload. Since the adapters already
     * exist, the reload only resets spinner selections and overwrites the fields.
     */
    private val mUpdateHandler = object : Handler() {
        public override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            loadData()
        }
    }

    /**
     * Routes the save by the same token values that initView used to choose a layout, so each save
     * method only reads views that were inflated.
     */
    private fun toSaveInfo() {
        if ("1" == SessionState.getToken()) {
            toSavePersonInfo()
        } else if ("0" == SessionState.getToken() || "2" == SessionState.getToken()) {
            toSaveOrgInfo()
        }
    }

    /**
     * True only for exactly eight digits. For example, "20240101" passes, while "2024-1-1" and
     * null fail because their length is not 8.
     */
    private fun isDateValid(date: String?): Boolean {
        if (date?.length == 8 && StringUtils.isNumeric(date)) {
            return true
        }
        return false
    }

    /**
     * Compares yyyyMMdd strings as integers, which keeps calendar order: 20200101 to 30001231
     * gives a positive difference and passes, and equal dates give 0 and fail. A value that is not
     * a number counts as 0, so a missing end date fails.
     */
    private fun isEndDateValid(beginDate: String?, endDate: String?): Boolean {
        val endDateInt = endDate?.toIntOrNull() ?: 0
        val beginDateInt = beginDate?.toIntOrNull() ?: 0
        return endDateInt - beginDateInt > 0
    }

    /**
     * Validates the person form in a fixed order. The first failure shows one error dialog and
     * returns, so the user fixes fields one at a time. A spinner check passes when its adapter is
     * null, because null == true is false. Every date is taken from data.clientBasicInfo, where
     * the picker stored it.
     */
    private fun toSavePersonInfo() {
        val vPersonTel = findViewById<EditText>(R.id.vPersonTel)
        if (vPersonTel.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写联系电话")
            return
        }
        val vPersonEmail = findViewById<EditText>(R.id.vPersonEmail)
        if (!PhoneValidator.isEmail(vPersonEmail.getText().toString().trim())) {
            DialogToastHelper.showErrorDialog(this, getString(R.string.my_info_tip_email_wrong))
            return
        }
        val vPersonAddress = findViewById<EditText>(R.id.vPersonAddress)
        if (vPersonAddress.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写通讯地址")
            return
        }
        val vPersonPostNumber = findViewById<EditText>(R.id.vPersonPostNumber)
        // Only the length is checked, so any six characters pass, digits or not.
        if (vPersonPostNumber.getText().toString().length != 6) {
            DialogToastHelper.showErrorDialog(this, getString(R.string.my_info_tip_postal_code_wrong))
            return
        }

        if (mJobAdapter?.isNonSelected((findViewById<Spinner>(R.id.vPersonJob)).selectedItemPosition) == true
        ) {
            DialogToastHelper.showErrorDialog(this, "请选择职业")
            return
        }

        if (mAnnualIncomeAdapter?.isNonSelected(
                (findViewById<Spinner>(R.id.vPersonAnnualIncome)).selectedItemPosition
            ) == true
        ) {
            DialogToastHelper.showErrorDialog(this, "请选择年收入")
            return
        }

        if (mNationAdapter?.isNonSelected(
                (findViewById<Spinner>(R.id.vPersonNation)).selectedItemPosition
            ) == true
        ) {
            DialogToastHelper.showErrorDialog(this, "请选择民族")
            return
        }

        // The birthday is checked in the record, not in its text view, because the view shows only
        // a formatted or long-term label.
        if (!isDateValid(data?.clientBasicInfo?.birthday)) {
            DialogToastHelper.showErrorDialog(this, "请填写出生日期")
            return
        }

        if (mDegreeTypeAdapter?.isNonSelected(
                (findViewById<Spinner>(R.id.vPersonDegreeType)).selectedItemPosition
            ) == true
        ) {
            DialogToastHelper.showErrorDialog(this, "请选择学历")
            return
        }

        if (mIndustryTypeAdapter?.isNonSelected(
                (findViewById<Spinner>(R.id.vPersonIndustryType)).selectedItemPosition
            ) == true
        ) {
            DialogToastHelper.showErrorDialog(this, "请选择行业")
            return
        }
        val vPersonCompany = findViewById<EditText>(R.id.vPersonCompany)
        if (vPersonCompany.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写工作单位")
            return
        }
        val vPersonCompanyAddress = findViewById<EditText>(R.id.vPersonCompanyAddress)
        if (vPersonCompanyAddress.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写单位地址")
            return
        }

        if (mDutyAdapter?.isNonSelected((findViewById<Spinner>(R.id.vPersonDuty)).selectedItemPosition)==true) {
            DialogToastHelper.showErrorDialog(this, "请选择职务")
            return
        }

        if (!isDateValid(data?.clientBasicInfo?.idBegindate)) {
            DialogToastHelper.showErrorDialog(this, "请填写证件有效期起始日")
            return
        }
        if (!isDateValid(data?.clientBasicInfo?.idEnddate)) {
            DialogToastHelper.showErrorDialog(this, "请填写证件有效期结束日")
            return
        }
        // Runs after both format checks, so both values are eight-digit numbers by the time they
        // are compared.
        if (!isEndDateValid(data?.clientBasicInfo?.idBegindate, data?.clientBasicInfo?.idEnddate)) {
            DialogToastHelper.showErrorDialog(this, "证件有效期结束日应晚于证件有效期起始日")
            return
        }
        val vPersonActualController = findViewById<EditText>(R.id.vPersonActualController)
        if (vPersonActualController.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写自然人姓名")
            return
        }
        val vPersonActualControllerTel = findViewById<EditText>(R.id.vPersonActualControllerTel)
        if (vPersonActualControllerTel.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写自然人电话")
            return
        }
        val vPersonActualBeneficiary = findViewById<EditText>(R.id.vPersonActualBeneficiary)
        if (vPersonActualBeneficiary.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写受益人姓名")
            return
        }
        val vPersonActualBeneficiaryTel = findViewById<EditText>(R.id.vPersonActualBeneficiaryTel)
        if (vPersonActualBeneficiaryTel.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写受益人电话")
            return
        }
        val vPersonCreditTrue = findViewById<RadioButton>(R.id.vPersonCreditTrue)
        val vPersonCreditFalse =  findViewById<RadioButton>(R.id.vPersonCreditFalse)
        // Both radios can be unchecked when the server sent a credit value other than "0", "1" or
        // empty.
        if (!vPersonCreditTrue.isChecked
            && !vPersonCreditFalse.isChecked) {
            DialogToastHelper.showErrorDialog(this, "请选择诚信记录情况")
            return
        }

        // Builds the request body from view text and record dates. Inside apply, this refers to
        // the MyInfoToSubmit, so dialogs need this@NewMyInfoActivity, and a return exits
        // toSavePersonInfo itself, which abandons the save before submitInfo is called.
        val submit = MyInfoToSubmit().apply {
            address = vPersonAddress.text.toString()
            email = vPersonEmail.text.toString().trim()
            flag = "1"
            postalCode = vPersonPostNumber.text.toString().trim()
            telephone = vPersonTel.text.toString()
            idBegindate = data?.clientBasicInfo?.idBegindate
            idEnddate = data?.clientBasicInfo?.idEnddate
            actualController =findViewById<EditText>(R.id.vPersonActualController).text.toString()
            actualControllerTel = findViewById<EditText>(R.id.vPersonActualControllerTel).text.toString()
            actualBeneficiary = findViewById<EditText>(R.id.vPersonActualBeneficiary).text.toString()
            actualBeneficiaryTel = findViewById<EditText>(R.id.vPersonActualBeneficiaryTel).text.toString()
            /**
             * 1:有不良诚信 0:没有不良诚信
             */
            if (vPersonCreditTrue != null && vPersonCreditTrue.isChecked()) {
                // The source spinner is required only when "has bad record" is checked. Failing
                // here returns from the whole save method.
                if (mCreditRecordTypeAdapter != null && mCreditRecordTypeAdapter!!.isNonSelected(
                        findViewById<Spinner>(R.id.vPersonCreditRecordContentValue).selectedItemPosition
                    ) == true
                ) {
                    DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请选择不良诚信记录来源")
                    return
                }
                creditRecord = "1"
                // Each spinner choice is sent as the interiorId of the selected item. If
                // getSelectedItem returns null, the field is left unset in the request.
                var creditRecordContentItem = mCreditRecordTypeAdapter!!.getSelectedItem(
                    findViewById<Spinner>(R.id.vPersonCreditRecordContentValue).selectedItemPosition
                )
                if(creditRecordContentItem!=null){
                    creditRecordContent=creditRecordContentItem.interiorId
                }
            } else if (findViewById<RadioButton>(R.id.vPersonCreditFalse).isChecked()) {
                creditRecord = "0"
            }
            // The job and the other spinners use !! here, but their adapters already exist
            // whenever the person form was filled.
            var jobItem = mJobAdapter!!.getSelectedItem(findViewById<Spinner>(R.id.vPersonJob).selectedItemPosition)
            if (jobItem != null) {
                job = jobItem.interiorId
            }

            var annualIncomeItem =
                mAnnualIncomeAdapter!!.getSelectedItem(findViewById<Spinner>(R.id.vPersonAnnualIncome).selectedItemPosition)
            if (annualIncomeItem != null) {
                annualIncome = annualIncomeItem.interiorId
            }

            var nationItem = mNationAdapter!!.getSelectedItem(findViewById<Spinner>(R.id.vPersonNation).selectedItemPosition)
            if (nationItem != null) {
                nation = nationItem.interiorId
            }
            // Dates are copied from the record after validation, so they go out as compact
            // yyyyMMdd strings or the long-term marker.
            birthday = data?.clientBasicInfo?.birthday
            company = findViewById<EditText>(R.id.vPersonCompany).text.toString()
            companyAddress = findViewById<EditText>(R.id.vPersonCompanyAddress).text.toString()

            var dutyItem = mDutyAdapter!!.getSelectedItem(findViewById<Spinner>(R.id.vPersonDuty).selectedItemPosition)
            if (dutyItem != null) {
                duty = dutyItem.interiorId
            }
            var degreeCodeItem =
                mDegreeTypeAdapter!!.getSelectedItem(findViewById<Spinner>(R.id.vPersonDegreeType).selectedItemPosition)
            if (degreeCodeItem != null) {
                degreeCode = degreeCodeItem.interiorId
            }

            var industryTypeItem =
                mIndustryTypeAdapter!!.getSelectedItem(findViewById<Spinner>(R.id.vPersonIndustryType).selectedItemPosition)
            if (industryTypeItem != null) {
                industryType = industryTypeItem.interiorId
            }
        }
        submitInfo(submit)
    }

    /**
     * Validates and submits the organisation form. Contact and controller fields are checked
     * first. Operator, legal representative, institution, tax, listing, website, fax, ID date
     * pairs, stockholder and fund code are checked inside apply, where each failing check returns
     * from this method and nothing is sent.
     */
    private fun toSaveOrgInfo() {
        val vOrgPostNumber = findViewById<EditText>(R.id.vOrgPostNumber)
        // Same six-character rule as the person form, checked first here because the order differs
        // between the two forms.
        if (vOrgPostNumber.getText().toString().length != 6) {
            DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, getString(R.string.my_info_tip_postal_code_wrong))
            return
        }
        // This local holds the email text itself, not the view. It is trimmed both when it is
        // checked and when it is sent.
        val vOrgEmail = findViewById<EditText>(R.id.vOrgEmail).text.toString()
        if (!PhoneValidator.isEmail(vOrgEmail.trim())) {
            DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, getString(R.string.my_info_tip_email_wrong))
            return
        }
        val vOrgAddress=   findViewById<EditText>(R.id.vOrgAddress)
        if (vOrgAddress.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写通讯地址")
            return
        }
        val vOrgTel = findViewById<EditText>(R.id.vOrgTel)
        if (vOrgTel.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写联系电话")
            return
        }
        if (!isDateValid(data?.clientBasicInfo?.idBegindate)) {
            DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请填写证件有效期起始日")
            return
        }
        if (!isDateValid(data?.clientBasicInfo?.idEnddate)) {
            DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请填写证件有效期结束日")
            return
        }
        if (!isEndDateValid(data?.clientBasicInfo?.idBegindate, data?.clientBasicInfo?.idEnddate)) {
            DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "证件有效期结束日应晚于证件有效期起始日")
            return
        }
        val vOrgActualController = findViewById<EditText>(R.id.vOrgActualController)
        if (vOrgActualController.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写自然人姓名")
            return
        }
        val vOrgActualControllerTel= findViewById<EditText>(R.id.vOrgActualControllerTel)
        if (vOrgActualControllerTel.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写自然人电话")
            return
        }
        val vOrgActualBeneficiary = findViewById<EditText>(R.id.vOrgActualBeneficiary)
        if (vOrgActualBeneficiary.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写受益人姓名")
            return
        }
        val vOrgActualBeneficiaryTel= findViewById<EditText>(R.id.vOrgActualBeneficiaryTel)
        if (vOrgActualBeneficiaryTel.text.isBlank()) {
            DialogToastHelper.showErrorDialog(this, "请填写受益人电话")
            return
        }
        val vOrgCreditTrue = findViewById<RadioButton>(R.id.vOrgCreditTrue)
        val vOrgCreditFalse = findViewById<RadioButton>(R.id.vOrgCreditFalse)
        if (!vOrgCreditTrue.isChecked
            && !vOrgCreditFalse.isChecked) {
            DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请选择诚信记录情况")
            return
        }

        // flag is "1" for both kinds of client. Dates come from the record that the pickers wrote.
        val submit = MyInfoToSubmit().apply {
            address = vOrgAddress.text.toString()
            email = vOrgEmail.trim()
            flag = "1"
            postalCode = findViewById<EditText>(R.id.vOrgPostNumber).text.toString().trim()
            telephone = vOrgTel.text.toString()
            idBegindate = data?.clientBasicInfo?.idBegindate
            idEnddate = data?.clientBasicInfo?.idEnddate

            actualController = vOrgActualController.text.toString()
            actualControllerTel = vOrgActualControllerTel.text.toString()
            actualBeneficiary = vOrgActualBeneficiary.text.toString()
            actualBeneficiaryTel = vOrgActualBeneficiaryTel.text.toString()
            /**1:有不良诚信  0:没有不良诚信*/
            if (vOrgCreditTrue != null && vOrgCreditTrue.isChecked) {
                // Same credit-source rule as the person form: it is required only when "has bad
                // record" is checked.
                if (mCreditRecordTypeAdapter != null && mCreditRecordTypeAdapter?.isNonSelected(findViewById<Spinner>(R.id.vOrgCreditRecordContentValue).selectedItemPosition)==true) {
                    DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请选择不良诚信记录来源")
                    return
                }
                creditRecord = "1"
                var creditRecordContentItem = mCreditRecordTypeAdapter!!.getSelectedItem(findViewById<Spinner>(R.id.vOrgCreditRecordContentValue).selectedItemPosition)
                if(creditRecordContentItem!=null){
                    creditRecordContent=creditRecordContentItem.interiorId
                }
            } else if (vOrgCreditFalse.isChecked) {
                creditRecord = "0"
            }

            // The checks from here on run inside apply, after some request fields have been set.
            // Because a failure returns from the method, the half-built object is simply dropped.
            var vOrgOpName = findViewById<EditText>(R.id.vOrgOpName)
            if (vOrgOpName.text.isBlank()) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请输入经办人姓名")
                return
            }

            if (mCertifyTypeAdapter?.isNonSelected(findViewById<Spinner>(R.id.vOrgOpCertifyType).selectedItemPosition) == true) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请选择经办人证件类型")
                return
            }
            if (findViewById<EditText>(R.id.vOrgOpCertifyNumber).text.isBlank()) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请输入经办人证件号码")
                return
            }
            if (findViewById<EditText>(R.id.vOrgCorpName).text.isBlank()) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请输入法人名称")
                return
            }

            if (mCertifyTypeAdapter?.isNonSelected(findViewById<Spinner>(R.id.vOrgCorpCertifyType).selectedItemPosition) == true) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请选择法人证件类型")
                return
            }
            if (findViewById<EditText>(R.id.vOrgCorpCertifyNumber).text.isBlank()) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请输入法人证件号码")
                return
            }

            // Unlike the other spinner checks, this one uses !!, so it expects setOrgData to have
            // created the institution adapter.
            if (mInstituteTypeAdapter!!.isNonSelected(findViewById<Spinner>(R.id.vOrgInstitutionsType).selectedItemPosition)) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请选择机构类型")
                return
            }
            if (findViewById<EditText>(R.id.vOrgTaxCode).text.isBlank()) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请输入税务登记号")
                return
            }

            if (!findViewById<RadioButton>(R.id.vOrgListedTypeTrue).isChecked
                && !findViewById<RadioButton>(R.id.vOrgListedTypeFalse).isChecked
            ) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请选择上市状态")
                return
            }
            if (findViewById<EditText>(R.id.vOrgBusinessScope).text.isBlank()) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请填写经营范围")
                return
            }
            if (findViewById<EditText>(R.id.vOrgWebsite).text.isBlank()) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请填写机构网址")
                return
            }
            if (findViewById<EditText>(R.id.vOrgFax).text.isBlank()) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请填写传真号码")
                return
            }
            if (!isDateValid(data?.clientBasicInfo?.corporateidBegindate)) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请填写法人证件有效期起始日")
                return
            }
            if (!isDateValid(data?.clientBasicInfo?.corporateidEnddate)) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请填写法人证件有效期结束日")
                return
            }
            // The three pairs that follow (legal representative, operator, stockholder) each run a
            // format check and then an order check, in the same way as the main ID dates.
            if (!isEndDateValid(
                    data?.clientBasicInfo?.corporateidBegindate,
                    data?.clientBasicInfo?.corporateidEnddate
                )
            ) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "法人证件有效期结束日应晚于证件有效期起始日")
                return
            }

            if (!isDateValid(data?.clientBasicInfo?.transactoridBegindate)) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请填写经办人证件有效期起始日")
                return
            }
            if (!isDateValid(data?.clientBasicInfo?.transactoridEnddate)) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请填写经办人证件有效期结束日")
                return
            }
            if (!isEndDateValid(
                    data?.clientBasicInfo?.transactoridBegindate,
                    data?.clientBasicInfo?.transactoridEnddate
                )
            ) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "经办人证件有效期结束日应晚于证件有效期起始日")
                return
            }

            if (findViewById<EditText>(R.id.vOrgStockholderName).text.isBlank()) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请填写股东姓名")
                return
            }
            if (mCertifyTypeAdapter?.isNonSelected(findViewById<Spinner>(R.id.vOrgStockholderCertType).selectedItemPosition) == true) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请选择控股股东或实际控制人证件类型")
                return
            }
            if (findViewById<EditText>(R.id.vOrgStockholderCertNo).text.isBlank()) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请输入控股股东或实际控制人证件号码")
                return
            }
            if (!isDateValid(data?.clientBasicInfo?.stockholderidBegindate)) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请输入股东证件有效期起始日")
                return
            }
            if (!isDateValid(data?.clientBasicInfo?.stockholderidEnddate)) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请输入股东证件有效期结束日")
                return
            }
            if (!isEndDateValid(
                    data?.clientBasicInfo?.stockholderidBegindate,
                    data?.clientBasicInfo?.stockholderidEnddate
                )
            ) {
                DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "股东证件有效期结束日应晚于证件有效期起始日")
                return
            }

            // The fund code is required only for the token "2". isEmpty is used here, so a value
            // made only of spaces passes this check.
            if ("2" == SessionState.getToken()) {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.vOrgFundCode).text.toString())) {
                    DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, "请填写产品代码")
                    return
                }
                fundCode = findViewById<EditText>(R.id.vOrgFundCode).text.toString()
            }

            // All three certificate-type spinners share mCertifyTypeAdapter, and each is read at
            // its own position.
            transactorCertNo = findViewById<EditText>(R.id.vOrgOpCertifyNumber).text.toString()
            var transactorCertTypeItem =
                mCertifyTypeAdapter!!.getSelectedItem(findViewById<Spinner>(R.id.vOrgOpCertifyType).selectedItemPosition)
            if (transactorCertTypeItem != null) {
                transactorCertType = transactorCertTypeItem.interiorId
            }

            var corporatorCertTypeItem =
                mCertifyTypeAdapter!!.getSelectedItem(findViewById<Spinner>(R.id.vOrgCorpCertifyType).selectedItemPosition)
            if (corporatorCertTypeItem != null) {
                corporatorCertType = corporatorCertTypeItem.interiorId
            }
            var stockholderCertTypeItem =
                mCertifyTypeAdapter!!.getSelectedItem(findViewById<Spinner>(R.id.vOrgStockholderCertType).selectedItemPosition)
            if (stockholderCertTypeItem != null) {
                stockholdercerttype = stockholderCertTypeItem.interiorId
            }

            transactorName = findViewById<EditText>(R.id.vOrgOpName).text.toString()
            corporatorCertName = findViewById<EditText>(R.id.vOrgCorpName).text.toString()
            corporatorCertNo = findViewById<EditText>(R.id.vOrgCorpCertifyNumber).text.toString()
            var selectedInstitution =
                mInstituteTypeAdapter!!.getSelectedItem(findViewById<Spinner>(R.id.vOrgInstitutionsType).selectedItemPosition)
            if (selectedInstitution != null) {
                institutionsType = selectedInstitution.interiorId
            }

            taxCode = findViewById<EditText>(R.id.vOrgTaxCode).text.toString()
            // Listed status is sent as "1" or "0". The earlier check guarantees that one of the
            // two radios is checked.
            if (findViewById<RadioButton>(R.id.vOrgListedTypeTrue).isChecked) {
                listedType = "1"
            } else if (findViewById<RadioButton>(R.id.vOrgListedTypeFalse).isChecked()) {
                listedType = "0"
            }
            businessScope = findViewById<EditText>(R.id.vOrgBusinessScope).text.toString()
            website = findViewById<EditText>(R.id.vOrgWebsite).text.toString()
            fax = findViewById<EditText>(R.id.vOrgFax).text.toString()
            corporateidBegindate = data?.clientBasicInfo?.corporateidBegindate
            corporateidEnddate = data?.clientBasicInfo?.corporateidEnddate
            transactoridBegindate = data?.clientBasicInfo?.transactoridBegindate
            transactoridEnddate = data?.clientBasicInfo?.transactoridEnddate
            stockholdername = findViewById<EditText>(R.id.vOrgStockholderName).text.toString()
            stockholdercertno = findViewById<EditText>(R.id.vOrgStockholderCertNo).text.toString()
            stockholderidBegindate = data?.clientBasicInfo?.stockholderidBegindate
            stockholderidEnddate = data?.clientBasicInfo?.stockholderidEnddate
        }
        submitInfo(submit)
    }

    /**
     * Serializes the built object with Gson and posts it as a UTF-8 JSON body. On success it shows
     * a toast and finishes the activity. On a failed response or an error it shows the message and
     * keeps the form open so the user can correct it and submit again.
     */
    private fun submitInfo(myInfo: MyInfoToSubmit) {
        val body = Gson().toJson(myInfo)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)
        LoadingDialog.show(this@NewMyInfoActivity, R.string.base_requesting)
        val bizRequestSet = BizRequestSet.getInstance()
        addSubscription(bizRequestSet.myApi.submitResume(requestBody)
            .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<*>>())
            .subscribe(object : Subscriber<ApiBaseMessage<*>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showErrorDialog(this@NewMyInfoActivity, e.message)
                }

                override fun onNext(apiMyInfoMessage: ApiBaseMessage<*>) {
                    LoadingDialog.dismiss()
                    if (apiMyInfoMessage.isSuccess) {
                        DialogToastHelper.showShortReusableResToast(
                            this@NewMyInfoActivity,
                            R.string.my_info_save_success
                        )
                        // The activity closes without calling setResult, unlike onBackPressed.
                        finish()
                    } else {
                        DialogToastHelper.showErrorDialog(
                            this@NewMyInfoActivity,
                            apiMyInfoMessage.error
                        )
                    }
                }
            })
        )
    }

    companion object {
        /**
         * Passed as the request code when opening the phone-change screen, and compared against
         * requestCode in onActivityResult.
         */
        const val RESULT_CODE_MODIFY_MOBILE = 100
        /**
         * The compact date stored for "long-term valid". It is also the latest date the picker
         * allows, and the ID-date order checks treat it as an ordinary late date.
         */
        const val DateLongTermEffective = "30001231"
        /**
         * The label shown in place of a formatted date whenever the stored value equals the
         * long-term marker.
         */
        const val DateLongTermEffectiveDisplay = "长期有效"
    }
}
