// Stand-in for the Hyphenate (环信) IM SDK's com.hyphenate.chat.EMChatManager (the served SDK cannot run on the
// JVM; see EMClient). It also stands in for the IM service's delivery: each user's conversations live in memory,
// sendMessage() keeps the message in the sender's conversation and delivers a received copy to the recipient's
// conversation with the sender, or for a group to every other member's conversation with the group (members from
// EMGroupManager); EMClient.reset() forgets them all.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();

    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * Loads the signed-in user's stored conversations into memory. The stand-in stores nothing on disk, so
     * there is nothing to load.
     */
    public void loadAllConversations() {
    }

    /**
     * The signed-in user's conversation with id (a user or group id); null when there is none and
     * createIfNotExists is false.
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        return conversationOf(client.getCurrentUser(), id, type, createIfNotExists);
    }

    private synchronized EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new HashMap<>();
            conversationsByUser.put(user, conversations);
        }
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * Sends message from the signed-in user and delivers it, then reports success to the message's callback;
     * while nobody is signed in it stores nothing and reports USER_NOT_LOGIN there.
     */
    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            if (message.callback != null) {
                message.callback.onError(EMGroupManager.USER_NOT_LOGIN, "User is not logged in");
            }
            return;
        }
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat
                : message.getChatType() == EMMessage.ChatType.ChatRoom
                ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
        String to = message.getTo();
        conversationOf(user, to, type, true).appendMessage(message);
        if (type == EMConversation.EMConversationType.Chat) {
            conversationOf(to, user, type, true).appendMessage(received(user, message));
        } else {
            for (String member : EMGroupManager.membersOf(to)) {
                if (!member.equals(user)) {
                    conversationOf(member, to, type, true).appendMessage(received(user, message));
                }
            }
        }
        if (message.callback != null) {
            message.callback.onSuccess();
        }
    }

    /** The copy of message that a recipient receives from user. */
    private static EMMessage received(String user, EMMessage message) {
        EMMessage copy = new EMMessage(user, message.getTo(), EMMessage.Direct.RECEIVE, message.getBody());
        copy.setChatType(message.getChatType());
        return copy;
    }

    /** Forgets every conversation (for EMClient.reset()). */
    synchronized void clearConversations() {
        conversationsByUser.clear();
    }
}
