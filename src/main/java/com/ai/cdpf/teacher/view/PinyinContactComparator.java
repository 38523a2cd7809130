package com.ai.cdpf.teacher.view;

import com.ai.cdpf.teacher.model.RspContact;

import java.util.Comparator;

/**
 * Orders contacts by sort letter: "@" (teachers) first, then A–Z, then "#" (everything else).
 * Contacts with the same letter compare equal.
 */
public class PinyinContactComparator implements Comparator<RspContact.ContactInfo> {

    @Override
    public int compare(RspContact.ContactInfo o1, RspContact.ContactInfo o2) {
        return rank(o1.getSortLetter()) - rank(o2.getSortLetter());
    }

    private int rank(String letter) {
        if ("@".equals(letter)) {
            return 0;
        }
        if (letter != null && letter.matches("[A-Z]")) {
            return 1 + letter.charAt(0) - 'A';
        }
        return 27;
    }
}
