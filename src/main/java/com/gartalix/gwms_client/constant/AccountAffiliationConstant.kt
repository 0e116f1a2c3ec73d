/*
 * Holds string constants in two nested objects: department codes whose values match their names,
 * and counter codes kept as two-character strings.
 */
package com.gartalix.gwms_client.constant

object AccountAffiliationConstant {
    object DepartmentConstant {
        const val WM = "WM"
        const val EQ = "EQ"
        const val INVS = "INVS"
        const val FI = "FI"
        const val HKOMS = "HKOMS"
    }

    object CounterConstant {
        const val OMS = "22"
        const val HK = "03"
        const val Hengsheng = "04"
        const val Jinzheng = "06"
        const val Xianxia = "99"
    }

}
