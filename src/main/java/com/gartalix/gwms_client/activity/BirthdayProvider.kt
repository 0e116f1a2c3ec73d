package com.gartalix.gwms_client.activity

import com.gartalix.gwms_client.api.model.ClientBasicInfo

// 返回客户基本信息中的生日
class BirthdayProvider(private val info: ClientBasicInfo) : Function0<String?> by { info.birthday }
