/*
 * Shows a read-only HTML document in a WebView, built from a RoboGroupDetail passed in the
 * launching Intent. onCreate binds the toolbar, reads that extra, configures the WebView and then
 * picks one of two builders by docType. Each builder puts a fresh document in htmlBuffer, and
 * onCreate loads the buffer only after the builder has run. The adequacy builder walks the group's
 * suitability rows and writes a mismatch warning plus a confirmation text for the first row that
 * fails a match check. The other builder lists every portfolio product through a string resource.
 */
package com.gartalix.gwms_client.activity.robo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.robo.PortfolioProduct;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;
import com.gartalix.gwms_client.api.model.robo.SuitInfoRow;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.helper.WebViewUtils2;
import com.gartalix.gwms_client_app.R;

public class RoboAdequacyDocActivity extends BaseActivity2 {

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.document_webview)
    WebView vDocumentWebview;


    private int docType; //0 适当性匹配 ； 1 基金风险揭示书
    private String docTitle;
    /**
     * Each builder creates this anew, and it stays null until one runs, so the load at the end of
     * onCreate depends on a builder having run first.
     */
    private StringBuffer htmlBuffer;
    private RoboGroupDetail groupDetail;//整个组合的数据源
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.gartalix.gwms_client.R.layout.robo_adequacy_doc_main);
        ButterKnife.bind(this);

        vToolbarTitle.setText("适当性匹配");
        // The back icon only finishes the activity and sets no result.
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The extra must be present, because both builders dereference groupDetail without a null
        // check.
        groupDetail= (RoboGroupDetail) getIntent().getSerializableExtra("KEY_ROBO_DOCUMENT_ADEQUACY");

        // The shared WebView setup runs first, and JavaScript is then enabled on the same settings
        // object after it.
        WebViewUtils2.setupWebSettings(vDocumentWebview);
        WebSettings webSettings = vDocumentWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Nothing in onCreate assigns docType, so this branch uses the field's current value; at
        // its default of 0 the adequacy document is built.
        if (docType == 0) {
            docTitle = "客户投资确认书";
            buildAdequacyHtml();
        } else {
            docTitle = "基金风险揭示书";
            buildPortfolioHtml();
        }

        // With a null base URL and inline UTF-8 data, the page is rendered from the buffer alone.
        vDocumentWebview.loadDataWithBaseURL(null, htmlBuffer.toString(), "text/html", "utf-8", null);
    }


    private void buildPortfolioHtml(){

        htmlBuffer = new StringBuffer("<html><body style=\"font-size:14px;font-family:Menlo;\">");
        groupDetail.getPortfolioList();
        for (int i = 0; i < groupDetail.getPortfolioList().size(); i++) {
            PortfolioProduct infor = groupDetail.getPortfolioList().get(i);
            String str = TextUtils.htmlEncode(String.valueOf(infor.getFundName()));
            // The encoded fund name fills the pof_b_content format string, so each product adds
            // one formatted block, in list order.
            String pataColer = getString(com.gartalix.gwms_client.R.string.pof_b_content,str);
            htmlBuffer.append(pataColer);

        }
        htmlBuffer.append("</body></html>");

    }

    // 只生成第一个不匹配产品的警示及确认书，随即结束文档
    private void buildAdequacyHtml() {
        htmlBuffer = new StringBuffer("<html><body style=\"font-size:12px;font-family:Menlo;\">");
        // Rows are visited in list order, and each row's heading is appended before its match
        // check, so a fully matched row still leaves a heading. Example: rows A (all flags "1"), B
        // (risk flag "0") and C give A's heading, B's heading, B's warning with the risk sentence,
        // the confirmation and the closing tags; C is never reached.
        for(int i=0;i<groupDetail.getSuitInfo().getRows().size();i++){

            SuitInfoRow row = groupDetail.getSuitInfo().getRows().get(i);
            String title = "<p style=\"text-aline:left;color:#398af7;font-size:14px;\">"+"关于"+TextUtils.htmlEncode(String.valueOf(row.getFundName()))+"的适当性匹配"+ "</p>";
            htmlBuffer.append(title);
            // A flag counts as matched only when it equals "1"; TextUtils.equals treats null as
            // unequal to "1", so a missing flag is a mismatch.
            if (TextUtils.equals(row.getIsMatchRisk(),"1")&&TextUtils.equals(row.getIsMatchVariety(),"1")&&
                    TextUtils.equals(row.getIsMatchDuration(),"1")&&TextUtils.equals(row.getIsMatchExpectedRevenue(),"1")) {
                continue;
            }

            // The customer's and the product's values are encoded so none is read as markup.
            String subtitle="<p  style=\"padding:5px;background:#457ab2;color:white\">"+"金融产品不适当警示"+"</p>"+
                    "<p>"+"尊敬的"+"<strong>"+TextUtils.htmlEncode(String.valueOf(groupDetail.getClientBasicInfo().getName()))+"</strong>"+"("+"资金账号"+"<span>"+TextUtils.htmlEncode(String.valueOf(SessionState.getDeviceId()))+"</span>"+")"+"：</p>"+
                    "<p>"+"您的风险承受能力等级为："+"<font color=#dd5d35>"+TextUtils.htmlEncode(String.valueOf(groupDetail.getSuitInfo().getRiskLevel()))+"</font>"+"</p>"+
                    "<p>"+"您的拟投资期限为："+"<font color=#dd5d35>"+TextUtils.htmlEncode(String.valueOf(groupDetail.getSuitInfo().getInvestDuration()))+"</font>"+"</p>"+
                    "<p>"+"您的拟投资品种为："+"<font color=#dd5d35>"+TextUtils.htmlEncode(String.valueOf(groupDetail.getSuitInfo().getInvestVariety()))+"</font>"+"</p>"+
                    "<p>"+"您的期望收益为："+"<font color=#dd5d35>"+TextUtils.htmlEncode(String.valueOf(groupDetail.getSuitInfo().getExpectedRevenue()))+"</font>"+"</p>"+
                    "<p>"+"您拟投资的金融产品 "+"<strong>"+TextUtils.htmlEncode(String.valueOf(row.getFundName()))+"</strong>"+" 的具体情况如下："+"</p>"+
                    "<p>"+"风险等级为："+"<font color=#dd5d35>"+TextUtils.htmlEncode(String.valueOf(row.getProductRiskLevel()))+"</font>"+"</p>"+
                    "<p>"+"投资期限为："+"<font color=#dd5d35>"+TextUtils.htmlEncode(String.valueOf(row.getProductInvestDuration()))+"</font>"+"</p>"+
                    "<p>"+"所属投资品种为："+"<font color=#dd5d35>"+TextUtils.htmlEncode(String.valueOf(row.getProductInvestVariety()))+"</font>"+"</p>"+
                    "<p>"+"该产品预期收益为："+"<font color=#dd5d35>"+TextUtils.htmlEncode(String.valueOf(row.getProductExpectedRevenue()))+"</font>"+"</p>"
                    ;
            htmlBuffer.append(subtitle);


            // Each failed check adds its own bold sentence, so several can appear back to back, in
            // the order risk, duration, variety, revenue.
            if (!TextUtils.equals(row.getIsMatchRisk(),"1")){
                htmlBuffer.append("<b>"+"其风险等级高于您在客户风险评估中所显示的风险承受能力等级。"+"</b>");
            }
            if (!TextUtils.equals(row.getIsMatchDuration(),"1")){
                htmlBuffer.append("<b>"+"其投资期限与您拟投资期限不符，可能无法满足您预期的流动性需求或可能导致其他额外风险。"+"</b>");
            }
            if (!TextUtils.equals(row.getIsMatchVariety(),"1")){
                htmlBuffer.append("<b>"+"其所属投资品种与您拟投资品种不一致。"+"</b>");
            }
            if (!TextUtils.equals(row.getIsMatchExpectedRevenue(),"1")){
                htmlBuffer.append("<b>"+"其期望收益及投资风险可能与您的投资目标及风险偏好不一致。"+"</b>");
            }
            String footerWorning="<p>"+"我营业部就上述情况特别向您做出书面警示："+"<b>"+"购买该产品或接受该服务，可能导致您承担超出自身承受能力的损失以及其他不利后果。"+"</b>"+"</p>"
                    +"<p>"+"请您审慎考察该产品或服务的特征，认真考虑投资该产品或接受该服务可能导致的相关风险。若您经审慎考虑后，仍坚持投资该产品或接受该服务，请签署下附投资确认书。"+"</p>";
            htmlBuffer.append(footerWorning);


            // The confirmation text always follows the warning for the same row and names that
            // row's fund.
            String nextTitle = "<p style=\"background:#457ab2;color:white\">"+ "客户投资确认书"+"</p>";
            htmlBuffer.append(nextTitle);
            String nextContext = "<p>"+"本人/本机构已认真阅读了贵营业部关于"+"<strong>"+TextUtils.htmlEncode(String.valueOf(row.getFundName()))+"</strong>"+"产品或服务的相关提示，并已充分了解该产品或服务的特征和风险，充分知悉上述不匹配情况。"+"</p>"
                    +"<p>"+"<b>"+"投资该项产品的决定，系本人/本机构独立、自主、真实的意思表示，贵营业部及相关从业人员没有在销售产品或提供服务过程中主动推介该产品或服务。"+"</b>"+"</p>"
                    +"<p>"+"<b>"+"本人/本机构经审慎考虑后，仍坚持投资该项产品或服务，并自愿承担该项投资可能引起的损失及其他后果。"+"</p>";
            htmlBuffer.append(nextContext);

            // The document is closed and the method returns after the first mismatched row, so
            // later rows get no output.
            htmlBuffer.append("</body></html>");
            return;
        }

    }


}
