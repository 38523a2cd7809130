/*
 * Message panel reply: data carries an unread count and the latest item for each of two streams,
 * parent consultations and system messages. Like RspMenu, it keeps its own code and message
 * instead of extending Rsp. Only ConsultInfo has a setter, for answer, so a consultation can be
 * updated locally once it is answered.
 */
package com.ai.cdpf.teacher.model;

/**
 * 消息面板返回：咨询与系统消息的未读数和最后一条
 */
public class RspMsg {

    private String code;
    private String message;
    private MsgInfo data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MsgInfo getData() {
        return data;
    }

    public static class MsgInfo {
        /**
         * Unread counts are ints that read 0 when the reply leaves them out, the same as having no
         * unread items.
         */
        private int unReadConsult;
        /**
         * Stays null unless the reply fills it; lastMessage behaves the same.
         */
        private ConsultInfo lastConsult;
        private int unReadMessage;
        private MessageInfo lastMessage;

        public int getUnReadConsult() {
            return unReadConsult;
        }

        public ConsultInfo getLastConsult() {
            return lastConsult;
        }

        public int getUnReadMessage() {
            return unReadMessage;
        }

        public MessageInfo getLastMessage() {
            return lastMessage;
        }
    }

    /**
     * 家长咨询
     */
    public static class ConsultInfo {
        /**
         * consultId identifies the consultation; the other fields are display strings as received.
         */
        private String consultId;
        private String parentName;
        private String question;
        private String questionDate;
        private String answer;
        private String answerDate;

        public String getConsultId() {
            return consultId;
        }

        public String getParentName() {
            return parentName;
        }

        public String getQuestion() {
            return question;
        }

        public String getQuestionDate() {
            return questionDate;
        }

        public String getAnswer() {
            return answer;
        }

        /**
         * The one mutable field, so a consultation on screen can take an answer text without a new
         * reply object.
         */
        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswerDate() {
            return answerDate;
        }
    }

    /**
     * 系统消息
     */
    public static class MessageInfo {
        private String msgTitle;
        private String msgContent;
        /**
         * Dates here and in ConsultInfo are display strings, not parsed values.
         */
        private String createDate;

        public String getCreateDate() {
            return createDate;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }
    }
}
