// Stand-in for the Hyphenate (环信) IM SDK's com.hyphenate.chat.EMGroupManager (the served SDK cannot run on the
// JVM; see EMClient). The groups and their members (user names) are the "groups" list of the data file that the
// system property "standin.data" names (default stubs/server/data.json), read once on first use, as the IM
// server would hold them. The signed-in user sees only the groups they are a member of.
package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hyphenate.exceptions.HyphenateException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

public class EMGroupManager {

    /** Hyphenate's error code for a call that needs a signed-in user. */
    static final int USER_NOT_LOGIN = 201;

    private static JsonArray groups;

    private final EMClient client;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** The "groups" list of the data file, read on first use. */
    private static synchronized JsonArray groups() {
        if (groups == null) {
            try {
                groups = StandInServer.load().getAsJsonArray("groups");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return groups;
    }

    /** The members of the group groupId; empty when there is no such group. */
    static List<String> membersOf(String groupId) {
        List<String> members = new ArrayList<>();
        for (JsonElement element : groups()) {
            JsonObject group = element.getAsJsonObject();
            if (groupId.equals(group.get("groupId").getAsString())) {
                for (JsonElement member : group.getAsJsonArray("members")) {
                    members.add(member.getAsString());
                }
            }
        }
        return members;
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
        List<EMGroup> joined = new ArrayList<>();
        for (JsonElement element : groups()) {
            JsonObject group = element.getAsJsonObject();
            if (group.getAsJsonArray("members").contains(new JsonPrimitive(user))) {
                joined.add(new EMGroup(group.get("groupId").getAsString(), group.get("groupName").getAsString()));
            }
        }
        return joined;
    }
}
