/*
 * Plain holder for one question-and-answer record, with five string fields that are read and
 * written only through matching getters and setters.
 */
package com.ai.cdpf.teacher.model;

/**
 * 问答记录：提问、提问时间、回答的医生/老师、回答、回答时间（时间是显示用的字符串）
 */
public class AdvisoryRecord {

    /**
     * Every field starts null until its setter runs, and nothing here checks or trims the values.
     */
    private String question;
    private String questionTime;
    private String doctor;
    private String answer;
    /**
     * Kept as text, like questionTime, so callers that need to parse or order times do it
     * themselves.
     */
    private String answerTime;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }
}
