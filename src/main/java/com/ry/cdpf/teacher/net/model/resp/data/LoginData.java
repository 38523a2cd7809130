/*
 * Holds a flat set of account, contact, credential, certification, online-count and status values,
 * each read and written through its own getter and setter. No method checks or converts its input,
 * and date-like values such as birthday, createDate and statusTime stay as raw Strings. Primitive
 * fields start at 0 and object fields at null, so an unset long or int reads back the same as a
 * real 0. No field depends on another, so the setters can run in any order and changing one value
 * never updates a related one.
 */
package com.ry.cdpf.teacher.net.model.resp.data;

import com.ry.cdpf.teacher.net.model.base.AppBody;

public class LoginData  extends AppBody {
          /**
           * addFrom:添加途径
           */
          private String addFrom;

          /**
           * addressDetail:详细地址
           */
          private String addressDetail;

          /**
           * Kept as a raw String like the other date fields; no format is enforced, so any parsing
           * is left to callers.
           */
          private String beginSpecialtyDate;

          /**
           * birthday:出生日期
           */
          private String birthday;

          /**
           * cartType:证件类型
           */
          private String cartType;

          /**
           * 证件号码
           */
          private String certNo;

          /**
           * 证书
           */
          private String certificate;

          /**
           * changePswDate:密码修改
           */
          private String changePswDate;

          /**
           * createDate:创建日期
           */
          private String createDate;

          /**
           * deptIds:学科ids
           */
          private String deptIds;

          /**
           * disturbFlag:是否开启im消息免打扰
           */
          private String disturbFlag;

          /**
           * domainId:项目域
           */
          private long domainId;

          /**
           * duty:职务
           */
          private String duty;

          /**
           * eduLevel:文化程度
           */
          private String eduLevel;

          /**
           * email:邮箱
           */
          private String email;

          /**
           * hasDetail:是否填写详细资料
           */
          private String hasDetail;

          /**
           * headImg:头像
           */
          private String headImg;

          /**
           * isService:是否义务服务
           */
          private String isService;

          /**
           * licenceImgs:执业证书URL
           */
          private String licenceImgs;

          /**
           * offlineFlag:离线标识
           */
          private String offlineFlag;

          /**
           * offlineMsg:离线消息
           */
          private String offlineMsg;

          /**
           * onlineBeginTime:worker归属推送员工开始时间
           */
          private String onlineBeginTime;

          /**
           * onlineCount:worker归属推送员工接单数
           */
          private long onlineCount;

          /**
           * onlineEndTime:worker归属推送员工结束时间
           */
          private String onlineEndTime;

          /**
           * onlineMax:worker归属推送员工最大接单数
           */
          private long onlineMax;

          /**
           * onlineStatus:在线状态
           */
          private String onlineStatus;

          /**
           * operatorCode:工号
           */
          private String operatorCode;

          /**
           * The operator id is a String, while optUserId below is a long; the class does not
           * relate the two.
           */
          private String operatorId;

          /**
           * operatorLevel:等级
           */
          private String operatorLevel;

          /**
           * operatorName: 操作人
           */
          private String operatorName;

          /**
           * Stored and returned exactly as set; it stays null until setOperatorPostName runs.
           */
          private String operatorPostName;

          /**
           * Kept apart from operatorProfessions; changing one leaves the other as it was.
           */
          private String operatorProfessionName;

          /**
           * Held as one String despite the plural name; no splitting into items happens here.
           */
          private String operatorProfessions;

          /**
           * Held as a plain String and handed back unchanged by getOperatorPsw; no hashing or
           * masking happens in this class.
           */
          private String operatorPsw;

          /**
           * operatorState:状态
           */
          private long operatorState;

          /**
           * A String, unlike the numeric operatorState above; the class puts no range or fixed set
           * of values on it.
           */
          private String operatorType;

          /**
           * A long, so it reads as 0 when never set, the same as a real id of 0.
           */
          private long optUserId;

          /**
           * Stored as a String id; nothing here checks it against stationId or any other id field.
           */
          private String orgId;

          /**
           * Kept separate from postIds; the class does not derive one from the other.
           */
          private String positionCode;

          /**
           * postIds:岗位ids
           */
          private String postIds;

          /**
           * professionalTitle:职称编码
           */
          private String professionalTitle;

          /**
           * 实名状态 false未，true為已
           */
          private String realNameState;

          /**
           * A String rather than a number, so any numeric use needs parsing by the caller.
           */
          private String registerFee;

          /**
           * Free text stored unchanged; empty text and null stay distinct, since no setter
           * normalizes input.
           */
          private String remarks;

          /**
           * Held as one String despite the plural name, like deptIds and postIds.
           */
          private String sectionIds;

          /**
           * An int that defaults to 0 when never set; the class gives the codes no meaning or
           * range.
           */
          private int sexCode;

          private String shortIntro;

          private String skilful;

          /**
           * A date kept as a String; no parsing or time zone handling happens here.
           */
          private String skillReviewDate;

          private String specialty;

          private String stationId;

          /**
           * Kept as a String; no parsing is done, and nothing ties it to changes of onlineStatus.
           */
          private String statusTime;

          /**
           *       telNo:手机号码
           */
          private String telNo;

          /**
           * The token is a plain String that getToken returns unchanged; this class neither
           * creates nor refreshes it.
           */
          private String token;

        /**
         * Stored and returned as is; null until setVocationalTraining runs.
         */
        private String vocationalTraining;

        /**
         * addFrom:添加途径
         */
        public String getAddFrom() {
            // Returns the stored reference directly with no defaulting, so this is null when
            // nothing was set.
            return addFrom;
        }

        /**
         * addFrom:添加途径
         */
        public void setAddFrom(String addFrom) {
            // Overwrites any earlier value; a null argument clears the field.
            this.addFrom = addFrom;
        }

        /**
         * addressDetail:详细地址
         */
        public String getAddressDetail() {
            return addressDetail;
        }

        /**
         * addressDetail:详细地址
         */
        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getBeginSpecialtyDate() {
            return beginSpecialtyDate;
        }

        public void setBeginSpecialtyDate(String beginSpecialtyDate) {
            this.beginSpecialtyDate = beginSpecialtyDate;
        }

        /**
         * birthday:出生日期
         */
        public String getBirthday() {
            return birthday;
        }

        /**
         * birthday:出生日期
         */
        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * cartType:证件类型
         */
        public String getCartType() {
            // Returns the certificate type text kept beside certNo; the two are not checked
            // against each other.
            return cartType;
        }

        /**
         * cartType:证件类型
         */
        public void setCartType(String cartType) {
            this.cartType = cartType;
        }

        /**
         * 证件号码
         */
        public String getCertNo() {
            return certNo;
        }

        /**
         * 证件号码
         */
        public void setCertNo(String certNo) {
            // Stores the number as text, which keeps any leading zeros or letters the caller
            // passes in.
            this.certNo = certNo;
        }

        /**
         * 证书
         */
        public String getCertificate() {
            return certificate;
        }

        /**
         * 证书
         */
        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        /**
         * changePswDate:密码修改
         */
        public String getChangePswDate() {
            // Returns the raw date text; it is not updated when setOperatorPsw is called.
            return changePswDate;
        }

        /**
         * changePswDate:密码修改
         */
        public void setChangePswDate(String changePswDate) {
            // Only stores the value; it does not change the password or touch operatorPsw.
            this.changePswDate = changePswDate;
        }

        /**
         * createDate:创建日期
         */
        public String getCreateDate() {
            return createDate;
        }

        /**
         * createDate:创建日期
         */
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * deptIds:学科ids
         */
        public String getDeptIds() {
            // Returns all ids as one String, with no parsing into separate ids.
            return deptIds;
        }

        /**
         * deptIds:学科ids
         */
        public void setDeptIds(String deptIds) {
            this.deptIds = deptIds;
        }

        /**
         * disturbFlag:是否开启im消息免打扰
         */
        public String getDisturbFlag() {
            // Returns the flag as a String, so callers must compare text rather than test a
            // boolean.
            return disturbFlag;
        }

        /**
         * disturbFlag:是否开启im消息免打扰
         */
        public void setDisturbFlag(String disturbFlag) {
            this.disturbFlag = disturbFlag;
        }

        /**
         * domainId:项目域
         */
        public long getDomainId() {
            // Returns 0 when never set, since long fields start at 0.
            return domainId;
        }

        /**
         * domainId:项目域
         */
        public void setDomainId(long domainId) {
            // Accepts any long, negatives included; no range check is made.
            this.domainId = domainId;
        }

        /**
         * duty:职务
         */
        public String getDuty() {
            return duty;
        }

        /**
         * duty:职务
         */
        public void setDuty(String duty) {
            this.duty = duty;
        }

        /**
         * eduLevel:文化程度
         */
        public String getEduLevel() {
            return eduLevel;
        }

        /**
         * eduLevel:文化程度
         */
        public void setEduLevel(String eduLevel) {
            this.eduLevel = eduLevel;
        }

        /**
         * email:邮箱
         */
        public String getEmail() {
            return email;
        }

        /**
         * email:邮箱
         */
        public void setEmail(String email) {
            // Stores the address as given; no format check is made.
            this.email = email;
        }

        /**
         * hasDetail:是否填写详细资料
         */
        public String getHasDetail() {
            // Returns the String flag; null means it was never set, which differs from any text
            // value.
            return hasDetail;
        }

        /**
         * hasDetail:是否填写详细资料
         */
        public void setHasDetail(String hasDetail) {
            this.hasDetail = hasDetail;
        }

        /**
         * headImg:头像
         */
        public String getHeadImg() {
            return headImg;
        }

        /**
         * headImg:头像
         */
        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        /**
         * isService:是否义务服务
         */
        public String getIsService() {
            // A String despite the is prefix; callers compare the text themselves.
            return isService;
        }

        /**
         * isService:是否义务服务
         */
        public void setIsService(String isService) {
            this.isService = isService;
        }

        /**
         * licenceImgs:执业证书URL
         */
        public String getLicenceImgs() {
            // Returns one String for the plural-named field; no splitting happens here.
            return licenceImgs;
        }

        /**
         * licenceImgs:执业证书URL
         */
        public void setLicenceImgs(String licenceImgs) {
            this.licenceImgs = licenceImgs;
        }

        /**
         * offlineFlag:离线标识
         */
        public String getOfflineFlag() {
            return offlineFlag;
        }

        /**
         * offlineFlag:离线标识
         */
        public void setOfflineFlag(String offlineFlag) {
            this.offlineFlag = offlineFlag;
        }

        /**
         * offlineMsg:离线消息
         */
        public String getOfflineMsg() {
            return offlineMsg;
        }

        /**
         * offlineMsg:离线消息
         */
        public void setOfflineMsg(String offlineMsg) {
            this.offlineMsg = offlineMsg;
        }

        /**
         * onlineBeginTime:worker归属推送员工开始时间
         */
        public String getOnlineBeginTime() {
            return onlineBeginTime;
        }

        /**
         * onlineBeginTime:worker归属推送员工开始时间
         */
        public void setOnlineBeginTime(String onlineBeginTime) {
            this.onlineBeginTime = onlineBeginTime;
        }

        /**
         * onlineCount:worker归属推送员工接单数
         */
        public long getOnlineCount() {
            // Returns 0 when never set; the count is not kept in step with onlineMax.
            return onlineCount;
        }

        /**
         * onlineCount:worker归属推送员工接单数
         */
        public void setOnlineCount(long onlineCount) {
            // Any long is stored and nothing compares it with onlineMax, so a count of 7 against a
            // max of 5 is kept as is.
            this.onlineCount = onlineCount;
        }

        /**
         * onlineEndTime:worker归属推送员工结束时间
         */
        public String getOnlineEndTime() {
            // Returns the end time as raw text; its order relative to onlineBeginTime is not
            // checked.
            return onlineEndTime;
        }

        /**
         * onlineEndTime:worker归属推送员工结束时间
         */
        public void setOnlineEndTime(String onlineEndTime) {
            this.onlineEndTime = onlineEndTime;
        }

        /**
         * onlineMax:worker归属推送员工最大接单数
         */
        public long getOnlineMax() {
            return onlineMax;
        }

        /**
         * onlineMax:worker归属推送员工最大接单数
         */
        public void setOnlineMax(long onlineMax) {
            // Stores the limit only; changing it does not adjust onlineCount.
            this.onlineMax = onlineMax;
        }

        /**
         * onlineStatus:在线状态
         */
        public String getOnlineStatus() {
            return onlineStatus;
        }

        /**
         * onlineStatus:在线状态
         */
        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        /**
         * operatorCode:工号
         */
        public String getOperatorCode() {
            // Returns the stored code as text, so leading zeros survive.
            return operatorCode;
        }

        /**
         * operatorCode:工号
         */
        public void setOperatorCode(String operatorCode) {
            this.operatorCode = operatorCode;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        /**
         * operatorLevel:等级
         */
        public String getOperatorLevel() {
            return operatorLevel;
        }

        /**
         * operatorLevel:等级
         */
        public void setOperatorLevel(String operatorLevel) {
            this.operatorLevel = operatorLevel;
        }

        /**
         * operatorName: 操作人
         */
        public String getOperatorName() {
            return operatorName;
        }

        /**
         * operatorName: 操作人
         */
        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOperatorPostName() {
            return operatorPostName;
        }

        public void setOperatorPostName(String operatorPostName) {
            this.operatorPostName = operatorPostName;
        }

        public String getOperatorProfessionName() {
            return operatorProfessionName;
        }

        public void setOperatorProfessionName(String operatorProfessionName) {
            this.operatorProfessionName = operatorProfessionName;
        }

        public String getOperatorProfessions() {
            return operatorProfessions;
        }

        public void setOperatorProfessions(String operatorProfessions) {
            this.operatorProfessions = operatorProfessions;
        }

        /**
         * Returns the stored String unchanged, exactly as given to setOperatorPsw.
         */
        public String getOperatorPsw() {
            return operatorPsw;
        }

        public void setOperatorPsw(String operatorPsw) {
            this.operatorPsw = operatorPsw;
        }

        /**
         * operatorState:状态
         */
        public long getOperatorState() {
            // Returns 0 when never set, so 0 cannot be told apart from an unset state.
            return operatorState;
        }

        /**
         * operatorState:状态
         */
        public void setOperatorState(long operatorState) {
            this.operatorState = operatorState;
        }

        public String getOperatorType() {
            return operatorType;
        }

        public void setOperatorType(String operatorType) {
            this.operatorType = operatorType;
        }

        public long getOptUserId() {
            return optUserId;
        }

        /**
         * Takes a primitive long, so null cannot be passed; 0 is the closest thing to unset.
         */
        public void setOptUserId(long optUserId) {
            this.optUserId = optUserId;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getPositionCode() {
            return positionCode;
        }

        public void setPositionCode(String positionCode) {
            this.positionCode = positionCode;
        }

        /**
         * postIds:岗位ids
         */
        public String getPostIds() {
            // Returns the ids as one String; callers split it themselves if they need a list.
            return postIds;
        }

        /**
         * postIds:岗位ids
         */
        public void setPostIds(String postIds) {
            this.postIds = postIds;
        }

        /**
         * professionalTitle:职称编码
         */
        public String getProfessionalTitle() {
            return professionalTitle;
        }

        /**
         * professionalTitle:职称编码
         */
        public void setProfessionalTitle(String professionalTitle) {
            this.professionalTitle = professionalTitle;
        }

        /**
         * 实名状态 false未，true為已
         */
        public String getRealNameState() {
            // Returns the String, not a boolean. Callers must compare the text, for example
            // against "true", and handle null when unset.
            return realNameState;
        }

        /**
         * 实名状态 false未，true為已
         */
        public void setRealNameState(String realNameState) {
            // No check limits the value to true or false text; any String, including null, is
            // stored.
            this.realNameState = realNameState;
        }

        public String getRegisterFee() {
            // Returns the fee as text; callers parse it before doing any arithmetic.
            return registerFee;
        }

        public void setRegisterFee(String registerFee) {
            this.registerFee = registerFee;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getSectionIds() {
            return sectionIds;
        }

        public void setSectionIds(String sectionIds) {
            this.sectionIds = sectionIds;
        }

        /**
         * Returns 0 when the field was never set.
         */
        public int getSexCode() {
            return sexCode;
        }

        public void setSexCode(int sexCode) {
            this.sexCode = sexCode;
        }

        public String getShortIntro() {
            return shortIntro;
        }

        public void setShortIntro(String shortIntro) {
            this.shortIntro = shortIntro;
        }

        public String getSkilful() {
            return skilful;
        }

        public void setSkilful(String skilful) {
            this.skilful = skilful;
        }

        public String getSkillReviewDate() {
            return skillReviewDate;
        }

        public void setSkillReviewDate(String skillReviewDate) {
            this.skillReviewDate = skillReviewDate;
        }

        public String getSpecialty() {
            return specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStatusTime() {
            return statusTime;
        }

        public void setStatusTime(String statusTime) {
            this.statusTime = statusTime;
        }

        /**
         * telNo:手机号码
         */
        public String getTelNo() {
            return telNo;
        }

        /**
         * telNo:手机号码
         */
        public void setTelNo(String telNo) {
            // Stores the number as text, so spaces or a leading plus sign are kept as passed.
            this.telNo = telNo;
        }

        public String getToken() {
            return token;
        }

        /**
         * Replaces the stored token; the old value is simply dropped, with no callback or event.
         */
        public void setToken(String token) {
            this.token = token;
        }

        public String getVocationalTraining() {
            return vocationalTraining;
        }

        public void setVocationalTraining(String vocationalTraining) {
            this.vocationalTraining = vocationalTraining;
        }
    }
