/*
 * Holds a token response together with user profile fields. String fields default to empty and
 * numbers to 0, so keys missing from the data read as blank or zero. sex and privilege stay null
 * unless set.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class AccessTokenResultModel {
    var access_token = ""
    var expires_in: Long = 0
    var refresh_token = ""
    var openid = ""
    var scope = ""
    var unionid = ""
    var nickname = ""
    var sex: Int? = null
    var province = ""
    var city = ""
    var county = ""
    var headimgurl = ""
    var privilege: Any? = null
    var errcode: Long = 0
    var errmsg = ""

    override fun toString(): String {
        return "AccessTokenResultModel(access_token='$access_token', expires_in=$expires_in, refresh_token='$refresh_token', openid='$openid', scope='$scope', unionid='$unionid', nickname='$nickname', sex=$sex, province='$province', city='$city', county='$county', headimgurl='$headimgurl', privilege='$privilege', errcode=$errcode, errmsg='$errmsg')"
    }
}
