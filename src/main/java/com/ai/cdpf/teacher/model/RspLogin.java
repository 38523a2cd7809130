/*
 * Login reply: it inherits code and message from Rsp and carries the signed-in operator's profile
 * as a DoctorInfo in data. Every profile value, including dates, codes, flags and the token, is a
 * string with a plain getter and setter, so no parsing or checking happens here. setData lets the
 * whole profile be replaced after the reply is read.
 */
package com.ai.cdpf.teacher.model;

/**
 * 登录返回
 */
public class RspLogin extends Rsp {
    /**
     * Null until the reply fills it or setData is called.
     */
    private DoctorInfo data;

    public DoctorInfo getData() {
        return data;
    }

    public void setData(DoctorInfo data) {
        this.data = data;
    }

    /**
     * Flat profile of the logged-in operator; all fields start null and each has a matching getter
     * and setter, so an instance can come from a reply or be filled by hand.
     */
    public static class DoctorInfo {
        /**
         * Address and telephone are free text kept as received.
         */
        private String addressDetail;
        private String telNo;
        /**
         * sexCode, positionCode and eduLevel hold raw codes, not display text; nothing in this
         * class maps them to labels.
         */
        private String sexCode;
        private String remarks;
        private String positionCode;
        /**
         * orgId, optUserId and domainId are identifiers kept as strings.
         */
        private String orgId;
        private String optUserId;
        /**
         * operatorType, operatorState and operatorLevel are string codes, so comparisons must be
         * against text values.
         */
        private String operatorType;
        private String operatorState;
        /**
         * operatorName is the display name, while operatorId and operatorCode are two separate
         * string fields, so code that needs an identifier must pick one on purpose.
         */
        private String operatorName;
        private String operatorLevel;
        private String operatorId;
        private String operatorCode;
        private String email;
        private String eduLevel;
        private String domainId;
        /**
         * A flag held as a string, so checks compare text rather than a boolean.
         */
        private String disturbFlag;
        /**
         * createDate, birthday and beginSpecialtyDate stay in whatever text format the reply used;
         * nothing here converts them to dates.
         */
        private String createDate;
        /**
         * Stored as a plain string; this class does not load or check what it refers to.
         */
        private String headImg;
        private String certificate;
        /**
         * certificate, certNo and cartType are plain strings kept as received.
         */
        private String certNo;
        private String cartType;
        private String birthday;
        private String beginSpecialtyDate;
        /**
         * The session token lives inside the profile, so replacing the DoctorInfo through setData
         * also replaces the token that readers get.
         */
        private String token;
        /**
         * A plain field with a getter and setter like the rest.
         */
        private String password;

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getTelNo() {
            return telNo;
        }

        public void setTelNo(String telNo) {
            this.telNo = telNo;
        }

        public String getSexCode() {
            return sexCode;
        }

        public void setSexCode(String sexCode) {
            this.sexCode = sexCode;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getPositionCode() {
            return positionCode;
        }

        public void setPositionCode(String positionCode) {
            this.positionCode = positionCode;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOptUserId() {
            return optUserId;
        }

        public void setOptUserId(String optUserId) {
            this.optUserId = optUserId;
        }

        public String getOperatorType() {
            return operatorType;
        }

        public void setOperatorType(String operatorType) {
            this.operatorType = operatorType;
        }

        public String getOperatorState() {
            return operatorState;
        }

        public void setOperatorState(String operatorState) {
            this.operatorState = operatorState;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOperatorLevel() {
            return operatorLevel;
        }

        public void setOperatorLevel(String operatorLevel) {
            this.operatorLevel = operatorLevel;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getOperatorCode() {
            return operatorCode;
        }

        public void setOperatorCode(String operatorCode) {
            this.operatorCode = operatorCode;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEduLevel() {
            return eduLevel;
        }

        public void setEduLevel(String eduLevel) {
            this.eduLevel = eduLevel;
        }

        public String getDomainId() {
            return domainId;
        }

        public void setDomainId(String domainId) {
            this.domainId = domainId;
        }

        public String getDisturbFlag() {
            return disturbFlag;
        }

        public void setDisturbFlag(String disturbFlag) {
            this.disturbFlag = disturbFlag;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public String getCartType() {
            return cartType;
        }

        public void setCartType(String cartType) {
            this.cartType = cartType;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBeginSpecialtyDate() {
            return beginSpecialtyDate;
        }

        public void setBeginSpecialtyDate(String beginSpecialtyDate) {
            this.beginSpecialtyDate = beginSpecialtyDate;
        }

        /**
         * Returns whatever the parsed reply or the last setToken stored, possibly null.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPassword() {
            return password;
        }

        /**
         * Overwrites only this instance's value; profiles kept elsewhere are not touched.
         */
        public void setPassword(String password) {
            this.password = password;
        }
    }
}
