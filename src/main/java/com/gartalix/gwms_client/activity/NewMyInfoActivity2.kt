/*
 * Shows and edits the signed-in user's profile, picking one of three layouts (person, organisation
 * or registered-only) from NewAuthHelper's ready flag, its "Base-CapitalAccount"/"Exist" check and
 * SessionState.token. loadData fetches a ResumeCombined, keeps it in data and fills the inflated
 * layout, building lazy spinner adapters from its option lists. Date fields are edited through a
 * picker dialog whose getter/setter pairs read and write data.clientBasicInfo directly, so the
 * model, not the text views, holds the dates that are checked and sent. Saving runs field checks
 * in a fixed order, stops at the first failure, and otherwise posts a MyInfoToSubmit as JSON.
 * initView must run before any filler or save method looks up views inside a ViewStub.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import butterknife.ButterKnife
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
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
import com.gartalix.gwms_client.view.errormessage.ErrorMessageEditText
import com.gartalix.gwms_client.view.errormessage.ErrorMessageRadioGroup
import com.gartalix.gwms_client.view.errormessage.ErrorMessageSpinner
import com.gartalix.gwms_client.view.errormessage.ErrorMessageTextView
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.commons.lang3.StringUtils
import rx.Subscriber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 新个人资料修改
 *
 */
class NewMyInfoActivity2 : BaseActivity() {

    /**
     * Order matters: the layout is set first, then initView inflates the one ViewStub that fits
     * the account, and only then does loadData start the request whose callback fills views inside
     * that stub.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_my_info_main2)
        ButterKnife.bind(this)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).setText(R.string.my_info_title)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        initView()
        loadData()
    }

    /**
     * Leaving by back, or by the toolbar arrow, always ends with result code 1. A successful save
     * in submitInfo calls finish() without calling setResult, so the caller can tell the two exits
     * apart.
     */
    override fun onBackPressed() {
        setResult(1)
        finish()
    }

    /**
     * Chooses and inflates the layout. Making a ViewStub VISIBLE inflates it, so the ids inside
     * each branch can only be found after that line runs. If auth is ready and passes but the
     * token is none of "1", "0" or "2", no stub is inflated.
     */
    private fun initView() {
        val kycFacade = NewAuthHelper.getInstance()
        // loadData repeats this same condition and the same token split. If the two drift apart,
        // the filler would look up views in a stub that was never inflated.
        if (kycFacade.isReady && NewAuthHelper.getInstance().hasAuth("Base-CapitalAccount", "Exist")) {
            when (SessionState.token) {
                "1" -> {
                    val vViewStubPersonInfoLayout = findViewById<ViewStub>(R.id.vViewStubPersonInfoLayout)
                    // Person layout for token "1". The credit radio button toggles the content
                    // row, so the row for the bad-credit source only shows while "true" is
                    // checked.
                    vViewStubPersonInfoLayout.visibility = View.VISIBLE
                    findViewById<RadioButton>(R.id.vPersonCreditTrue).setOnCheckedChangeListener { buttonView, isChecked ->
                        findViewById<LinearLayout>(R.id.vPersonCreditRecordContentLayout).visibility = if (isChecked) View.VISIBLE else View.GONE
                    }

                    // The mobile number is not edited here. ModifyPhoneActivity is started with
                    // request code RESULT_CODE_MODIFY_MOBILE, and onActivityResult reloads the
                    // profile when it returns RESULT_OK.
                    findViewById<Button>(R.id.vPersonChangeMobile).setOnClickListener {
                        val intent = Intent(this, ModifyPhoneActivity::class.java)
                        startActivityForResult(intent, RESULT_CODE_MODIFY_MOBILE)
                    }
                }
                "0", "2" -> {
                    // Organisation layout for tokens "0" and "2". The fund-code row shows only for
                    // "2", which matches the fund-code handling in setOrgData and toSaveOrgInfo.
                    val vViewStubOrgInfoLayout = findViewById<ViewStub>(R.id.vViewStubOrgInfoLayout)
                    vViewStubOrgInfoLayout.visibility = View.VISIBLE

                    findViewById<LinearLayout>(R.id.vOrgFundCodeLayout).visibility = if ("2" == SessionState.token) View.VISIBLE else View.GONE
                    findViewById<RadioButton>(R.id.vOrgCreditTrue).setOnCheckedChangeListener { buttonView, isChecked ->
                        findViewById<LinearLayout>(R.id.vOrgCreditRecordContentLayout).visibility = if (isChecked) View.VISIBLE else View.GONE
                    }
                }
            }
        } else {
            // Accounts without the capital-account auth get the read-only registration layout. The
            // save button is hidden, but the click listener below is still attached.
            val vViewStubRegInfoLayout = findViewById<ViewStub>(R.id.vViewStubRegInfoLayout)
            vViewStubRegInfoLayout.visibility = View.VISIBLE
            findViewById<Button>(R.id.vSaveButton).visibility = View.GONE
        }

        // vSaveButton is looked up outside the stubs, so this works in every branch. toSaveInfo
        // then routes by token alone.
        findViewById<Button>(R.id.vSaveButton).setOnClickListener { toSaveInfo() }
    }

    /**
     * Fetches the profile and fills the form. It runs once from onCreate and again through
     * mUpdateHandler after the mobile number changes. Each run shows a loading dialog, and each
     * callback path that ends the request dismisses it.
     */
    private fun loadData() {
        LoadingDialog.show(this, R.string.base_requesting)
        val subscription = BizRequestSet.getInstance()
            .myApi
            .resume
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<ResumeCombined>>() {
                override fun onCompleted() {
                }

                // On a network or parse error, data keeps its previous value, which is null on the
                // first load. In that case the form stays empty and save checks read null dates.
                override fun onError(e: Throwable) {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showErrorDialog(this@NewMyInfoActivity2, e.message)
                }

                // Only a successful response replaces data. A failed one shows the server error
                // text in a confirm dialog and leaves the old model in place.
                override fun onNext(result: ApiBaseMessage<ResumeCombined>) {
                    LoadingDialog.dismiss()
                    if (result.isSuccess) {
                        data = result.data
                        val kycFacade = NewAuthHelper.getInstance()
                        // Same branch test as initView, so the filler matches the stub that was
                        // inflated.
                        if (kycFacade.isReady && NewAuthHelper.getInstance().hasAuth("Base-CapitalAccount", "Exist")) {
                            when(SessionState.token) {
                                "1" -> {
                                    setPersonData()
                                }
                                "0", "2" -> {
                                    setOrgData()
                                }
                            }
                        } else {
                            setMobileUserData()
                        }
                    } else {
                        DialogToastHelper.showConfirmDialog(
                            this@NewMyInfoActivity2,
                            getString(R.string.my_info_tip_fail, result.error)
                        )
                    }
                }
            })

        // The subscription is handed to addSubscription, the BaseActivity hook that holds request
        // subscriptions.
        addSubscription(subscription)
    }

    /**
     * The last successful profile response. The date pickers' setters write into its
     * clientBasicInfo, and the save methods read the dates back from here, so it also holds
     * unsaved date edits.
     */
    private var data: ResumeCombined? = null

    /**
     * Registration layout: it only shows name, ID type and ID number. With no clientBasicInfo it
     * does nothing.
     */
    private fun setMobileUserData() {
        data?.clientBasicInfo?.let {
            (findViewById<AppCompatTextView>(R.id.vRegUserName)).text = it.name
            (findViewById<AppCompatTextView>(R.id.vRegUserCertify)).text = it.idType
            (findViewById<AppCompatTextView>(R.id.vRegUserCertifyNumber)).text = it.idNo
        }
    }

    /**
     * Adapters are created on the first fill only. A reload after a mobile change reuses them with
     * the first response's option lists and only moves the selection. The same null checks also
     * let the save methods skip a spinner check when its adapter was never built.
     */
    private var mCreditRecordTypeAdapter : UserInfoSpinnerAdapter? = null
    /**
     * One certificate-type adapter is shared by three organisation spinners: operator, legal
     * person and stockholder.
     */
    private var mCertifyTypeAdapter : UserInfoSpinnerAdapter? = null
    private var mInstituteTypeAdapter : UserInfoSpinnerAdapter? = null
    private var mDegreeTypeAdapter : UserInfoSpinnerAdapter? = null
    private var mIndustryTypeAdapter : UserInfoSpinnerAdapter? = null
    private var mJobAdapter : UserInfoSpinnerAdapter? = null
    private var mAnnualIncomeAdapter : UserInfoSpinnerAdapter? = null
    private var mNationAdapter : UserInfoSpinnerAdapter? = null
    private var mDutyAdapter : UserInfoSpinnerAdapter? = null

    /**
     * Fills the person layout from data. It returns early when clientBasicInfo is missing, which
     * leaves the adapters null, and the save checks then skip their spinner tests.
     */
    private fun setPersonData() {
        val clientBasicInfo = data?.clientBasicInfo
        if (null == clientBasicInfo) {
            return
        }

        // Each spinner follows the same pattern: build the adapter once, then map the stored code
        // to a position through getSelectedValueInSpinnerPosition and select it.
        if (null == mCreditRecordTypeAdapter) {
            mCreditRecordTypeAdapter = UserInfoSpinnerAdapter(this, data?.creditRecordList)
            findViewById<ErrorMessageSpinner>(R.id.vPersonCreditRecordContentValue).setAdapter(mCreditRecordTypeAdapter)
        }
        findViewById<ErrorMessageSpinner>(R.id.vPersonCreditRecordContentValue).setSelection(mCreditRecordTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.creditRecordContent))
        // creditRecord "1" checks "true" and shows the source row. "0" or an empty value checks
        // "false" and hides it. Any other value leaves both buttons as the layout had them, and
        // toSavePersonInfo's radio check will then ask the user to choose.
        if (TextUtils.equals(clientBasicInfo.creditRecord, "1")) {
            findViewById<RadioButton>(R.id.vPersonCreditTrue).isChecked = true
            findViewById<LinearLayout>(R.id.vPersonCreditRecordContentLayout).visibility = View.VISIBLE
        } else if (TextUtils.equals(clientBasicInfo.creditRecord, "0") || TextUtils.isEmpty(clientBasicInfo.creditRecord)) {
            findViewById<RadioButton>(R.id.vPersonCreditFalse).isChecked = true
            findViewById<LinearLayout>(R.id.vPersonCreditRecordContentLayout).visibility = View.GONE
        }

        (findViewById<AppCompatTextView>(R.id.vPersonUserName)).text = clientBasicInfo.name
        (findViewById<AppCompatTextView>(R.id.vPersonGender)).text = clientBasicInfo.sex
        (findViewById<AppCompatTextView>(R.id.vPersonUserId)).text = data?.userNumber
        (findViewById<AppCompatTextView>(R.id.vPersonUserCertify)).text = clientBasicInfo.idType
        (findViewById<AppCompatTextView>(R.id.vPersonCertifyNumber)).text = clientBasicInfo.idNo
        (findViewById<AppCompatTextView>(R.id.vPersonNationality)).text = clientBasicInfo.country
        (findViewById<ErrorMessageEditText>(R.id.vPersonPostNumber)).text = clientBasicInfo.postalCode
        (findViewById<AppCompatTextView>(R.id.vPersonMobile)).text = clientBasicInfo.mobile
        (findViewById<ErrorMessageEditText>(R.id.vPersonTel)).text = clientBasicInfo.telephone
        (findViewById<ErrorMessageEditText>(R.id.vPersonEmail)).text = clientBasicInfo.email
        (findViewById<ErrorMessageEditText>(R.id.vPersonAddress)).text = clientBasicInfo.address

        // setDate shows the stored value and wires the picker. The birthday has no paired field
        // and no long-term option.
        setDate(findViewById(R.id.vPersonBirthday), "出生日期", null, this::personBirthdayGetter, this::personBirthdaySetter, false)
        (findViewById<ErrorMessageEditText>(R.id.vPersonCompany)).text = clientBasicInfo.company
        (findViewById<ErrorMessageEditText>(R.id.vPersonCompanyAddress)).text = clientBasicInfo.companyAddress
        // The begin and end fields name each other as related. Tapping one calls reset() on the
        // other before the picker opens. Only the end field offers the long-term checkbox.
        setDate(findViewById(R.id.vPersonIdBeginDate), "证件起始日", findViewById(R.id.vPersonIdEndDate), this::personIdBeginDateGetter, this::personIdBeginDateSetter, false)
        setDate(findViewById(R.id.vPersonIdEndDate), "证件结束日", findViewById(R.id.vPersonIdBeginDate), this::personIdEndDateGetter, this::personIdEndDateSetter, true)
        (findViewById<ErrorMessageEditText>(R.id.vPersonActualController)).text = clientBasicInfo.actualController
        (findViewById<ErrorMessageEditText>(R.id.vPersonActualControllerTel)).text = clientBasicInfo.actualControllerTel
        (findViewById<ErrorMessageEditText>(R.id.vPersonActualBeneficiary)).text = clientBasicInfo.actualBeneficiary
        (findViewById<ErrorMessageEditText>(R.id.vPersonActualBeneficiaryTel)).text = clientBasicInfo.actualBeneficiaryTel

        // Degree, industry, income, nation, job and duty follow the same lazy adapter and
        // selection steps as the credit source above.
        if (null == mDegreeTypeAdapter) {
            mDegreeTypeAdapter = UserInfoSpinnerAdapter(this, data?.degreeCodeList)
            findViewById<ErrorMessageSpinner>(R.id.vPersonDegreeType).setAdapter(mDegreeTypeAdapter)
        }
        findViewById<ErrorMessageSpinner>(R.id.vPersonDegreeType).setSelection(mDegreeTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.degreeCode))

        if (null == mIndustryTypeAdapter) {
            mIndustryTypeAdapter = UserInfoSpinnerAdapter(this, data?.industryTypeList)
            findViewById<ErrorMessageSpinner>(R.id.vPersonIndustryType).setAdapter(mIndustryTypeAdapter)
        }
        findViewById<ErrorMessageSpinner>(R.id.vPersonIndustryType).setSelection(mIndustryTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.industryType))

        if (null == mAnnualIncomeAdapter) {
            mAnnualIncomeAdapter = UserInfoSpinnerAdapter(this, data?.annualIncomeList)
            findViewById<ErrorMessageSpinner>(R.id.vPersonAnnualIncome).setAdapter(mAnnualIncomeAdapter)
        }
        findViewById<ErrorMessageSpinner>(R.id.vPersonAnnualIncome).setSelection(mAnnualIncomeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.annualIncome))

        if (null == mNationAdapter) {
            mNationAdapter = UserInfoSpinnerAdapter(this, data?.nationList)
            findViewById<ErrorMessageSpinner>(R.id.vPersonNation).setAdapter(mNationAdapter)
        }
        findViewById<ErrorMessageSpinner>(R.id.vPersonNation).setSelection(mNationAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.nation))

        if (null == mJobAdapter) {
            mJobAdapter = UserInfoSpinnerAdapter(this, data?.jobList)
            findViewById<ErrorMessageSpinner>(R.id.vPersonJob).setAdapter(mJobAdapter)
        }
        findViewById<ErrorMessageSpinner>(R.id.vPersonJob).setSelection(mJobAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.job))

        if (null == mDutyAdapter) {
            mDutyAdapter = UserInfoSpinnerAdapter(this, data?.dutyList)
            findViewById<ErrorMessageSpinner>(R.id.vPersonDuty).setAdapter(mDutyAdapter)
        }
        findViewById<ErrorMessageSpinner>(R.id.vPersonDuty).setSelection(mDutyAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.duty))
    }

    /**
     * Organisation counterpart of setPersonData. It uses the vOrg views and the extra organisation
     * fields, and it also returns early when clientBasicInfo is missing.
     */
    private fun setOrgData() {
        val clientBasicInfo = data?.clientBasicInfo
        if (null == clientBasicInfo) {
            return
        }

        // mCreditRecordTypeAdapter is shared by name with the person path. Only one of the two
        // fillers runs for a given token, so it is bound to just one spinner.
        if (null == mCreditRecordTypeAdapter) {
            mCreditRecordTypeAdapter = UserInfoSpinnerAdapter(this, data?.creditRecordList)
            findViewById<ErrorMessageSpinner>(R.id.vOrgCreditRecordContentValue).setAdapter(mCreditRecordTypeAdapter)
        }
        findViewById<ErrorMessageSpinner>(R.id.vOrgCreditRecordContentValue).setSelection(mCreditRecordTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.creditRecordContent))
        // Same "1" / "0"-or-empty mapping as the person credit record. Other values leave the
        // radio group untouched.
        if (TextUtils.equals(clientBasicInfo.creditRecord, "1")) {
            findViewById<RadioButton>(R.id.vOrgCreditTrue).isChecked = true
            findViewById<LinearLayout>(R.id.vOrgCreditRecordContentLayout).visibility = View.VISIBLE
        } else if (TextUtils.equals(clientBasicInfo.creditRecord, "0") || TextUtils.isEmpty(clientBasicInfo.creditRecord)) {
            findViewById<RadioButton>(R.id.vOrgCreditFalse).isChecked = true
            findViewById<LinearLayout>(R.id.vOrgCreditRecordContentLayout).visibility = View.GONE
        }

        (findViewById<AppCompatTextView>(R.id.vOrgUserName)).text = clientBasicInfo.name
        (findViewById<AppCompatTextView>(R.id.vOrgUserId)).text = data?.userNumber
        (findViewById<AppCompatTextView>(R.id.vOrgUserCertify)).text = clientBasicInfo.idType
        (findViewById<AppCompatTextView>(R.id.vOrgCertifyNumber)).text = clientBasicInfo.idNo
        (findViewById<AppCompatTextView>(R.id.vOrgNationality)).text = clientBasicInfo.country
        (findViewById<ErrorMessageEditText>(R.id.vOrgPostNumber)).text = clientBasicInfo.postalCode
        (findViewById<ErrorMessageEditText>(R.id.vOrgTel)).text = clientBasicInfo.telephone
        (findViewById<ErrorMessageEditText>(R.id.vOrgEmail)).text = clientBasicInfo.email
        (findViewById<ErrorMessageEditText>(R.id.vOrgAddress)).text = clientBasicInfo.address
        (findViewById<ErrorMessageEditText>(R.id.vOrgOpName)).text = clientBasicInfo.transactorName
        (findViewById<ErrorMessageEditText>(R.id.vOrgOpCertifyNumber)).text = clientBasicInfo.transactorCertNo

        // The shared certificate adapter is bound to all three spinners on first use only. Each
        // spinner then gets its own selection from its own stored code.
        if (null == mCertifyTypeAdapter) {
            mCertifyTypeAdapter = UserInfoSpinnerAdapter(this, data?.certificateTypeList)
            findViewById<ErrorMessageSpinner>(R.id.vOrgOpCertifyType).setAdapter(mCertifyTypeAdapter)
            findViewById<ErrorMessageSpinner>(R.id.vOrgCorpCertifyType).setAdapter(mCertifyTypeAdapter)
            findViewById<ErrorMessageSpinner>(R.id.vOrgStockholderCertType).setAdapter(mCertifyTypeAdapter)
        }

        findViewById<ErrorMessageSpinner>(R.id.vOrgOpCertifyType).setSelection(mCertifyTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.transactorCertType))
        findViewById<ErrorMessageSpinner>(R.id.vOrgCorpCertifyType).setSelection(mCertifyTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.corporatorCertType))
        findViewById<ErrorMessageSpinner>(R.id.vOrgStockholderCertType).setSelection(mCertifyTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.stockholdercerttype))
        (findViewById<ErrorMessageEditText>(R.id.vOrgCorpName)).text = clientBasicInfo.corporatorCertName
        (findViewById<ErrorMessageEditText>(R.id.vOrgCorpCertifyNumber)).text = clientBasicInfo.corporatorCertNo

        if (null == mInstituteTypeAdapter) {
            mInstituteTypeAdapter = UserInfoSpinnerAdapter(this, data?.institutionsTypeList)
            findViewById<ErrorMessageSpinner>(R.id.vOrgInstitutionsType).setAdapter(mInstituteTypeAdapter)
        }
        findViewById<ErrorMessageSpinner>(R.id.vOrgInstitutionsType).setSelection(mInstituteTypeAdapter!!.getSelectedValueInSpinnerPosition(clientBasicInfo.institutionsType))
        (findViewById<ErrorMessageEditText>(R.id.vOrgTaxCode)).text = clientBasicInfo.taxCode
        // Listed status uses the same mapping: "1" checks listed, "0" or empty checks not listed,
        // and anything else leaves the group unset, which the save check will report.
        if (TextUtils.equals(clientBasicInfo.listedType, "1")) {
            findViewById<RadioButton>(R.id.vOrgListedTypeTrue).isChecked = true
        } else if (TextUtils.equals(clientBasicInfo.listedType, "0") || TextUtils.isEmpty(clientBasicInfo.listedType)) {
            findViewById<RadioButton>(R.id.vOrgListedTypeFalse).isChecked = true
        }
        (findViewById<ErrorMessageEditText>(R.id.vOrgBusinessScope)).text = clientBasicInfo.businessScope
        (findViewById<ErrorMessageEditText>(R.id.vOrgWebsite)).text = clientBasicInfo.website
        (findViewById<ErrorMessageEditText>(R.id.vOrgFax)).text = clientBasicInfo.fax
        (findViewById<ErrorMessageEditText>(R.id.vOrgStockholderName)).text = clientBasicInfo.stockholdername
        (findViewById<ErrorMessageEditText>(R.id.vOrgStockholderCertNo)).text = clientBasicInfo.stockholdercertno

        // Four begin/end pairs are wired: the organisation ID, stockholder, legal person and
        // operator. In each pair the end field alone shows the long-term option, and each field
        // resets its partner when tapped.
        setDate(findViewById(R.id.vOrgIdBeginDate), "证件起始日", findViewById(R.id.vOrgIdEndDate), this::orgIdBeginDateGetter, this::orgIdBeginDateSetter, false)
        setDate(findViewById(R.id.vOrgIdEndDate), "证件结束日", findViewById(R.id.vOrgIdBeginDate), this::orgIdEndDateGetter, this::orgIdEndDateSetter, true)

        setDate(findViewById(R.id.vOrgStockholderIdBeginDate), "股东证件起始日", findViewById(R.id.vOrgStockholderIdEndDate), this::stockholderIdBeginDateGetter, this::stockholderIdBeginDateSetter, false)
        setDate(findViewById(R.id.vOrgStockholderIdEndDate), "股东证件结束日", findViewById(R.id.vOrgStockholderIdBeginDate), this::stockholderIdEndDateGetter, this::stockholderIdEndDateSetter, true)

        setDate(findViewById(R.id.vOrgCorporateIdBeginDate), "法人起始日", findViewById(R.id.vOrgCorporateIdEndDate), this::corporateIdBeginDateGetter, this::corporateIdBeginDateSetter, false)
        setDate(findViewById(R.id.vOrgCorporateIdEndDate), "法人结束日", findViewById(R.id.vOrgCorporateIdBeginDate), this::corporateIdEndDateGetter, this::corporateIdEndDateSetter, true)

        setDate(findViewById(R.id.vOrgTransactorIdBeginDate), "经办人起始日", findViewById(R.id.vOrgTransactorIdEndDate), this::transactorIdBeginDateGetter, this::transactorIdBeginDateSetter, false)
        setDate(findViewById(R.id.vOrgTransactorIdEndDate), "经办人结束日", findViewById(R.id.vOrgTransactorIdBeginDate), this::transactorIdEndDateGetter, this::transactorIdEndDateSetter, true)
        (findViewById<ErrorMessageEditText>(R.id.vOrgActualController)).text = clientBasicInfo.actualController
        (findViewById<ErrorMessageEditText>(R.id.vOrgActualControllerTel)).text = clientBasicInfo.actualControllerTel
        (findViewById<ErrorMessageEditText>(R.id.vOrgActualBeneficiary)).text = clientBasicInfo.actualBeneficiary
        (findViewById<ErrorMessageEditText>(R.id.vOrgActualBeneficiaryTel)).text = clientBasicInfo.actualBeneficiaryTel
        // The fund code is filled only for token "2", the same case in which initView shows its
        // row.
        if ("2" == SessionState.token) {
            (findViewById<ErrorMessageEditText>(R.id.vOrgFundCode)).text = clientBasicInfo.fundCode
        }
    }

    /**
     * At most one picker is kept. showDateSelectDialog dismisses the previous one before building
     * a new one, and the button and checkbox handlers act on whichever one this field holds.
     */
    var mTimePickerDialog: TimePickerView? = null
    /**
     * Display format for picked dates, for example year, month and day with the Chinese unit
     * characters between them. Stored values stay in the compact yyyyMMdd form.
     */
    private val mFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

    /**
     * Builds and shows a date picker for one field. It reads the current compact value through
     * getDateValue to preset the wheels. A confirmed pick updates the visible text and calls
     * setDateValue with the compact string. For end dates, a checkbox sets the long-term sentinel
     * instead.
     */
    private fun showDateSelectDialog(label: String, vDate: ErrorMessageTextView, getDateValue: () -> String, setDateValue: (dateString: String) -> Unit, isShowLongTermEffective : Boolean) {
        if (mTimePickerDialog != null) {
            mTimePickerDialog!!.dismiss()
        }

        // The getters return "" when the value is missing, so parseCalendar gets an empty string
        // for a field that has never been set.
        val dateString = getDateValue()
        val selectedCalendar = DateUtils2.parseCalendar(dateString)

        // Runs when the picker returns data, which happens only from the OK button through
        // returnData.
        val listener = OnTimeSelectListener { date, v ->
            val dateStr2 = DateUtils2.formatCompactDateOf(date)
            // Only on end-date fields: picking the last day of the range gives a compact string
            // equal to DateLongTermEffective, so it shows the long-term label instead of a
            // formatted date. The stored value is the same sentinel in either case.
            if (isShowLongTermEffective && DateLongTermEffective == dateStr2) {
                vDate.text = DateLongTermEffectiveDisplay
            } else {
                vDate.text = mFormat.format(date)
            }
            // The compact string is written into data.clientBasicInfo through the field's setter.
            // This is the value the save checks and the submitted request use.
            setDateValue(dateStr2)
        }

        // Wires the custom picker layout. Cancel only dismisses. OK first calls returnData, which
        // fires the listener above, and then dismisses. The title is the label with a fixed
        // prefix.
        val customListener = CustomListener { v ->
            v.findViewById<TextView>(R.id.vCancelButton).setOnClickListener { view -> mTimePickerDialog?.dismiss() }
            v.findViewById<TextView>(R.id.vOkButton).setOnClickListener { view -> mTimePickerDialog?.returnData(); mTimePickerDialog?.dismiss(); }
            (v.findViewById<View>(R.id.vTitle) as TextView).text = "请选择${label}"

            // The long-term checkbox is present in the layout for every field, so it is hidden
            // explicitly when the field does not offer it.
            val cbIsLongTermEffective = v.findViewById<CheckBox>(R.id.vIsLongTermEffective)
            if (isShowLongTermEffective) {
                // vDisableCover sits over the wheels. Its touch listener returns true so touches
                // are consumed, which keeps the wheels from moving while long-term is checked.
                val vDisableCover = v.findViewById<View>(R.id.vDisableCover)
                // consume touches on the cover
                vDisableCover.setOnTouchListener { _, _ -> true }

                cbIsLongTermEffective.visibility = View.VISIBLE
                // The box opens checked only when the stored value is exactly the sentinel
                // "30001231". The cover follows that state.
                cbIsLongTermEffective.isChecked = DateLongTermEffective == dateString
                vDisableCover.visibility = if(cbIsLongTermEffective.isChecked) View.VISIBLE else View.GONE
                // Checking the box stores the sentinel, shows the long-term label and closes the
                // picker at once, without returnData. Unchecking moves the wheels to today and
                // removes the cover, but stores nothing until OK is pressed.
                cbIsLongTermEffective.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        vDate.text = DateLongTermEffectiveDisplay
                        setDateValue(DateLongTermEffective)
                        mTimePickerDialog?.dismiss()
                    } else {
                        mTimePickerDialog?.setDate(Calendar.getInstance())
                        vDisableCover.visibility = View.GONE
                    }
                }
            } else {
                cbIsLongTermEffective.visibility = View.GONE
            }
        }

        // The selectable range runs from 19000101 to 30001231. Its upper bound is the same string
        // as DateLongTermEffective, which is why the listener compares against it. Tapping outside
        // the picker cancels it without storing anything.
        mTimePickerDialog = TimePickerBuilder(this, listener)
                .setRangDate(DateUtils2.parseCalendar("19000101"), DateUtils2.parseCalendar("30001231"))
                .isDialog(true)
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.my_info_date_picker_layout, customListener)
                .isCyclic(false)
                .build()

        // The wheels are preset from the stored value before the picker is shown.
        mTimePickerDialog?.setDate(selectedCalendar)
        mTimePickerDialog?.show()
    }

    /**
     * Only a RESULT_OK return from the mobile-change screen with request code 100 triggers a
     * reload. Any other result leaves the form as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_CODE_MODIFY_MOBILE && resultCode == Activity.RESULT_OK) {
            // The reload goes through mUpdateHandler instead of calling loadData directly here.
            mUpdateHandler.sendEmptyMessage(0)
        }
    }

    /**
     * A Handler made with no Looper argument uses the Looper of the thread that created it, here
     * the one constructing the activity. Any message it receives reruns loadData, and the message
     * content is ignored.
     */
    private val mUpdateHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            loadData()
        }
    };

    /**
     * Save is routed by token alone, not by the auth check used in initView. Any token other than
     * "1", "0" or "2" makes the button do nothing.
     */
    private fun toSaveInfo() {
        when(SessionState.token) {
            "1" -> {
                toSavePersonInfo()
            }
            "0", "2" -> {
                toSaveOrgInfo()
            }
        }
    }

    /**
     * True only for an 8-character, all-digit string. null gives length 0 and fails. A 7-character
     * value fails on length, and an 8-character value that contains a letter fails
     * StringUtils.isNumeric.
     */
    private fun isDateValid(date: String?) : Boolean {
        val len = date?.length ?: 0
        if (8 != len) {
            return false
        } else if (!StringUtils.isNumeric(date)) {
            return false
        }
        return true
    }

    /**
     * Compares compact dates as integers: true only when end - begin > 0. Null or non-numeric
     * input counts as 0, so a missing end gives 0 - begin, which is negative, and fails. Equal
     * dates give 0 and also fail. The long-term end "30001231" passes against any valid begin.
     */
    private fun isEndDateValid(beginDate: String?, endDate: String?) : Boolean {
        val ed = endDate?.toIntOrNull() ?: 0
        val bd = beginDate?.toIntOrNull() ?: 0
        return ed - bd > 0
    }

    /**
     * Validates the person form in a fixed order. Each run block shows the error on its field,
     * requests focus and opens an error dialog, then returns from the whole method, so only the
     * first failure is reported. If every check passes, it builds a MyInfoToSubmit and calls
     * submitInfo.
     */
    private fun toSavePersonInfo() {
        run {
            // The phone is required and only needs to be non-blank. Its format is not checked.
            val vPersonTel = findViewById<ErrorMessageEditText>(R.id.vPersonTel)
            val t = vPersonTel.value
            var errorMessage = if (null == t || t.isNullOrBlank()) "请填写联系电话" else ""
            if (errorMessage.isNotEmpty()) {
                vPersonTel.showError(errorMessage)
                vPersonTel.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonEmail = findViewById<ErrorMessageEditText>(R.id.vPersonEmail)
            // The email must pass PhoneValidator.isValidEmail. The error text comes from a string
            // resource.
            var errorMessage = if (!PhoneValidator.isValidEmail(vPersonEmail.value)) getString(R.string.my_info_tip_email_wrong) else ""
            if (errorMessage.isNotEmpty()) {
                vPersonEmail.showError(errorMessage)
                vPersonEmail.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonAddress = findViewById<ErrorMessageEditText>(R.id.vPersonAddress)
            // Address check: any non-blank value passes.
            var errorMessage = if (vPersonAddress.value.isNotBlank()) "" else "请填写通讯地址"
            if (errorMessage.isNotEmpty()) {
                vPersonAddress.showError(errorMessage)
                vPersonAddress.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonPostNumber = findViewById<ErrorMessageEditText>(R.id.vPersonPostNumber)
            // The postal code must be exactly 6 characters long. Its content is not checked, so
            // six letters also pass.
            var errorMessage = if (6 != vPersonPostNumber.value.length) getString(R.string.my_info_tip_postal_code_wrong) else null
            if (!errorMessage.isNullOrEmpty()) {
                vPersonPostNumber.showError(errorMessage!!)
                vPersonPostNumber.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonJob = findViewById<ErrorMessageSpinner>(R.id.vPersonJob)
            // Spinner checks parse the spinner's value to an Int and ask the adapter whether that
            // counts as "nothing selected". When the adapter is null, because the form was never
            // filled, the check is skipped.
            var errorMessage = if (null != mJobAdapter && mJobAdapter!!.isNonSelected(vPersonJob.value.toInt())) "请选择职业" else ""
            if (errorMessage.isNotEmpty()) {
                vPersonJob.showError(errorMessage)
                vPersonJob.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonAnnualIncome = findViewById<ErrorMessageSpinner>(R.id.vPersonAnnualIncome)
            var errorMessage = if (null != mAnnualIncomeAdapter && mAnnualIncomeAdapter!!.isNonSelected(vPersonAnnualIncome.value.toInt())) "请选择年收入" else ""
            if (errorMessage.isNotEmpty()) {
                vPersonAnnualIncome.showError(errorMessage)
                vPersonAnnualIncome.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonNation = findViewById<ErrorMessageSpinner>(R.id.vPersonNation)
            var errorMessage = if (null != mNationAdapter && mNationAdapter!!.isNonSelected(vPersonNation.value.toInt())) "请选择民族" else ""
            if (errorMessage.isNotEmpty()) {
                vPersonNation.showError(errorMessage)
                vPersonNation.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonBirthday = findViewById<ErrorMessageTextView>(R.id.vPersonBirthday)
            val t = vPersonBirthday.value
            // Birthday is read from the model, which the picker setter keeps current, not from the
            // view. The let receives null when clientBasicInfo is missing, and isDateValid rejects
            // null.
            var errorMessage = data?.clientBasicInfo?.birthday.let {
                val checkResult = isDateValid(it)
                if (checkResult) {
                    return@let ""
                }
                "请填写出生日期"
            }

            if (errorMessage.isNotEmpty()) {
                vPersonBirthday.showError(errorMessage)
                vPersonBirthday.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonDegreeType = findViewById<ErrorMessageSpinner>(R.id.vPersonDegreeType)
            var errorMessage = if (null != mDegreeTypeAdapter && mDegreeTypeAdapter!!.isNonSelected(vPersonDegreeType.value.toInt())) "请选择学历" else ""
            if (errorMessage.isNotEmpty()) {
                vPersonDegreeType.showError(errorMessage)
                vPersonDegreeType.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonIndustryType = findViewById<ErrorMessageSpinner>(R.id.vPersonIndustryType)
            var errorMessage = if (null != mIndustryTypeAdapter && mIndustryTypeAdapter!!.isNonSelected(vPersonIndustryType.value.toInt())) "请选择行业" else ""
            if (errorMessage.isNotEmpty()) {
                vPersonIndustryType.showError(errorMessage)
                vPersonIndustryType.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonCompany = findViewById<ErrorMessageEditText>(R.id.vPersonCompany)
            var errorMessage = if (vPersonCompany.value.isNotBlank()) "" else "请填写工作单位"
            if (errorMessage.isNotEmpty()) {
                vPersonCompany.showError(errorMessage)
                vPersonCompany.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonCompanyAddress = findViewById<ErrorMessageEditText>(R.id.vPersonCompanyAddress)
            var errorMessage = if (vPersonCompanyAddress.value.isNotBlank()) "" else "请填写单位地址"
            if (errorMessage.isNotEmpty()) {
                vPersonCompanyAddress.showError(errorMessage)
                vPersonCompanyAddress.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonDuty = findViewById<ErrorMessageSpinner>(R.id.vPersonDuty)
            var errorMessage = if (null != mDutyAdapter && mDutyAdapter!!.isNonSelected(vPersonDuty.value.toInt())) "请选择职务" else ""
            if (errorMessage.isNotEmpty()) {
                vPersonDuty.showError(errorMessage)
                vPersonDuty.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonIdBeginDate = findViewById<ErrorMessageTextView>(R.id.vPersonIdBeginDate)
            val t = vPersonIdBeginDate.value
            // The ID begin date must be an 8-digit compact date in the model.
            var errorMessage = data?.clientBasicInfo?.idBegindate.let {

                val checkResult = isDateValid(it)
                if (checkResult) {
                    return@let ""
                }
                "请填写证件有效期起始日"
            }

            if (errorMessage.isNotEmpty()) {
                vPersonIdBeginDate.showError(errorMessage)
                vPersonIdBeginDate.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonIdEndDate = findViewById<ErrorMessageTextView>(R.id.vPersonIdEndDate)
            val t = vPersonIdEndDate.value
            // There are two stages: first the format check, then, only if the format is valid,
            // isEndDateValid against the begin date. A long-term end passes the second stage for
            // any valid begin.
            var errorMessage = data?.clientBasicInfo?.idEnddate.let {
                var checkResult = isDateValid(it)
                if (checkResult) {
                    return@let ""
                }
                "请填写证件有效期结束日"
            }
            if (errorMessage.isEmpty()) {
                errorMessage = data?.clientBasicInfo?.idEnddate.let {
                    val checkResult = isEndDateValid(data?.clientBasicInfo?.idBegindate, it)
                    if (checkResult) {
                        return@let ""
                    }
                    "证件有效期结束日应晚于证件有效期起始日"
                }
            }

            if (errorMessage.isNotEmpty()) {
                vPersonIdEndDate.showError(errorMessage)
                vPersonIdEndDate.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonActualController = findViewById<ErrorMessageEditText>(R.id.vPersonActualController)
            var errorMessage = if (vPersonActualController.value.isNotBlank()) "" else "请填写自然人姓名"
            if (errorMessage.isNotEmpty()) {
                vPersonActualController.showError(errorMessage)
                vPersonActualController.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonActualControllerTel = findViewById<ErrorMessageEditText>(R.id.vPersonActualControllerTel)
            var errorMessage = if (vPersonActualControllerTel.value.isNotBlank()) "" else "请填写自然人电话"
            if (errorMessage.isNotEmpty()) {
                vPersonActualControllerTel.showError(errorMessage)
                vPersonActualControllerTel.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonActualBeneficiary = findViewById<ErrorMessageEditText>(R.id.vPersonActualBeneficiary)
            var errorMessage = if (vPersonActualBeneficiary.value.isNotBlank()) "" else "请填写受益人姓名"
            if (errorMessage.isNotEmpty()) {
                vPersonActualBeneficiary.showError(errorMessage)
                vPersonActualBeneficiary.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vPersonActualBeneficiaryTel = findViewById<ErrorMessageEditText>(R.id.vPersonActualBeneficiaryTel)
            var errorMessage = if (vPersonActualBeneficiaryTel.value.isNotBlank()) "" else "请填写受益人电话"
            if (errorMessage.isNotEmpty()) {
                vPersonActualBeneficiaryTel.showError(errorMessage)
                vPersonActualBeneficiaryTel.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vRadioGroupPersonCredit = findViewById<ErrorMessageRadioGroup>(R.id.vRadioGroupPersonCredit)
            val vPersonCreditTrue = findViewById<RadioButton>(R.id.vPersonCreditTrue)
            val vPersonCreditFalse = findViewById<RadioButton>(R.id.vPersonCreditFalse)
            // The radio group's value is parsed to an Int and compared with the ids of the two
            // credit buttons. If it matches neither, nothing is chosen and the error is shown.
            var errorMessage = if (!(vRadioGroupPersonCredit.value.toInt() == vPersonCreditTrue.id || vRadioGroupPersonCredit.value.toInt() == vPersonCreditFalse.id)) "请选择诚信记录情况" else ""
            if (errorMessage.isNotEmpty()) {
                vRadioGroupPersonCredit.showError(errorMessage)
                vRadioGroupPersonCredit.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        // From here every check above has passed. Text fields are read from the views, while dates
        // come from data.clientBasicInfo, which the pickers have updated.
        val param = MyInfoToSubmit()
        param.address = (findViewById<ErrorMessageEditText>(R.id.vPersonAddress)).text
        param.email = (findViewById<ErrorMessageEditText>(R.id.vPersonEmail)).text
        // flag is always "1" on both the person and organisation paths.
        param.flag = "1"
        param.postalCode = (findViewById<ErrorMessageEditText>(R.id.vPersonPostNumber)).text
        param.telephone = (findViewById<ErrorMessageEditText>(R.id.vPersonTel)).text

        // The dates are copied from the model. Fields the user never touched keep the values
        // loaded from the server.
        param.idBegindate = data?.clientBasicInfo?.idBegindate
        param.idEnddate = data?.clientBasicInfo?.idEnddate

        param.actualController = (findViewById<ErrorMessageEditText>(R.id.vPersonActualController)).text
        param.actualControllerTel = (findViewById<ErrorMessageEditText>(R.id.vPersonActualControllerTel)).text
        param.actualBeneficiary = (findViewById<ErrorMessageEditText>(R.id.vPersonActualBeneficiary)).text
        param.actualBeneficiaryTel = (findViewById<ErrorMessageEditText>(R.id.vPersonActualBeneficiaryTel)).text

        // The credit source is required and sent only when "true" is checked. Its check runs here,
        // after the request object has been created, and can still stop the save. When "false" is
        // checked, creditRecord is sent as "0" with no content.
        val vPersonCreditTrue = findViewById<RadioButton>(R.id.vPersonCreditTrue)
        val vPersonCreditFalse = findViewById<RadioButton>(R.id.vPersonCreditFalse)
        if (vPersonCreditTrue.isChecked) {
            run {
                val vPersonCreditRecordContentValue = findViewById<ErrorMessageSpinner>(R.id.vPersonCreditRecordContentValue)
                var errorMessage = if (null != mCreditRecordTypeAdapter && mCreditRecordTypeAdapter!!.isNonSelected(vPersonCreditRecordContentValue.value.toInt())) "请选择不良诚信记录来源" else ""
                if (errorMessage.isNotEmpty()) {
                    vPersonCreditRecordContentValue.showError(errorMessage)
                    vPersonCreditRecordContentValue.requestFocusFromTouch()
                    DialogToastHelper.showErrorDialog(this, errorMessage)
                    return
                }
            }

            param.creditRecord = "1"
            // Each spinner sends the interiorId of its selected item. A null item leaves that
            // request field unset instead of failing.
            val creditRecordData = mCreditRecordTypeAdapter!!.getSelectedItem((findViewById<ErrorMessageSpinner>(R.id.vPersonCreditRecordContentValue)).selectedIndex);
            if (null != creditRecordData) {
                param.creditRecordContent = creditRecordData.interiorId
            }
        } else if (vPersonCreditFalse.isChecked) {
            param.creditRecord = "0"
        }

        // These adapters are dereferenced with !!, so this point assumes setPersonData has run and
        // built them.
        val jobData = mJobAdapter!!.getSelectedItem((findViewById<ErrorMessageSpinner>(R.id.vPersonJob)).selectedIndex);
        if (null != jobData) {
            param.job = jobData.interiorId
        }
        val annualIncomeData = mAnnualIncomeAdapter!!.getSelectedItem((findViewById<ErrorMessageSpinner>(R.id.vPersonAnnualIncome)).selectedIndex);
        if (null != annualIncomeData) {
            param.annualIncome = annualIncomeData.interiorId
        }
        val nationData = mNationAdapter!!.getSelectedItem((findViewById<ErrorMessageSpinner>(R.id.vPersonNation)).selectedIndex);
        if (null != nationData) {
            param.nation = nationData.interiorId
        }
        // The birthday is sent from the model in compact form, as the picker stored it.
        param.birthday = data?.clientBasicInfo?.birthday

        param.company = (findViewById<ErrorMessageEditText>(R.id.vPersonCompany)).text
        param.companyAddress = (findViewById<ErrorMessageEditText>(R.id.vPersonCompanyAddress)).text
        val dutyData = mDutyAdapter!!.getSelectedItem((findViewById<ErrorMessageSpinner>(R.id.vPersonDuty)).selectedIndex);
        if (null != dutyData) {
            param.duty = dutyData.interiorId
        }
        val degreeTypeData = mDegreeTypeAdapter!!.getSelectedItem((findViewById<ErrorMessageSpinner>(R.id.vPersonDegreeType)).selectedIndex);
        if (null != degreeTypeData) {
            param.degreeCode = degreeTypeData.interiorId
        }
        val industryTypeData = mIndustryTypeAdapter!!.getSelectedItem((findViewById<ErrorMessageSpinner>(R.id.vPersonIndustryType)).selectedIndex);
        if (null != industryTypeData) {
            param.industryType = industryTypeData.interiorId
        }

        submitInfo(param)
    }

    /**
     * Validates the organisation form the same way: first failure wins, focus moves to that field,
     * and then the method returns. It covers the contact fields, the four date pairs, operator,
     * legal person, institution, tax, listing, web and fax details, the stockholder fields and,
     * for token "2", the fund code.
     */
    private fun toSaveOrgInfo() {
        run {
            val vOrgPostNumber = findViewById<ErrorMessageEditText>(R.id.vOrgPostNumber)
            // Postal code: exactly 6 characters, as on the person path.
            var errorMessage = if (6 != vOrgPostNumber.value.length) getString(R.string.my_info_tip_postal_code_wrong) else ""
            if (errorMessage.isNotEmpty()) {
                vOrgPostNumber.showError(errorMessage)
                vOrgPostNumber.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgEmail = findViewById<ErrorMessageEditText>(R.id.vOrgEmail)
            var errorMessage = if (!PhoneValidator.isValidEmail(vOrgEmail.value)) getString(R.string.my_info_tip_email_wrong) else ""
            if (errorMessage.isNotEmpty()) {
                vOrgEmail.showError(errorMessage)
                vOrgEmail.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgAddress = findViewById<ErrorMessageEditText>(R.id.vOrgAddress)
            var errorMessage = if (vOrgAddress.value.isNotBlank()) "" else "请填写通讯地址"
            if (errorMessage.isNotEmpty()) {
                vOrgAddress.showError(errorMessage)
                vOrgAddress.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgTel = findViewById<ErrorMessageEditText>(R.id.vOrgTel)
            // Unlike the person path, the organisation phone only uses the view's value with
            // isNotBlank.
            var errorMessage = if (vOrgTel.value.isNotBlank()) "" else "请填写联系电话"
            if (errorMessage.isNotEmpty()) {
                vOrgTel.showError(errorMessage)
                vOrgTel.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgIdBeginDate = findViewById<ErrorMessageTextView>(R.id.vOrgIdBeginDate)
            val t = vOrgIdBeginDate.value
            // The organisation ID dates share idBegindate and idEnddate with the person getters.
            // Both layouts edit the same model fields.
            var errorMessage = data?.clientBasicInfo?.idBegindate.let {

                val checkResult = isDateValid(it)
                if (checkResult) {
                    return@let ""
                }
                "请填写证件有效期起始日"
            }

            if (errorMessage.isNotEmpty()) {
                vOrgIdBeginDate.showError(errorMessage)
                vOrgIdBeginDate.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgIdEndDate = findViewById<ErrorMessageTextView>(R.id.vOrgIdEndDate)
            val t = vOrgIdEndDate.value
            var errorMessage = data?.clientBasicInfo?.idEnddate.let {
                var checkResult = isDateValid(it)
                if (checkResult) {
                    return@let ""
                }
                "请填写证件有效期结束日"
            }
            // The end date must be valid and later than the begin date, using the same two-stage
            // check as the person ID end date.
            if (errorMessage.isEmpty()) {
                errorMessage = data?.clientBasicInfo?.idEnddate.let {
                    val checkResult = isEndDateValid(data?.clientBasicInfo?.idBegindate, it)
                    if (checkResult) {
                        return@let ""
                    }
                    "证件有效期结束日应晚于证件有效期起始日"
                }
            }

            if (errorMessage.isNotEmpty()) {
                vOrgIdEndDate.showError(errorMessage)
                vOrgIdEndDate.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgActualController = findViewById<ErrorMessageEditText>(R.id.vOrgActualController)
            var errorMessage = if (vOrgActualController.value.isNotBlank()) "" else "请填写自然人姓名"
            if (errorMessage.isNotEmpty()) {
                vOrgActualController.showError(errorMessage)
                vOrgActualController.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgActualControllerTel = findViewById<ErrorMessageEditText>(R.id.vOrgActualControllerTel)
            var errorMessage = if (vOrgActualControllerTel.value.isNotBlank()) "" else "请填写自然人电话"
            if (errorMessage.isNotEmpty()) {
                vOrgActualControllerTel.showError(errorMessage)
                vOrgActualControllerTel.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgActualBeneficiary = findViewById<ErrorMessageEditText>(R.id.vOrgActualBeneficiary)
            var errorMessage = if (vOrgActualBeneficiary.value.isNotBlank()) "" else "请填写受益人姓名"
            if (errorMessage.isNotEmpty()) {
                vOrgActualBeneficiary.showError(errorMessage)
                vOrgActualBeneficiary.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgActualBeneficiaryTel = findViewById<ErrorMessageEditText>(R.id.vOrgActualBeneficiaryTel)
            var errorMessage = if (vOrgActualBeneficiaryTel.value.isNotBlank()) "" else "请填写受益人电话"
            if (errorMessage.isNotEmpty()) {
                vOrgActualBeneficiaryTel.showError(errorMessage)
                vOrgActualBeneficiaryTel.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        // The organisation credit choice is checked here, before the request is built. The
        // bad-credit source is checked later, while the request is being filled in.
        run {
            val vRadioGroupOrgCredit = findViewById<ErrorMessageRadioGroup>(R.id.vRadioGroupOrgCredit)
            val vOrgCreditTrue = findViewById<RadioButton>(R.id.vOrgCreditTrue)
            val vOrgCreditFalse = findViewById<RadioButton>(R.id.vOrgCreditFalse)
            var errorMessage = if (!(vRadioGroupOrgCredit.value.toInt() == vOrgCreditTrue.id || vRadioGroupOrgCredit.value.toInt() == vOrgCreditFalse.id)) "请选择诚信记录情况" else ""
            if (errorMessage.isNotEmpty()) {
                vRadioGroupOrgCredit.showError(errorMessage)
                vRadioGroupOrgCredit.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        // Building the request starts midway through the checks. The later run blocks can still
        // return, and then the partly filled param is discarded unsent.
        val param = MyInfoToSubmit()
        param.address = (findViewById<ErrorMessageEditText>(R.id.vOrgAddress)).text
        param.email = (findViewById<ErrorMessageEditText>(R.id.vOrgEmail)).text
        param.flag = "1"
        param.postalCode = (findViewById<ErrorMessageEditText>(R.id.vOrgPostNumber)).text
        param.telephone = (findViewById<ErrorMessageEditText>(R.id.vOrgTel)).text

        param.idBegindate = data?.clientBasicInfo?.idBegindate
        param.idEnddate = data?.clientBasicInfo?.idEnddate

        param.actualController = (findViewById<ErrorMessageEditText>(R.id.vOrgActualController)).text
        param.actualControllerTel = (findViewById<ErrorMessageEditText>(R.id.vOrgActualControllerTel)).text
        param.actualBeneficiary = (findViewById<ErrorMessageEditText>(R.id.vOrgActualBeneficiary)).text
        param.actualBeneficiaryTel = (findViewById<ErrorMessageEditText>(R.id.vOrgActualBeneficiaryTel)).text

        val vOrgCreditTrue = findViewById<RadioButton>(R.id.vOrgCreditTrue)
        val vOrgCreditFalse = findViewById<RadioButton>(R.id.vOrgCreditFalse)
        // The bad-credit source is required only when "true" is checked. The interiorId of the
        // selected source is sent as creditRecordContent.
        if (vOrgCreditTrue.isChecked) {
            run {
                val vOrgCreditRecordContentValue = findViewById<ErrorMessageSpinner>(R.id.vOrgCreditRecordContentValue)
                var errorMessage = if (null != mCreditRecordTypeAdapter && mCreditRecordTypeAdapter!!.isNonSelected(vOrgCreditRecordContentValue.value.toInt())) "请选择不良诚信记录来源" else ""
                if (errorMessage.isNotEmpty()) {
                    vOrgCreditRecordContentValue.showError(errorMessage)
                    vOrgCreditRecordContentValue.requestFocusFromTouch()
                    DialogToastHelper.showErrorDialog(this, errorMessage)
                    return
                }
            }

            param.creditRecord = "1"
            val creditRecordData = mCreditRecordTypeAdapter!!.getSelectedItem((findViewById<ErrorMessageSpinner>(R.id.vOrgCreditRecordContentValue)).selectedIndex);
            if (null != creditRecordData) {
                param.creditRecordContent = creditRecordData.interiorId
            }
        } else if (vOrgCreditFalse.isChecked) {
            param.creditRecord = "0"
        }

        run {
            val vOrgOpName = findViewById<ErrorMessageEditText>(R.id.vOrgOpName)
            var errorMessage = if (vOrgOpName.value.isNotBlank()) "" else "请输入经办人姓名"
            if (errorMessage.isNotEmpty()) {
                vOrgOpName.showError(errorMessage)
                vOrgOpName.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgOpCertifyType = findViewById<ErrorMessageSpinner>(R.id.vOrgOpCertifyType)
            // All three certificate-type checks use the shared mCertifyTypeAdapter and differ only
            // in which spinner's value they test.
            var errorMessage = if (null != mCertifyTypeAdapter && mCertifyTypeAdapter!!.isNonSelected(vOrgOpCertifyType.value.toInt())) "请选择经办人证件类型" else ""
            if (errorMessage.isNotEmpty()) {
                vOrgOpCertifyType.showError(errorMessage)
                vOrgOpCertifyType.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgOpCertifyNumber = findViewById<ErrorMessageEditText>(R.id.vOrgOpCertifyNumber)
            var errorMessage = if (vOrgOpCertifyNumber.value.isNotBlank()) "" else "请输入经办人证件号码"
            if (errorMessage.isNotEmpty()) {
                vOrgOpCertifyNumber.showError(errorMessage)
                vOrgOpCertifyNumber.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgCorpName = findViewById<ErrorMessageEditText>(R.id.vOrgCorpName)
            var errorMessage = if (vOrgCorpName.value.isNotBlank()) "" else "请输入法人名称"
            if (errorMessage.isNotEmpty()) {
                vOrgCorpName.showError(errorMessage)
                vOrgCorpName.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgCorpCertifyType = findViewById<ErrorMessageSpinner>(R.id.vOrgCorpCertifyType)
            var errorMessage = if (null != mCertifyTypeAdapter && mCertifyTypeAdapter!!.isNonSelected(vOrgCorpCertifyType.value.toInt())) "请选择法人证件类型" else ""
            if (errorMessage.isNotEmpty()) {
                vOrgCorpCertifyType.showError(errorMessage)
                vOrgCorpCertifyType.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgCorpCertifyNumber = findViewById<ErrorMessageEditText>(R.id.vOrgCorpCertifyNumber)
            var errorMessage = if (vOrgCorpCertifyNumber.value.isNotBlank()) "" else "请输入法人证件号码"
            if (errorMessage.isNotEmpty()) {
                vOrgCorpCertifyNumber.showError(errorMessage)
                vOrgCorpCertifyNumber.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgInstitutionsType = findViewById<ErrorMessageSpinner>(R.id.vOrgInstitutionsType)
            var errorMessage = if (null != mInstituteTypeAdapter && mInstituteTypeAdapter!!.isNonSelected(vOrgInstitutionsType.value.toInt())) "请选择机构类型" else ""
            if (errorMessage.isNotEmpty()) {
                vOrgInstitutionsType.showError(errorMessage)
                vOrgInstitutionsType.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgTaxCode = findViewById<ErrorMessageEditText>(R.id.vOrgTaxCode)
            var errorMessage = if (vOrgTaxCode.value.isNotBlank()) "" else "请输入税务登记号"
            if (errorMessage.isNotEmpty()) {
                vOrgTaxCode.showError(errorMessage)
                vOrgTaxCode.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        // Listed status must be one of the two radio buttons. setOrgData leaves it unset when the
        // stored value is neither "1", "0" nor empty.
        run {
            val vRadioGroupOrgListedType = findViewById<ErrorMessageRadioGroup>(R.id.vRadioGroupOrgListedType)
            val vOrgListedTypeTrue = findViewById<RadioButton>(R.id.vOrgListedTypeTrue)
            val vOrgListedTypeFalse = findViewById<RadioButton>(R.id.vOrgListedTypeFalse)
            var errorMessage = if (!(vRadioGroupOrgListedType.value.toInt() == vOrgListedTypeTrue.id || vRadioGroupOrgListedType.value.toInt() == vOrgListedTypeFalse.id)) "请选择上市状态" else ""
            if (errorMessage.isNotEmpty()) {
                vRadioGroupOrgListedType.showError(errorMessage)
                vRadioGroupOrgListedType.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgBusinessScope = findViewById<ErrorMessageEditText>(R.id.vOrgBusinessScope)
            var errorMessage = if (vOrgBusinessScope.value.isNotBlank()) "" else "请填写经营范围"
            if (errorMessage.isNotEmpty()) {
                vOrgBusinessScope.showError(errorMessage)
                vOrgBusinessScope.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgWebsite = findViewById<ErrorMessageEditText>(R.id.vOrgWebsite)
            var errorMessage = if (vOrgWebsite.value.isNotBlank()) "" else "请填写机构网址"
            if (errorMessage.isNotEmpty()) {
                vOrgWebsite.showError(errorMessage)
                vOrgWebsite.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgFax = findViewById<ErrorMessageEditText>(R.id.vOrgFax)
            var errorMessage = if (vOrgFax.value.isNotBlank()) "" else "请填写传真号码"
            if (errorMessage.isNotEmpty()) {
                vOrgFax.showError(errorMessage)
                vOrgFax.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        // The legal-person ID dates are checked from corporateidBegindate and corporateidEnddate
        // in the model.
        run {
            val vOrgCorporateIdBeginDate = findViewById<ErrorMessageTextView>(R.id.vOrgCorporateIdBeginDate)
            val t = vOrgCorporateIdBeginDate.value
            var errorMessage = data?.clientBasicInfo?.corporateidBegindate.let {

                val checkResult = isDateValid(it)
                if (checkResult) {
                    return@let ""
                }
                "请填写法人证件有效期起始日"
            }

            if (errorMessage.isNotEmpty()) {
                vOrgCorporateIdBeginDate.showError(errorMessage)
                vOrgCorporateIdBeginDate.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgCorporateIdEndDate = findViewById<ErrorMessageTextView>(R.id.vOrgCorporateIdEndDate)
            val t = vOrgCorporateIdEndDate.value
            var errorMessage = data?.clientBasicInfo?.corporateidEnddate.let {
                var checkResult = isDateValid(it)
                if (checkResult) {
                    return@let ""
                }
                "请填写法人证件有效期结束日"
            }
            // The legal-person end date must also be later than its own begin date. A long-term
            // sentinel end always passes.
            if (errorMessage.isEmpty()) {
                errorMessage = data?.clientBasicInfo?.corporateidEnddate.let {
                    val checkResult = isEndDateValid(data?.clientBasicInfo?.corporateidBegindate, it)
                    if (checkResult) {
                        return@let ""
                    }
                    "法人证件有效期结束日应晚于证件有效期起始日"
                }
            }

            if (errorMessage.isNotEmpty()) {
                vOrgCorporateIdEndDate.showError(errorMessage)
                vOrgCorporateIdEndDate.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        // The operator ID begin date is checked from the model's transactoridBegindate field.
        run {
            val vOrgTransactorIdBeginDate = findViewById<ErrorMessageTextView>(R.id.vOrgTransactorIdBeginDate)
            val t = vOrgTransactorIdBeginDate.value
            var errorMessage = data?.clientBasicInfo?.transactoridBegindate.let {

                val checkResult = isDateValid(it)
                if (checkResult) {
                    return@let ""
                }
                "请填写经办人证件有效期起始日"
            }

            if (errorMessage.isNotEmpty()) {
                vOrgTransactorIdBeginDate.showError(errorMessage)
                vOrgTransactorIdBeginDate.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgTransactorIdEndDate = findViewById<ErrorMessageTextView>(R.id.vOrgTransactorIdEndDate)
            val t = vOrgTransactorIdEndDate.value
            var errorMessage = data?.clientBasicInfo?.transactoridEnddate.let {
                var checkResult = isDateValid(it)
                if (checkResult) {
                    return@let ""
                }
                "请填写经办人证件有效期结束日"
            }
            // The operator end date is compared with the operator begin date, not with the
            // organisation's own ID dates.
            if (errorMessage.isEmpty()) {
                errorMessage = data?.clientBasicInfo?.transactoridEnddate.let {
                    val checkResult = isEndDateValid(data?.clientBasicInfo?.transactoridBegindate, it)
                    if (checkResult) {
                        return@let ""
                    }
                    "经办人证件有效期结束日应晚于证件有效期起始日"
                }
            }

            if (errorMessage.isNotEmpty()) {
                vOrgTransactorIdEndDate.showError(errorMessage)
                vOrgTransactorIdEndDate.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgStockholderName = findViewById<ErrorMessageEditText>(R.id.vOrgStockholderName)
            var errorMessage = if (vOrgStockholderName.value.isNotBlank()) "" else "请填写股东姓名"
            if (errorMessage.isNotEmpty()) {
                vOrgStockholderName.showError(errorMessage)
                vOrgStockholderName.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        // The stockholder certificate type uses the shared certificate adapter.
        run {
            val vOrgStockholderCertType = findViewById<ErrorMessageSpinner>(R.id.vOrgStockholderCertType)
            var errorMessage = if (null != mCertifyTypeAdapter && mCertifyTypeAdapter!!.isNonSelected(vOrgStockholderCertType.value.toInt())) "请选择控股股东或实际控制人证件类型" else ""
            if (errorMessage.isNotEmpty()) {
                vOrgStockholderCertType.showError(errorMessage)
                vOrgStockholderCertType.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgStockholderCertNo = findViewById<ErrorMessageEditText>(R.id.vOrgStockholderCertNo)
            var errorMessage = if (vOrgStockholderCertNo.value.isNotBlank()) "" else "请输入控股股东或实际控制人证件号码"
            if (errorMessage.isNotEmpty()) {
                vOrgStockholderCertNo.showError(errorMessage)
                vOrgStockholderCertNo.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        // The stockholder begin and end dates follow the same pattern as the other pairs, reading
        // stockholderidBegindate and stockholderidEnddate.
        run {
            val vOrgStockholderIdBeginDate = findViewById<ErrorMessageTextView>(R.id.vOrgStockholderIdBeginDate)
            val t = vOrgStockholderIdBeginDate.value
            var errorMessage = data?.clientBasicInfo?.stockholderidBegindate.let {

                val checkResult = isDateValid(it)
                if (checkResult) {
                    return@let ""
                }
                "请输入股东证件有效期起始日"
            }

            if (errorMessage.isNotEmpty()) {
                vOrgStockholderIdBeginDate.showError(errorMessage)
                vOrgStockholderIdBeginDate.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        run {
            val vOrgStockholderIdEndDate = findViewById<ErrorMessageTextView>(R.id.vOrgStockholderIdEndDate)
            val t = vOrgStockholderIdEndDate.value
            var errorMessage = data?.clientBasicInfo?.stockholderidEnddate.let {
                var checkResult = isDateValid(it)
                if (checkResult) {
                    return@let ""
                }
                "请输入股东证件有效期结束日"
            }
            if (errorMessage.isEmpty()) {
                errorMessage = data?.clientBasicInfo?.stockholderidEnddate.let {
                    val checkResult = isEndDateValid(data?.clientBasicInfo?.stockholderidBegindate, it)
                    if (checkResult) {
                        return@let ""
                    }
                    "股东证件有效期结束日应晚于证件有效期起始日"
                }
            }

            if (errorMessage.isNotEmpty()) {
                vOrgStockholderIdEndDate.showError(errorMessage)
                vOrgStockholderIdEndDate.requestFocusFromTouch()
                DialogToastHelper.showErrorDialog(this, errorMessage)
                return
            }
        }

        // The fund code is required and sent only for token "2". For token "0" it is neither
        // checked nor set.
        if ("2" == SessionState.token) {
            run {
                val vOrgFundCode = findViewById<ErrorMessageEditText>(R.id.vOrgFundCode)
                var errorMessage = if (vOrgFundCode.value.isNotBlank()) "" else "请填写产品代码"
                if (errorMessage.isNotEmpty()) {
                    vOrgFundCode.showError(errorMessage)
                    vOrgFundCode.requestFocusFromTouch()
                    DialogToastHelper.showErrorDialog(this, errorMessage)
                    return
                }
            }

            param.fundCode = (findViewById<ErrorMessageEditText>(R.id.vOrgFundCode)).text
        }
        param.transactorCertNo = (findViewById<ErrorMessageEditText>(R.id.vOrgOpCertifyNumber)).text
        // The shared certificate adapter resolves each spinner's selected index into its own item,
        // so the three types can differ even though they use one list.
        val vOrgOpCertifyType = mCertifyTypeAdapter!!.getSelectedItem((findViewById<ErrorMessageSpinner>(R.id.vOrgOpCertifyType)).selectedIndex);
        if (null != vOrgOpCertifyType) {
            param.transactorCertType = vOrgOpCertifyType.interiorId
        }

        val vOrgCorpCertifyType = mCertifyTypeAdapter!!.getSelectedItem((findViewById<ErrorMessageSpinner>(R.id.vOrgCorpCertifyType)).selectedIndex);
        if (null != vOrgCorpCertifyType) {
            param.corporatorCertType = vOrgCorpCertifyType.interiorId
        }

        val vOrgStockholderCertType = mCertifyTypeAdapter!!.getSelectedItem((findViewById<ErrorMessageSpinner>(R.id.vOrgStockholderCertType)).selectedIndex);
        if (null != vOrgStockholderCertType) {
            param.stockholdercerttype = vOrgStockholderCertType.interiorId
        }

        param.transactorName = (findViewById<ErrorMessageEditText>(R.id.vOrgOpName)).text
        param.corporatorCertName = (findViewById<ErrorMessageEditText>(R.id.vOrgCorpName)).text
        param.corporatorCertNo = (findViewById<ErrorMessageEditText>(R.id.vOrgCorpCertifyNumber)).text

        val vOrgInstitutionsType = mInstituteTypeAdapter!!.getSelectedItem((findViewById<ErrorMessageSpinner>(R.id.vOrgInstitutionsType)).selectedIndex);
        if (null != vOrgInstitutionsType) {
            param.institutionsType = vOrgInstitutionsType.interiorId
        }

        param.taxCode = (findViewById<ErrorMessageEditText>(R.id.vOrgTaxCode)).text
        // The listed status is sent as "1" or "0". Since its check has already passed, one of the
        // two buttons is checked.
        if (findViewById<RadioButton>(R.id.vOrgListedTypeTrue).isChecked) {
            param.listedType = "1"
        } else if (findViewById<RadioButton>(R.id.vOrgListedTypeFalse).isChecked) {
            param.listedType = "0"
        }

        param.businessScope = (findViewById<ErrorMessageEditText>(R.id.vOrgBusinessScope)).text
        param.website = (findViewById<ErrorMessageEditText>(R.id.vOrgWebsite)).text
        param.fax = (findViewById<ErrorMessageEditText>(R.id.vOrgFax)).text

        // The legal-person, operator and stockholder dates are copied from the model, as the
        // picker setters left them.
        param.corporateidBegindate = data?.clientBasicInfo?.corporateidBegindate
        param.corporateidEnddate = data?.clientBasicInfo?.corporateidEnddate

        param.transactoridBegindate = data?.clientBasicInfo?.transactoridBegindate
        param.transactoridEnddate = data?.clientBasicInfo?.transactoridEnddate

        param.stockholdername = (findViewById<ErrorMessageEditText>(R.id.vOrgStockholderName)).text
        param.stockholdercertno = (findViewById<ErrorMessageEditText>(R.id.vOrgStockholderCertNo)).text

        param.stockholderidBegindate = data?.clientBasicInfo?.stockholderidBegindate
        param.stockholderidEnddate = data?.clientBasicInfo?.stockholderidEnddate
        submitInfo(param)
    }

    /**
     * Serialises the request with Gson and posts it as a JSON body through submitResume. On
     * success it shows a toast and closes the screen. A server rejection shows result.error and
     * leaves the form open for another try. A transport error shows the exception message.
     */
    private fun submitInfo(param: MyInfoToSubmit) {
        val json: String = Gson().toJson(param)
        // The body is tagged application/json with utf-8, the charset OkHttp uses to encode the
        // JSON string.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        LoadingDialog.show(this, R.string.base_requesting)
        addSubscription(
            BizRequestSet.getInstance()
                .myApi
                .submitResume(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<*>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showErrorDialog(this@NewMyInfoActivity2, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<*>) {
                        LoadingDialog.dismiss()
                        // finish() here does not call setResult, so unlike onBackPressed the
                        // caller does not receive result code 1.
                        if (result.isSuccess) {
                            DialogToastHelper.showShortReusableResToast(this@NewMyInfoActivity2, R.string.my_info_save_success)
                            finish()
                        } else {
                            DialogToastHelper.showErrorDialog(this@NewMyInfoActivity2, result.error)
                        }
                    }
                })
        )
    }

    /**
     * Each getter/setter pair below is passed to setDate and showDateSelectDialog as function
     * references. Getters turn a missing model or field into "". Setters write into
     * data.clientBasicInfo and do nothing while data is null.
     */
    private fun personBirthdayGetter() : String {
        return data?.clientBasicInfo?.birthday ?: ""
    }
    private fun personBirthdaySetter(dateString: String) {
        data?.clientBasicInfo?.birthday = dateString
    }

    /**
     * The person ID pair and the organisation ID pair below read and write the same idBegindate
     * and idEnddate fields.
     */
    private fun personIdBeginDateGetter() : String {
        return data?.clientBasicInfo?.idBegindate ?: ""
    }
    private fun personIdBeginDateSetter(dateString: String) {
        data?.clientBasicInfo?.idBegindate = dateString
    }

    private fun personIdEndDateGetter() : String {
        return data?.clientBasicInfo?.idEnddate ?: ""
    }
    private fun personIdEndDateSetter(dateString: String) {
        data?.clientBasicInfo?.idEnddate = dateString
    }

    private fun orgIdBeginDateGetter() : String {
        return data?.clientBasicInfo?.idBegindate ?: ""
    }
    private fun orgIdBeginDateSetter(dateString: String) {
        data?.clientBasicInfo?.idBegindate = dateString
    }

    private fun orgIdEndDateGetter() : String {
        return data?.clientBasicInfo?.idEnddate ?: ""
    }
    private fun orgIdEndDateSetter(dateString: String) {
        data?.clientBasicInfo?.idEnddate = dateString
    }

    /**
     * The stockholder, legal-person and operator pairs each map to their own begin and end fields
     * in clientBasicInfo.
     */
    private fun stockholderIdBeginDateGetter() : String {
        return data?.clientBasicInfo?.stockholderidBegindate ?: ""
    }
    private fun stockholderIdBeginDateSetter(dateString: String) {
        data?.clientBasicInfo?.stockholderidBegindate = dateString
    }

    private fun stockholderIdEndDateGetter() : String {
        return data?.clientBasicInfo?.stockholderidEnddate ?: ""
    }
    private fun stockholderIdEndDateSetter(dateString: String) {
        data?.clientBasicInfo?.stockholderidEnddate = dateString
    }

    private fun corporateIdBeginDateGetter() : String {
        return data?.clientBasicInfo?.corporateidBegindate ?: ""
    }
    private fun corporateIdBeginDateSetter(dateString: String) {
        data?.clientBasicInfo?.corporateidBegindate = dateString
    }

    private fun corporateIdEndDateGetter() : String {
        return data?.clientBasicInfo?.corporateidEnddate ?: ""
    }
    private fun corporateIdEndDateSetter(dateString: String) {
        data?.clientBasicInfo?.corporateidEnddate = dateString
    }

    private fun transactorIdBeginDateGetter() : String {
        return data?.clientBasicInfo?.transactoridBegindate ?: ""
    }
    private fun transactorIdBeginDateSetter(dateString: String) {
        data?.clientBasicInfo?.transactoridBegindate = dateString
    }

    private fun transactorIdEndDateGetter() : String {
        return data?.clientBasicInfo?.transactoridEnddate ?: ""
    }
    private fun transactorIdEndDateSetter(dateString: String) {
        data?.clientBasicInfo?.transactoridEnddate = dateString
    }

    /**
     * Shows the stored value in a date field and makes a tap open the picker. The sentinel shows
     * the long-term label. Other values are parsed as yyyyMMdd and shown in mFormat.
     */
    private fun setDate(vDate: ErrorMessageTextView, label: String, relatedTextView: ErrorMessageTextView?, getDateValue: () -> String, setDateValue: (dateString: String) -> Unit, isShowLongTermEffective : Boolean) {
        val dateString = getDateValue()
        if (DateLongTermEffective == dateString) {
            vDate.text = DateLongTermEffectiveDisplay
        } else {
            val calendarSelected = Calendar.getInstance()
            try {
                // The stored form is strictly yyyyMMdd. An empty or malformed value makes parse
                // throw, and the catch then leaves the text as the layout had it.
                calendarSelected.time = SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(dateString)
                val dateStr = mFormat.format(calendarSelected.time)
                vDate.text = dateStr
            } catch (e: Exception) {
                // an unparsable date leaves the field as it is
            }
        }

        // Each tap builds a fresh picker from the current getter value, so it reflects edits made
        // since the form was filled.
        vDate.setOnTextClickListener {
            if (null != relatedTextView) {
                // The paired begin or end field is reset before the picker opens. This only
                // touches that view. The model value behind it is not cleared.
                relatedTextView.reset()
            }
            showDateSelectDialog(label, vDate, getDateValue, setDateValue, isShowLongTermEffective)
        }
    }

    /**
     * The page name this activity reports through BaseActivity's getCiccPageName hook.
     */
    override fun getCiccPageName(): String {
        return "MyInfo"
    }

    companion object {
        /**
         * The request code for the mobile-change screen, matched in onActivityResult. Despite its
         * name, it is a request code, not a result code.
         */
        const val RESULT_CODE_MODIFY_MOBILE = 100

        /**
         * The compact value stored for "long-term valid" ID end dates. It equals the picker's
         * upper range bound.
         */
        const val DateLongTermEffective = "30001231"
        /**
         * The label shown in place of a formatted date whenever the stored value is the sentinel.
         */
        const val DateLongTermEffectiveDisplay = "长期有效"
    }
}
