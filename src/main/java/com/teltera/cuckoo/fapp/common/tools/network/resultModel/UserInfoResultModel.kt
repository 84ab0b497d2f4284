/*
 * Mutable holder for a user's profile fields. Every field is a String that defaults to empty, so a
 * field the source never filled reads as "" rather than null.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class UserInfoResultModel {
    var personalCode = ""//展业人员
    var positionName = ""//岗位
    var userAddr = ""//邮寄地址
    var userEmail = ""//邮箱
    var personalName = ""
    var userMobnum = ""//手机号
    var userAcct = ""//当前登录用户
    var orgBrnchName = ""//机构
    var userName = ""//用户昵称
    var company = ""//公司
    var startDate = ""//任职起期
    var sex = ""//性别
    var psEmpNo = "" // 员工工号

    /**
     * Lists every field on one line as name='value', in declaration order.
     */
    override fun toString(): String {
        return "UserInfoResultModel(personalCode='$personalCode', positionName='$positionName', userAddr='$userAddr', userEmail='$userEmail', personalName='$personalName', userMobnum='$userMobnum', userAcct='$userAcct', orgBrnchName='$orgBrnchName', userName='$userName', company='$company', startDate='$startDate', sex='$sex',psEmpNo='$psEmpNo')"
    }
}
