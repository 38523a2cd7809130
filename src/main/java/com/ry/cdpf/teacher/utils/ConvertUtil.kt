/*
 * Maps network response bodies onto the app's model objects. convertTeachPlan does most of the
 * work. It passes the start and end dates through DateUtils.ymdhms2ymd and turns the sex and
 * class-frequency codes into Chinese labels. It then uses Jackson to parse several JSON string
 * fields into Menu lists or a SixToneConfig, and copies the results into a new TeachPlan. The
 * other three functions pass two or three fields from a response body straight into the Student,
 * ClassIdentify or Plan constructor.
 */
package com.ry.cdpf.teacher.utils

import com.ai.cdpf.teacher.utils.DateUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.model.Plan
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.model.TeachPlan
import com.ry.cdpf.teacher.net.model.resp.body.ClassList
import com.ry.cdpf.teacher.net.model.resp.body.StudentBody
import com.ry.cdpf.teacher.net.model.resp.data.ClassPlanData
import com.ry.cdpf.teacher.net.model.resp.data.teachplan.TeachPlanData
import com.ry.cdpf.teacher.net.model.resp.teachplan.Menu
import com.ry.cdpf.teacher.net.model.resp.teachplan.SixToneConfig

/**
 * Any JSON field that holds text that cannot be parsed makes Jackson throw, and the exception
 * leaves this function, so no partial TeachPlan is returned.
 */
fun convertTeachPlan(origin: TeachPlanData): TeachPlan{
    val startDate= DateUtils.ymdhms2ymd(origin.startDate)
    val endDate= DateUtils.ymdhms2ymd(origin.endDate)
    // Only the exact string "1" gives 男 (male); "2", an empty string or null all give 女 (female).
    val sex=if("1" == origin.sex) "男" else "女"
    // Maps "1", "2" and "3" to 日, 周 and 月 (day, week, month); any other code, or null, gives an
    // empty label.
    val frequencyStr=when(origin.classFre){
        "1" -> "日"
        "2" -> "周"
        "3" -> "月"
        else -> ""
    }

    // One mapper is created per call and used for all nine JSON fields below.
    val om= ObjectMapper()
    // The TypeReference keeps the List<Menu> element type, so Jackson builds Menu objects and not
    // plain maps. A null or blank remark stays null rather than becoming an empty list.
    val speakRemark= if(origin.speakRemark.isNullOrBlank()) null else om.readValue<List<Menu>>(origin.speakRemark,object: TypeReference<List<Menu>>(){})
    val langRemark= if(origin.langRemark.isNullOrBlank()) null else om.readValue<List<Menu>>(origin.langRemark,object: TypeReference<List<Menu>>(){})
    val listenRemark= if(origin.listenRemark.isNullOrBlank()) null else om.readValue<List<Menu>>(origin.listenRemark,object: TypeReference<List<Menu>>(){})
    val congnitionRemark= if(origin.congnitionRemark.isNullOrBlank()) null else om.readValue<List<Menu>>(origin.congnitionRemark,object: TypeReference<List<Menu>>(){})
    val communiteRemark= if(origin.communicateRemark.isNullOrBlank()) null else om.readValue<List<Menu>>(origin.communicateRemark,object: TypeReference<List<Menu>>(){})
    // The stored column is NOT NULL, so a plan without six-tone settings keeps an empty config.
    val sixToneConfig: SixToneConfig=if(origin.sixToneJsonConfig.isNullOrBlank()) SixToneConfig() else om.readValue(origin.sixToneJsonConfig,SixToneConfig::class.java)

    // apply sets every field on a fresh TeachPlan and returns that same instance.
    return TeachPlan().apply {
        this.id=origin.esTeachPlanId//id
        this.studentName=origin.studentName//studentName
        this.startDate=startDate//startDate
        this.endDate=endDate//endDate
        this.operatorId=origin.createId//operatorId
        this.orgId=origin.tenantId//orgId
        this.physicalAge=origin.bioAge//physicalAge
        this.hearingAge=origin.listenAge//hearingAge
        this.sex=sex//sex
        this.documentId=origin.recordNo//documentId
        // frequency keeps the raw code while frequencyStr gets its label; for example, classFre
        // "2" stores "2" and "周".
        this.frequency=origin.classFre//frequency
        this.frequencyStr=frequencyStr//frequencyStr
        this.teachTime=origin.classTime//teachTime
        this.teacherName=origin.createName//teacherName
        this.createTime=origin.createDate//createTime
        this.speak=speakRemark//speak
        this.language=langRemark//language
        this.recognition=congnitionRemark//recognition
        this.communication=communiteRemark//communication
        this.listen=listenRemark//listen
        this.sixToneConfig=sixToneConfig//sixToneConfig
        this.homeworkGuide=origin.homeGuideRemark//homeworkGuide
        this.otherGuide=origin.otherRemark//otherGuide
        //others
        val elementaryWordJson=if(origin.elementaryWordJson.isNullOrBlank()) null else om.readValue<List<Menu>>(origin.elementaryWordJson,object: TypeReference<List<Menu>>(){})
        // The three vocabulary lists are parsed like the remarks: null for blank input, otherwise
        // a list of Menu.
        val mediumWordJson=if(origin.mediumWordJson.isNullOrBlank()) null else om.readValue<List<Menu>>(origin.mediumWordJson,object: TypeReference<List<Menu>>(){})
        val advanceWordJson=if(origin.advanceWordJson.isNullOrBlank()) null else om.readValue<List<Menu>>(origin.advanceWordJson,object: TypeReference<List<Menu>>(){})
        this.juniorVocabulary=elementaryWordJson//juniorVocabulary
        this.middleVocabulary=mediumWordJson//middleVocabulary
        this.seniorVocabulary=advanceWordJson//seniorVocabulary
    }
}

/**
 * The third constructor argument is always false here, whatever the response holds.
 */
fun convertStudent(origin: StudentBody): Student{
    return Student(origin.studentId,origin.studentName,false)
}

/**
 * Copies only the class id and name from the response.
 */
fun convertClass(origin: ClassList): ClassIdentify{
    return ClassIdentify(origin.classId,origin.className)
}

/**
 * Builds a Plan from the month-plan id, the title and the plan date, in that order.
 */
fun convertClassPlan(origin: ClassPlanData):Plan {
    return Plan(origin.monthPlanId,origin.titleDesc,origin.planDate)
}
