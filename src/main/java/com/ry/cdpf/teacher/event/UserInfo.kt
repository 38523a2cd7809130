/*
 * Holds the logged-in user's profile, password and token as one shared Observable that get()
 * returns. changeToken, updateUserInfo and updatePassword write fields, mark the object changed
 * and notify registered observers. updateUserInfoWithoutNofity only marks it changed, so observers
 * hear about it at the next notifyObservers call. A null or blank token clears every field,
 * password included. The fields are public vars, and assigning one directly notifies no observer.
 */
package com.ry.cdpf.teacher.event

import com.ai.cdpf.teacher.model.RspLogin
import com.ry.cdpf.teacher.net.model.resp.data.LoginData
import java.util.Observable

class UserInfo : Observable() {

    var orgId: String? = null

    var operatorId: String? = null

    var operatorCode: String? = null

    var operatorName: String? = null

    var operatorLevel: String? = null

    var operatorType: String? = null

    var operatorState: Long? = null

    var password: String? = null

    var email: String? = null

    var telNo: String? = null

    var certificate: String? = null

    var certNo: String? = null

    var cartType: String? = null

    var sexCode: Int? = null

    var headImg: String? = null

    var disturbFlag: String? = null

    var positionCode: String? = null

    var domainId: Long? = null

    var createDate: String? = null

    var optUserId: Long? = null

    var eduLevel: String? = null

    var addressDetail: String? = null

    var beginSpecialtyDate: String? = null

    var birthday: String? = null

    var remarks: String? = null

    var token: String? = null

    /**
     * 更改 Token 并通知。<br></br>
     * Token 为空时清空全部用户信息
     */
    fun changeToken(token: String?) {
        // The token is stored first and cleared again by setAllNull when blank, so changeToken("
        // ") ends with token null and an empty profile. Observers are notified in both cases.
        this.token = token
        if (this.token.isNullOrBlank()) {
            setAllNull()
        }
        // Observable.notifyObservers does nothing unless the changed flag is set, so this call
        // must come before it.
        setChanged()
        notifyObservers()
    }


    /**
     * 以 LoginData 更新个人信息，不进行 update 通知
     * @param it
     */
    fun updateUserInfoWithoutNofity(it: LoginData) {
        addressDetail = it.addressDetail
        telNo = it.telNo
        sexCode = it.sexCode
        remarks = it.remarks
        positionCode = it.positionCode
        orgId = it.orgId
        optUserId = it.optUserId
        operatorType = it.operatorType
        operatorState = it.operatorState
        operatorName = it.operatorName
        operatorLevel = it.operatorLevel
        operatorId = it.operatorId
        operatorCode = it.operatorCode
        email = it.email
        eduLevel = it.eduLevel
        domainId = it.domainId
        disturbFlag = it.disturbFlag
        createDate = it.createDate
        headImg = it.headImg
        certificate = it.certificate
        certNo = it.certNo
        cartType = it.cartType
        birthday = it.birthday
        beginSpecialtyDate = it.beginSpecialtyDate
        token = it.token

        // This only sets the changed flag. The next notifyObservers call from any caller delivers
        // this update, and then the flag is reset. Password is not touched, so it keeps its
        // earlier value.
        setChanged()
    }

    /**
     * 更新个人信息
     * @param it
     */
    fun updateUserInfo(it: RspLogin.DoctorInfo) {
        // This copies the same fields as updateUserInfoWithoutNofity but from RspLogin.DoctorInfo.
        // It converts the numeric fields to Int and Long and notifies at once.
        addressDetail = it.addressDetail
        telNo = it.telNo
        sexCode = it.sexCode.toInt()
        remarks = it.remarks
        positionCode = it.positionCode
        orgId = it.orgId
        optUserId = it.optUserId.toLong()
        operatorType = it.operatorType
        operatorState = it.operatorState.toLong()
        operatorName = it.operatorName
        operatorLevel = it.operatorLevel
        operatorId = it.operatorId
        operatorCode = it.operatorCode
        email = it.email
        eduLevel = it.eduLevel
        domainId = it.domainId.toLong()
        disturbFlag = it.disturbFlag
        createDate = it.createDate
        headImg = it.headImg
        certificate = it.certificate
        certNo = it.certNo
        cartType = it.cartType
        birthday = it.birthday
        beginSpecialtyDate = it.beginSpecialtyDate
        token = it.token

        setChanged()
        notifyObservers()
    }

    /**
     * 更新密码信息
     * @param password
     */
    fun updatePassword(password: String) {
        // Password is set only here. Neither profile update overwrites it, so it stays until a
        // blank token clears it.
        this.password = password
        setChanged()
        notifyObservers()
    }

    /**
     * 清除用户信息
     */
    private fun setAllNull() {
        addressDetail = null
        telNo = null
        sexCode = null
        remarks = null
        positionCode = null
        orgId = null
        optUserId = null
        operatorType = null
        operatorState = null
        operatorName = null
        operatorLevel = null
        operatorId = null
        operatorCode = null
        email = null
        eduLevel = null
        domainId = null
        disturbFlag = null
        createDate = null
        headImg = null
        certificate = null
        certNo = null
        cartType = null
        birthday = null
        beginSpecialtyDate = null
        token = null
        // Password is the one field the update methods never set, so this is the only place it is
        // reset.
        password = null
    }


    companion object {
        private var instance: UserInfo? = null

        @Synchronized
        fun get(): UserInfo {
            if (instance == null) {
                instance = UserInfo()
            }
            return instance!!
        }
    }

}
