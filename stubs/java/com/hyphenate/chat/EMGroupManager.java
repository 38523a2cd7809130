// Stand-in for the Hyphenate (环信) IM SDK's com.hyphenate.chat.EMGroupManager (the served SDK cannot run on the
// JVM; see EMClient). Group memberships are kept in memory per user; addJoinedGroup() records one (the way a
// group joined on another device would be known to the server). The signed-in user sees only their own groups.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    /** Hyphenate's error code for a call that needs a signed-in user. */
    static final int USER_NOT_LOGIN = 201;

    private static final Map<String, Map<String, EMGroup>> groupsByUser = new LinkedHashMap<>();

    private final EMClient client;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Stand-in hook: records that user is a member of the group (a second call with the same id renames it). */
    public static void addJoinedGroup(String user, String groupId, String groupName) {
        synchronized (groupsByUser) {
            Map<String, EMGroup> groups = groupsByUser.get(user);
            if (groups == null) {
                groups = new LinkedHashMap<>();
                groupsByUser.put(user, groups);
            }
            groups.put(groupId, new EMGroup(groupId, groupName));
        }
    }

    /** Forgets every group membership (for EMClient.reset()). */
    static void clearGroups() {
        synchronized (groupsByUser) {
            groupsByUser.clear();
        }
    }

    /** The signed-in user's groups as the server knows them; fails when nobody is signed in. */
    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(USER_NOT_LOGIN, "User is not logged in");
        }
        return groupsOf(user);
    }

    /** The signed-in user's groups held on this device; empty when nobody is signed in. */
    public List<EMGroup> getAllGroups() {
        String user = client.getCurrentUser();
        return user == null ? new ArrayList<EMGroup>() : groupsOf(user);
    }

    private static List<EMGroup> groupsOf(String user) {
        synchronized (groupsByUser) {
            Map<String, EMGroup> groups = groupsByUser.get(user);
            return groups == null ? new ArrayList<EMGroup>() : new ArrayList<>(groups.values());
        }
    }
}
