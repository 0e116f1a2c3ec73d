/*
 * Builds an H5 page address from AppConfig.BASE_URL, read once when the object first loads.
 */
package com.gartalix.gwms_client.constant

object H5Constant {

    var H5_Wealth_Planning =  AppConfig.BASE_URL + "/wealthPlan/p/index"

}
