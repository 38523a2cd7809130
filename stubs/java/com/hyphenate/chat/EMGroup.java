// Stand-in for the Hyphenate (环信) IM SDK's com.hyphenate.chat.EMGroup (the served SDK cannot run on the JVM;
// see EMClient): a chat group's id and name.
package com.hyphenate.chat;

public class EMGroup {

    private final String groupId;
    private final String groupName;

    public EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public String toString() {
        return groupName;
    }
}
