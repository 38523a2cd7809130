// Stand-in for the Hyphenate (环信) IM SDK's com.hyphenate.chat.EMChatManager (the served SDK cannot run on the
// JVM; see EMClient). Conversations live in memory only: sendMessage() appends the message to the conversation
// with its recipient and delivers nothing; EMClient.reset() forgets them all.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new HashMap<>();

    EMChatManager() {
    }

    /**
     * Loads the signed-in user's stored conversations into memory. The stand-in stores nothing on disk, so
     * there is nothing to load.
     */
    public void loadAllConversations() {
    }

    /** The conversation with id (a user or group id); null when there is none and createIfNotExists is false. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** Appends message to the conversation with its recipient (created if needed). */
    public void sendMessage(EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat
                : message.getChatType() == EMMessage.ChatType.ChatRoom
                ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
        getConversation(message.getTo(), type, true).appendMessage(message);
    }

    /** Forgets every conversation (for EMClient.reset()). */
    synchronized void clearConversations() {
        conversations.clear();
    }
}
