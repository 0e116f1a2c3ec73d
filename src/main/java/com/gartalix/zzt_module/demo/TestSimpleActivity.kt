/*
 * Demo screen that opens a quote-server link and sends request tasks over it, receiving the
 * answers through this activity's callbacks. Tapping the link button builds a Link and stores it
 * in mLink. The request button then creates a RequestTask on that stored link with this activity
 * as callback, fills string fields and sends it. Answers arrive in OnAns, which logs every entry
 * and passes the answer object to BinaryPacket, while failures only reach OnError as a log line.
 */
package com.gartalix.zzt_module.demo

import android.os.Bundle
import android.util.Log
import android.widget.Button
import TztNetWork.CallBackInterface
import TztNetWork.HS2013
import TztNetWork.Link
import TztNetWork.LinkEventsInterface
import TztNetWork.RequestTask
import com.gartalix.zzt_module.BinaryPacket
import com.gartalix.zzt_module.R
import com.gartalix.zzt_module.stockdata.StockDataParser
import java.util.UUID

/**
 * The activity is its own CallBackInterface, so each RequestTask built here passes `this` and
 * routes answers back to OnAns or OnError.
 */
class TestSimpleActivity : TestBaseActivity(), CallBackInterface {
    override fun onQuotationConnStatusConnected() {

    }

    override fun onQuotationReceivePush() {

    }

    /**
     * Stays null until the link button is tapped, so a request sent before that hands null to
     * RequestTask.
     */
    var mLink: Link? = null

    override fun OnError(p0: Any?, p1: HS2013?, p2: String?) {
        Log.d("zzz", "====>OnError")
    }

    override fun OnAns(p0: Any?, p1: HS2013?, Ans: HS2013?) {
        //遍历处理返回数据
        for(entry in Ans?.entries!!){
            val key = entry.value.key
            val valueb = entry.value.Value
            Log.d("zzz", "DealData:$key="+String(valueb))
        }

        // The whole answer object is handed on after logging, not just the decoded strings.
        BinaryPacket().setCallback(Ans)
        StockDataParser()


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_api_main)

        findViewById<Button>(R.id.vLinkButton).setOnClickListener(object :
            android.view.View.OnClickListener {
            override fun onClick(p0: android.view.View?) {

                // The server list is one string of endpoints joined and ended by '&'. Every tap
                // builds a fresh Link and overwrites mLink with it.
                mLink = Link(application, "203.0.113.10:7776&203.0.113.11:7776&203.0.113.12:7776&203.0.113.13:7776&", 0).also {

                    // All four link events log the same text, so the log does not show which event
                    // fired.
                    it.setListener(object : LinkEventsInterface {
                        override fun OnConnected(_link: Link?) {
                            Log.d("zzz", "====>OnOtherEvent")
                        }

                        override fun OnPush(_link: Link?, _status: HS2013?) {
                            Log.d("zzz", "====>OnOtherEvent")
                        }

                        override fun OnDisConnected(_link: Link?, _info: String?) {
                            Log.d("zzz", "====>OnOtherEvent")
                        }

                        override fun OnOtherEvent(_link: Link?, _code: Int) {
                            Log.d("zzz", "====>OnOtherEvent")
                        }

                    })

                }

            }

        })
        findViewById<Button>(R.id.vRequestButton).setOnClickListener(object :
            android.view.View.OnClickListener {


            override fun onClick(p0: android.view.View?) {

                // The button always asks for one fixed stock code.
                request20109("600756")

            }
        })

    }


    fun newRequest20109(stockCode:String) {


        // Every field must be set before send(), because the task is sent inside the same `also`
        // block that fills it.
        val task = RequestTask(mLink, 20109, this).also {
            it.setString("StockCode", stockCode)
            it.setString("ReqNum", UUID.randomUUID().toString())
            it.setString("clientversion", "4.01.050")
            it.setString("ReqNo", "345")
            it.setString("TFrom", "newandroid")
            it.setString("CFrom", "ztsc.newandroid")
            it.setString("Token", "")
            it.setString("StartPos", "0")
            it.setString("AccountIndex", "2")
            it.setString("Action", "20109")
            it.setString("From", "ztsc.newandroid")
            it.setString("NewMarketNo", "4353")
            it.setString("MobileType", "3")
            it.setString("EmptyFields", "Token&MobileCode&")
            it.send()
        }
        Log.d("zzz", "Reqno====>" + task.requestNo)
    }

    fun request20109(stockCode:String) {


        // Only the stock code, account index and start position 25 are set here, unlike the fuller
        // field set in newRequest20109.
        val task = RequestTask(mLink, 20109, this).also {
            it.setString("StockCode", stockCode)
            it.setString("AccountIndex", "2")
            it.setString("StartPos", "25")
            it.send()
        }
        Log.d("zzz", "Reqno====>" + task.requestNo)
    }

    fun request60() {


        // Grid holds several codes separated by commas, and MaxCount caps the reply at 3.
        val taskT = RequestTask(mLink, 60, this).also {
            it.setString(
                "StockIndex",
                "1"
            )
            it.setString("MaxCount", "3")
            it.setString(
                "ReqNum",
                UUID.randomUUID().toString()
            )
            it.setString(
                "clientversion",
                "4.01.050"
            )
            it.setString("ReqNo", "298")
            it.setString("TFrom", "newandroid")
            it.setString(
                "CFrom",
                "ztsc.newandroid"
            )
            it.setString("StartPos", "0")
            it.setString("DeviceType", "0")

            it.setString(
                "Token",
                ""
            )
            it.setString("AccountIndex", "9")
            it.setString("MobileCode", "")
            it.setString("Grid", "1A0001,2A01,399006")
            it.setString("Action", "60")
            it.setString(
                "From",
                "ztsc.newandroid"
            )
            it.setString("NewMarketNo", "1")
            it.setString("MobileType", "3")
            it.setString("Direction", "0")
            it.setString("EmptyFields", "Token&MobileCode&")
            it.send()
        }
    }


}
